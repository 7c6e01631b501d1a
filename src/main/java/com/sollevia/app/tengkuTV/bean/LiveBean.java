/*
 * A single live room entry. It holds both lr_id and l_room_id as separate ints, plus l_live_type,
 * display texts and pull_url, all read-only.
 */
package com.sollevia.app.tengkuTV.bean;

public class LiveBean {
    private int lr_id;
    private int l_room_id;
    private int l_live_type;
    private String l_title;
    private String l_title_z;
    private String l_img;
    /**
     * A string that stays null when the answer omits it, so check it before passing it on.
     */
    private String pull_url;

    public int getLr_id() {
        return lr_id;
    }

    public int getL_room_id() {
        return l_room_id;
    }

    public int getL_live_type() {
        return l_live_type;
    }

    public String getL_title() {
        return l_title;
    }

    public String getL_title_z() {
        return l_title_z;
    }

    public String getL_img() {
        return l_img;
    }

    public String getPull_url() {
        return pull_url;
    }
}
