// Stand-in for OkGo 3 (com.lzy.okgo.model.Response): the converted answer or the error handed to a callback.
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable throwable;
    private boolean isFromCache;
    private int code = -1;

    public static <T> Response<T> success(boolean isFromCache, T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.body = body;
        response.code = rawResponse == null ? -1 : rawResponse.code();
        return response;
    }

    public static <T> Response<T> error(boolean isFromCache, okhttp3.Response rawResponse, Throwable throwable) {
        Response<T> response = new Response<>();
        response.isFromCache = isFromCache;
        response.throwable = throwable;
        response.code = rawResponse == null ? -1 : rawResponse.code();
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public int code() {
        return code;
    }

    public boolean isFromCache() {
        return isFromCache;
    }
}
