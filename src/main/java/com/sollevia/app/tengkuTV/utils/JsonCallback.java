package com.sollevia.app.tengkuTV.utils;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.CustomApp;
import com.sollevia.app.tengkuTV.base.BaseListResponse;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.module.book.ExitActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * OkGo callback that reads the answer's JSON with Gson into T, the type argument of the anonymous
 * subclass (e.g. new JsonCallback<BaseResponse<UserInfoBean>>() {...}).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        try {
            T data = new Gson().fromJson(body.charStream(), type);
            if (data == null) {
                throw new JsonParseException("empty body");
            }
            // Status 2: the token was replaced by a login elsewhere; the notice leads to login.
            if (data instanceof BaseResponse && ((BaseResponse) data).getStatus() == 2
                    || data instanceof BaseListResponse && ((BaseListResponse) data).getStatus() == 2) {
                CustomApp.getApp().startActivity(new Intent(CustomApp.getApp(), ExitActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
            return data;
        } finally {
            response.close();
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    /**
     * The text a user sees for the failure.
     */
    protected String handleError(Throwable e) {
        return Util.handleError(e);
    }
}
