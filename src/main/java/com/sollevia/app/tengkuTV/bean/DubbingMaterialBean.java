/*
 * Detail of a dubbing material: texts, an image, two video URLs, dv_num, and the list of users who
 * dubbed it. All fields are read-only after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

import java.util.List;

public class DubbingMaterialBean {
    private String dv_title;
    private String dv_title_z;
    private String dv_img;
    private String dv_url_video;
    private String dv_bg_video;
    private String dv_content;
    private int dv_num;
    /**
     * This is null, not empty, when the answer has no user key, so check it before iterating. Each
     * user carries its own uw_num, separate from the material's dv_num.
     */
    private List<UserBean> user;

    public String getDv_title() {
        return dv_title;
    }

    public String getDv_title_z() {
        return dv_title_z;
    }

    public String getDv_img() {
        return dv_img;
    }

    public String getDv_url_video() {
        return dv_url_video;
    }

    public String getDv_bg_video() {
        return dv_bg_video;
    }

    public String getDv_content() {
        return dv_content;
    }

    public int getDv_num() {
        return dv_num;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public static class UserBean {
        private String u_img;
        private String u_nick_name;
        private int uw_num;

        public String getU_img() {
            return u_img;
        }

        public String getU_nick_name() {
            return u_nick_name;
        }

        public int getUw_num() {
            return uw_num;
        }
    }
}
