/*
 * Sends a video and its cover as one multipart POST through OkGo's shared OkHttp client and
 * reports to a publish listener. uploadFile wraps the body in CountingBody, so each chunk written
 * posts a progress event, and then enqueues the call. complete turns the JSON answer or the
 * failure into a TXPublishResult. Every listener call is posted to the main thread through one
 * Handler.
 */
package com.sollevia.app.tengkuTV.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.sollevia.app.tengkuTV.Constant;
import com.sollevia.app.tengkuTV.videoupload.TXUGCPublishTypeDef;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Uploads a video and its cover to the video host (POST Vod/upload, multipart "video" and
 * "cover"); the URLs it answers start with Constant.Video_IP. Progress and the result go to the
 * listener set at the time they happen, so it may be set after uploadFile.
 */
public class VodUploadManager {
    private static VodUploadManager vodUploadManager;
    /**
     * OkHttp calls back on its own threads; this main-looper handler moves every listener call to
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public static VodUploadManager getVodUploadManager() {
        if (vodUploadManager == null) {
            vodUploadManager = new VodUploadManager();
        }
        return vodUploadManager;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /**
     * The files are opened only when OkHttp writes the body, so a missing or unreadable file ends
     * in onFailure, not in an exception here.
     */
    public void uploadFile(String videoPath, String coverPath) {
        File video = new File(videoPath);
        File cover = new File(coverPath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video))
                .addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover))
                .build();
        Request request = new Request.Builder()
                .url(Constant.Video_IP + "Vod/upload")
                .post(new CountingBody(body))
                .build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(-1, e.toString(), null, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
                    // Status 0 is success; any other status is passed on as retCode together with
                    // the server's msg.
                    if (json.get("status").getAsInt() == 0) {
                        JsonObject result = json.getAsJsonObject("result");
                        complete(0, "", Util.convertVideoPath(result.get("video").getAsString()),
                                Util.convertVideoPath(result.get("cover").getAsString()));
                    } else {
                        complete(json.get("status").getAsInt(), json.get("msg").getAsString(), null, null);
                    }
                } catch (RuntimeException e) {
                    // Input that is not a JSON object, or lacks a key read here, throws from Gson
                    // or as a NullPointerException and is reported as -1, like a connection
                    // failure.
                    complete(-1, e.toString(), null, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * Both URLs are null on every failure.
     */
    private void complete(int retCode, String descMsg, String videoURL, String coverURL) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        result.retCode = retCode;
        result.descMsg = descMsg;
        result.videoURL = videoURL;
        result.coverURL = coverURL;
        handler.post(() -> {
            // A result that arrives while no listener is set is dropped, not kept for a listener
            // set later.
            if (listener != null) {
                listener.onPublishComplete(result);
            }
        });
    }

    /**
     * The request body, reporting the bytes written so far.
     */
    private final class CountingBody extends RequestBody {
        private final RequestBody delegate;

        CountingBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            // Buffering over a forwarding sink lets the multipart body write as usual while each
            // chunk passed down is counted; a new sink on each writeTo counts a repeated write
            // from zero.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // A local copy, so each posted event carries the count at this write and not a
                    // later value of written.
                    long uploaded = written;
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onPublishProgress(uploaded, total);
                        }
                    });
                }
            });
            delegate.writeTo(counting);
            // Without the flush, bytes left in the counting buffer never reach sink, so the body
            // would be sent short and the last progress would be lost.
            counting.flush();
        }
    }
}
