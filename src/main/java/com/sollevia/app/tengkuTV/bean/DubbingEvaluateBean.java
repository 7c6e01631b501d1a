/*
 * A single comment on a dubbing work with its author's nickname and avatar. Every field has a
 * setter, so an entry can be built or edited on the device as well as parsed. Missing ints read as
 * 0 and missing strings as null.
 */
package com.sollevia.app.tengkuTV.bean;

public class DubbingEvaluateBean {
    private int wc_id;
    private String wc_content;
    private String wc_add_time;
    private int wc_like_num;
    /**
     * Independent of wc_like_num. Setting either one leaves the other unchanged, so a local like
     * or unlike must update both.
     */
    private int like_status;
    private String u_nick_name;
    private String u_img;

    public int getWc_id() {
        return wc_id;
    }

    public void setWc_id(int wc_id) {
        this.wc_id = wc_id;
    }

    public String getWc_content() {
        return wc_content;
    }

    public void setWc_content(String wc_content) {
        this.wc_content = wc_content;
    }

    public String getWc_add_time() {
        return wc_add_time;
    }

    public void setWc_add_time(String wc_add_time) {
        this.wc_add_time = wc_add_time;
    }

    public int getWc_like_num() {
        return wc_like_num;
    }

    public void setWc_like_num(int wc_like_num) {
        this.wc_like_num = wc_like_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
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
}
