// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): url, tag, params and cache mode of one call, run on okhttp with callbacks on the main Looper.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    /** Last successful answer body per url+params, for CacheMode.FIRST_CACHE_THEN_REQUEST. */
    private static final Map<String, CachedBody> CACHE = new ConcurrentHashMap<>();

    /** Least time between two downloadProgress calls, in ms (the last one always goes). */
    private static final long PROGRESS_INTERVAL = 300;

    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** A null value is left out. */
    public R params(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** A file param makes a POST body multipart. */
    public R params(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    /** The okhttp request for this url and params, tagged with tag. */
    protected abstract okhttp3.Request generateRequest();

    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (IllegalArgumentException e) {
            main.post(() -> {
                callback.onStart(this);
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            });
            return;
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        deliver(main, call, () -> callback.onStart(this));

        String cacheKey = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST ? cacheKey() : null;
        if (cacheKey != null) {
            // Unlike OkGo, which keeps cached answers in its SQLite database across restarts, this
            // stub's cache is an in-process map that is lost when the process ends.
            CachedBody cached = CACHE.get(cacheKey);
            if (cached != null) {
                okhttp3.Response cachedResponse = new okhttp3.Response.Builder()
                        .request(request)
                        .protocol(okhttp3.Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(cached.contentType, cached.bytes))
                        .build();
                try {
                    T body = callback.convertResponse(cachedResponse);
                    deliver(main, call, () -> callback.onCacheSuccess(Response.success(body)));
                } catch (Throwable ignored) {
                    // a cached body that no longer converts is simply not offered
                }
            }
        }

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // OkGo retries a failed call, three times by default, before it calls onError;
                // this stub reports the first failure.
                deliver(main, call, () -> {
                    callback.onError(Response.<T>error(e));
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                try {
                    // OkGo sends only 404 and 5xx codes to onError and hands other codes to
                    // convertResponse; this stub treats every code outside 200 to 299 as an error.
                    if (raw.code() < 200 || raw.code() >= 300) {
                        HttpException e = new HttpException(raw.code(), raw.message());
                        deliver(main, call, () -> {
                            callback.onError(Response.<T>error(e));
                            callback.onFinish();
                        });
                        return;
                    }
                    okhttp3.Response response = raw.newBuilder()
                            .body(new ProgressBody(raw.body(), main, call, callback))
                            .build();
                    byte[] bytes = null;
                    if (cacheKey != null) {
                        bytes = response.body().bytes();
                        response = raw.newBuilder()
                                .body(ResponseBody.create(raw.body().contentType(), bytes))
                                .build();
                    }
                    T body = callback.convertResponse(response);
                    if (cacheKey != null) {
                        CACHE.put(cacheKey, new CachedBody(raw.body().contentType(), bytes));
                    }
                    deliver(main, call, () -> {
                        callback.onSuccess(Response.success(body));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    deliver(main, call, () -> {
                        callback.onError(Response.<T>error(t));
                        callback.onFinish();
                    });
                } finally {
                    raw.close();
                }
            }
        });
    }

    /** Calls whose answer is posted to the main Looper but not delivered yet (cancelTag reaches them too). */
    public static final Set<Call> UNDELIVERED = ConcurrentHashMap.newKeySet();

    /** Runs on the main Looper unless the call was cancelled by then. */
    private static void deliver(Handler main, Call call, Runnable runnable) {
        UNDELIVERED.add(call);
        main.post(() -> {
            UNDELIVERED.remove(call);
            if (!call.isCanceled()) {
                runnable.run();
            }
        });
    }

    private String cacheKey() {
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            key.append('\n').append(entry.getKey()).append('=').append(entry.getValue());
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            key.append('\n').append(entry.getKey()).append("=file:").append(entry.getValue().getAbsolutePath());
        }
        return key.toString();
    }

    private static final class CachedBody {
        final MediaType contentType;
        final byte[] bytes;

        CachedBody(MediaType contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The answer's body, counting what is read and reporting it to downloadProgress. */
    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody delegate;
        private final BufferedSource source;
        private final Progress progress = new Progress();
        private long lastRefresh;
        private boolean done;

        ProgressBody(ResponseBody delegate, Handler main, Call call, Callback<?> callback) {
            this.delegate = delegate;
            progress.totalSize = delegate.contentLength();
            this.source = Okio.buffer(new ForwardingSource(delegate.source()) {
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    if (done) {
                        return n;
                    }
                    if (n != -1) {
                        progress.currentSize += n;
                    }
                    boolean end = n == -1 || (progress.totalSize > 0 && progress.currentSize >= progress.totalSize);
                    long now = SystemClock.elapsedRealtime();
                    if (end || now - lastRefresh >= PROGRESS_INTERVAL) {
                        lastRefresh = now;
                        done = end;
                        Progress snapshot = new Progress();
                        snapshot.currentSize = progress.currentSize;
                        snapshot.totalSize = progress.totalSize;
                        snapshot.fraction = end ? 1f
                                : progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
                        deliver(main, call, () -> callback.downloadProgress(snapshot));
                    }
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
