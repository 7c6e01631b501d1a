// Stand-in for Tencent SuperPlayer's SuperPlayerVideoId: the VOD file id of a video.
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
}
