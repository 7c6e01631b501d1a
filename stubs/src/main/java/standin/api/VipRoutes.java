// API stand-in: the VIP and wallet paths (plans, coin packages, orders, pay requests, bills) (replaces the real API server's /Vip calls and /User/userBill).
package standin.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Seed vip.json: vip_plans (vm_vip_type 1 month / 2 quarter / 3 year, vm_vip_money, vm_months),
 * recharge_plans (rm_gold coins for rm_money), vip_orders (o_type 1 VIP with o_value = plan type,
 * 2 coins with o_value = coins; o_status 0 unpaid, 1 paid; o_pay_method 1 alipay, 2 wechat, ...).
 * An order the app creates stays unpaid (billing can't be had here); a paid order is the user's VIP
 * or coins.
 */
final class VipRoutes implements Routes {
    static final int UNPAID = Orders.UNPAID;
    static final int PAID = 1;
    static final int VIP_ORDER = 1;
    static final int COIN_ORDER = 2;

    private Store store;

    @Override
    public void register(ApiServer api) {
        store = api.store();
        store.load("vip");

        api.on("/Vip/vipLists", req -> {
            List<JsonObject> plans = new ArrayList<>(store.table("vip_plans"));
            plans.sort(Comparator.comparingInt(p -> p.get("vm_vip_type").getAsInt()));
            return plans;
        });

        api.on("/Vip/rechargeLists", req -> {
            List<JsonObject> plans = new ArrayList<>(store.table("recharge_plans"));
            plans.sort(Comparator.comparingInt(p -> p.get("rm_gold").getAsInt()));
            return plans;
        });

        // An unpaid order at the server's price of the plan or package; a differing client price is refused.
        api.on("/Vip/createOrder", req -> {
            JsonObject user = req.requireUser();
            int type = req.intParam("type", 0);
            int value = req.intParam("value", 0);
            String price;
            int gold = 0;
            if (type == VIP_ORDER) {
                JsonObject plan = store.find("vip_plans", "vm_vip_type", value);
                if (plan == null) return ApiServer.fail(1, "会员套餐不存在");
                price = plan.get("vm_vip_money").getAsString();
            } else if (type == COIN_ORDER) {
                JsonObject plan = store.find("recharge_plans", "rm_gold", value);
                if (plan == null) return ApiServer.fail(1, "充值套餐不存在");
                price = plan.get("rm_money").getAsString();
                gold = value;
            } else {
                return ApiServer.fail(1, "订单类型有误");
            }
            if (!price.equals(req.param("price"))) return ApiServer.fail(1, "订单金额有误");
            JsonObject order = new JsonObject();
            order.addProperty("order_no", Orders.newOrderNo(type == VIP_ORDER ? "V" : "R"));
            order.addProperty("u_id", user.get("u_id").getAsInt());
            order.addProperty("o_type", type);
            order.addProperty("o_value", value);
            order.addProperty("o_price", price);
            order.addProperty("o_recharge_gold", gold);
            order.addProperty("o_status", UNPAID);
            order.addProperty("o_add_time", Store.now());
            store.insert("vip_orders", "o_id", order);
            return Orders.created(order, "o_price");
        });

        // WeChat Pay request fields for an unpaid order of the user.
        api.on("/Vip/wxPayInfo", req -> Orders.weChatPayInfo(Orders.unpaidOrder(store, "vip_orders", req), "o_price"));

        // The Alipay order string for an unpaid order of the user.
        api.on("/Vip/aliPayInfo", req -> {
            JsonObject order = Orders.unpaidOrder(store, "vip_orders", req);
            return Orders.aliPayInfo(order, "o_price", "order " + order.get("o_type").getAsInt());
        });

        // The user's paid orders, newest first.
        api.on("/User/userBill", req -> {
            JsonObject user = req.requireUser();
            List<JsonObject> rows = Store.filter(store.where("vip_orders", "u_id", user.get("u_id").getAsInt()), "o_status", PAID);
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("o_pay_time").getAsString()).reversed());
            return Store.page(rows, req.intParam("page", 1), req.intParam("size", 20));
        });
    }
}
