/*
 * The signed-in user's profile: name, avatar, gold, and VIP status, expiry and grade. Every field
 * is read-only after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class UserInfoBean {
    private String u_nick_name;
    private String u_img;
    private int u_gold;
    /**
     * An int code that reads as 0 when missing. u_vip_expire stays null in that case, so check it
     * before showing it.
     */
    private int u_vip_status;
    private String u_vip_expire;
    private int u_vip_grade;

    public String getU_nick_name() {
        return u_nick_name;
    }

    public String getU_img() {
        return u_img;
    }

    public int getU_gold() {
        return u_gold;
    }

    public int getU_vip_status() {
        return u_vip_status;
    }

    public String getU_vip_expire() {
        return u_vip_expire;
    }

    public int getU_vip_grade() {
        return u_vip_grade;
    }
}
