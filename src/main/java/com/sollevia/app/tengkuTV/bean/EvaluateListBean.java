/*
 * A single comment or reply in the user's message list. It has ids for the comment, its sender and
 * the work, plus display fields and int codes. The three ids are read-only, while every other
 * field has a setter, so an entry's text, images and read state can change after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class EvaluateListBean {
    private int wc_id;
    /**
     * wc_form_uid identifies the sender, and uw_id the work the comment belongs to. All three ids
     * read as 0 when missing.
     */
    private int wc_form_uid;
    private int uw_id;
    private String uw_img;
    private String u_img;
    private String u_nick_name;
    /**
     * The nickname being replied to. It stays null when the answer omits it.
     */
    private String to_nick_name;
    private String wc_content;
    private String wc_add_time;
    private int wc_type;
    /**
     * wc_isread can be set locally. Doing so changes only this object and nothing on the server.
     */
    private int wc_isread;
    /**
     * wc_type and reply_type are separate int codes. Both read as 0 when missing, so an absent
     * code cannot be told apart from a code of 0.
     */
    private int reply_type;

    public int getWc_id() {
        return wc_id;
    }

    public int getWc_form_uid() {
        return wc_form_uid;
    }

    public int getUw_id() {
        return uw_id;
    }

    public String getUw_img() {
        return uw_img;
    }

    public void setUw_img(String uw_img) {
        this.uw_img = uw_img;
    }

    public String getU_img() {
        return u_img;
    }

    public void setU_img(String u_img) {
        this.u_img = u_img;
    }

    public String getU_nick_name() {
        return u_nick_name;
    }

    public void setU_nick_name(String u_nick_name) {
        this.u_nick_name = u_nick_name;
    }

    public String getTo_nick_name() {
        return to_nick_name;
    }

    public void setTo_nick_name(String to_nick_name) {
        this.to_nick_name = to_nick_name;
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

    public int getWc_type() {
        return wc_type;
    }

    public void setWc_type(int wc_type) {
        this.wc_type = wc_type;
    }

    public int getWc_isread() {
        return wc_isread;
    }

    public void setWc_isread(int wc_isread) {
        this.wc_isread = wc_isread;
    }

    public int getReply_type() {
        return reply_type;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }
}
