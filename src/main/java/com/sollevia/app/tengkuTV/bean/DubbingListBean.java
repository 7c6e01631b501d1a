/*
 * A single item in a dubbing list. It holds both a work id (uw_id) and a material id (dv_id), and
 * only like_status can change after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class DubbingListBean {
    private int uw_id;
    private int dv_id;
    private String uw_title;
    private String uw_title_z;
    private String uw_img;
    private String uw_url;
    /**
     * An int, so it reads as 0 when the answer omits it. Its setter does not change any count.
     */
    private int like_status;

    public int getUw_id() {
        return uw_id;
    }

    public int getDv_id() {
        return dv_id;
    }

    public String getUw_title() {
        return uw_title;
    }

    public String getUw_title_z() {
        return uw_title_z;
    }

    public String getUw_img() {
        return uw_img;
    }

    public String getUw_url() {
        return uw_url;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }
}
