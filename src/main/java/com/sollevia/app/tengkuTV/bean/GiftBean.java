/*
 * A single gift on offer: id, image, title pair and price, all read-only.
 */
package com.sollevia.app.tengkuTV.bean;

public class GiftBean {
    private int lg_id;
    private String lg_img;
    private String lg_title;
    private String lg_title_z;
    /**
     * An int, unlike the text prices of BillBean and OrderBean, so it can be compared or summed
     * directly.
     */
    private int lg_price;

    public int getLg_id() {
        return lg_id;
    }

    public String getLg_img() {
        return lg_img;
    }

    public String getLg_title() {
        return lg_title;
    }

    public String getLg_title_z() {
        return lg_title_z;
    }

    public int getLg_price() {
        return lg_price;
    }
}
