package com.sollevia.app.tengkuTV.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

/** List, tap and pop-up helpers for the live tests, and the system's part of binding the chat service. */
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

    static Intent nextIntent(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Number of data rows of a BRVAH list. */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : adapter(list).getData().size();
    }

    /** The laid-out row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on a view (down, then up at its middle). */
    static void tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on a row of a list that takes taps through an item touch listener. */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the pop-up shown last, measured and laid out at a phone's width. */
    static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no pop-up", window);
        View content = window.getContentView();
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
