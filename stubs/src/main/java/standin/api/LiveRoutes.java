// API stand-in: live rooms, replays, replay comments, reservations, gifts and the platform text (replaces the real API server's /Live paths).
package standin.api;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Seed live.json: tables live_rooms (l_live_type 1 on air, 2 upcoming, 3 ended with the replay lr_id;
 * begin_in_hours sets an upcoming room's l_begin_time from the start time), live_replays,
 * live_comments, live_comment_likes, live_reservations, live_messages (chat, also written by the
 * websocket stand-in), live_banners, live_gifts, platform.
 */
final class LiveRoutes implements Routes {
    private Store store;

    @Override
    public void register(ApiServer api) {
        store = api.store();
        store.load("live");
        for (JsonObject room : store.table("live_rooms")) {
            if (room.has("begin_in_hours")) {
                long begin = System.currentTimeMillis() + room.get("begin_in_hours").getAsLong() * 3600_000L;
                room.addProperty("l_begin_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(begin)));
                room.remove("begin_in_hours");
            }
        }

        api.on("/Live/liveBanner", req -> store.table("live_banners"));

        // The live tab's rooms: on air, then upcoming, then ended; at most 6.
        api.on("/Live/recommendLive", req -> Store.page(rooms(), 1, 6));

        // Every room in the same order, paged.
        api.on("/Live/moreLive", req -> Store.page(rooms(), req.intParam("page", 1), req.intParam("size", 20)));

        // Replays, newest first: the best six, or paged.
        api.on("/Live/wonderfulReplyLive", req -> Store.page(replays(), 1, 6));
        api.on("/Live/moreReplyLive", req -> Store.page(replays(), req.intParam("page", 1), req.intParam("size", 20)));

        api.on("/Live/replyLiveDetail", req -> {
            JsonObject replay = store.find("live_replays", "lr_id", req.param("lr_id"));
            return replay != null ? replay : ApiServer.fail(1, "回放不存在");
        });

        // One room with is_reservation for the posted u_id (0 without one).
        api.on("/Live/liveDetail", req -> {
            JsonObject room = store.find("live_rooms", "l_room_id", req.param("room_id"));
            if (room == null) return ApiServer.fail(1, "直播间不存在");
            JsonObject detail = room.deepCopy();
            detail.addProperty("is_reservation", reservation(room, req.param("u_id")) != null ? 1 : 0);
            return detail;
        });

        api.on("/Live/liveReserve", req -> {
            JsonObject user = req.requireUser();
            JsonObject room = store.find("live_rooms", "l_room_id", req.param("room_id"));
            if (room == null || room.get("l_live_type").getAsInt() != 2) return ApiServer.fail(1, "该直播不可预约");
            synchronized (store) {
                if (reservation(room, user.get("u_id").getAsString()) != null) return ApiServer.fail(1, "已预约");
                JsonObject row = new JsonObject();
                row.addProperty("room_id", room.get("l_room_id").getAsInt());
                row.addProperty("u_id", user.get("u_id").getAsInt());
                row.addProperty("lre_add_time", Store.now());
                store.insert("live_reservations", "lre_id", row);
                room.addProperty("l_people_num", room.get("l_people_num").getAsInt() + 1);
            }
            return null;
        });

        api.on("/Live/unLiveReserve", req -> {
            JsonObject user = req.requireUser();
            JsonObject room = store.find("live_rooms", "l_room_id", req.param("room_id"));
            if (room == null) return ApiServer.fail(1, "直播间不存在");
            synchronized (store) {
                JsonObject row = reservation(room, user.get("u_id").getAsString());
                if (row == null) return ApiServer.fail(1, "尚未预约");
                store.remove("live_reservations", "lre_id", row.get("lre_id").getAsInt());
                room.addProperty("l_people_num", Math.max(0, room.get("l_people_num").getAsInt() - 1));
            }
            return null;
        });

        // A room's comments, newest first, with the poster and like_status for the token's user.
        api.on("/Live/liveCommentList", req -> {
            JsonObject me = store.userByToken(req.param("token"));
            List<JsonObject> rows = store.where("live_comments", "room_id", req.param("room_id"));
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("lc_id").getAsInt()).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : Store.page(rows, req.intParam("page", 1), req.intParam("size", 20))) {
                JsonObject comment = row.deepCopy();
                JsonObject poster = store.find("users", "u_id", row.get("u_id").getAsInt());
                comment.addProperty("u_nick_name", poster != null ? poster.get("u_nick_name").getAsString() : "");
                comment.addProperty("u_img", poster != null ? poster.get("u_img").getAsString() : "");
                comment.addProperty("like_status", me != null && like(row, me) != null ? 1 : 0);
                out.add(comment);
            }
            return out;
        });

        // Stores a comment on a room; answers it with its new lc_id.
        api.on("/Live/liveComment", req -> {
            JsonObject user = req.requireUser();
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return ApiServer.fail(1, "评论内容不能为空");
            if (store.find("live_rooms", "l_room_id", req.param("room_id")) == null) return ApiServer.fail(1, "直播间不存在");
            JsonObject row = new JsonObject();
            row.addProperty("room_id", req.intParam("room_id", 0));
            row.addProperty("u_id", user.get("u_id").getAsInt());
            row.addProperty("lc_content", content);
            row.addProperty("lc_add_time", Store.now());
            row.addProperty("lc_like_num", 0);
            return store.insert("live_comments", "lc_id", row);
        });

        api.on("/Live/likeLiveComment", req -> {
            JsonObject user = req.requireUser();
            JsonObject comment = store.find("live_comments", "lc_id", req.param("lc_id"));
            if (comment == null) return ApiServer.fail(1, "评论不存在");
            synchronized (store) {
                if (like(comment, user) != null) return ApiServer.fail(1, "已点赞");
                JsonObject row = new JsonObject();
                row.addProperty("lc_id", comment.get("lc_id").getAsInt());
                row.addProperty("u_id", user.get("u_id").getAsInt());
                store.insert("live_comment_likes", "lcl_id", row);
                comment.addProperty("lc_like_num", comment.get("lc_like_num").getAsInt() + 1);
            }
            return null;
        });

        api.on("/Live/unLikeLiveComment", req -> {
            JsonObject user = req.requireUser();
            JsonObject comment = store.find("live_comments", "lc_id", req.param("lc_id"));
            if (comment == null) return ApiServer.fail(1, "评论不存在");
            synchronized (store) {
                JsonObject row = like(comment, user);
                if (row == null) return ApiServer.fail(1, "尚未点赞");
                store.remove("live_comment_likes", "lcl_id", row.get("lcl_id").getAsInt());
                comment.addProperty("lc_like_num", Math.max(0, comment.get("lc_like_num").getAsInt() - 1));
            }
            return null;
        });

        // The room's latest 20 chat messages, oldest first.
        api.on("/Live/topMesLists", req -> {
            List<JsonObject> rows = store.where("live_messages", "l_room_id", req.param("l_room_id"));
            return new ArrayList<>(rows.subList(Math.max(0, rows.size() - 20), rows.size()));
        });

        api.on("/Configuration/liveGift", req -> Store.page(store.table("live_gifts"), req.intParam("page", 1), req.intParam("size", 20)));

        // The platform cooperation text: entry 0 in Chinese, entry 1 in the other language.
        api.on("/Configuration/platform", req -> store.table("platform"));
    }

    private List<JsonObject> rooms() {
        List<JsonObject> rows = new ArrayList<>(store.table("live_rooms"));
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("l_live_type").getAsInt())
                .thenComparing(r -> r.get("l_room_id").getAsInt()));
        return rows;
    }

    private List<JsonObject> replays() {
        List<JsonObject> rows = new ArrayList<>(store.table("live_replays"));
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("lr_add_time").getAsString()).reversed());
        return rows;
    }

    private JsonObject reservation(JsonObject room, String uId) {
        if (uId == null) return null;
        return Store.filter(store.where("live_reservations", "room_id", room.get("l_room_id").getAsInt()), "u_id", uId)
                .stream().findFirst().orElse(null);
    }

    private JsonObject like(JsonObject comment, JsonObject user) {
        return Store.filter(store.where("live_comment_likes", "lc_id", comment.get("lc_id").getAsInt()), "u_id", user.get("u_id").getAsInt())
                .stream().findFirst().orElse(null);
    }
}
