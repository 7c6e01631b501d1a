package com.sollevia.app.tengkuTV.base;

/**
 * Server answer whose result is one object: {"status":0,"msg":"...","result":{...}}; status 0 is
 * success.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
