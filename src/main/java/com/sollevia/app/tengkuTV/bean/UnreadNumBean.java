package com.sollevia.app.tengkuTV.bean;

/**
 * Unread message counts of the logged-in user: replies to comments, likes of works, platform
 * notices.
 */
public class UnreadNumBean {
    private int comment_num;
    private int like_num;
    private int platform_num;

    public int getComment_num() {
        return comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getPlatform_num() {
        return platform_num;
    }
}
