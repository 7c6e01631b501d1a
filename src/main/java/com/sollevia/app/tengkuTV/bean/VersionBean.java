/*
 * Read-only record of an app version: its code, download URL, name and two description texts. No
 * setters or constructor arguments exist, so the fields are filled by reflection when the record
 * is parsed.
 */
package com.sollevia.app.tengkuTV.bean;

public class VersionBean {
    private String v_code;
    private String v_url;
    private String v_name;
    private String v_des;
    private String v_des_z;

    public String getV_code() {
        return v_code;
    }

    public String getV_url() {
        return v_url;
    }

    public String getV_name() {
        return v_name;
    }

    public String getV_des() {
        return v_des;
    }

    public String getV_des_z() {
        return v_des_z;
    }
}
