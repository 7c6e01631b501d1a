/*
 * Public fields bundle a MediaExtractor with a path and three int values.
 */
package com.sollevia.app.tengkuTV.bean;

import android.media.MediaExtractor;

public class MediaDecode {
    public MediaExtractor extractor;
    public int cutPoint;
    public int cutDuration;
    public int duration;

    public String path;
}
