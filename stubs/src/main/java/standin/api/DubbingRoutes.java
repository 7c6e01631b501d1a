// API stand-in: dubbing paths (dubbing home, hot works, materials and ranking, works, likes, comments, shares, video upload) (replaces the real API server's /Dubbing calls and the video upload service).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.bytedeco.ffmpeg.ffmpeg;
import org.bytedeco.javacpp.Loader;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed dubbing.json: users (the dubbing voices), dubbing_banners (p_id = channel), dubbing_sections
 * (s_kind 1 = hot works, 2 = materials of the section), dubbing_materials (a clip, its background
 * and its lyrics), dubbing_works (uw_type 2 dubbing / 1 upload; uw_check_status 1 checking,
 * 2 passed, 4 failed), dubbing_comments, dubbing_likes (type 1 work / 2 comment).
 */
final class DubbingRoutes implements Routes {
    /** Media made once per process: a solid-colour clip with a tone, and its background. */
    private static byte[] clipData;
    private static byte[] bgData;

    private Store store;

    @Override
    public void register(ApiServer api) {
        store = api.store();
        store.load("dubbing");
        serveMaterialMedia(api);

        // Banner of a channel (type 1 = dubbing).
        api.on("/Configuration/bannerImg", req -> store.where("dubbing_banners", "p_id", req.intParam("p_id", 0)));

        // The channel's sections, each with its first 4 items: hot works (type 1) or materials (type 2).
        api.on("/Dubbing/dubbingLists", req -> {
            List<JsonObject> sections = store.where("dubbing_sections", "p1_id", req.intParam("p1_id", 0));
            sections.sort(Comparator.comparingInt(s -> s.get("s_sort").getAsInt()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject section : sections) {
                JsonObject copy = section.deepCopy();
                JsonArray movie = new JsonArray();
                if (section.get("s_kind").getAsInt() == 1) {
                    for (JsonObject work : Store.page(hotWorks(), 1, 4)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", 1);
                        item.addProperty("uw_id", work.get("uw_id").getAsInt());
                        item.addProperty("dv_id", work.get("dv_id").getAsInt());
                        item.addProperty("dv_img", work.get("uw_img").getAsString());
                        item.addProperty("dv_title", work.get("uw_title").getAsString());
                        item.addProperty("dv_title_z", work.get("uw_title_z").getAsString());
                        movie.add(item);
                    }
                } else {
                    for (JsonObject material : Store.page(store.where("dubbing_materials", "s_id", section.get("s_id").getAsInt()), 1, 4)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", 2);
                        item.addProperty("uw_id", 0);
                        item.addProperty("dv_id", material.get("dv_id").getAsInt());
                        item.addProperty("dv_img", material.get("dv_img").getAsString());
                        item.addProperty("dv_title", material.get("dv_title").getAsString());
                        item.addProperty("dv_title_z", material.get("dv_title_z").getAsString());
                        movie.add(item);
                    }
                }
                copy.add("movie", movie);
                out.add(copy);
            }
            return out;
        });

        // One page of all materials.
        api.on("/Dubbing/moreDubbing", req -> Store.page(store.table("dubbing_materials"), req.intParam("page", 1), req.intParam("size", 20)));

        // One page of the passed works, most liked first, with the viewer's like_status.
        api.on("/Dubbing/hotDubbingLists", req -> {
            JsonObject viewer = store.userByToken(req.param("token"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject work : Store.page(hotWorks(), req.intParam("page", 1), req.intParam("size", 20))) {
                JsonObject copy = work.deepCopy();
                copy.addProperty("like_status", liked(viewer, 1, work.get("uw_id").getAsInt()) ? 1 : 0);
                out.add(copy);
            }
            return out;
        });

        // A material with its number of works and its ranking: each voice with the likes of its works on it.
        api.on("/Dubbing/materialDetail", req -> {
            JsonObject material = store.find("dubbing_materials", "dv_id", req.intParam("dv_id", 0));
            if (material == null) return ApiServer.fail(1, "素材不存在");
            List<JsonObject> works = Store.filter(store.where("dubbing_works", "dv_id", material.get("dv_id").getAsInt()), "uw_check_status", 2);
            Map<Integer, Integer> likes = new LinkedHashMap<>();
            for (JsonObject work : works) likes.merge(work.get("u_id").getAsInt(), work.get("uw_like_num").getAsInt(), Integer::sum);
            List<JsonObject> ranking = new ArrayList<>();
            for (Map.Entry<Integer, Integer> entry : likes.entrySet()) {
                JsonObject user = store.find("users", "u_id", entry.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("u_img", user == null ? "" : user.get("u_img").getAsString());
                row.addProperty("u_nick_name", user == null ? "" : user.get("u_nick_name").getAsString());
                row.addProperty("uw_num", entry.getValue());
                ranking.add(row);
            }
            ranking.sort(Comparator.comparingInt((JsonObject r) -> r.get("uw_num").getAsInt()).reversed());
            JsonObject out = material.deepCopy();
            out.addProperty("dv_num", works.size());
            JsonArray user = new JsonArray();
            ranking.forEach(user::add);
            out.add("user", user);
            return out;
        });

        // A work with its author, counts, the viewer's (u_id) like_status and the voices of its material.
        api.on("/Dubbing/userWorksDetail", req -> {
            JsonObject work = store.find("dubbing_works", "uw_id", req.intParam("uw_id", 0));
            if (work == null) return ApiServer.fail(1, "作品不存在");
            JsonObject out = work.deepCopy();
            JsonObject author = store.find("users", "u_id", work.get("u_id").getAsInt());
            out.addProperty("u_img", author == null ? "" : author.get("u_img").getAsString());
            out.addProperty("u_nick_name", author == null ? "" : author.get("u_nick_name").getAsString());
            out.addProperty("uw_com_num", store.where("dubbing_comments", "uw_id", work.get("uw_id").getAsInt()).size());
            JsonObject viewer = req.param("u_id") == null ? null : store.find("users", "u_id", req.param("u_id"));
            out.addProperty("like_status", liked(viewer, 1, work.get("uw_id").getAsInt()) ? 1 : 0);
            List<Integer> voices = new ArrayList<>();
            int dvId = work.get("dv_id").getAsInt();
            if (dvId > 0) {
                for (JsonObject other : Store.filter(store.where("dubbing_works", "dv_id", dvId), "uw_check_status", 2)) {
                    int uId = other.get("u_id").getAsInt();
                    if (!voices.contains(uId)) voices.add(uId);
                }
            }
            JsonArray users = new JsonArray();
            for (int i = 0; i < voices.size() && i < 3; i++) {
                JsonObject user = store.find("users", "u_id", voices.get(i));
                JsonObject head = new JsonObject();
                head.addProperty("u_img", user == null ? "" : user.get("u_img").getAsString());
                users.add(head);
            }
            out.addProperty("users_num", voices.size());
            out.add("users", users);
            return out;
        });

        // One page of a work's comments, newest first, with their authors and the viewer's (u_id) like_status.
        api.on("/Dubbing/worksCommentLists", req -> {
            List<JsonObject> comments = store.where("dubbing_comments", "uw_id", req.intParam("uw_id", 0));
            comments.sort(Comparator.comparingInt((JsonObject c) -> c.get("wc_id").getAsInt()).reversed());
            JsonObject viewer = req.param("u_id") == null ? null : store.find("users", "u_id", req.param("u_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject comment : Store.page(comments, req.intParam("page", 1), req.intParam("size", 20))) {
                JsonObject copy = comment.deepCopy();
                JsonObject author = store.find("users", "u_id", comment.get("wc_form_uid").getAsInt());
                copy.addProperty("u_img", author == null ? "" : author.get("u_img").getAsString());
                copy.addProperty("u_nick_name", author == null ? "" : author.get("u_nick_name").getAsString());
                copy.addProperty("like_status", liked(viewer, 2, comment.get("wc_id").getAsInt()) ? 1 : 0);
                out.add(copy);
            }
            return out;
        });

        // A comment (type 1) or reply (type 2) on a work to user to_uid; answers the new wc_id.
        api.on("/Dubbing/worksCommentAdd", req -> {
            JsonObject user = req.requireUser();
            JsonObject work = store.find("dubbing_works", "uw_id", req.intParam("uw_id", 0));
            String content = req.param("content");
            if (work == null) return ApiServer.fail(1, "作品不存在");
            if (content == null || content.trim().isEmpty()) return ApiServer.fail(1, "请输入评论内容");
            JsonObject comment = new JsonObject();
            comment.addProperty("uw_id", work.get("uw_id").getAsInt());
            comment.addProperty("wc_form_uid", user.get("u_id").getAsInt());
            comment.addProperty("wc_to_uid", req.intParam("to_uid", work.get("u_id").getAsInt()));
            comment.addProperty("wc_type", req.intParam("type", 1));
            comment.addProperty("wc_content", content);
            comment.addProperty("wc_like_num", 0);
            comment.addProperty("wc_isread", MineRoutes.UNREAD);
            comment.addProperty("wc_add_time", Store.now());
            return store.insert("dubbing_comments", "wc_id", comment).get("wc_id").getAsInt();
        });

        // Like / unlike a work (type 1) or a comment (type 2); the target's count follows.
        api.on("/Dubbing/addLike", req -> like(req, true));
        api.on("/Dubbing/cancelLike", req -> like(req, false));

        // One more share of a work; answers the new count.
        api.on("/Dubbing/addShare", req -> {
            JsonObject work = store.find("dubbing_works", "uw_id", req.intParam("uw_id", 0));
            if (work == null) return ApiServer.fail(1, "作品不存在");
            work.addProperty("uw_share_num", work.get("uw_share_num").getAsInt() + 1);
            return work.get("uw_share_num").getAsInt();
        });

        // Publishes the signed-in user's uploaded video as a work, to be checked (status 1); answers its uw_id.
        api.on("/Dubbing/addWorks", req -> {
            JsonObject user = req.requireUser();
            String url = req.param("url");
            String title = req.param("title");
            if (url == null || url.isEmpty()) return ApiServer.fail(1, "请先上传视频");
            if (title == null || title.trim().isEmpty()) return ApiServer.fail(1, "请输入作品标题");
            int type = req.intParam("type", 1);
            int dvId = type == 2 ? req.intParam("dv_id", 0) : 0;
            if (type == 2 && store.find("dubbing_materials", "dv_id", dvId) == null) return ApiServer.fail(1, "素材不存在");
            JsonObject work = new JsonObject();
            work.addProperty("u_id", user.get("u_id").getAsInt());
            work.addProperty("dv_id", dvId);
            work.addProperty("uw_type", type);
            work.addProperty("uw_title", title);
            work.addProperty("uw_title_z", req.param("title_z") == null ? title : req.param("title_z"));
            work.addProperty("uw_img", req.param("img") == null ? "" : req.param("img"));
            work.addProperty("uw_url", url);
            work.addProperty("uw_time", req.intParam("uw_time", 0));
            work.addProperty("uw_check_status", 1);
            work.addProperty("uw_like_num", 0);
            work.addProperty("uw_share_num", 0);
            work.addProperty("dialect", req.intParam("dialect", 0));
            work.addProperty("uw_add_time", Store.now());
            return store.insert("dubbing_works", "uw_id", work).get("uw_id").getAsInt();
        });

        // One page of the signed-in user's works, newest first, whatever their check status.
        api.on("/Dubbing/userWorks", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> works = store.where("dubbing_works", "u_id", user.get("u_id").getAsInt());
            works.sort(Comparator.comparingInt((JsonObject w) -> w.get("uw_id").getAsInt()).reversed());
            return Store.page(works, req.intParam("page", 1), req.intParam("size", 20));
        });

        // Video upload service: keeps the video and its cover and answers their paths.
        api.on("/Vod/upload", req -> {
            if (req.file("video") == null || req.file("cover") == null) return ApiServer.fail(1, "上传失败");
            JsonObject out = new JsonObject();
            out.addProperty("video", req.fileUrl("video"));
            out.addProperty("cover", req.fileUrl("cover"));
            return out;
        });
    }

    /** Passed works, most liked first (then oldest first). */
    private List<JsonObject> hotWorks() {
        List<JsonObject> works = store.where("dubbing_works", "uw_check_status", 2);
        works.sort(Comparator.comparingInt((JsonObject w) -> w.get("uw_like_num").getAsInt()).reversed()
                .thenComparingInt(w -> w.get("uw_id").getAsInt()));
        return works;
    }

    private boolean liked(JsonObject user, int type, int id) {
        if (user == null) return false;
        return !Store.filter(Store.filter(store.where("dubbing_likes", "u_id", user.get("u_id").getAsInt()), "type", type), "id", id).isEmpty();
    }

    private Object like(Req req, boolean add) {
        JsonObject user = req.requireUser();
        int type = req.intParam("type", 1);
        int id = req.intParam("id", 0);
        JsonObject target = type == 2 ? store.find("dubbing_comments", "wc_id", id) : store.find("dubbing_works", "uw_id", id);
        if (target == null) return ApiServer.fail(1, type == 2 ? "评论不存在" : "作品不存在");
        String count = type == 2 ? "wc_like_num" : "uw_like_num";
        synchronized (store) {
            boolean liked = liked(user, type, id);
            if (add == liked) return ApiServer.fail(1, add ? "已经点过赞了" : "还没有点赞");
            if (add) {
                JsonObject like = new JsonObject();
                like.addProperty("u_id", user.get("u_id").getAsInt());
                like.addProperty("type", type);
                like.addProperty("id", id);
                store.insert("dubbing_likes", "l_id", like);
            } else {
                int uId = user.get("u_id").getAsInt();
                store.table("dubbing_likes").removeIf(l -> l.get("u_id").getAsInt() == uId
                        && l.get("type").getAsInt() == type && l.get("id").getAsInt() == id);
            }
            target.addProperty(count, target.get(count).getAsInt() + (add ? 1 : -1));
            return target.get(count).getAsInt();
        }
    }

    /**
     * Makes each material's clip (picture and voice tone) and background (picture and a lower
     * tone) real media with ffmpeg, kept as served files, so mixing has streams to work on; without
     * ffmpeg the seed's placeholder names stay.
     */
    private void serveMaterialMedia(ApiServer api) {
        try {
            synchronized (DubbingRoutes.class) {
                if (clipData == null) {
                    clipData = makeClip("color=c=0x3060a0:size=160x120:rate=10:duration=4", "sine=frequency=660:duration=4");
                    bgData = makeClip("color=c=0x306040:size=160x120:rate=10:duration=4", "sine=frequency=220:duration=4");
                }
            }
            String clip = api.keepFile("dubbing_clip.mp4", clipData);
            String bg = api.keepFile("dubbing_bg.mp4", bgData);
            // In this stub every material's dv_url_video and dv_bg_video point at the same two
            // generated files: a 4-second solid-colour clip with a 660 Hz tone and a background
            // with a 220 Hz tone. Each material's own video and background are not served, unlike
            // the real API server.
            for (JsonObject material : store.table("dubbing_materials")) {
                material.addProperty("dv_url_video", clip);
                material.addProperty("dv_bg_video", bg);
            }
        } catch (Exception e) {
            System.out.println("[api] dubbing media not made: " + e);
        }
    }

    private static byte[] makeClip(String video, String audio) throws Exception {
        File program = new File(Loader.cacheResources(ffmpeg.class, Loader.getPlatform())[0], "ffmpeg");
        program.setExecutable(true);
        File out = File.createTempFile("dubbing", ".mp4");
        try {
            Process process = new ProcessBuilder(program.getPath(), "-y", "-loglevel", "error",
                    "-f", "lavfi", "-i", video, "-f", "lavfi", "-i", audio,
                    "-c:v", "mpeg4", "-c:a", "aac", "-shortest", out.getPath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (process.waitFor() != 0) throw new IllegalStateException("ffmpeg exited with " + process.exitValue());
            return Files.readAllBytes(out.toPath());
        } finally {
            out.delete();
        }
    }
}
