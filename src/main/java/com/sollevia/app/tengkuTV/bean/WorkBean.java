/*
 * Read-only record of one user work: its ids, type number, check status, image path and title
 * pair. There are no setters, so all of these are filled by reflection.
 */
package com.sollevia.app.tengkuTV.bean;

import java.io.Serializable;

/**
 * A user's work; travels in Intents as "work".
 */
public class WorkBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
     * fields changes it.
     */
    private int uw_id;
    private int dv_id;
    private int uw_type;
    private int uw_check_status;
    private String uw_img;
    private String uw_title;
    private String uw_title_z;

    public int getUw_id() {
        return uw_id;
    }

    public int getDv_id() {
        return dv_id;
    }

    public int getUw_type() {
        return uw_type;
    }

    public int getUw_check_status() {
        return uw_check_status;
    }

    public String getUw_img() {
        return uw_img;
    }

    public String getUw_title() {
        return uw_title;
    }

    public String getUw_title_z() {
        return uw_title_z;
    }
}
