package com.sollevia.app.tengkuTV;

import java.net.URI;

/**
 * App-wide constants. Video_IP and WebSocket follow the system property tengku.api when it is set
 * (e.g. http://127.0.0.1:8080); unset, they name the service's own hosts.
 */
public class Constant {
    /**
     * Play-mode icons by PlayBookActivity's play_type: 0 list in order, 1 repeat one, 2 random.
     */
    public static final int[] BOOK_PLAY_TYPE = {R.mipmap.ic_play_order, R.mipmap.ic_play_single, R.mipmap.ic_play_random};

    /**
     * Prefix of video URLs: UploadActivity strips it from upload results and Util.convertVideoPath
     * puts it back in front of a relative path.
     */
    public static final String Video_IP;

    /**
     * Address of the live rooms' chat: the API's host on the API's port + 1 when tengku.api is set.
     */
    public static final String WebSocket;

    static {
        String api = System.getProperty("tengku.api");
        if (api != null && !api.isEmpty()) {
            URI uri = URI.create(api);
            int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
            Video_IP = uri.getScheme() + "://" + uri.getHost() + ":" + port + "/";
            WebSocket = "ws://" + uri.getHost() + ":" + (port + 1);
        } else {
            Video_IP = "https://vod.videoapp.example/";
            WebSocket = "ws://api.streaming.example:8282";
        }
    }
}
