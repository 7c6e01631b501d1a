// API stand-in: one request's path and parameters (query, url-encoded form or multipart) (replaces the real API server).
package standin.api;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    private final Map<String, List<String>> params;
    private final Map<String, File> files;
    private final Store store;

    Req(String method, String path, Map<String, List<String>> params, Map<String, File> files, Store store) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.files = files;
        this.store = store;
    }

    /** First value of the parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Every value of a repeated parameter. */
    public List<String> params(String name) {
        return params.getOrDefault(name, Collections.emptyList());
    }

    /** The parameter as an int; def when absent, empty or not a number. */
    public int intParam(String name, int def) {
        String value = param(name);
        if (value == null) return def;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An uploaded file (multipart part with a filename), kept for the server's lifetime, or null. */
    public File file(String name) {
        return files.get(name);
    }

    /** Path under which an uploaded file is served back ("/files/NAME"), or null. */
    public String fileUrl(String name) {
        File file = files.get(name);
        return file == null ? null : "/files/" + file.getName();
    }

    public Store store() {
        return store;
    }

    /** The user of the posted "token"; a missing or replaced token ends the request with TOKEN_INVALID. */
    public JsonObject requireUser() {
        JsonObject user = store.userByToken(param("token"));
        if (user == null) throw new ApiServer.Fail(ApiServer.TOKEN_INVALID, "登录已失效，请重新登录");
        return user;
    }

    Map<String, List<String>> all() {
        return params;
    }
}
