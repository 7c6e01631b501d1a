package com.sollevia.app.tengkuTV.bean;

import java.io.Serializable;

/**
 * A local video found by the media scan; travels in Intents as "video". Sorts newest first by
 * modification date.
 */
public class VideoEntity implements Serializable, Comparable<VideoEntity> {
    private int id;
    private String filePath;
    /**
     * Milliseconds.
     */
    private int duration;
    private long size;
    private long date;

    public VideoEntity(int id, String filePath, int duration, long size, long date) {
        this.id = id;
        this.filePath = filePath;
        this.duration = duration;
        this.size = size;
        this.date = date;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public int compareTo(VideoEntity other) {
        return Long.compare(other.date, date);
    }
}
