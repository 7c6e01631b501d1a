package com.sollevia.app.tengkuTV.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Row model for the dubbing home list. Each row is either a section title or one of its items.
 */
public class HomeDubbingBean implements MultiItemEntity {
    public static final int TITLE = 0;
    public static final int MOVIE = 1;
    private int itemType;
    /**
     * Set on TITLE rows.
     */
    private HomeDubbingRecBean titleBean;
    /**
     * Set on MOVIE rows.
     */
    private HomeDubbingRecBean.MovieBean movieBean;

    public HomeDubbingBean(HomeDubbingRecBean titleBean) {
        this.itemType = TITLE;
        this.titleBean = titleBean;
    }

    public HomeDubbingBean(HomeDubbingRecBean.MovieBean movieBean) {
        this.itemType = MOVIE;
        this.movieBean = movieBean;
    }

    public HomeDubbingRecBean getTitleBean() {
        return titleBean;
    }

    public HomeDubbingRecBean.MovieBean getMovieBean() {
        return movieBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
