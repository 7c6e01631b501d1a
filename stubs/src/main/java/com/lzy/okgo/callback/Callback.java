// Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback): what a request reports to, every method called on the main thread but convertResponse.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    /** Before the request goes out. */
    void onStart(Request<T, ? extends Request> request);

    /** The answer converted, HTTP code 2xx. */
    void onSuccess(Response<T> response);

    /** The cached answer (CacheMode.FIRST_CACHE_THEN_REQUEST), before the request's own answer. */
    void onCacheSuccess(Response<T> response);

    /** Network failure, non-2xx code or a convertResponse exception; getException() tells which. */
    void onError(Response<T> response);

    /** After onSuccess or onError. */
    void onFinish();

    /** Progress of reading the answer's body. */
    void downloadProgress(Progress progress);

    /** Turns the raw answer into T; runs on okhttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
