/*
 * Holds one user account record as a Serializable bean, so an instance can be written and read
 * with Java serialization. Every field is private. Each has a getter and setter that store and
 * return the value unchanged, with no validation and no derived values.
 */
package com.sollevia.app.tengkuTV.bean;

import java.io.Serializable;

/**
 * Serialization compatibility rests on the serial version ID that the JVM computes from the class
 * shape. Adding, removing or renaming a field changes it, and earlier serialized copies then fail
 * to read back.
 */
public class LoginBean implements Serializable {

    /**
     * Int fields start at 0 and strings at null until a setter runs, so a stored 0 cannot be told
     * apart from an unset value.
     */
    private int u_id;
    private String u_phone;
    private String u_nick_name;
    private String u_img;
    private String u_wechat_openid;
    private String u_qq_openid;
    /**
     * u_status, u_vip_status, u_qqbind_status and u_wxbind_status are bare ints, and this class
     * defines no named values for them.
     */
    private int u_status;
    private int u_vip_status;
    /**
     * This field, u_vip_firsttime, u_register_time and u_add_time are plain strings that nothing
     * here parses or compares.
     */
    private String u_vip_expire;
    private int u_vip_grade;
    /**
     * u_gold, u_follow_num and u_fans_num are plain ints with no bound enforced, so their setters
     * accept negative values too.
     */
    private int u_gold;
    private String u_vip_firsttime;
    private String u_register_time;
    private int u_qqbind_status;
    private int u_sex;
    private int u_follow_num;
    private int u_fans_num;
    /**
     * u_salt and token travel with the rest of the record, so they are included whenever an
     * instance is serialized.
     */
    private String u_salt;
    private String u_add_time;
    private int u_wxbind_status;
    private String token;

    public int getU_id() {
        return u_id;
    }

    public void setU_id(int u_id) {
        this.u_id = u_id;
    }

    public String getU_phone() {
        return u_phone;
    }

    public void setU_phone(String u_phone) {
        this.u_phone = u_phone;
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

    public String getU_wechat_openid() {
        return u_wechat_openid;
    }

    public void setU_wechat_openid(String u_wechat_openid) {
        this.u_wechat_openid = u_wechat_openid;
    }

    public String getU_qq_openid() {
        return u_qq_openid;
    }

    public void setU_qq_openid(String u_qq_openid) {
        this.u_qq_openid = u_qq_openid;
    }

    public int getU_status() {
        return u_status;
    }

    public void setU_status(int u_status) {
        this.u_status = u_status;
    }

    public int getU_vip_status() {
        return u_vip_status;
    }

    public void setU_vip_status(int u_vip_status) {
        this.u_vip_status = u_vip_status;
    }

    public String getU_vip_expire() {
        return u_vip_expire;
    }

    public void setU_vip_expire(String u_vip_expire) {
        this.u_vip_expire = u_vip_expire;
    }

    public int getU_vip_grade() {
        return u_vip_grade;
    }

    public void setU_vip_grade(int u_vip_grade) {
        this.u_vip_grade = u_vip_grade;
    }

    public int getU_gold() {
        return u_gold;
    }

    public void setU_gold(int u_gold) {
        this.u_gold = u_gold;
    }

    public String getU_vip_firsttime() {
        return u_vip_firsttime;
    }

    public void setU_vip_firsttime(String u_vip_firsttime) {
        this.u_vip_firsttime = u_vip_firsttime;
    }

    public String getU_register_time() {
        return u_register_time;
    }

    public void setU_register_time(String u_register_time) {
        this.u_register_time = u_register_time;
    }

    public int getU_qqbind_status() {
        return u_qqbind_status;
    }

    public void setU_qqbind_status(int u_qqbind_status) {
        this.u_qqbind_status = u_qqbind_status;
    }

    public int getU_sex() {
        return u_sex;
    }

    public void setU_sex(int u_sex) {
        this.u_sex = u_sex;
    }

    public int getU_follow_num() {
        return u_follow_num;
    }

    public void setU_follow_num(int u_follow_num) {
        this.u_follow_num = u_follow_num;
    }

    public int getU_fans_num() {
        return u_fans_num;
    }

    public void setU_fans_num(int u_fans_num) {
        this.u_fans_num = u_fans_num;
    }

    public String getU_salt() {
        return u_salt;
    }

    public void setU_salt(String u_salt) {
        this.u_salt = u_salt;
    }

    public String getU_add_time() {
        return u_add_time;
    }

    public void setU_add_time(String u_add_time) {
        this.u_add_time = u_add_time;
    }

    public int getU_wxbind_status() {
        return u_wxbind_status;
    }

    public void setU_wxbind_status(int u_wxbind_status) {
        this.u_wxbind_status = u_wxbind_status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
