// Stand-in for Tencent SuperPlayer's SuperPlayerModel: what to play (a VOD file id or a url) and its title.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appId;
    public String url = "";
    public String title = "";
    public SuperPlayerVideoId videoId;
}
