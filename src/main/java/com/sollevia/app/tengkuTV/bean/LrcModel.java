/*
 * Holds a currentTime and currentContent pair through accessors, plus a public timeline field that
 * no method here reads or writes.
 */
package com.sollevia.app.tengkuTV.bean;

public class LrcModel {

    private int currentTime;

  public int timeline;

    private String currentContent;

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getCurrentContent() {
        return currentContent;
    }

    public void setCurrentContent(String currentContent) {
        this.currentContent = currentContent;
    }
}
