package com.sollevia.app.tengkuTV.live;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.sollevia.app.tengkuTV.Constant;
import com.sollevia.app.tengkuTV.service.JWebSocketClientService;
import com.sollevia.app.tengkuTV.testsupport.AppTest;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** The pop-up helper for the live tests, and the system's part of binding the chat service. */
abstract class LiveTestSupport extends AppTest {
    private final List<JWebSocketClientService> services = new ArrayList<>();
    private final List<WebSocketClient> viewers = new ArrayList<>();

    /** Robolectric does not unbind services, so the sockets a test opened are closed here. */
    @After
    public void closeSockets() throws InterruptedException {
        for (JWebSocketClientService service : services) {
            service.stopReconnect();
            if (service.client != null) service.client.closeBlocking();
        }
        for (WebSocketClient viewer : viewers) viewer.closeBlocking();
    }

    /** The content of the pop-up shown last, measured and laid out at a phone's width. */
    static View popup() {
        View content = popupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    /**
     * Does what Android does when a screen binds JWebSocketClientService for a room: creates the
     * service and hands its binder (bound with the room's intent) to the screen's connection.
     */
    JWebSocketClientService chatServiceFor(int roomId) {
        JWebSocketClientService service = Robolectric.buildService(JWebSocketClientService.class).create().get();
        IBinder binder = service.onBind(new Intent(RuntimeEnvironment.getApplication(), JWebSocketClientService.class).putExtra("roomId", roomId));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), JWebSocketClientService.class), binder);
        services.add(service);
        return service;
    }

    /** Another viewer: a plain websocket client that joins the room as uid and keeps what it receives. */
    WebSocketClient viewer(Object uid, int roomId, List<String> received) throws InterruptedException {
        WebSocketClient viewer = new WebSocketClient(URI.create(Constant.WebSocket)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                synchronized (received) {
                    received.add(message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        viewer.connectBlocking();
        viewers.add(viewer);
        String id = uid instanceof String ? "\"" + uid + "\"" : String.valueOf(uid);
        viewer.send("{\"type\":\"bindUid\",\"uid\":" + id + "}");
        viewer.send("{\"type\":\"loginRoom\",\"roomid\":" + roomId + ",\"uid\":" + id + "}");
        return viewer;
    }
}
