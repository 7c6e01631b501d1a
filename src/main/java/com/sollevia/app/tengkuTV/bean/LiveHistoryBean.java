/*
 * A single past live entry with room id, file id, title pair, image and description pair, all
 * read-only.
 */
package com.sollevia.app.tengkuTV.bean;

public class LiveHistoryBean {
    private int lr_room_id;
    /**
     * A string that stays null when missing. Only lr_room_id falls back to 0.
     */
    private String lr_fileid;
    private String l_title;
    private String l_title_z;
    private String l_img;
    private String des;
    private String des_z;

    public int getLr_room_id() {
        return lr_room_id;
    }

    public String getLr_fileid() {
        return lr_fileid;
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

    public String getDes() {
        return des;
    }

    public String getDes_z() {
        return des_z;
    }
}
