/*
 * A single live replay with replay id, room id, title pair, image and time. Every field is
 * read-only after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class LiveReplayBean {
    private int lr_id;
    private int lr_room_id;
    private String l_title;
    private String l_title_z;
    private String l_img;
    /**
     * The time arrives as text.
     */
    private String lr_add_time;

    public int getLr_id() {
        return lr_id;
    }

    public int getLr_room_id() {
        return lr_room_id;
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

    public String getLr_add_time() {
        return lr_add_time;
    }
}
