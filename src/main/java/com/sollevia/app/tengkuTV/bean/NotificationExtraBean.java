package com.sollevia.app.tengkuTV.bean;

/**
 * The JSON held in a notice's un_bindinfo.
 */
public class NotificationExtraBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
