/*
 * A single gift record with the gift's title pair, image, count and time, all read-only after
 * parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class GiftRecordBean {
    private String lg_title;
    private String lg_title_z;
    private String lg_img;
    /**
     * The number of gifts as an int. It is 0 when missing.
     */
    private int ug_gift_num;
    private String ug_add_time;

    public String getLg_title() {
        return lg_title;
    }

    public String getLg_title_z() {
        return lg_title_z;
    }

    public String getLg_img() {
        return lg_img;
    }

    public int getUg_gift_num() {
        return ug_gift_num;
    }

    public String getUg_add_time() {
        return ug_add_time;
    }
}
