/*
 * Wraps a single text block. It is read-only and null if the answer omits it.
 */
package com.sollevia.app.tengkuTV.bean;

public class LiveCooperationBean {
    private String pm_content;

    public String getPm_content() {
        return pm_content;
    }
}
