/*
 * A launch ad with a type code, a URL and a file id, all read-only after parsing.
 */
package com.sollevia.app.tengkuTV.bean;

public class LaunchAdBean {
    /**
     * An int, so 0 when missing.
     */
    private int pa_type;
    private String pa_url;
    private String pa_fileid;

    public int getPa_type() {
        return pa_type;
    }

    public String getPa_url() {
        return pa_url;
    }

    public String getPa_fileid() {
        return pa_fileid;
    }
}
