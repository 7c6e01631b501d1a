/*
 * A bound Android service that keeps one WebSocket connection to a live-room server, turns server
 * events into display text, and sends the user's chat, share, praise and gift actions. A client
 * binds with a "roomId" extra and then calls initSocket() on the binder. onOpen sends bindUid, and
 * the server's bindUid reply makes parseMessage send loginRoom for that room. Parsed lines go to
 * MessageCallback, and head counts go to PeopleChangeCallback. The disconnected flag gates every
 * binder send, a 5-second Timer reopens a closed socket, and unbinding sends exitRoom and closes
 * the socket.
 */
package com.sollevia.app.tengkuTV.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.google.gson.JsonObject;
import com.sollevia.app.tengkuTV.Constant;
import com.sollevia.app.tengkuTV.R;
import com.sollevia.app.tengkuTV.bean.GiftBean;
import com.sollevia.app.tengkuTV.utils.AppLanguageUtils;
import com.sollevia.app.tengkuTV.utils.LogUtil;
import com.sollevia.app.tengkuTV.utils.PreferenceManager;
import com.sollevia.app.tengkuTV.utils.ToastUtil;
import com.sollevia.app.tengkuTV.utils.Util;

import java.net.URI;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class JWebSocketClientService extends Service {


    /**
     * Every initSocketClient() call replaces this client. onUnbind uses it without a null check,
     * so initSocket() must have run before the service is unbound.
     */
    public JWebSocketClient client;
    private URI uri;
    private JWebSocketClientBinder mBinder = new JWebSocketClientBinder();

    /**
     * Taken from the bind Intent in onBind, with 0 when the extra is absent. It is copied into
     * every room-scoped message: loginRoom, sendMsg, share, praise, gift and exitRoom.
     */
    private int roomId;
    /**
     * True until onOpen runs. Every binder send method bails out with a toast while it is true.
     * Only onOpen clears it; stopReconnect() and a socket close set it again.
     */
    private boolean disconnected = true;

    private PeopleChangeCallback peopleChangeCallback;
    private MessageCallback messageCallback;
    /**
     * Created once by initSocket(). Only stopReconnect() cancels and clears it.
     */
    private Timer timer;

    /**
     * attachBaseContext wraps the base context with this code, so the getString() calls in
     * parseMessage return text in the language stored in preferences.
     */
    private String getAppLanguage() {
        return PreferenceManager.getInstance().isDefaultLanguage() ? "zh" : "bo";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, getAppLanguage()));
    }

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    /**
     * stopSelf() only asks the system to stop the service. The timer still has to be cancelled
     * here, or its thread keeps reopening the socket. The flag is reset so that sends are refused
     * until the next onOpen.
     */
    public void stopReconnect() {
        stopSelf();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        disconnected = true;
    }

    private void initSocketClient() {

        uri = URI.create(Constant.WebSocket);

        // The anonymous subclass replaces the logging-only callbacks with identity binding,
        // message parsing and tracking of the disconnected flag.
        client = new JWebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                // The flag is cleared before the bindUid send, so binder sends are accepted from
                // here on.
                disconnected = false;
                // A logged-in user binds by user id and a visitor by user name. With neither,
                // nothing is sent, so this side never sends the room login either.
                JsonObject jsonObject = new JsonObject();
                //app 登录
                if (PreferenceManager.getInstance().getLogin() != null) {
                    jsonObject.addProperty("type", "bindUid");
                    jsonObject.addProperty("uid", PreferenceManager.getInstance().getLogin().getU_id());
                    client.send(jsonObject.toString());
                } else if (PreferenceManager.getInstance().getVisitor() != null) {
                    jsonObject.addProperty("type", "bindUid");
                    jsonObject.addProperty("uid", PreferenceManager.getInstance().getVisitor().getU_name());
                    client.send(jsonObject.toString());
                }

            }

            @Override
            public void onMessage(String message) {

                // Java-WebSocket calls this on its own read thread, so MessageCallback also runs
                // off the main thread.
                LogUtil.d(message);
                // parseMessage returns an empty string for ignored or malformed messages, and the
                // isEmpty check keeps those from reaching the callback.
                CharSequence result = parseMessage(message);
                if (messageCallback != null && !TextUtils.isEmpty(result)) {
                    messageCallback.newMessage(result);
                }

            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                // The flag is set whichever side closed the socket, so binder sends stop and
                // isDisconnected() will try to reconnect.
                disconnected = true;
            }


        };
    }


    /**
     * 解析消息
     *
     * @param message
     */
    private CharSequence parseMessage(String message) {
        // Starts empty so that unknown types, bindUid replies, messages lacking "type" or "data",
        // and JSON errors all give an empty result.
        String content = "";
        JsonObject jsonObject;
        try {
            JSONObject jsonObj = new JSONObject(message);
            // Both keys are required even for bindUid, whose branch never reads "data".
            if (jsonObj.has("type") && jsonObj.has("data")) {
                String type = jsonObj.getString("type");
                switch (type) {
                    // This is the server's answer to the bindUid sent in onOpen. The service then
                    // logs into roomId with the same login-then-visitor choice of identity and
                    // returns no text.
                    case "bindUid":
                        jsonObject = new JsonObject();
                        if (PreferenceManager.getInstance().getLogin() != null) {
                            jsonObject.addProperty("type", "loginRoom");
                            jsonObject.addProperty("roomid", roomId);
                            jsonObject.addProperty("uid", PreferenceManager.getInstance().getLogin().getU_id());
                            LogUtil.d(jsonObject.toString());
                            client.send(jsonObject.toString());
                        } else if (PreferenceManager.getInstance().getVisitor() != null) {
                            jsonObject.addProperty("type", "loginRoom");
                            jsonObject.addProperty("roomid", roomId);
                            jsonObject.addProperty("uid", PreferenceManager.getInstance().getVisitor().getU_name());
                            LogUtil.d(jsonObject.toString());
                            client.send(jsonObject.toString());
                        }

                        break;
                    // Join and exit events carry the room's total head count, which is pushed to
                    // the callback before the line is built. For example, nickname "A" with
                    // all_people_num 12 reports 12 and returns "A" followed by the login_room
                    // string.
                    case "joinRoomMsg": {
                        JSONObject object = jsonObj.getJSONObject("data");
                        String name = object.getString("nickname");
                        int allPeopleNum = object.getInt("all_people_num");
                        if (peopleChangeCallback != null) {
                            peopleChangeCallback.onPeopleChange(allPeopleNum);
                        }
                        content = name + getString(R.string.login_room);
                        return content;

                    }

                    case "SendByMes": {
                        JSONObject object = jsonObj.getJSONObject("data");
                        String name = object.getString("nickname");
                        String msg = object.getString("msg");
                        // Joins the nickname and the message with a full-width colon.
                        content = name + "：" + msg;
                        return content;
                    }
                    case "praise": {
                        JSONObject object = jsonObj.getJSONObject("data");
                        String name = object.getString("nickname");
                        SpannableString spannableString = new SpannableString(name + getString(R.string.love_live));
                        // The drawable is bounded to 10dp square through AutoSize. Without
                        // setBounds, ImageSpan would draw it at zero size.
                        Drawable redLove = getResources().getDrawable(R.mipmap.ic_red_love);
                        redLove.setBounds(0, 0, AutoSizeUtils.dp2px(this, 10), AutoSizeUtils.dp2px(this, 10));
                        // The span covers the final two characters, so the heart image is drawn in
                        // place of the last two characters of the love_live text.
                        spannableString.setSpan(new ImageSpan(redLove), spannableString.length() - 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        return spannableString;
                    }
                    case "share": {

                        JSONObject object = jsonObj.getJSONObject("data");
                        String name = object.getString("nickname");
                        SpannableString spannableString = new SpannableString(name + getString(R.string.shared));
                        // The whole line gets one foreground colour, the same colour the gift
                        // branch uses.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C4B056")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        return spannableString;
                    }
                    case "gift": {
                        JSONObject object = jsonObj.getJSONObject("data");
                        String name = object.getString("nickname");
                        String title_zh = object.getString("lg_title");
                        String title_z = object.getString("lg_title_z");
                        int num = object.getInt("lg_num");
                        // Util.showText chooses between the two title fields. For example,
                        // nickname "A" with lg_num 3 builds "A" + give string + "3*" + chosen
                        // title.
                        SpannableString spannableString = new SpannableString(name + getString(R.string.give) + num + "*" + Util.showText(title_zh, title_z));
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#C4B056")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The true flag makes 12 a dip size, so it scales with screen density.
                        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //字体大小
                        return spannableString;

                    }
                    case "exitRoom": {
                        JSONObject object = jsonObj.getJSONObject("data");
                        String name = object.getString("nickname");
                        int allPeopleNum = object.getInt("all_people_num");
                        if (peopleChangeCallback != null) {
                            peopleChangeCallback.onPeopleChange(allPeopleNum);
                        }
                        content = name + getString(R.string.exit_room);
                        return content;
                    }
                }
            }

        } catch (JSONException e) {
            // A malformed message or a missing field inside "data" is only logged. content is
            // still empty at that point, so nothing reaches the callback.
            e.printStackTrace();
        }

        return content;

    }


    /**
     * onBind returns this binder to every binding client. Each send method refuses with a toast
     * while disconnected is set, and sends only for a logged-in user, so visitors are skipped
     * without notice.
     */
    public class JWebSocketClientBinder extends Binder {
        public void sendMessage(String message) {
            if (disconnected) {
                ToastUtil.showText("socket未连接");
                return;
            }
            if (PreferenceManager.getInstance().getLogin() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "sendMsg");
                jsonObject.addProperty("content", message);
                jsonObject.addProperty("roomid", roomId);
                jsonObject.addProperty("uid", PreferenceManager.getInstance().getLogin().getU_id());

                client.send(jsonObject.toString());
            }


        }

        public void share() {
            if (disconnected) {
                ToastUtil.showText("socket未连接");
                return;
            }
            if (PreferenceManager.getInstance().getLogin() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "share");
                jsonObject.addProperty("roomid", roomId);
                jsonObject.addProperty("uid", PreferenceManager.getInstance().getLogin().getU_id());
                LogUtil.d(jsonObject.toString());
                client.send(jsonObject.toString());
            }
        }


        public void praise() {
            if (disconnected) {
                ToastUtil.showText("socket未连接");
                return;
            }
            if (PreferenceManager.getInstance().getLogin() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "praise");
                jsonObject.addProperty("roomid", roomId);
                jsonObject.addProperty("uid", PreferenceManager.getInstance().getLogin().getU_id());
                client.send(jsonObject.toString());
            }
        }


        /**
         * Gives the bound caller the service itself, so it can register the two callbacks.
         */
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }

        /**
         * @param num 礼物数量
         */
        public void sendGift(GiftBean bean, int num) {
            if (disconnected) {
                ToastUtil.showText("socket未连接");
                return;
            }
            if (PreferenceManager.getInstance().getLogin() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "gift");
                jsonObject.addProperty("lg_num", num);
                jsonObject.addProperty("roomid", roomId);
                jsonObject.addProperty("lg_id", bean.getLg_id());
                jsonObject.addProperty("uid", PreferenceManager.getInstance().getLogin().getU_id());
                client.send(jsonObject.toString());
            }
        }


        /**
         * connectBlocking blocks the calling thread until the handshake completes or fails.
         */
        public void initSocket() {

            initSocketClient();

            try {
                client.connectBlocking();
                // The null check keeps repeated initSocket() calls from stacking timers, but each
                // call still builds and connects a new client.
                if (timer == null) {
                    timer = new Timer();
                    // Starting after 5 s and then every 5 s, the task reopens a closed client in
                    // place. The else branch only builds a client and does not connect it.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (client != null) {
                                if (client.isClosed()) {
                                    try {
                                        // This runs on the Timer's single thread, so a slow
                                        // reconnect delays the next tick rather than overlapping
                                        // it.
                                        client.reconnectBlocking();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                }
                            } else {
                                initSocketClient();
                            }
                        }
                    }, 5000, 5000);
                }


            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        /**
         * Besides reporting the flag, this makes one blocking reconnect attempt when the socket is
         * closed. The flag is read only after that attempt returns.
         */
        public boolean isDisconnected() {
            if (disconnected && client != null && client.isClosed()) {
                try {
                    client.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return disconnected;
        }


    }


    @Override
    public IBinder onBind(Intent intent) {
        // Android calls onBind once per distinct Intent and caches the binder, and Intent equality
        // ignores extras. So a later bind to the running service with another roomId does not
        // reach here.
        roomId = intent.getIntExtra("roomId", 0);
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {

        // Sends exitRoom only while the socket is open, using the same login-then-visitor choice
        // as onOpen, and then closes the socket. The timer is left running, so it may reopen the
        // socket unless stopReconnect() is called.
        if (client.isOpen()) {
            if (PreferenceManager.getInstance().getLogin() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "exitRoom");
                jsonObject.addProperty("roomid", roomId);
                jsonObject.addProperty("uid", PreferenceManager.getInstance().getLogin().getU_id());
                client.send(jsonObject.toString());
            } else if (PreferenceManager.getInstance().getVisitor() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("type", "exitRoom");
                jsonObject.addProperty("roomid", roomId);
                jsonObject.addProperty("uid", PreferenceManager.getInstance().getVisitor().getU_name());
                client.send(jsonObject.toString());
            }
        }
        client.close();

        return super.onUnbind(intent);
    }

    /**
     * parseMessage calls this on join and exit events with the room's total count.
     */
    public interface PeopleChangeCallback {
        public void onPeopleChange(int num);
    }

    public void setPeopleChangeCallback(PeopleChangeCallback callback) {
        this.peopleChangeCallback = callback;
    }

    /**
     * Receives each non-empty parsed line, either a plain String or a styled SpannableString.
     */
    public interface MessageCallback {
        public void newMessage(CharSequence string);
    }

    public void setMessageCallback(MessageCallback callback) {
        this.messageCallback = callback;
    }
}
