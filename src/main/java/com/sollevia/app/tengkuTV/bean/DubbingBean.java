/*
 * A dubbing work with its author, its counters and a list of participant avatars. Only
 * like_status, uw_like_num and uw_share_num have setters, so only these can change after parsing.
 * Everything else keeps what the server sent.
 */
package com.sollevia.app.tengkuTV.bean;

import java.util.List;

public class DubbingBean {
    private int u_id;
    private String u_img;
    private String u_nick_name;
    private String uw_title;
    private String uw_title_z;
    private String uw_url;
    private int uw_type;
    private int uw_com_num;
    private int uw_like_num;
    private int uw_share_num;
    /**
     * Setting like_status does not touch uw_like_num. A caller that flips the like state must
     * update the count itself.
     */
    private int like_status;
    /**
     * Sent as its own number. Nothing in this class ties it to the size of users, and users is
     * null if the answer omits it.
     */
    private int users_num;
    private List<UsersBean> users;

    public int getU_id() {
        return u_id;
    }

    public String getU_img() {
        return u_img;
    }

    public String getU_nick_name() {
        return u_nick_name;
    }

    public String getUw_title() {
        return uw_title;
    }

    public String getUw_title_z() {
        return uw_title_z;
    }

    public String getUw_url() {
        return uw_url;
    }

    public int getUw_type() {
        return uw_type;
    }

    public int getUw_com_num() {
        return uw_com_num;
    }

    public int getUw_like_num() {
        return uw_like_num;
    }

    public void setUw_like_num(int uw_like_num) {
        this.uw_like_num = uw_like_num;
    }

    public int getUw_share_num() {
        return uw_share_num;
    }

    public void setUw_share_num(int uw_share_num) {
        this.uw_share_num = uw_share_num;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getUsers_num() {
        return users_num;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    /**
     * A participant entry that holds only an avatar. It has no id or name.
     */
    public static class UsersBean {
        private String u_img;

        public String getU_img() {
            return u_img;
        }
    }
}
