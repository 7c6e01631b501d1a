package com.sollevia.app.tengkuTV.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollevia.app.tengkuTV.db.VideoHistoryInfo;

/**
 * Row model for a MultiItemEntity list. Each row is either a section title or a video entry.
 */
public class VideoHistoryBean implements MultiItemEntity {
    public static final int TITLE = 0;
    public static final int VIDEO = 1;
    /**
     * A new instance is a VIDEO row until setTitle(true) is called.
     */
    private boolean isTitle;
    /**
     * Title rows leave this null.
     */
    private VideoHistoryInfo videoHistoryInfo;

    public VideoHistoryBean() {
    }

    public VideoHistoryInfo getVideoHistoryInfo() {
        return videoHistoryInfo;
    }

    public void setVideoHistoryInfo(VideoHistoryInfo videoHistoryInfo) {
        this.videoHistoryInfo = videoHistoryInfo;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public int getItemType() {
        if (isTitle) {
            return TITLE;
        } else {
            return VIDEO;
        }
    }
}
