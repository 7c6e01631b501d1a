// API stand-in: account paths (login, verification codes, register, password reset/change, WeChat/QQ sign-in and phone binding) (replaces the real API server's /Login and account /User calls).
package standin.api;

import com.google.gson.JsonObject;

/**
 * Seed account.json: users (appended to the core's users), wx_accounts (what WeChat's server knows
 * of an auth code the WeChat app handed out: openid, nickname, headimgurl) and qq_accounts (QQ
 * identities by openid + access_token: nickname, figureurl_qq_2). login_type / type: 1 WeChat,
 * 2 QQ. Verification code types: 1 register, 2 reset password, 3 bind a phone.
 */
final class AccountRoutes implements Routes {
    private Store store;

    @Override
    public void register(ApiServer api) {
        store = api.store();
        store.load("account");

        // Phone + password: a new token (the earlier one stops working) and the user.
        api.on("/Login/login", req -> {
            String phone = req.param("phone");
            String password = req.param("password");
            if (isEmpty(phone) || isEmpty(password)) return ApiServer.fail(1, "请输入手机号和密码");
            synchronized (store) {
                JsonObject user = store.find("users", "u_phone", phone);
                if (user == null || !password.equals(text(user, "u_password"))) {
                    return ApiServer.fail(1, "手机号或密码错误");
                }
                store.issueToken(user);
                return publicUser(user);
            }
        });

        // A code for the phone, written to the log (no SMS here).
        api.on("/Login/sendVerify", req -> {
            String phone = req.param("phone");
            int type = req.intParam("type", 0);
            if (isEmpty(phone) || !phone.matches("1\\d{10}")) return ApiServer.fail(1, "请输入正确的手机号");
            boolean known = store.find("users", "u_phone", phone) != null;
            if (type < 1 || type > 3) return ApiServer.fail(1, "验证码类型错误");
            if (type == 1 && known) return ApiServer.fail(1, "该手机号已注册");
            if (type == 2 && !known) return ApiServer.fail(1, "该手机号未注册");
            store.newCode(phone);
            return null;
        });

        api.on("/Login/register", req -> {
            String phone = req.param("phone");
            String password = req.param("password");
            if (isEmpty(phone) || isEmpty(password)) return ApiServer.fail(1, "请输入手机号和密码");
            if (!store.checkCode(phone, req.param("code"))) return ApiServer.fail(1, "验证码错误");
            synchronized (store) {
                if (store.find("users", "u_phone", phone) != null) return ApiServer.fail(1, "该手机号已注册");
                newUser(phone, password, "用户" + phone.substring(phone.length() - 4), "");
            }
            return null;
        });

        api.on("/Login/resetPassword", req -> {
            String phone = req.param("phone");
            String password = req.param("password");
            if (isEmpty(password)) return ApiServer.fail(1, "请输入新密码");
            if (!store.checkCode(phone, req.param("code"))) return ApiServer.fail(1, "验证码错误");
            synchronized (store) {
                JsonObject user = store.find("users", "u_phone", phone);
                if (user == null) return ApiServer.fail(1, "该手机号未注册");
                user.addProperty("u_password", password);
            }
            return null;
        });

        // The WeChat profile behind an auth code (the server's exchange with WeChat).
        api.on("/Login/wxUserInfo", req -> {
            JsonObject account = store.find("wx_accounts", "code", req.param("code"));
            if (account == null) return ApiServer.fail(1, "微信授权失败，请重试");
            JsonObject out = account.deepCopy();
            out.remove("code");
            return out;
        });

        // The QQ profile of an openid, when the access token is the one QQ gave it.
        api.on("/Login/qqUserInfo", req -> {
            JsonObject account = store.find("qq_accounts", "openid", req.param("openid"));
            if (account == null || !text(account, "access_token").equals(req.param("access_token"))) {
                return ApiServer.fail(1, "QQ授权失败，请重试");
            }
            JsonObject out = account.deepCopy();
            out.remove("access_token");
            return out;
        });

        // Logs in the user bound to the WeChat/QQ openid; result null when none is bound yet.
        api.on("/Login/isBindMobile", req -> {
            String openId = req.param("openid");
            String field = openIdField(req.intParam("login_type", 0));
            if (isEmpty(openId) || field == null) return ApiServer.fail(1, "参数错误");
            synchronized (store) {
                JsonObject user = store.find("users", field, openId);
                if (user == null) return null;
                store.issueToken(user);
                return publicUser(user);
            }
        });

        // Binds the WeChat/QQ identity to the phone (new user if the phone has none) and logs in.
        api.on("/Login/thirdLogin", req -> {
            String openId = req.param("openid");
            String phone = req.param("phone");
            int type = req.intParam("login_type", 0);
            String field = openIdField(type);
            if (isEmpty(openId) || field == null) return ApiServer.fail(1, "参数错误");
            if (isEmpty(phone) || !store.checkCode(phone, req.param("code"))) return ApiServer.fail(1, "验证码错误");
            synchronized (store) {
                JsonObject user = store.find("users", "u_phone", phone);
                if (user == null) {
                    user = newUser(phone, "", text(req.param("nickname")), text(req.param("avatar")));
                }
                user.addProperty(field, openId);
                user.addProperty(bindField(type), 1);
                store.issueToken(user);
                return publicUser(user);
            }
        });

        api.on("/User/changePassword", req -> {
            JsonObject user = req.requireUser();
            String oldPassword = req.param("old_password");
            String newPassword = req.param("new_password");
            if (isEmpty(newPassword)) return ApiServer.fail(1, "请输入新密码");
            synchronized (store) {
                if (oldPassword == null || !oldPassword.equals(text(user, "u_password"))) {
                    return ApiServer.fail(1, "原密码错误");
                }
                user.addProperty("u_password", newPassword);
            }
            return null;
        });

        // Unbinds WeChat (type 1) or QQ (type 2); answers the user with its token.
        api.on("/User/unbindThird", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("type", 0);
            String field = openIdField(type);
            if (field == null) return ApiServer.fail(1, "参数错误");
            synchronized (store) {
                user.addProperty(field, "");
                user.addProperty(bindField(type), 0);
                return publicUser(user);
            }
        });
    }

    private JsonObject newUser(String phone, String password, String nickname, String img) {
        String now = Store.now();
        JsonObject user = new JsonObject();
        user.addProperty("u_phone", phone);
        user.addProperty("u_password", password);
        user.addProperty("u_nick_name", nickname);
        user.addProperty("u_img", img);
        user.addProperty("u_sex", 0);
        user.addProperty("u_status", 1);
        user.addProperty("u_vip_status", 0);
        user.addProperty("u_vip_expire", "");
        user.addProperty("u_vip_grade", 0);
        user.addProperty("u_vip_firsttime", "");
        user.addProperty("u_gold", 0);
        user.addProperty("u_follow_num", 0);
        user.addProperty("u_fans_num", 0);
        user.addProperty("u_wechat_openid", "");
        user.addProperty("u_qq_openid", "");
        user.addProperty("u_wxbind_status", 0);
        user.addProperty("u_qqbind_status", 0);
        user.addProperty("u_salt", "");
        user.addProperty("u_register_time", now);
        user.addProperty("u_add_time", now);
        return store.insert("users", "u_id", user);
    }

    private static String openIdField(int type) {
        return type == 1 ? "u_wechat_openid" : type == 2 ? "u_qq_openid" : null;
    }

    private static String bindField(int type) {
        return type == 1 ? "u_wxbind_status" : "u_qqbind_status";
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("u_password");
        return out;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
