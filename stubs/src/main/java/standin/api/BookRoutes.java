// API stand-in: the audiobook paths (categories, pages, lists, detail, collect, search, audio ads) (replaces the real API server's /Book calls).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed book.json: tables book_types (vt_pid 0 = top category), books, book_chapters, book_banners,
 * book_ads. Collections go to table "collects" as rows {uc_id, u_id, type 3, b_id, uc_add_time}.
 */
final class BookRoutes implements Routes {
    /** Type of a book row in "collects" (1 video, 2 live, 3 book). */
    static final int COLLECT_TYPE_BOOK = 3;

    @Override
    public void register(ApiServer api) {
        Store store = api.store();
        store.load("book");

        // Top categories, each with its second-level categories.
        api.on("/Book/bookType", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject top : store.where("book_types", "vt_pid", 0)) {
                JsonObject t = top.deepCopy();
                JsonArray second = new JsonArray();
                for (JsonObject s : store.where("book_types", "vt_pid", top.get("vt_id").getAsInt())) second.add(s.deepCopy());
                t.add("second", second);
                out.add(t);
            }
            return out;
        });

        api.on("/Book/bookBanner", req -> store.where("book_banners", "p_id", req.intParam("p_id", 0)));

        // The category's recommended books.
        api.on("/Book/recommendBook", req ->
                items(Store.filter(inCategory(store, req.intParam("p_id", 0)), "is_recommend", 1)));

        // The category's other books, most listened first, six at most.
        api.on("/Book/mayLikeBook", req -> {
            List<JsonObject> rows = Store.filter(inCategory(store, req.intParam("p_id", 0)), "is_recommend", 0);
            rows.sort(Comparator.comparingInt((JsonObject b) -> b.get("b_num").getAsInt()).reversed());
            return items(rows.subList(0, Math.min(6, rows.size())));
        });

        // All books of a top or second-level category, a page at a time.
        api.on("/Book/bookList", req ->
                items(Store.page(inCategory(store, req.intParam("p_id", 0)), req.intParam("page", 1), req.intParam("size", 20))));

        // The category's audio ad (also the Books tab's ad box: va_img, va_link).
        api.on("/Book/bookAd", req -> {
            for (JsonObject ad : store.where("book_ads", "c_id", req.intParam("c_id", 0))) {
                if (ad.get("va_status").getAsInt() == 1) return ad;
            }
            return ApiServer.fail(1, "暂无广告");
        });

        // A book with its chapters; with a token, whether this user collected it.
        api.on("/Book/bookDetail", req -> {
            JsonObject book = store.find("books", "b_id", req.param("b_id"));
            if (book == null) return ApiServer.fail(1, "该书不存在");
            JsonObject detail = book.deepCopy();
            List<JsonObject> chapters = store.where("book_chapters", "b_id", book.get("b_id").getAsInt());
            chapters.sort(Comparator.comparingInt((JsonObject c) -> c.get("bd_number").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject c : chapters) list.add(c.deepCopy());
            detail.add("book_detail", list);
            JsonObject user = store.userByToken(req.param("token"));
            JsonObject collect = user == null ? null : collectOf(store, user, book.get("b_id").getAsInt());
            detail.addProperty("is_collec_status", collect == null ? 0 : 1);
            if (collect != null) detail.addProperty("uc_id", collect.get("uc_id").getAsInt());
            return detail;
        });

        // Collects a book for the user: the answer is the collection's uc_id; the book's count goes up.
        api.on("/Book/bookCollect", req -> {
            JsonObject user = req.requireUser();
            JsonObject book = store.find("books", "b_id", req.param("b_id"));
            if (book == null) return ApiServer.fail(1, "该书不存在");
            int bId = book.get("b_id").getAsInt();
            synchronized (store) {
                JsonObject collect = collectOf(store, user, bId);
                if (collect == null) {
                    collect = new JsonObject();
                    collect.addProperty("u_id", user.get("u_id").getAsInt());
                    collect.addProperty("type", COLLECT_TYPE_BOOK);
                    collect.addProperty("b_id", bId);
                    collect.addProperty("uc_add_time", Store.now());
                    store.insert("collects", "uc_id", collect);
                    book.addProperty("collec_num", book.get("collec_num").getAsInt() + 1);
                }
                return collect.get("uc_id").getAsInt();
            }
        });

        // Removes the user's collection uc_id; the book's count goes down.
        api.on("/Book/bookUnCollect", req -> {
            JsonObject user = req.requireUser();
            synchronized (store) {
                JsonObject collect = store.find("collects", "uc_id", req.param("uc_id"));
                if (collect == null || collect.get("u_id").getAsInt() != user.get("u_id").getAsInt()) {
                    return ApiServer.fail(1, "未收藏");
                }
                store.remove("collects", "uc_id", collect.get("uc_id").getAsInt());
                JsonObject book = store.find("books", "b_id", collect.get("b_id").getAsInt());
                if (book != null) book.addProperty("collec_num", Math.max(0, book.get("collec_num").getAsInt() - 1));
                return null;
            }
        });

        // Hot books (the recommended ones) and the search ranking (most searched first).
        api.on("/Book/bookSearchRecommend", req -> {
            List<JsonObject> ranking = new ArrayList<>(store.table("books"));
            ranking.sort(Comparator.comparingInt((JsonObject b) -> b.get("search_num").getAsInt()).reversed());
            JsonObject out = new JsonObject();
            out.add("recommendBook", titles(store.where("books", "is_recommend", 1), false));
            out.add("serachBook", titles(ranking.subList(0, Math.min(10, ranking.size())), true));
            return out;
        });

        // Books whose title contains the keyword: type 1 the Chinese titles, 2 the Tibetan ones.
        api.on("/Book/bookSearch", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
            String field = req.intParam("type", 1) == 2 ? "b_title_z" : "b_title";
            List<JsonObject> found = new ArrayList<>();
            if (!keyword.isEmpty()) {
                for (JsonObject b : store.table("books")) {
                    if (b.get(field).getAsString().contains(keyword)) found.add(b);
                }
            }
            return items(found);
        });

        // A result was opened: the book climbs in the ranking (sorts 2 = rising).
        api.on("/Book/addSearchNum", req -> {
            JsonObject book = store.find("books", "b_id", req.param("b_id"));
            if (book == null) return ApiServer.fail(1, "该书不存在");
            book.addProperty("search_num", book.get("search_num").getAsInt() + 1);
            book.addProperty("sorts", 2);
            return null;
        });
    }

    /** Books of a top category (vt_id_one) or a second-level one (vt_id_two). */
    private static List<JsonObject> inCategory(Store store, int id) {
        List<JsonObject> rows = store.where("books", "vt_id_one", id);
        if (rows.isEmpty()) rows = store.where("books", "vt_id_two", id);
        return rows;
    }

    private static JsonObject collectOf(Store store, JsonObject user, int bId) {
        List<JsonObject> rows = Store.filter(store.where("collects", "u_id", user.get("u_id").getAsInt()), "type", COLLECT_TYPE_BOOK);
        rows = Store.filter(rows, "b_id", bId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A book as the lists show it. */
    private static List<JsonObject> items(List<JsonObject> books) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"b_id", "b_title", "b_title_z", "b_img", "b_author", "b_num"}) item.add(key, b.get(key));
            out.add(item);
        }
        return out;
    }

    private static JsonArray titles(List<JsonObject> books, boolean withSorts) {
        JsonArray out = new JsonArray();
        for (JsonObject b : books) {
            JsonObject t = new JsonObject();
            t.add("b_title", b.get("b_title"));
            t.add("b_title_z", b.get("b_title_z"));
            if (withSorts) t.add("sorts", b.get("sorts"));
            out.add(t);
        }
        return out;
    }
}
