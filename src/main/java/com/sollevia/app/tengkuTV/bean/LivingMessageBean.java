/*
 * A plain data holder for one record: ids for the entry, a user and a room, content text, an int
 * status, two time values kept as strings, and a nickname. Each field has a getter and setter that
 * neither check nor convert the value.
 */
package com.sollevia.app.tengkuTV.bean;

public class LivingMessageBean {

    private int lm_id;
    private int u_id;
    private String lm_content;
    /**
     * Status is a bare int, and this class defines no named values for it.
     */
    private int lm_status;
    /**
     * The time fields are raw strings, and nothing here parses or validates their format.
     */
    private String lm_add_time;
    private int l_room_id;
    private String l_top_time;
    private String u_nick_name;

    public int getLm_id() {
        return lm_id;
    }

    public void setLm_id(int lm_id) {
        this.lm_id = lm_id;
    }

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getLm_content() {
        return lm_content;
    }

    public void setLm_content(String lm_content) {
        this.lm_content = lm_content;
    }

    public int getLm_status() {
        return lm_status;
    }

    public void setLm_status(int lm_status) {
        this.lm_status = lm_status;
    }

    public String getLm_add_time() {
        return lm_add_time;
    }

    public void setLm_add_time(String lm_add_time) {
        this.lm_add_time = lm_add_time;
    }

    public int getL_room_id() {
        return l_room_id;
    }

    public void setL_room_id(int l_room_id) {
        this.l_room_id = l_room_id;
    }

    public String getL_top_time() {
        return l_top_time;
    }

    public void setL_top_time(String l_top_time) {
        this.l_top_time = l_top_time;
    }

    public String getU_nick_name() {
        return u_nick_name;
    }

    public void setU_nick_name(String u_nick_name) {
        this.u_nick_name = u_nick_name;
    }
}
