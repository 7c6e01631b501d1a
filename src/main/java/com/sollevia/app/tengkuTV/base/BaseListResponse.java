package com.sollevia.app.tengkuTV.base;

import java.util.List;

/**
 * Server answer whose result is a list: {"status":0,"msg":"...","result":[...]}; status 0 is
 * success.
 */
public class BaseListResponse<T> {
    private int status;
    private String msg;
    private List<T> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getResult() {
        return result;
    }
}
