package com.sollevia.app.tengkuTV.bean;

public class VersionBean {
    private String v_code;
    private String v_url;

    public String getV_code() {
        return v_code;
    }

    public String getV_url() {
        return v_url;
    }
}
