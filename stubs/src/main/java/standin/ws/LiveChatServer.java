// Websocket stand-in: the live rooms' chat server (join, chat, praise, share, gifts, leave) on Java-WebSocket (replaces the real live chat server).
package standin.ws;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.api.Store;

/**
 * Keeps every connection's uid (a user id, or a visitor's name) and room, and relays to everyone in
 * the room what JWebSocketClientService reads: {"type":..,"data":{..}}. Chat lines go to the
 * store's live_messages; a gift takes price × number coins from the user's u_gold (refused when
 * short) and is written to gift_records.
 */
public final class LiveChatServer extends WebSocketServer {
    private final Store store;
    private final Map<WebSocket, Member> members = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    private static final class Member {
        String uid;
        int room;
    }

    private LiveChatServer(Store store, InetSocketAddress address) {
        super(address);
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port and waits until it listens. */
    public static LiveChatServer start(Store store, int port) {
        LiveChatServer server = new LiveChatServer(store, new InetSocketAddress("127.0.0.1", port));
        server.setReuseAddr(true);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("live chat did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (server.failure != null) throw new IllegalStateException(server.failure);
        System.out.println("[ws] live chat on ws://127.0.0.1:" + port);
        return server;
    }

    public void close() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public synchronized void onOpen(WebSocket conn, ClientHandshake handshake) {
        members.put(conn, new Member());
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Member member = members.remove(conn);
        if (member != null && member.room != 0) {
            leave(member);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        } else {
            ex.printStackTrace();
        }
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        System.out.println("[ws] " + text);
        Member member = members.get(conn);
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (member == null || !in.has("type")) return;
        if (in.has("uid")) member.uid = in.get("uid").getAsString();
        int room = member.room != 0 ? member.room : in.has("roomid") ? in.get("roomid").getAsInt() : 0;
        JsonObject data = new JsonObject();
        switch (in.get("type").getAsString()) {
            case "bindUid":
                data.addProperty("uid", member.uid);
                send(conn, "bindUid", data);
                break;
            case "loginRoom":
                if (member.room != 0) leave(member);
                member.room = in.get("roomid").getAsInt();
                data.addProperty("nickname", nickname(member.uid));
                data.addProperty("all_people_num", count(member.room));
                broadcast(member.room, "joinRoomMsg", data);
                break;
            case "sendMsg": {
                JsonObject user = user(member.uid);
                String content = in.has("content") ? in.get("content").getAsString() : "";
                if (user == null || room == 0 || content.trim().isEmpty()) return;
                JsonObject row = new JsonObject();
                row.addProperty("l_room_id", room);
                row.addProperty("u_id", user.get("u_id").getAsInt());
                row.addProperty("u_nick_name", user.get("u_nick_name").getAsString());
                row.addProperty("lm_content", content);
                row.addProperty("lm_status", 1);
                row.addProperty("lm_add_time", Store.now());
                row.addProperty("l_top_time", "");
                store.insert("live_messages", "lm_id", row);
                data.addProperty("nickname", user.get("u_nick_name").getAsString());
                data.addProperty("msg", content);
                broadcast(room, "SendByMes", data);
                break;
            }
            case "praise":
            case "share":
                if (user(member.uid) == null || room == 0) return;
                data.addProperty("nickname", nickname(member.uid));
                broadcast(room, in.get("type").getAsString(), data);
                break;
            case "gift": {
                JsonObject user = user(member.uid);
                JsonObject gift = store.find("live_gifts", "lg_id", in.has("lg_id") ? in.get("lg_id").getAsString() : null);
                int num = in.has("lg_num") ? in.get("lg_num").getAsInt() : 0;
                if (user == null || gift == null || num < 1 || room == 0) return;
                int cost = gift.get("lg_price").getAsInt() * num;
                synchronized (store) {
                    int gold = user.get("u_gold").getAsInt();
                    if (gold < cost) {
                        data.addProperty("msg", "余额不足");
                        send(conn, "error", data);
                        return;
                    }
                    user.addProperty("u_gold", gold - cost);
                    JsonObject record = new JsonObject();
                    record.addProperty("u_id", user.get("u_id").getAsInt());
                    record.addProperty("l_room_id", room);
                    record.addProperty("lg_id", gift.get("lg_id").getAsInt());
                    record.addProperty("lg_title", gift.get("lg_title").getAsString());
                    record.addProperty("lg_title_z", gift.get("lg_title_z").getAsString());
                    record.addProperty("lg_img", gift.get("lg_img").getAsString());
                    record.addProperty("ug_gift_num", num);
                    record.addProperty("ug_price", cost);
                    record.addProperty("ug_add_time", Store.now());
                    store.insert("gift_records", "ug_id", record);
                }
                data.addProperty("nickname", user.get("u_nick_name").getAsString());
                data.addProperty("lg_title", gift.get("lg_title").getAsString());
                data.addProperty("lg_title_z", gift.get("lg_title_z").getAsString());
                data.addProperty("lg_num", num);
                broadcast(room, "gift", data);
                break;
            }
            case "exitRoom":
                if (member.room != 0) leave(member);
                break;
            default:
                break;
        }
    }

    /** Takes the member out of its room and tells the ones left. */
    private void leave(Member member) {
        int room = member.room;
        member.room = 0;
        JsonObject data = new JsonObject();
        data.addProperty("nickname", nickname(member.uid));
        data.addProperty("all_people_num", count(room));
        broadcast(room, "exitRoom", data);
    }

    private int count(int room) {
        int n = 0;
        for (Member m : members.values()) if (m.room == room) n++;
        return n;
    }

    private void broadcast(int room, String type, JsonObject data) {
        for (Map.Entry<WebSocket, Member> entry : members.entrySet()) {
            if (entry.getValue().room == room) send(entry.getKey(), type, data);
        }
    }

    private static void send(WebSocket conn, String type, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("type", type);
        out.add("data", data);
        if (conn.isOpen()) conn.send(out.toString());
    }

    /** The user row of a numeric uid, or null for a visitor or an unknown id. */
    private JsonObject user(String uid) {
        return uid == null ? null : store.find("users", "u_id", uid);
    }

    private String nickname(String uid) {
        JsonObject user = user(uid);
        return user != null ? user.get("u_nick_name").getAsString() : uid == null ? "" : uid;
    }
}
