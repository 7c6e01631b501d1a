// API stand-in: the Mine tab's paths (user info, profile edit, messages and read flags, gift records, feedback, collections) (replaces the real API server's /User and /Msg calls).
package standin.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed mine.json: platform_msgs (notices to one user u_id, un_read 1 unread / 2 read), active_msgs
 * (activity notices to everybody; who read which is kept in active_msg_reads by reader "u<id>" or
 * "t<visitor id>"), gift_records (gifts a user sent), feedbacks, live_collects (collected live
 * replays), and a few rows for the other groups' tables. Comments and replies on works are the
 * dubbing group's dubbing_comments (wc_to_uid gets it, wc_isread), likes of works its dubbing_likes
 * (type 1; the read flag wl_read is kept on the like row, absent = unread). Video and book
 * collections are the home and book groups' video_collects and collects (type 3).
 */
final class MineRoutes implements Routes {
    static final int READ = 2;
    static final int UNREAD = 1;

    private Store store;

    @Override
    public void register(ApiServer api) {
        store = api.store();
        int likesBefore = store.table("dubbing_likes").size();
        store.load("mine");
        // The seeded likes count on their works as the dubbing group's own likes do.
        List<JsonObject> likes = store.table("dubbing_likes");
        for (JsonObject like : new ArrayList<>(likes.subList(likesBefore, likes.size()))) {
            JsonObject work = store.find("dubbing_works", "uw_id", like.get("id").getAsInt());
            if (work != null) work.addProperty("uw_like_num", work.get("uw_like_num").getAsInt() + 1);
        }

        // The user's profile, by token.
        api.on("/User/userMes", req -> publicUser(req.requireUser()));

        // Number of likes the user's works received: 0 means no dubbing star.
        api.on("/User/dubbingStar", req -> {
            JsonObject user = req.requireUser();
            return likesOf(user.get("u_id").getAsInt()).size();
        });

        // Nick name, sex and (optional upload) avatar; answers the changed user.
        api.on("/User/userModify", req -> {
            JsonObject user = req.requireUser();
            String name = req.param("u_nick_name");
            if (name == null || name.trim().isEmpty()) return ApiServer.fail(1, "昵称不能为空");
            synchronized (store) {
                user.addProperty("u_nick_name", name.trim());
                int sex = req.intParam("u_sex", user.has("u_sex") ? user.get("u_sex").getAsInt() : 0);
                if (sex < 0 || sex > 2) return ApiServer.fail(1, "性别不正确");
                user.addProperty("u_sex", sex);
                if (req.fileUrl("u_img") != null) user.addProperty("u_img", req.fileUrl("u_img"));
            }
            return publicUser(user);
        });

        // Unread replies, likes and platform notices of the user.
        api.on("/User/unreadNum", req -> {
            JsonObject user = req.requireUser();
            int uid = user.get("u_id").getAsInt();
            JsonObject num = new JsonObject();
            int unreadLikes = 0;
            for (JsonObject like : likesOf(uid)) if (!isLikeRead(like)) unreadLikes++;
            num.addProperty("comment_num", Store.filter(store.where("dubbing_comments", "wc_to_uid", uid), "wc_isread", UNREAD).size());
            num.addProperty("like_num", unreadLikes);
            num.addProperty("platform_num", Store.filter(store.where("platform_msgs", "u_id", uid), "un_read", UNREAD).size());
            return num;
        });

        // Comments and replies the user received (reply_type 1) and replies the user wrote (reply_type 2), newest first.
        api.on("/User/userCOmmentLists", req -> {
            JsonObject user = req.requireUser();
            int uid = user.get("u_id").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject c : store.table("dubbing_comments")) {
                    boolean received = c.get("wc_to_uid").getAsInt() == uid;
                    boolean written = c.get("wc_form_uid").getAsInt() == uid && c.get("wc_type").getAsInt() == 2;
                    if (!received && !written) continue;
                    JsonObject row = c.deepCopy();
                    JsonObject from = store.find("users", "u_id", c.get("wc_form_uid").getAsInt());
                    JsonObject to = store.find("users", "u_id", c.get("wc_to_uid").getAsInt());
                    row.addProperty("u_nick_name", from == null ? "" : from.get("u_nick_name").getAsString());
                    row.addProperty("u_img", from == null ? "" : from.get("u_img").getAsString());
                    row.addProperty("to_nick_name", to == null ? "" : to.get("u_nick_name").getAsString());
                    row.addProperty("reply_type", received ? 1 : 2);
                    JsonObject work = store.find("dubbing_works", "uw_id", c.get("uw_id").getAsInt());
                    row.addProperty("uw_img", work == null ? "" : work.get("uw_img").getAsString());
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("wc_id").getAsInt()).reversed());
            return Store.page(rows, req.intParam("page", 1), req.intParam("size", 20));
        });

        // Likes of the user's works, newest first.
        api.on("/User/userLikeLists", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject like : likesOf(user.get("u_id").getAsInt())) {
                    JsonObject row = new JsonObject();
                    JsonObject from = store.find("users", "u_id", like.get("u_id").getAsInt());
                    JsonObject work = store.find("dubbing_works", "uw_id", like.get("id").getAsInt());
                    row.addProperty("wl_id", like.get("l_id").getAsInt());
                    row.addProperty("wl_read", isLikeRead(like) ? READ : UNREAD);
                    row.addProperty("wl_add_time", like.has("wl_add_time") ? like.get("wl_add_time").getAsString() : "");
                    row.addProperty("u_nick_name", from == null ? "" : from.get("u_nick_name").getAsString());
                    row.addProperty("u_img", from == null ? "" : from.get("u_img").getAsString());
                    row.addProperty("uw_img", work == null ? "" : work.get("uw_img").getAsString());
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("wl_id").getAsInt()).reversed());
            return Store.page(rows, req.intParam("page", 1), req.intParam("size", 20));
        });

        // Marks one received comment (type 1, id = wc_id) or like (type 2, id = wl_id) read.
        api.on("/User/userRead", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("type", 0);
            int uid = user.get("u_id").getAsInt();
            synchronized (store) {
                if (type == 1) {
                    JsonObject comment = store.find("dubbing_comments", "wc_id", req.param("id"));
                    if (comment == null || comment.get("wc_to_uid").getAsInt() != uid) return ApiServer.fail(1, "消息不存在");
                    comment.addProperty("wc_isread", READ);
                } else if (type == 2) {
                    JsonObject like = null;
                    for (JsonObject l : likesOf(uid)) if (l.get("l_id").getAsString().equals(req.param("id"))) like = l;
                    if (like == null) return ApiServer.fail(1, "消息不存在");
                    like.addProperty("wl_read", READ);
                } else {
                    return ApiServer.fail(1, "类型不正确");
                }
            }
            return null;
        });

        // The user's platform notices, newest first.
        api.on("/Msg/platformMsgList", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = store.where("platform_msgs", "u_id", user.get("u_id").getAsInt());
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("un_id").getAsInt()).reversed());
            return Store.page(rows, req.intParam("page", 1), req.intParam("size", 20));
        });

        api.on("/Msg/platformMsgRead", req -> {
            JsonObject user = req.requireUser();
            synchronized (store) {
                JsonObject msg = store.find("platform_msgs", "un_id", req.param("un_id"));
                if (msg == null || msg.get("u_id").getAsInt() != user.get("u_id").getAsInt()) {
                    return ApiServer.fail(1, "消息不存在");
                }
                msg.addProperty("un_read", READ);
            }
            return null;
        });

        // Activity notices for everybody, newest first; un_read follows the reader (u_id, else visitor t_id).
        api.on("/Msg/activeMsgList", req -> {
            String reader = reader(req);
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject msg : store.table("active_msgs")) {
                    JsonObject row = msg.deepCopy();
                    row.addProperty("un_read", reader != null && isActiveRead(msg.get("un_id").getAsInt(), reader) ? READ : UNREAD);
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("un_id").getAsInt()).reversed());
            return Store.page(rows, req.intParam("page", 1), req.intParam("size", 20));
        });

        api.on("/Msg/activeMsgRead", req -> {
            String reader = reader(req);
            if (reader == null) return ApiServer.fail(1, "缺少用户");
            synchronized (store) {
                JsonObject msg = store.find("active_msgs", "un_id", req.param("un_id"));
                if (msg == null) return ApiServer.fail(1, "消息不存在");
                int unId = msg.get("un_id").getAsInt();
                if (!isActiveRead(unId, reader)) {
                    JsonObject read = new JsonObject();
                    read.addProperty("un_id", unId);
                    read.addProperty("reader", reader);
                    store.table("active_msg_reads").add(read);
                }
            }
            return null;
        });

        // Gifts the user sent, newest first.
        api.on("/User/giftList", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = store.where("gift_records", "u_id", user.get("u_id").getAsInt());
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("ug_add_time").getAsString()).reversed());
            return Store.page(rows, req.intParam("page", 1), req.intParam("size", 20));
        });

        api.on("/User/userFeedback", req -> {
            JsonObject user = req.requireUser();
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return ApiServer.fail(1, "请填写问题描述");
            JsonObject feedback = new JsonObject();
            feedback.addProperty("u_id", user.get("u_id").getAsInt());
            feedback.addProperty("content", content.trim());
            feedback.addProperty("contact", req.param("contact") == null ? "" : req.param("contact"));
            feedback.addProperty("add_time", Store.now());
            store.insert("feedbacks", "f_id", feedback);
            return null;
        });

        // The user's collections of one type (1 video, 2 live replay, 3 book), newest first.
        api.on("/User/collectList", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store) {
                for (JsonObject c : collectsOf(user, type)) {
                    JsonObject row = collectRow(c, type);
                    if (row != null) rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("uc_add_time").getAsString())
                    .thenComparingInt(r -> r.get("uc_id").getAsInt()).reversed());
            return Store.page(rows, req.intParam("page", 1), req.intParam("size", 20));
        });

        // Removes the user's collections of one type whose uc_ids are given comma separated.
        api.on("/User/collectDelete", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("type", 1);
            String ids = req.param("uc_ids");
            if (ids == null || ids.trim().isEmpty()) return ApiServer.fail(1, "请选择要删除的收藏");
            synchronized (store) {
                List<JsonObject> own = collectsOf(user, type);
                for (String id : ids.split(",")) {
                    for (JsonObject c : own) {
                        if (!c.get("uc_id").getAsString().equals(id.trim())) continue;
                        store.table(collectTable(type)).remove(c);
                        if (type == 1) count("videos", "vm_id", c.get("vm_id").getAsInt(), "vm_colle_num");
                        if (type == BookRoutes.COLLECT_TYPE_BOOK) count("books", "b_id", c.get("b_id").getAsInt(), "collec_num");
                    }
                }
            }
            return null;
        });
    }

    /** The user row without its password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("u_password");
        return out;
    }

    /** Likes (type 1) of the works of user uid. */
    private List<JsonObject> likesOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject like : store.where("dubbing_likes", "type", 1)) {
                JsonObject work = store.find("dubbing_works", "uw_id", like.get("id").getAsInt());
                if (work != null && work.get("u_id").getAsInt() == uid) out.add(like);
            }
        }
        return out;
    }

    private static boolean isLikeRead(JsonObject like) {
        return like.has("wl_read") && like.get("wl_read").getAsInt() == READ;
    }

    /** "u<id>" for a posted u_id, "t<id>" for a visitor's t_id, else null. */
    private static String reader(Req req) {
        if (req.param("u_id") != null) return "u" + req.intParam("u_id", 0);
        if (req.param("t_id") != null) return "t" + req.intParam("t_id", 0);
        return null;
    }

    private boolean isActiveRead(int unId, String reader) {
        return !Store.filter(store.where("active_msg_reads", "un_id", unId), "reader", reader).isEmpty();
    }

    private static String collectTable(int type) {
        return type == 1 ? "video_collects" : type == 2 ? "live_collects" : "collects";
    }

    private List<JsonObject> collectsOf(JsonObject user, int type) {
        List<JsonObject> rows = store.where(collectTable(type), "u_id", user.get("u_id").getAsInt());
        return type == BookRoutes.COLLECT_TYPE_BOOK ? Store.filter(rows, "type", BookRoutes.COLLECT_TYPE_BOOK) : rows;
    }

    /** A collection joined with its video, replay or book; null when that is gone. */
    private JsonObject collectRow(JsonObject c, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("uc_id", c.get("uc_id").getAsInt());
        row.addProperty("uc_type", type);
        row.addProperty("uc_add_time", c.get("uc_add_time").getAsString());
        if (type == 1) {
            JsonObject video = store.find("videos", "vm_id", c.get("vm_id").getAsInt());
            if (video == null) return null;
            for (String f : new String[]{"vm_id", "vm_type", "vt_id_one", "vt_id_two"}) row.add(f, video.get(f));
            row.add("title", video.get("vm_title"));
            row.add("title_z", video.get("vm_title_z"));
            row.add("img", video.get("vm_img"));
        } else if (type == 2) {
            for (String f : new String[]{"lr_id", "lr_room_id", "title", "title_z", "img"}) row.add(f, c.get(f));
        } else {
            JsonObject book = store.find("books", "b_id", c.get("b_id").getAsInt());
            if (book == null) return null;
            row.add("b_id", book.get("b_id"));
            row.add("title", book.get("b_title"));
            row.add("title_z", book.get("b_title_z"));
            row.add("img", book.get("b_img"));
        }
        return row;
    }

    /** Lowers a collected item's count by one (not below 0). */
    private void count(String table, String idField, int id, String countField) {
        JsonObject item = store.find(table, idField, id);
        if (item != null && item.has(countField)) {
            item.addProperty(countField, Math.max(0, item.get(countField).getAsInt() - 1));
        }
    }
}
