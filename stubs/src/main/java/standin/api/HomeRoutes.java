// API stand-in: home and video paths (channels, pages, lists, search, detail, ads, collecting, buying) (replaces the real API server's /Homepage calls).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed home.json: tables video_types (vt_pid 0 = channel), videos (vm_type 1 movie / 2 series with
 * its "video" episodes; vm_is_pay 2 = paid movie or VIP series; s_id = home section), video_sections,
 * video_banners, video_ads. Written here: video_collects, video_orders (o_status 0 unpaid, 1 paid).
 */
final class HomeRoutes implements Routes {
    private Store store;

    @Override
    public void register(ApiServer api) {
        store = api.store();
        store.load("home");

        // Channels in order, each with its second-level categories ("second").
        api.on("/Homepage/videoType", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject type : sorted(store.where("video_types", "vt_pid", 0), "vt_sort", false)) {
                JsonObject channel = type.deepCopy();
                JsonArray second = new JsonArray();
                for (JsonObject sub : sorted(store.where("video_types", "vt_pid", type.get("vt_id").getAsInt()), "vt_sort", false)) {
                    second.add(sub.deepCopy());
                }
                channel.add("second", second);
                out.add(channel);
            }
            return out;
        });

        // Banner of a channel.
        api.on("/Homepage/videoBanner", req -> store.where("video_banners", "p_id", req.intParam("p_id", 0)));

        // Sections of a channel, each with its first 6 videos.
        api.on("/Homepage/typeRecommend", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject section : sorted(store.where("video_sections", "vt_id", req.intParam("p_id", 0)), "s_sort", false)) {
                JsonObject copy = section.deepCopy();
                JsonArray video = new JsonArray();
                for (JsonObject v : Store.page(store.where("videos", "s_id", section.get("s_id").getAsInt()), 1, 6)) {
                    video.add(item(v));
                }
                copy.add("video", video);
                out.add(copy);
            }
            return out;
        });

        // One page of a second-level category's videos.
        api.on("/Homepage/twoTypeDetail", req -> items(Store.page(store.where("videos", "vt_id_two", req.intParam("p_id", 0)),
                req.intParam("page", 1), req.intParam("size", 20))));

        // One page of a channel's videos, most played first ("recommended for you").
        api.on("/Homepage/moreRecommendVideo", req -> items(Store.page(sorted(store.where("videos", "vt_id_one", req.intParam("p_id", 0)), "vm_num", true),
                req.intParam("page", 1), req.intParam("size", 20))));

        // One page of a section's videos.
        api.on("/Homepage/moreSectionVideo", req -> items(Store.page(store.where("videos", "s_id", req.intParam("s_id", 0)),
                req.intParam("page", 1), req.intParam("size", 20))));

        // The first 6 videos of the channel, most played first, for a detail screen.
        api.on("/Homepage/recommendVideo", req -> items(Store.page(sorted(store.where("videos", "vt_id_one", req.intParam("c_id", 0)), "vm_num", true), 1, 6)));

        // The ad played before a channel's videos for viewers without VIP.
        api.on("/Homepage/videoAd", req -> {
            JsonObject ad = store.find("video_ads", "vt_id", req.intParam("c_id", 0));
            return ad != null ? ad : ApiServer.fail(1, "暂无广告");
        });

        // A video's detail; counts a play. With a token: the user's collection and purchase.
        api.on("/Homepage/videoDetail", req -> {
            JsonObject video = video(req.param("vm_id"));
            video.addProperty("vm_num", video.get("vm_num").getAsInt() + 1);
            JsonObject detail = video.deepCopy();
            JsonObject user = store.userByToken(req.param("token"));
            JsonObject collect = user == null ? null : collectOf(user, video);
            detail.addProperty("is_colle_status", collect == null ? 0 : 1);
            if (collect != null) detail.addProperty("uc_id", collect.get("uc_id").getAsInt());
            JsonObject order = user == null ? null : paidOrder(user, video);
            detail.addProperty("is_pay_status", order == null ? 0 : 1);
            detail.addProperty("expire_time", order == null ? "" : order.get("o_expire_time").getAsString());
            return detail;
        });

        // The hot list (most played) and the search ranking (most searched; sorts 2 = rose, 1 = fell).
        api.on("/Homepage/videoSearchRecommend", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject v : Store.page(sorted(store.table("videos"), "vm_num", true), 1, 6)) hot.add(titleOf(v));
            List<JsonObject> ranking = new ArrayList<>();
            int rank = 0;
            for (JsonObject v : Store.page(sorted(store.table("videos"), "vm_search_num", true), 1, 10)) {
                JsonObject row = titleOf(v);
                rank++;
                row.addProperty("sorts", rank <= v.get("vm_last_rank").getAsInt() ? 2 : 1);
                ranking.add(row);
            }
            out.put("recommendVideo", hot);
            out.put("serachVideo", ranking);
            return out;
        });

        // Videos whose title (type 1 Chinese, 2 Tibetan) holds the keyword.
        api.on("/Homepage/videoSearch", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
            String field = req.intParam("type", 1) == 2 ? "vm_title_z" : "vm_title";
            List<JsonObject> out = new ArrayList<>();
            if (keyword.isEmpty()) return out;
            synchronized (store.table("videos")) {
                for (JsonObject v : store.table("videos")) {
                    if (v.get(field).getAsString().contains(keyword)) out.add(item(v));
                }
            }
            return out;
        });

        // A click on a search result counts for the ranking.
        api.on("/Homepage/addSearchNum", req -> {
            JsonObject video = video(req.param("vm_id"));
            video.addProperty("vm_search_num", video.get("vm_search_num").getAsInt() + 1);
            return null;
        });

        // Collects a video for the user; answers the collection's uc_id.
        api.on("/Homepage/videoCollect", req -> {
            JsonObject user = req.requireUser();
            JsonObject video = video(req.param("vm_id"));
            JsonObject collect = collectOf(user, video);
            if (collect == null) {
                collect = new JsonObject();
                collect.addProperty("u_id", user.get("u_id").getAsInt());
                collect.addProperty("vm_id", video.get("vm_id").getAsInt());
                collect.addProperty("uc_add_time", Store.now());
                store.insert("video_collects", "uc_id", collect);
                video.addProperty("vm_colle_num", video.get("vm_colle_num").getAsInt() + 1);
            }
            return collect.get("uc_id").getAsInt();
        });

        api.on("/Homepage/videoUnCollect", req -> {
            JsonObject user = req.requireUser();
            JsonObject collect = null;
            for (JsonObject c : store.where("video_collects", "uc_id", req.intParam("uc_id", 0))) {
                if (c.get("u_id").getAsInt() == user.get("u_id").getAsInt()) collect = c;
            }
            if (collect == null) return ApiServer.fail(1, "未收藏该视频");
            store.remove("video_collects", "uc_id", collect.get("uc_id").getAsInt());
            JsonObject video = video(collect.get("vm_id").getAsString());
            video.addProperty("vm_colle_num", Math.max(0, video.get("vm_colle_num").getAsInt() - 1));
            return null;
        });

        // An unpaid order for a paid movie, at the member or regular price by the user's VIP state.
        api.on("/Homepage/videoOrder", req -> {
            JsonObject user = req.requireUser();
            JsonObject video = video(req.param("vm_id"));
            if (video.get("vm_is_pay").getAsInt() != 2 || video.get("vm_type").getAsInt() != 1) {
                return ApiServer.fail(1, "该视频无需购买");
            }
            JsonObject order = new JsonObject();
            order.addProperty("order_no", Orders.newOrderNo("V"));
            order.addProperty("u_id", user.get("u_id").getAsInt());
            order.addProperty("vm_id", video.get("vm_id").getAsInt());
            boolean vip = user.has("u_vip_status") && user.get("u_vip_status").getAsInt() == 1;
            order.addProperty("price", video.get(vip ? "vm_vip_price" : "vm_price").getAsString());
            order.addProperty("o_status", Orders.UNPAID);
            order.addProperty("o_add_time", Store.now());
            store.insert("video_orders", "o_id", order);
            return Orders.created(order, "price");
        });

        // WeChat Pay request fields for an unpaid order of the user.
        api.on("/Homepage/wxPayInfo", req -> Orders.weChatPayInfo(Orders.unpaidOrder(store, "video_orders", req), "price"));

        // The Alipay order string for an unpaid order of the user.
        api.on("/Homepage/aliPayInfo", req -> {
            JsonObject order = Orders.unpaidOrder(store, "video_orders", req);
            return Orders.aliPayInfo(order, "price", "video " + order.get("vm_id").getAsInt());
        });
    }

    private JsonObject video(String vmId) {
        JsonObject video = store.find("videos", "vm_id", vmId);
        if (video == null) throw new ApiServer.Fail(1, "视频不存在");
        return video;
    }

    /** A list row of a video: its fields without the episode list, with "count" = episodes. */
    private static JsonObject item(JsonObject video) {
        JsonObject row = video.deepCopy();
        JsonElement episodes = row.remove("video");
        row.addProperty("count", episodes == null ? 0 : episodes.getAsJsonArray().size());
        return row;
    }

    private static List<JsonObject> items(List<JsonObject> videos) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) out.add(item(v));
        return out;
    }

    private static JsonObject titleOf(JsonObject video) {
        JsonObject row = new JsonObject();
        row.addProperty("vm_id", video.get("vm_id").getAsInt());
        row.addProperty("vm_title", video.get("vm_title").getAsString());
        row.addProperty("vm_title_z", video.get("vm_title_z").getAsString());
        return row;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String field, boolean descending) {
        List<JsonObject> out = new ArrayList<>(rows);
        Comparator<JsonObject> order = Comparator.comparingInt(r -> r.get(field).getAsInt());
        out.sort(descending ? order.reversed() : order);
        return out;
    }

    private JsonObject collectOf(JsonObject user, JsonObject video) {
        for (JsonObject c : store.where("video_collects", "u_id", user.get("u_id").getAsInt())) {
            if (c.get("vm_id").getAsInt() == video.get("vm_id").getAsInt()) return c;
        }
        return null;
    }

    /** The user's paid order of the video whose 48 hours have not run out, or null. */
    private JsonObject paidOrder(JsonObject user, JsonObject video) {
        String now = Store.now();
        for (JsonObject o : store.where("video_orders", "u_id", user.get("u_id").getAsInt())) {
            if (o.get("vm_id").getAsInt() != video.get("vm_id").getAsInt() || o.get("o_status").getAsInt() != 1) continue;
            if (!o.has("o_expire_time")) {
                String paid = o.has("o_pay_time") ? o.get("o_pay_time").getAsString() : now;
                try {
                    Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(paid);
                    o.addProperty("o_expire_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start.getTime() + 48L * 3600 * 1000)));
                } catch (java.text.ParseException e) {
                    continue;
                }
            }
            if (o.get("o_expire_time").getAsString().compareTo(now) > 0) return o;
        }
        return null;
    }
}
