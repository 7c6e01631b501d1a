package com.sollevia.app.tengkuTV.bean;

import java.io.Serializable;

/**
 * An ad played before content: va_fileid is the video's player file id, va_url the audio for books,
 * va_img and va_link the picture and page of the Books tab's ad box.
 */
public class AdBean implements Serializable {
    private String va_fileid;
    private String va_url;
    private String va_img;
    private String va_link;

    public String getVa_fileid() {
        return va_fileid;
    }

    public String getVa_url() {
        return va_url;
    }

    public String getVa_img() {
        return va_img;
    }

    public String getVa_link() {
        return va_link;
    }
}
