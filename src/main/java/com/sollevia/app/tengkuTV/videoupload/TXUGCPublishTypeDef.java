package com.sollevia.app.tengkuTV.videoupload;

/**
 * Listener and result of a video publish (upload of a video and its cover).
 */
public class TXUGCPublishTypeDef {

    /**
     * Both callbacks come on the main thread.
     */
    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }

    public static final class TXPublishResult {
        /**
         * 0 on success.
         */
        public int retCode;
        public String descMsg;
        public String videoURL;
        public String coverURL;
    }
}
