// Part of the stand-in for the app's HTTP backend (see BackendServer): points and VIP. The goods that
// points buy, exchanges and withdrawals (which spend the worker's points and are recorded), the
// points record, the monthly order record, growth to the next level and the rank in the city.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

final class PointsApi {
    private PointsApi() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("yzb_port/exchange", new Route(true, PointsApi::goods));
        routes.put("yzb_port/exchangeGoods", new Route(true, PointsApi::exchange));
        routes.put("yzb_port/withdrawCount", new Route(true, PointsApi::withdrawAllowed));
        routes.put("yzb_port/getChangeDetail", new Route(true, PointsApi::changes));
        routes.put("yzb_port/getOrderCount", new Route(true, PointsApi::orderRecord));
        routes.put("yzb_port/getGrow", new Route(true, PointsApi::growToNext));
        routes.put("yzb_port/getRank", new Route(true, PointsApi::rank));
    }

    /** Stock left of a goods item: its catalogue count less what has been exchanged. */
    static int stock(Store st, JsonObject goods) {
        int left = Json.i(goods, "goodsCount");
        for (JsonObject c : st.pointChanges) {
            if (Json.s(goods, "id").equals(Json.s(c, "goodsId"))) {
                left -= Json.i(c, "goodsCount");
            }
        }
        return left;
    }

    static Reply goods(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : r.store.list("vipGoods")) {
            String id = Json.s(g, "id");
            rows.add(Json.obj("id", id, "goodsName", Json.s(g, "goodsName"), "goodsUrl", "/catalogue/goods/" + id + ".png",
                    "goodsCount", stock(r.store, g), "integration", Json.i(g, "integration"), "needLv", Json.i(g, "needLv")));
        }
        return Reply.page(rows, r);
    }

    static String month(String date) {
        return date.length() >= 7 ? date.substring(0, 7) : "";
    }

    static boolean withdrewThisMonth(Store st, Store.Worker w) {
        String now = month(Store.now());
        for (JsonObject c : st.pointChanges) {
            if (w.id.equals(Json.s(c, "worker")) && "withdraw".equals(Json.s(c, "kind"))
                    && now.equals(month(Json.s(c, "changeTime")))) {
                return true;
            }
        }
        return false;
    }

    /** type 2: withdraw points as cash (SMS code of type tx); with goods.id: exchange points for goods. */
    static Reply exchange(Req r) {
        Store st = r.store;
        Store.Worker w = r.worker;
        if (r.has("worker.id") && !w.id.equals(r.s("worker.id"))) {
            return Reply.fail("账号不符");
        }
        JsonObject change;
        if (r.has("goods.id")) {
            JsonObject g = st.find("vipGoods", r.s("goods.id"));
            if (g == null) {
                return Reply.fail("商品不存在");
            }
            int count = Math.max(1, r.i("goodsCount", 1));
            int cost = Json.i(g, "integration") * count;
            if (stock(st, g) < count) {
                return Reply.fail("库存不足");
            }
            if (Json.i(st.level(w.growth), "lv") < Json.i(g, "needLv")) {
                return Reply.fail("会员等级不够");
            }
            if (w.integration < cost) {
                return Reply.fail("积分不足");
            }
            w.integration -= cost;
            change = Json.obj("kind", "exchange", "changeDetail", "兑换" + Json.s(g, "goodsName"), "changeValue", "-" + cost,
                    "goodsId", Json.s(g, "id"), "goodsCount", count, "contact", r.s("contact"),
                    "address", r.s("address"), "tel", r.s("tel"));
        } else {
            String mobile = r.has("mobile") ? r.s("mobile").trim() : r.s("tel").trim();
            if (!st.useCode(r.s("codeKey"), mobile, r.s("validateCode").trim(), "tx")) {
                return Reply.fail("验证码错误或已失效");
            }
            int money = (int) Json.num(r.s("money"), 0);
            if (money < 100) {
                return Reply.fail("提现积分最少为100");
            }
            if (money > w.integration) {
                return Reply.fail("积分超限");
            }
            if (withdrewThisMonth(st, w)) {
                return Reply.fail("您本月已提现，请下个月再提现");
            }
            w.integration -= money;
            change = Json.obj("kind", "withdraw", "changeDetail", "积分提现至支付宝" + mobile, "changeValue", "-" + money,
                    "tel", mobile);
        }
        change.addProperty("worker", w.id);
        change.addProperty("type", "2");
        change.addProperty("changeTime", Store.now());
        st.pointChanges.add(change);
        return Reply.ok(null);
    }

    static Reply withdrawAllowed(Req r) {
        return Reply.data(withdrewThisMonth(r.store, r.worker) ? "N" : "Y");
    }

    static Reply changes(Req r) {
        String worker = r.has("worker.id") ? r.s("worker.id") : r.worker.id;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.pointChanges) {
            if (worker.equals(Json.s(c, "worker")) && (!r.has("type") || r.s("type").equals(Json.s(c, "type")))) {
                rows.add(0, Json.obj("changeDetail", Json.s(c, "changeDetail"), "changeTime", Json.s(c, "changeTime"),
                        "changeValue", Json.s(c, "changeValue")));
            }
        }
        return Reply.page(rows, r);
    }

    /** The worker's orders of the last `month` months, newest month first, with each month's total. */
    static Reply orderRecord(Req r) {
        String worker = r.has("workerId") ? r.s("workerId") : r.worker.id;
        int months = Math.max(1, r.i("month", 1));
        Calendar cal = Calendar.getInstance();
        JsonArray data = new JsonArray();
        for (int i = 0; i < months; i++) {
            String ym = String.format("%04d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
            JsonArray lists = new JsonArray();
            double total = 0;
            for (JsonObject o : r.store.orders.values()) {
                if (worker.equals(Json.s(o, "worker")) && ym.equals(month(Json.s(o, "createDate")))) {
                    JsonObject oj = OrderApi.orderJson(r.store, o);
                    total += Json.d(oj, "payMoney");
                    lists.add(Json.obj("id", Json.s(oj, "id"), "createDate", Json.s(oj, "createDate"),
                            "orderType", Json.i(oj, "orderType"), "payMoney", oj.get("payMoney"),
                            "plus", Json.obj("name", Json.s(Json.o(oj, "plus"), "name"))));
                }
            }
            data.add(Json.obj("month", cal.get(Calendar.MONTH) + 1, "payCount", Json.n(total), "orderLists", lists));
            cal.add(Calendar.MONTH, -1);
        }
        return Reply.data(data);
    }

    /** Growth still needed to leave the current level (the app shows this + 1). */
    static Reply growToNext(Req r) {
        Store.Worker w = r.worker;
        return Reply.data(Math.max(0, Json.i(r.store.level(w.growth), "growthEnd") - w.growth));
    }

    /** Rank by growth among the workers of companies in the same city, and the gap to the one above. */
    static Reply rank(Req r) {
        Store st = r.store;
        Store.Worker me = r.worker;
        String city = st.companies.get(me.companyId).cityId;
        int rank = 1;
        int above = Integer.MAX_VALUE;
        for (Store.Worker w : st.workers.values()) {
            if (w != me && city.equals(st.companies.get(w.companyId).cityId) && w.growth > me.growth) {
                rank++;
                above = Math.min(above, w.growth);
            }
        }
        return Reply.data(Json.obj("rank", rank, "integration", above == Integer.MAX_VALUE ? 0 : above - me.growth));
    }
}
