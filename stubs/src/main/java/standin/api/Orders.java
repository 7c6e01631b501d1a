// API stand-in: the order and pay-request code shared by the home and VIP paths (new order numbers, the created-order answer, WeChat Pay / Alipay requests for an unpaid order) (replaces the real API server's order and pay-info code).
package standin.api;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Orders of one table with order_no, u_id, o_status (0 unpaid, 1 paid) and a price field, which
 * HomeRoutes calls "price" and VipRoutes "o_price".
 */
final class Orders {
    static final int UNPAID = 0;

    private Orders() {
    }

    /** The prefix, the time and 6 random characters. */
    static String newOrderNo(String prefix) {
        return prefix + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 6);
    }

    /** The answer to creating an order: its number and price. */
    static JsonObject created(JsonObject order, String priceField) {
        JsonObject out = new JsonObject();
        out.addProperty("order_no", order.get("order_no").getAsString());
        out.addProperty("price", order.get(priceField).getAsString());
        return out;
    }

    /** The user's unpaid order named by the order_no param. */
    static JsonObject unpaidOrder(Store store, String table, Req req) {
        JsonObject user = req.requireUser();
        JsonObject order = store.find(table, "order_no", req.param("order_no"));
        if (order == null || order.get("u_id").getAsInt() != user.get("u_id").getAsInt()) throw new ApiServer.Fail(1, "订单不存在");
        if (order.get("o_status").getAsInt() != UNPAID) throw new ApiServer.Fail(1, "订单已支付");
        return order;
    }

    /** WeChat Pay request fields for the order. */
    static Map<String, String> weChatPayInfo(JsonObject order, String priceField) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("appid", "YOUR_WECHAT_APP_ID");
        out.put("partnerid", "stand-in");
        out.put("prepayid", "wx" + order.get("order_no").getAsString());
        out.put("package", "Sign=WXPay");
        out.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.put("sign", Integer.toHexString((order.get("order_no").getAsString() + order.get(priceField).getAsString()).hashCode()));
        return out;
    }

    /** The Alipay order string for the order. */
    static String aliPayInfo(JsonObject order, String priceField, String subject) {
        return "app_id=stand-in&method=alipay.trade.app.pay&biz_content={\"out_trade_no\":\"" + order.get("order_no").getAsString()
                + "\",\"total_amount\":\"" + order.get(priceField).getAsString() + "\",\"subject\":\"" + subject + "\"}";
    }
}
