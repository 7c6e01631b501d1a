package com.sollevia.app.tengkuTV.bean;

public class BannerBean {
    private String b_img;
    private String b_title;
    private String b_title_z;
    /**
     * Web page a banner opens when tapped (BannerClickListener); empty for a banner that opens nothing.
     */
    private String b_url;

    public String getB_img() {
        return b_img;
    }

    public String getB_title() {
        return b_title;
    }

    public String getB_title_z() {
        return b_title_z;
    }

    public String getB_url() {
        return b_url;
    }
}
