// Part of the stand-in for the app's HTTP backend (see BackendServer): a company's customers and
// their sites (houses). Workers see their own; the owner (jobType 999) sees the whole store's.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Route;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CustomerApi {
    private CustomerApi() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("yzb_port/yzbCompanyCustom/getCompanyCustom", new Route(true, CustomerApi::customers));
        routes.put("yzb_port/yzbCompanyCustom/createCustom", new Route(true, CustomerApi::saveCustomer));
        routes.put("yzb_port/yzbCompanyCustom/del", new Route(true, r -> delete(r, r.store.customers, r.store.sites, "custom")));
        routes.put("yzb_port/yzbHouse/psave", new Route(true, CustomerApi::saveSite));
        routes.put("yzb_port/yzbHouse/findList", new Route(true, CustomerApi::sites));
        routes.put("yzb_port/yzbHouse/findOne", new Route(true, CustomerApi::site));
        routes.put("yzb_port/yzbHouse/del", new Route(true, r -> delete(r, r.store.sites, r.store.orders, "house")));
    }

    /** A record of this worker's store, or null. */
    static JsonObject own(Req r, Map<String, JsonObject> records, String id) {
        JsonObject o = records.get(id);
        return o != null && r.worker.companyId.equals(Json.s(o, "store")) ? o : null;
    }

    /** Deletes a record unless records that refer to it (a customer's sites, a site's orders) remain. */
    static Reply delete(Req r, Map<String, JsonObject> records, Map<String, JsonObject> users, String field) {
        if (own(r, records, r.s("id")) == null) {
            return Reply.none(false);
        }
        for (JsonObject u : users.values()) {
            if (r.s("id").equals(Json.s(u, field))) {
                return Reply.fail("custom".equals(field) ? "该客户还有工地，请先删除工地" : "该工地已有订单，不能删除");
            }
        }
        records.remove(r.s("id"));
        return Reply.ok(null);
    }

    // ---- customers ----

    static JsonObject customerJson(JsonObject c) {
        if (c == null) {
            return null;
        }
        return Json.obj("id", Json.s(c, "id"), "realName", Json.s(c, "realName"), "mobile", Json.s(c, "mobile"),
                "headUrl", Json.s(c, "headUrl"), "qq", Json.s(c, "qq"), "intro", Json.s(c, "intro"),
                "sex", Json.i(c, "sex"), "worker", Json.s(c, "worker"), "createDate", Json.s(c, "createDate"),
                "updateDate", Json.s(c, "updateDate"));
    }

    static Reply customers(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.owned(r.store.customers, r.worker, "worker")) {
            rows.add(customerJson(c));
        }
        return Reply.page(rows, r);
    }

    /** Creates a customer (empty id) or updates one. */
    static Reply saveCustomer(Req r) {
        if (!r.has("realName") || !r.has("mobile")) {
            return Reply.fail("姓名和手机号不能为空");
        }
        JsonObject c;
        if (r.has("id")) {
            c = own(r, r.store.customers, r.s("id"));
            if (c == null) {
                return Reply.fail("客户不存在");
            }
        } else {
            String id = r.store.newId();
            c = Json.obj("id", id, "store", r.worker.companyId, "worker", r.worker.id, "createDate", Store.now());
            r.store.customers.put(id, c);
        }
        for (String f : new String[]{"realName", "mobile", "headUrl", "qq", "intro"}) {
            if (r.form.containsKey(f)) {
                c.addProperty(f, r.s(f).trim());
            }
        }
        c.addProperty("sex", r.i("sex", Json.i(c, "sex")));
        c.addProperty("updateDate", Store.now());
        return Reply.data(customerJson(c));
    }

    // ---- sites ----

    /** A site as the lists (flat plotName/address/lat/lon) and the single and order replies (plot.*) read it. */
    static JsonObject siteJson(Store st, JsonObject s) {
        if (s == null) {
            return null;
        }
        return Json.obj("id", Json.s(s, "id"), "roomNo", Json.s(s, "roomNo"), "space", Json.n(Json.d(s, "space")),
                "plotName", Json.s(s, "plotName"), "address", Json.s(s, "address"), "lat", Json.s(s, "lat"),
                "lon", Json.s(s, "lon"), "updateDate", Json.s(s, "updateDate"), "createDate", Json.s(s, "createDate"),
                "custom", customerJson(st.customers.get(Json.s(s, "custom"))),
                "plot", Json.obj("name", Json.s(s, "plotName"), "address", Json.s(s, "address"),
                        "lat", Json.s(s, "lat"), "lon", Json.s(s, "lon")));
    }

    static Reply sites(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.store.owned(r.store.sites, r.worker, "worker")) {
            rows.add(siteJson(r.store, s));
        }
        return Reply.page(rows, r);
    }

    static Reply site(Req r) {
        JsonObject s = own(r, r.store.sites, r.s("id"));
        return s == null ? Reply.none(false) : Reply.data(siteJson(r.store, s));
    }

    /** Creates a site (empty id) or updates one. */
    static Reply saveSite(Req r) {
        if (own(r, r.store.customers, r.s("custom.id")) == null) {
            return Reply.fail("请选择客户");
        }
        if (!r.has("plotName") || !r.has("roomNo") || !r.has("address")) {
            return Reply.fail("请填写小区、房号和地址");
        }
        double space = Json.num(r.s("space"), Double.NaN);
        if (Double.isNaN(space) || space <= 0) {
            return Reply.fail("请填写正确的面积");
        }
        JsonObject s;
        if (r.has("id")) {
            s = own(r, r.store.sites, r.s("id"));
            if (s == null) {
                return Reply.fail("工地不存在");
            }
        } else {
            String id = r.store.newId();
            s = Json.obj("id", id, "store", r.worker.companyId,
                    "worker", r.has("workerId") ? r.s("workerId") : r.worker.id, "createDate", Store.now());
            r.store.sites.put(id, s);
        }
        s.addProperty("custom", r.s("custom.id"));
        s.addProperty("space", Json.n(space));
        for (String f : new String[]{"plotName", "roomNo", "address", "lat", "lon"}) {
            s.addProperty(f, r.s(f).trim());
        }
        s.addProperty("updateDate", Store.now());
        return Reply.data(Json.obj("id", Json.s(s, "id")));
    }
}
