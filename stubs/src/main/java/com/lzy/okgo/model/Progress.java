// Stand-in for OkGo 3 (com.lzy.okgo.model.Progress): transfer progress of a request's body.
package com.lzy.okgo.model;

public class Progress {
    /** Part done, 0 to 1 (0 while the total size is unknown). */
    public float fraction;
    public long currentSize;
    /** -1 when the server gives no length. */
    public long totalSize;
}
