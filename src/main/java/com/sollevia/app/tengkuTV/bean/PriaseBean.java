/*
 * A single like record on the user's work, with the liker's name and avatar, the work image and
 * the time. Only wl_read can change after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class PriaseBean {
    private int wl_id;
    /**
     * An int, so 0 when missing. Its setter changes only this local object.
     */
    private int wl_read;
    private String u_nick_name;
    private String u_img;
    private String uw_img;
    private String wl_add_time;

    public int getWl_id() {
        return wl_id;
    }

    public int getWl_read() {
        return wl_read;
    }

    public void setWl_read(int wl_read) {
        this.wl_read = wl_read;
    }

    public String getU_nick_name() {
        return u_nick_name;
    }

    public String getU_img() {
        return u_img;
    }

    public String getUw_img() {
        return uw_img;
    }

    public String getWl_add_time() {
        return wl_add_time;
    }
}
