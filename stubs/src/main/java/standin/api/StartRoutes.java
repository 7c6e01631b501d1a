// API stand-in: start-up paths (start-page ad, visitor identity, new-version check) (replaces the real API server's /Configuration start-up calls).
package standin.api;

import com.google.gson.JsonObject;

/** Seed start.json: tables start_ads, visitors, versions. */
final class StartRoutes implements Routes {
    @Override
    public void register(ApiServer api) {
        Store store = api.store();
        store.load("start");

        // The current start-page ad (pa_status 1).
        api.on("/Configuration/startPageAd", req -> {
            JsonObject ad = store.find("start_ads", "pa_status", 1);
            return ad != null ? ad : ApiServer.fail(1, "暂无启动页广告");
        });

        // A new visitor identity for a device without one.
        api.on("/Configuration/getVisitorIdentify", req -> {
            JsonObject visitor = new JsonObject();
            visitor.addProperty("u_add_time", Store.now());
            store.insert("visitors", "u_id", visitor);
            visitor.addProperty("u_name", "游客" + visitor.get("u_id").getAsInt());
            return visitor;
        });

        // The latest version of the posted v_type when its v_code is above the posted code. The callers act
        // on status 0 alone and read the result, so "nothing newer" is a non-zero status.
        api.on("/Configuration/detectionNewVersion", req -> {
            int code = req.intParam("code", 0);
            JsonObject latest = null;
            for (JsonObject v : store.where("versions", "v_type", req.intParam("v_type", 1))) {
                if (latest == null || v.get("v_code").getAsInt() > latest.get("v_code").getAsInt()) latest = v;
            }
            if (latest == null || latest.get("v_code").getAsInt() <= code) return ApiServer.fail(1, "已是最新版本");
            return latest;
        });
    }
}
