// Stand-in for the SuperPlayer module's bean.VideoBean: one episode of a series, as the API sends it (Gson fields).
package com.tencent.liteav.demo.play.bean;

public class VideoBean {
    private int v_episode_num;
    private String v_fileid;
    private int v_is_pay;

    public int getV_episode_num() {
        return v_episode_num;
    }

    public String getV_fileid() {
        return v_fileid;
    }

    public int getV_is_pay() {
        return v_is_pay;
    }
}
