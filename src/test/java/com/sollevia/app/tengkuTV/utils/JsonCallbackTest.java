package com.sollevia.app.tengkuTV.utils;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sollevia.app.tengkuTV.base.BaseResponse;
import com.sollevia.app.tengkuTV.bean.VersionBean;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.junit.Test;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

/** JsonCallback reads the answer into its type argument; a failure becomes the text a user sees. */
public class JsonCallbackTest extends AppTest {

    /** Posts to the url through OkGo and waits for the callback's outcome: the body, or the error text. */
    private static Object post(String url) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        OkGo.<BaseResponse<VersionBean>>post(url)
                .params("v_type", 1)
                .params("code", 0)
                .execute(new JsonCallback<BaseResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(Response<BaseResponse<VersionBean>> response) {
                        super.onSuccess(response);
                        outcome.set(response.body());
                    }

                    @Override
                    public void onError(Response<BaseResponse<VersionBean>> response) {
                        super.onError(response);
                        outcome.set(handleError(response.getException()));
                    }
                });
        waitUntil(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void failuresBecomeTheTextAUserSees() {
        assertEquals("服务器异常（404），请稍后重试", post(api.url() + "/No/suchPath"));
        assertEquals("数据解析错误", post(api.url() + "/files/cover.jpg"));
        // No network and a slow server never reach the stand-in: the branches are judged from the exception.
        JsonCallback<BaseResponse> callback = new JsonCallback<BaseResponse>() {
        };
        assertEquals("网络连接失败，请检查网络", callback.handleError(new UnknownHostException("api.videoapp.example")));
        assertEquals("网络连接超时，请稍后重试", callback.handleError(new SocketTimeoutException()));
    }
}
