/*
 * A single comment in a live room. Almost every field has a setter, so an entry can be built on
 * the device as well as parsed. Missing ints read as 0 and missing strings as null.
 */
package com.sollevia.app.tengkuTV.bean;

public class LiveEvaluateBean {
    private int lc_id;
    private int room_id;
    private int u_id;
    private String u_nick_name;
    private String u_img;
    private String lc_content;
    private String lc_add_time;
    private int lc_like_num;
    /**
     * Independent of lc_like_num. A local like or unlike must set both values, since neither
     * setter updates the other.
     */
    private int like_status;

    public int getLc_id() {
        return lc_id;
    }

    public void setLc_id(int lc_id) {
        this.lc_id = lc_id;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getU_nick_name() {
        return u_nick_name;
    }

    public void setU_nick_name(String u_nick_name) {
        this.u_nick_name = u_nick_name;
    }

    public String getU_img() {
        return u_img;
    }

    public void setU_img(String u_img) {
        this.u_img = u_img;
    }

    public String getLc_content() {
        return lc_content;
    }

    public void setLc_content(String lc_content) {
        this.lc_content = lc_content;
    }

    public String getLc_add_time() {
        return lc_add_time;
    }

    public void setLc_add_time(String lc_add_time) {
        this.lc_add_time = lc_add_time;
    }

    public int getLc_like_num() {
        return lc_like_num;
    }

    public void setLc_like_num(int lc_like_num) {
        this.lc_like_num = lc_like_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }
}
