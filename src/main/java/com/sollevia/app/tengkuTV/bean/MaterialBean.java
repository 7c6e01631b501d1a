/*
 * A single dubbing material summary: id, title pair and image, all read-only.
 */
package com.sollevia.app.tengkuTV.bean;

public class MaterialBean {
    /**
     * An int, so 0 when the answer omits it.
     */
    private int dv_id;
    private String dv_title;
    private String dv_title_z;
    private String dv_img;

    public int getDv_id() {
        return dv_id;
    }

    public String getDv_title() {
        return dv_title;
    }

    public String getDv_title_z() {
        return dv_title_z;
    }

    public String getDv_img() {
        return dv_img;
    }
}
