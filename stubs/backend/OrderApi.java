// Part of the stand-in for the app's HTTP backend (see BackendServer): the cart and the orders. An
// order keeps the "data" JSON the app sent as it came, plus its rooms read from it (one entry per
// room, each with its material and service lines), which the list, details, plan and export replies
// are built from. The export writes a spreadsheet (.xls, an HTML table) that U.FileUrl + path serves.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("yzb_port/yzbCartlist/saveCartList", new Route(true, OrderApi::addToCart));
        routes.put("yzb_port/yzbCartlist/getCartList", new Route(true, OrderApi::cart));
        routes.put("yzb_port/yzbCartlist/delCartList", new Route(true, OrderApi::removeFromCart));
        routes.put("yzb_port/yzbCartlist/isExist", new Route(true, OrderApi::inCart));
        routes.put("yzb_port/yzbCompanyOrder/saveOrUpdate", new Route(true, OrderApi::saveOrder));
        routes.put("yzb_port/yzbCompanyOrder/findList", new Route(true, OrderApi::orders));
        routes.put("yzb_port/yzbCompanyOrder/del", new Route(true, OrderApi::cancelOrder));
        routes.put("yzb_port/yzbCompanyOrder/updateOrderStatus", new Route(true, OrderApi::updateStatus));
        routes.put("yzb_port/yzbCompanyOrder/exportOrder", new Route(true, OrderApi::export));
        routes.put("yzb_port/yzbOrderPlusdata/getOrderData", new Route(true, OrderApi::details));
        routes.put("yzb_port/yzbOrderPlusdata/getPlanOrder", new Route(true, OrderApi::plan));
    }

    // ---- cart: type 1 material lines, type 2 service lines; buyCount is hundredths (100 = 1) ----

    static Reply addToCart(Req r) {
        Store st = r.store;
        String type = r.s("type").trim();
        String item;
        if ("1".equals(type)) {
            item = r.s("materials");
            JsonObject m = st.material(item);
            if (m == null || (!Json.s(m, "store").isEmpty() && !Json.s(m, "store").equals(r.worker.companyId))) {
                return Reply.fail("主材不存在");
            }
        } else if ("2".equals(type)) {
            item = r.s("service");
            if (st.find("services", item) == null) {
                return Reply.fail("施工项目不存在");
            }
        } else {
            return Reply.fail("类型有误");
        }
        double count = Json.num(r.s("buyCount"), 100);
        for (JsonObject line : st.cartLines.values()) {
            if (r.worker.id.equals(Json.s(line, "worker")) && type.equals(Json.s(line, "type"))
                    && item.equals(Json.s(line, "1".equals(type) ? "materials" : "service"))) {
                line.addProperty("buyCount", Json.n(Json.d(line, "buyCount") + count));
                return Reply.data(cartLineJson(st, line));
            }
        }
        String id = st.newId();
        JsonObject line = Json.obj("id", id, "store", r.worker.companyId, "worker", r.worker.id,
                "type", Integer.parseInt(type), "materialsType", Json.code(r.s("materialsType")),
                "1".equals(type) ? "materials" : "service", item, "buyCount", Json.n(count),
                "intro", r.s("intro"), "unitType", Json.code(r.s("unitType")), "remarks", "", "createDate", Store.now());
        st.cartLines.put(id, line);
        return Reply.data(cartLineJson(st, line));
    }

    /** Whether the material is already in the worker's cart (the other version's detail page). */
    static Reply inCart(Req r) {
        boolean exists = false;
        for (JsonObject line : r.store.cartLines.values()) {
            exists |= r.worker.id.equals(Json.s(line, "worker")) && r.s("materials").equals(Json.s(line, "materials"));
        }
        return Reply.ok(Json.obj("isExist", exists));
    }

    static JsonObject cartLineJson(Store st, JsonObject line) {
        int num = (int) Math.round(Json.d(line, "buyCount") / 100);
        JsonObject out = Json.obj("id", Json.s(line, "id"), "type", Json.i(line, "type"),
                "materialsType", line.get("materialsType"), "buyCount", Json.n(Json.d(line, "buyCount")),
                "itemCount", num, "createDate", Json.s(line, "createDate"));
        remarks(out, line);
        JsonObject m = st.material(Json.s(line, "materials"));
        if (m != null) {
            JsonObject mj = CatalogueApi.materialJson(st, m);
            mj.addProperty("num", num);
            remarks(mj, line);
            out.add("materials", mj);
            out.add("merchant", Json.o(mj, "merchant"));
        }
        JsonObject s = st.find("services", Json.s(line, "service"));
        if (s != null) {
            JsonObject sj = CatalogueApi.serviceJson(s);
            sj.addProperty("num", num);
            remarks(sj, line);
            if (!Json.s(line, "intro").isEmpty()) {
                sj.addProperty("intro", Json.s(line, "intro"));
            }
            out.add("service", sj);
        }
        return out;
    }

    /** The item carries the line's own remark, and none while the line has none. */
    private static void remarks(JsonObject item, JsonObject line) {
        item.remove("remarks");
        if (!Json.s(line, "remarks").isEmpty()) {
            item.addProperty("remarks", Json.s(line, "remarks"));
        }
    }

    /**
     * The worker's cart, newest first; "type" limits it to one kind. Asked with the plain
     * store/worker keys and no type (the materials cart), only the material lines come.
     */
    static Reply cart(Req r) {
        Store st = r.store;
        List<JsonObject> rows = new ArrayList<>();
        for (Iterator<JsonObject> it = st.cartLines.values().iterator(); it.hasNext(); ) {
            JsonObject line = it.next();
            if (st.material(Json.s(line, "materials")) == null && st.find("services", Json.s(line, "service")) == null) {
                it.remove(); // its item left the catalogue
            } else if (r.worker.id.equals(Json.s(line, "worker"))
                    && (!r.has("type") || r.s("type").trim().equals(Json.s(line, "type")))) {
                rows.add(0, cartLineJson(st, line));
            }
        }
        if (r.form.containsKey("store") && !r.has("type")) {
            rows.removeIf(line -> !line.has("materials"));
        }
        return Reply.page(rows, r);
    }

    static Reply removeFromCart(Req r) {
        JsonObject line = r.store.cartLines.get(r.s("id"));
        if (line == null || !r.worker.id.equals(Json.s(line, "worker"))) {
            return Reply.none(false);
        }
        r.store.cartLines.remove(r.s("id"));
        return Reply.ok(null);
    }

    // ---- reading the order "data" JSON ----

    private static final String[] MATERIAL_KEYS = {"materials", "materialsList", "materialList", "mapMaterials", "materialsOrderList"};
    private static final String[] SERVICE_KEYS = {"services", "serviceList", "servicesList", "mapOrderServiceList", "serviceOrderList"};

    static JsonElement first(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) {
                return e;
            }
        }
        return null;
    }

    static String firstText(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = Json.s(o, k);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** A JSON value that may also arrive as a string holding JSON. */
    static JsonElement unwrap(JsonElement e) {
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String t = e.getAsString().trim();
            if (t.startsWith("[") || t.startsWith("{")) {
                try {
                    return Json.parse(t);
                } catch (JsonParseException ignored) {
                    return e;
                }
            }
        }
        return e;
    }

    /** Lines grouped per room: an array of arrays stays as it is, an array of lines is one group. */
    static List<List<JsonObject>> groups(JsonElement e) {
        List<List<JsonObject>> out = new ArrayList<>();
        e = unwrap(e);
        if (e == null || !e.isJsonArray()) {
            return out;
        }
        List<JsonObject> flat = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) {
            x = unwrap(x);
            if (x.isJsonArray()) {
                out.add(Json.objects(x));
            } else if (x.isJsonObject()) {
                flat.add(x.getAsJsonObject());
            }
        }
        if (!flat.isEmpty()) {
            out.add(flat);
        }
        return out;
    }

    static List<String> roomValues(JsonElement e) {
        List<String> out = new ArrayList<>();
        e = unwrap(e);
        if (e == null) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    out.add(x.getAsString().trim());
                }
            }
        } else if (e.isJsonPrimitive()) {
            for (String v : e.getAsString().split("\\(,\\)|,")) {
                if (!v.trim().isEmpty()) {
                    out.add(v.trim());
                }
            }
        }
        return out;
    }

    /** The rooms of an order: [{roomType, materials: [line], services: [line]}]. */
    static JsonArray rooms(JsonObject data) {
        JsonArray rooms = new JsonArray();
        JsonElement roomsEl = unwrap(first(data, "rooms", "roomList", "roomTypes", "roomType"));
        if (roomsEl != null && roomsEl.isJsonArray() && roomsEl.getAsJsonArray().size() > 0
                && roomsEl.getAsJsonArray().get(0).isJsonObject()) {
            for (JsonObject room : Json.objects(roomsEl)) {
                List<JsonObject> mats = new ArrayList<>();
                for (List<JsonObject> g : groups(first(room, MATERIAL_KEYS))) {
                    mats.addAll(g);
                }
                List<JsonObject> servs = new ArrayList<>();
                for (List<JsonObject> g : groups(first(room, SERVICE_KEYS))) {
                    servs.addAll(g);
                }
                rooms.add(room(firstText(room, "roomType", "type", "value"), mats, servs));
            }
            return rooms;
        }
        List<String> values = roomValues(roomsEl);
        List<List<JsonObject>> mats = groups(first(data, MATERIAL_KEYS));
        List<List<JsonObject>> servs = groups(first(data, SERVICE_KEYS));
        int n = Math.max(values.size(), Math.max(mats.size(), servs.size()));
        for (int i = 0; i < n; i++) {
            List<JsonObject> m = i < mats.size() ? mats.get(i) : new ArrayList<>();
            List<JsonObject> s = i < servs.size() ? servs.get(i) : new ArrayList<>();
            String value = i < values.size() ? values.get(i) : "";
            if (value.isEmpty()) {
                value = firstText(m.isEmpty() ? (s.isEmpty() ? null : s.get(0)) : m.get(0), "roomType");
            }
            rooms.add(room(value, m, s));
        }
        return rooms;
    }

    private static JsonObject room(String roomType, List<JsonObject> mats, List<JsonObject> servs) {
        Object code = Json.code(roomType);
        return Json.obj("roomType", code instanceof Number ? code : 0,
                "materials", Json.arr(mats), "services", Json.arr(servs));
    }

    static double lineCount(JsonObject line) {
        return Json.num(firstText(line, "count", "buyCount", "num"), 0);
    }

    static double materialPrice(JsonObject line) {
        return Json.num(firstText(line, "priceCustom", "price", "priceSell"), 0);
    }

    static double servicePrice(JsonObject line) {
        return Json.num(firstText(line, "price", "cusPrice"), 0);
    }

    // ---- order replies ----

    /** A saved material line as the details and plan replies read it (a package slot holding the material). */
    static JsonObject packageLineJson(Store st, JsonObject order, int roomType, JsonObject l) {
        String mid = Json.s(l, "id");
        JsonObject known = st.material(mid);
        JsonObject category = st.find("categories", Json.s(l, "category"));
        JsonObject spec = st.find("specifications", Json.s(l, "yzbSpecification"));
        String packageCategory = firstText(l, "packageCategory", "category");
        JsonObject materials = Json.obj("id", mid, "name", Json.s(l, "name"),
                "buyCount", Json.n(lineCount(l)), "imageUrl", Json.s(l, "imageUrl"),
                "merchantBrandName", firstText(l, "brandName", "merchantBrandName"),
                "merchantId", Json.s(l, "merchantId"),
                "price", Json.n(materialPrice(l)), "priceShow", Json.n(Json.d(l, "priceShow")),
                "priceSell", Json.n(Json.d(l, "priceSell")), "priceCost", Json.n(Json.d(l, "priceCost")),
                "priceCustom", Json.n(materialPrice(l)), "cusPrice", Json.n(Json.d(l, "packagePrice")),
                "plusPrice", Json.n(Json.d(l, "packagePrice")),
                "remarks", Json.s(l, "remarks"), "intro", Json.s(l, "intro"), "unitType", Json.code(Json.s(l, "unitType")),
                "type", Json.code(Json.s(l, "type")), "store", Json.s(order, "store"),
                "url", known == null ? "" : "/catalogue/page/material/" + mid + ".html",
                "categorya", Json.obj("id", Json.s(l, "category"), "name", Json.s(category, "name")),
                "yzbSpecification", Json.obj("id", Json.s(l, "yzbSpecification"), "name", Json.s(spec, "name")));
        JsonObject pc = st.find("categories", packageCategory);
        return Json.obj("id", firstText(l, "packageId"), "name", Json.s(l, "packageName"),
                "packageType", Json.s(l, "packageType"), "price", Json.n(Json.d(l, "packagePrice")),
                "roomType", roomType, "materialsplus", Json.s(order, "plus"),
                "category", Json.obj("id", packageCategory, "name", Json.s(pc, "name")),
                "materials", materials);
    }

    static JsonObject serviceLineJson(int roomType, JsonObject l) {
        return Json.obj("id", Json.s(l, "id"), "name", Json.s(l, "name"), "buyCount", Json.n(lineCount(l)),
                "cusPrice", Json.n(servicePrice(l)), "category", Json.code(firstText(l, "catagory", "category")),
                "unitType", Json.code(Json.s(l, "unitType")), "type", Json.code(Json.s(l, "type")),
                "serviceType", Json.code(Json.s(l, "type")), "remarks", Json.s(l, "remarks"),
                "intro", Json.s(l, "intro"), "roomType", roomType, "sort", 0);
    }

    static JsonArray roomsJson(Store st, JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonObject room : Json.objects(order.get("rooms"))) {
            int roomType = Json.i(room, "roomType");
            JsonArray packageList = new JsonArray();
            for (JsonObject l : Json.objects(room.get("materials"))) {
                packageList.add(packageLineJson(st, order, roomType, l));
            }
            JsonArray serviceList = new JsonArray();
            for (JsonObject l : Json.objects(room.get("services"))) {
                serviceList.add(serviceLineJson(roomType, l));
            }
            out.add(Json.obj("roomType", roomType, "packageList", packageList, "serviceList", serviceList));
        }
        return out;
    }

    static JsonObject orderJson(Store st, JsonObject o) {
        JsonObject p = st.find("packages", Json.s(o, "plus"));
        JsonObject plus = Json.obj("id", Json.s(o, "plus"), "type", Json.code(Json.s(o, "plusType")));
        if (p != null) {
            plus = Json.obj("id", Json.s(p, "id"), "name", Json.s(p, "name"), "price", Json.n(Json.d(p, "price")),
                    "status", Json.s(p, "status"), "unitType", Json.i(p, "unitType"),
                    "type", Json.s(o, "plusType").isEmpty() ? Json.i(p, "type") : Json.code(Json.s(o, "plusType")));
        }
        return Json.obj("id", Json.s(o, "id"), "orderNo", Json.s(o, "orderNo"), "orderStatus", Json.i(o, "orderStatus"),
                "orderType", Json.i(o, "orderType"), "payMoney", Json.n(Json.d(o, "payMoney")),
                "createDate", Json.s(o, "createDate"), "updateDate", Json.s(o, "updateDate"),
                "house", CustomerApi.siteJson(st, st.sites.get(Json.s(o, "house"))), "plus", plus,
                "worker", Json.s(o, "worker"));
    }

    /** Saves a new order, or updates a pending one when the data names its id. */
    static Reply saveOrder(Req r) {
        Store st = r.store;
        JsonObject data;
        try {
            JsonElement e = unwrap(Json.parse(r.s("data")));
            data = e.getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail("订单数据有误");
        }
        String houseId = firstText(data, "houseId", "house", "house.id");
        if (CustomerApi.own(r, st.sites, houseId) == null) {
            return Reply.fail("请选择工地");
        }
        JsonArray rooms = rooms(data);
        double total = 0;
        int lines = 0;
        for (JsonObject room : Json.objects(rooms)) {
            for (JsonObject l : Json.objects(room.get("materials"))) {
                total += materialPrice(l) * lineCount(l) / 100;
                lines++;
            }
            for (JsonObject l : Json.objects(room.get("services"))) {
                total += servicePrice(l) * lineCount(l) / 100;
                lines++;
            }
        }
        if (lines == 0) {
            return Reply.fail("没有可下单的主材或施工");
        }
        String orderId = firstText(data, "orderId", "id");
        JsonObject order;
        if (!orderId.isEmpty() && !"null".equals(orderId)) {
            order = CustomerApi.own(r, st.orders, orderId);
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (Json.i(order, "orderStatus") != 1) {
                return Reply.fail("只能修改待确认的订单");
            }
        } else {
            String id = st.newId();
            order = Json.obj("id", id, "orderNo", st.nextOrderNo(), "store", r.worker.companyId,
                    "worker", r.worker.id, "createDate", Store.now());
            st.orders.put(id, order);
        }
        String orderType = r.has("orderType") ? r.s("orderType") : firstText(data, "orderType");
        String orderStatus = r.has("orderStatus") ? r.s("orderStatus") : firstText(data, "orderStatus");
        order.addProperty("orderType", (int) Json.num(orderType, 1));
        order.addProperty("orderStatus", (int) Json.num(orderStatus, 1));
        order.addProperty("house", houseId);
        order.addProperty("plus", firstText(data, "plusId", "plus", "materialsplus", "plus.id"));
        order.addProperty("plusType", firstText(data, "plusType", "packageType"));
        order.addProperty("payMoney", Json.n(Json.num(firstText(data, "payMoney"), total)));
        order.addProperty("data", r.s("data"));
        order.add("rooms", rooms);
        order.addProperty("updateDate", Store.now());
        return Reply.data(Json.obj("id", Json.s(order, "id"), "orderNo", Json.s(order, "orderNo")));
    }

    /** The store's orders (the owner's view) or the worker's own, newest first, by status when given. */
    static Reply orders(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.store.owned(r.store.orders, r.worker, "worker")) {
            if (!r.has("orderStatus") || r.s("orderStatus").trim().equals(Json.s(o, "orderStatus"))) {
                rows.add(orderJson(r.store, o));
            }
        }
        return Reply.page(rows, r);
    }

    static Reply cancelOrder(Req r) {
        JsonObject o = CustomerApi.own(r, r.store.orders, r.s("id"));
        if (o == null) {
            return Reply.none(false);
        }
        if (Json.i(o, "orderStatus") != 1) {
            return Reply.fail("只能取消待确认的订单");
        }
        r.store.orders.remove(r.s("id"));
        return Reply.ok(null);
    }

    static Reply updateStatus(Req r) {
        JsonObject o = CustomerApi.own(r, r.store.orders, r.s("id"));
        if (o == null) {
            return Reply.none(false);
        }
        if (r.worker.jobType != 999) {
            return Reply.fail("只有店长可以修改订单状态");
        }
        int status = r.i("orderStatus", 0);
        if (status < 1) {
            return Reply.fail("订单状态有误");
        }
        o.addProperty("orderStatus", status);
        o.addProperty("updateDate", Store.now());
        return Reply.ok(null);
    }

    static Reply details(Req r) {
        JsonObject o = CustomerApi.own(r, r.store.orders, r.s("orderId"));
        if (o == null) {
            return Reply.none(false);
        }
        return Reply.data(Json.obj("order", orderJson(r.store, o), "yzbPackageServiceList", roomsJson(r.store, o)));
    }

    static Reply plan(Req r) {
        JsonObject o = CustomerApi.own(r, r.store.orders, r.s("orderId"));
        if (o == null) {
            return Reply.none(true);
        }
        return Reply.data(roomsJson(r.store, o));
    }

    // ---- export: a spreadsheet (HTML-table .xls) under files/export/, served at U.FileUrl + path ----

    static Reply export(Req r) throws IOException {
        Store st = r.store;
        JsonObject o = CustomerApi.own(r, st.orders, r.s("id"));
        if (o == null) {
            return Reply.none(false);
        }
        JsonObject order = orderJson(st, o);
        JsonObject house = Json.o(order, "house");
        JsonObject custom = Json.o(house, "custom");
        JsonObject base = Json.o(st.catalogue, "baseInfo");
        StringBuilder x = new StringBuilder();
        x.append("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head><body>")
                .append("<table border=\"1\">");
        row(x, "订单编号", Json.s(order, "orderNo"), "下单时间", Json.s(order, "createDate"));
        row(x, "客户", Json.s(custom, "realName"), "电话", Json.s(custom, "mobile"));
        row(x, "小区", Json.s(house, "plotName") + " " + Json.s(house, "roomNo"), "面积(㎡)", Json.s(house, "space"));
        row(x, "订单类型", label(new String[]{"", "自由组合", "套餐开单", "自由开单"}, Json.i(order, "orderType")),
                "套餐", Json.s(Json.o(order, "plus"), "name"));
        row(x, "房间", "类别", "名称", "品牌", "单位", "数量", "单价", "小计", "备注");
        double total = 0;
        for (JsonObject room : Json.objects(o.get("rooms"))) {
            String roomName = dictLabel(base, "roomTypeList", Json.i(room, "roomType"));
            for (JsonObject l : Json.objects(room.get("materials"))) {
                double count = lineCount(l) / 100, price = materialPrice(l);
                total += count * price;
                row(x, roomName, "主材", Json.s(l, "name"), firstText(l, "brandName", "merchantBrandName"),
                        dictLabel(base, "unitTypeList", (int) Json.num(Json.s(l, "unitType"), 0)),
                        money(count), money(price), money(count * price), Json.s(l, "remarks"));
            }
            for (JsonObject l : Json.objects(room.get("services"))) {
                double count = lineCount(l) / 100, price = servicePrice(l);
                total += count * price;
                row(x, roomName, "施工", Json.s(l, "name"), "",
                        dictLabel(base, "unitTypeList", (int) Json.num(Json.s(l, "unitType"), 0)),
                        money(count), money(price), money(count * price), Json.s(l, "remarks"));
            }
        }
        row(x, "合计", "", "", "", "", "", "", money(total), "订单金额 " + money(Json.d(order, "payMoney")));
        x.append("</table></body></html>");
        String name = Json.s(order, "orderNo") + ".xls";
        File file = new File(new File(st.filesDir, "export"), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), x.toString().getBytes(StandardCharsets.UTF_8));
        return Reply.data("/export/" + name);
    }

    private static void row(StringBuilder x, String... cells) {
        x.append("<tr>");
        for (String c : cells) {
            x.append("<td>").append(CatalogueApi.esc(c)).append("</td>");
        }
        x.append("</tr>");
    }

    private static String label(String[] labels, int i) {
        return i >= 0 && i < labels.length ? labels[i] : "";
    }

    /** A base-info dictionary's label for a code (entry n has value n + 1). */
    static String dictLabel(JsonObject base, String list, int code) {
        for (JsonObject e : Json.objects(base == null ? null : base.get(list))) {
            if (Json.i(e, "value") == code) {
                return Json.s(e, "label");
            }
        }
        return "";
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
