// Part of the stand-in for the app's HTTP backend (see BackendServer): the catalogue side. Brands,
// material categories and specifications, materials (the back office's and a company's self-built
// ones), construction services, packages with their rooms and slots, free-billing templates and
// package prices; a company's own suppliers; and the detail pages the app opens in a WebView.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CatalogueApi {
    private CatalogueApi() {
    }

    static void register(Map<String, Route> routes) {
        routes.put("yzb_port/yzbMerchant/pFindList", new Route(false, CatalogueApi::brands));
        routes.put("yzb_port/yzbComMerchant/findList", new Route(false, CatalogueApi::suppliers));
        routes.put("yzb_port/yzbComMerchant/psave", new Route(true, CatalogueApi::saveSupplier));
        routes.put("yzb_port/yzbMaterialsCategory/getMaterialsCategory", new Route(false, CatalogueApi::categories));
        routes.put("yzb_port/yzbMaterialsCategory/getYzbSpecificationDataList", new Route(true, CatalogueApi::specifications));
        routes.put("yzb_port/yzbMaterials/getMaterials", new Route(true, CatalogueApi::materials));
        routes.put("yzb_port/yzbMaterials/findMaterials", new Route(true, CatalogueApi::material));
        routes.put("yzb_port/yzbMaterials/getMoreMaterials", new Route(true, CatalogueApi::moreMaterials));
        routes.put("yzb_port/yzbMaterialsCompanyAdd/psave", new Route(true, CatalogueApi::saveMaterial));
        routes.put("yzb_port/yzbCompanyService/getComService", new Route(true, CatalogueApi::services));
        routes.put("yzb_port/yzbPlus/getMaterialsPlus", new Route(true, CatalogueApi::packages));
        routes.put("yzb_port/yzbPlus/getPlusRoom", new Route(true, CatalogueApi::packageRooms));
        routes.put("yzb_port/yzbPlus/getPlusRoomProList", new Route(true, CatalogueApi::packageRoomContents));
        routes.put("yzb_port/yzbPlusMaterialist/getPlusMaterialist", new Route(true, CatalogueApi::slotMaterials));
        routes.put("yzb_port/yzbFreeTemplateProject/pFindList", new Route(true, CatalogueApi::freeTemplates));
        routes.put("yzb_port/yzbOrderPlusdata/getCusPrice", new Route(true, CatalogueApi::cusPrices));
    }

    // ---- shared builders ----

    static boolean contains(String text, String part) {
        return part == null || part.trim().isEmpty() || text.toLowerCase().contains(part.trim().toLowerCase());
    }

    /** {id, name} of a category id ("" when unset). */
    static JsonObject categoryRef(Store st, String id) {
        JsonObject c = st.find("categories", id);
        return Json.obj("id", id, "name", Json.s(c, "name"));
    }

    static JsonObject categoryJson(JsonObject c) {
        JsonObject o = Json.obj("id", Json.s(c, "id"), "name", Json.s(c, "name"), "parentId", Json.s(c, "parentId"),
                "parentIds", Json.s(c, "parentIds"), "sort", Json.i(c, "sort"), "type", Json.i(c, "type"),
                "remarks", "", "isNewRecord", false, "createDate", Json.s(c, "createDate"));
        if (!Json.s(c, "specification").isEmpty()) {
            o.add("specification", Json.obj("id", Json.s(c, "specification")));
        }
        return o;
    }

    /** A merchant (back-office brand) or a company supplier by id. */
    static JsonObject merchant(Store st, String id) {
        JsonObject m = st.find("merchants", id);
        return m != null ? m : st.suppliers.get(id);
    }

    /** The full material as the app reads it, from a compact catalogue or self-built record. */
    static JsonObject materialJson(Store st, JsonObject m) {
        String id = Json.s(m, "id");
        JsonObject merchant = merchant(st, Json.s(m, "merchant"));
        JsonObject spec = st.find("specifications", Json.s(m, "yzbSpecification"));
        String image = Json.s(m, "imageUrl");
        return Json.obj("id", id, "name", Json.s(m, "name"),
                "imageUrl", image.isEmpty() ? "/catalogue/img/" + id + ".png" : image,
                "images", Json.s(m, "images"),
                "url", "/catalogue/page/material/" + id + ".html",
                "type", Json.i(m, "type") == 0 ? 2 : Json.i(m, "type"),
                "unitType", Json.i(m, "unitType"), "count", Json.n(Json.d(m, "count")),
                "priceShow", Json.n(Json.d(m, "priceShow")), "priceSell", Json.n(Json.d(m, "priceSell")),
                "priceCost", Json.n(Json.d(m, "priceCost")), "priceCustom", Json.n(Json.d(m, "priceCustom")),
                "remarks", Json.s(m, "remarks"), "intro", Json.s(m, "intro"),
                "categorya", categoryRef(st, Json.s(m, "categorya")), "categoryb", categoryRef(st, Json.s(m, "categoryb")),
                "categoryc", categoryRef(st, Json.s(m, "categoryc")), "categoryd", categoryRef(st, Json.s(m, "categoryd")),
                "merchant", Json.obj("id", Json.s(m, "merchant"), "brandName", Json.s(merchant, "brandName")),
                "merchantId", Json.s(m, "merchant"), "merchantBrandName", Json.s(merchant, "brandName"),
                "yzbSpecification", Json.obj("id", Json.s(m, "yzbSpecification"), "name", Json.s(spec, "name")),
                "store", Json.s(m, "store"), "createDate", Json.s(m, "createDate"));
    }

    static boolean inCategory(JsonObject m, String category) {
        return category == null || category.trim().isEmpty() || category.equals(Json.s(m, "categorya"))
                || category.equals(Json.s(m, "categoryb")) || category.equals(Json.s(m, "categoryc"))
                || category.equals(Json.s(m, "categoryd"));
    }

    static boolean inCity(JsonObject o, String cityId) {
        JsonElement cities = o.get("cities");
        if (cityId == null || cityId.isEmpty() || cities == null || !cities.isJsonArray() || cities.getAsJsonArray().size() == 0) {
            return true;
        }
        for (JsonElement c : cities.getAsJsonArray()) {
            if (cityId.equals(c.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- brands and suppliers ----

    static Reply brands(Req r) {
        Store st = r.store;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : st.list("merchants")) {
            if ((r.has("id") && !r.s("id").equals(Json.s(m, "id")))
                    || (r.has("category.id") && !r.s("category.id").equals(Json.s(m, "category"))
                    && !r.s("category.id").equals(Json.s(m, "categorya")))
                    || !inCity(m, r.s("city.id"))
                    || (r.has("isshow") && !r.s("isshow").equals(Json.s(m, "isshow")))) {
                continue;
            }
            JsonObject category = st.find("categories", Json.s(m, "category"));
            JsonObject categorya = st.find("categories", Json.s(m, "categorya"));
            rows.add(Json.obj("id", Json.s(m, "id"), "name", Json.s(m, "name"), "brandName", Json.s(m, "brandName"),
                    "logoUrl", "/catalogue/logo/" + Json.s(m, "id") + ".png", "isshow", Json.s(m, "isshow"),
                    "category", category == null ? null : categoryJson(category),
                    "categorya", categorya == null ? null : categoryJson(categorya)));
        }
        return Reply.page(rows, r);
    }

    static JsonObject supplierJson(Store st, JsonObject s) {
        return Json.obj("id", Json.s(s, "id"), "name", Json.s(s, "name"), "brandName", Json.s(s, "brandName"),
                "logoUrl", Json.s(s, "logoUrl"), "category", categoryRef(st, Json.s(s, "category")),
                "contacts", Json.s(s, "contacts"), "tel", Json.s(s, "tel"), "intro", Json.s(s, "intro"),
                "createDate", Json.s(s, "createDate"));
    }

    /** A company's own suppliers (it sends its store id; no key). */
    static Reply suppliers(Req r) {
        Store st = r.store;
        String store = r.s("store");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : st.suppliers.values()) {
            if (!store.equals(Json.s(s, "store"))
                    || (r.has("id") && !r.s("id").equals(Json.s(s, "id")))
                    || (r.has("category.id") && !r.s("category.id").equals(Json.s(s, "category"))
                    && !r.s("category.id").equals(Json.s(st.find("categories", Json.s(s, "category")), "parentId")))
                    || !contains(Json.s(s, "brandName"), r.s("brandName"))) {
                continue;
            }
            rows.add(0, supplierJson(st, s));
        }
        return Reply.page(rows, r);
    }

    static Reply saveSupplier(Req r) {
        if (!r.has("name") || !r.has("brandName")) {
            return Reply.fail("请填写供应商名称和品牌名称");
        }
        if (r.store.find("categories", r.s("category.id")) == null) {
            return Reply.fail("请选择分类");
        }
        String id = r.store.newId();
        JsonObject s = Json.obj("id", id, "store", r.worker.companyId, "name", r.s("name").trim(),
                "brandName", r.s("brandName").trim(), "logoUrl", r.s("logoUrl"), "category", r.s("category.id"),
                "contacts", r.s("contacts"), "tel", r.s("tel"), "intro", r.s("intro"), "createDate", Store.now());
        r.store.suppliers.put(id, s);
        return Reply.data(supplierJson(r.store, s));
    }

    // ---- categories and specifications ----

    static Reply categories(Req r) {
        String parent = r.has("parent.id") ? r.s("parent.id").trim() : "0";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : r.store.list("categories")) {
            if (parent.equals(Json.s(c, "parentId"))) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparingInt(c -> Json.i(c, "sort")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            out.add(categoryJson(c));
        }
        return Reply.page(out, r);
    }

    static Reply specifications(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.store.list("specifications")) {
            if (r.s("yzbSpecification").equals(Json.s(s, "group"))) {
                rows.add(Json.obj("id", Json.s(s, "id"), "name", Json.s(s, "name")));
            }
        }
        return Reply.page(rows, r);
    }

    // ---- materials ----

    /** materialsType 2: the back office's materials; 3: the company's self-built ones; else both. */
    static Reply materials(Req r) {
        Store st = r.store;
        String type = r.s("materialsType").trim();
        List<JsonObject> pool = new ArrayList<>();
        if (!"3".equals(type)) {
            pool.addAll(st.list("materials"));
        }
        if (!"2".equals(type)) {
            for (JsonObject m : st.selfMaterials.values()) {
                if (r.worker.companyId.equals(Json.s(m, "store"))) {
                    pool.add(m);
                }
            }
        }
        double low = Json.num(r.s("beginPriceShow"), Double.NEGATIVE_INFINITY);
        double high = Json.num(r.s("endPriceShow"), Double.POSITIVE_INFINITY);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : pool) {
            double price = Json.d(m, "priceShow");
            if (contains(Json.s(m, "name"), r.s("name")) && inCategory(m, r.s("category"))
                    && (!r.has("merchant") || r.s("merchant").equals(Json.s(m, "merchant")))
                    && inCity(m, r.s("city.id")) && price >= low && price <= high) {
                rows.add(m);
            }
        }
        switch (r.s("sortType").trim()) {
            case "1":
                rows.sort(Comparator.comparing(m -> Json.s(m, "name")));
                break;
            case "2":
                rows.sort(Comparator.comparingDouble((JsonObject m) -> Json.d(m, "priceShow")).reversed());
                break;
            case "3":
                rows.sort(Comparator.comparingDouble(m -> Json.d(m, "priceShow")));
                break;
            default: // "4": newest first
                rows.sort(Comparator.comparing((JsonObject m) -> Json.s(m, "createDate")).reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : rows) {
            out.add(materialJson(st, m));
        }
        return Reply.page(out, r);
    }

    /** One material; with a package slot id it carries the slot's price for it (cusPrice). */
    static Reply material(Req r) {
        JsonObject m = r.store.material(r.s("id"));
        if (m == null || (!Json.s(m, "store").isEmpty() && !Json.s(m, "store").equals(r.worker.companyId))) {
            return Reply.none(false);
        }
        JsonObject out = materialJson(r.store, m);
        out.addProperty("cusPrice", slotPrice(r.store, r.s("packageId"), m));
        return Reply.data(out);
    }

    /** What choosing this material costs in a package slot: its listed surcharge, else its retail price. */
    static Number slotPrice(Store st, String slotId, JsonObject m) {
        JsonObject[] slot = slotId.isEmpty() ? null : st.packageSlot(slotId);
        if (slot != null) {
            for (JsonObject choice : Json.objects(slot[0].get("materials"))) {
                if (Json.s(m, "id").equals(Json.s(choice, "materialsId"))) {
                    return Json.n(Json.d(choice, "cusPrice"));
                }
            }
        }
        return Json.n(Json.d(m, "priceCustom"));
    }

    /** The materials a package slot offers, with their surcharge. */
    static Reply slotMaterials(Req r) {
        JsonObject[] slot = r.store.packageSlot(r.s("packageId"));
        List<JsonObject> rows = new ArrayList<>();
        if (slot != null) {
            for (JsonObject choice : Json.objects(slot[0].get("materials"))) {
                JsonObject m = r.store.material(Json.s(choice, "materialsId"));
                if (m != null && contains(Json.s(m, "name"), r.s("materials.name")) && inCity(m, r.s("city.id"))) {
                    JsonObject out = materialJson(r.store, m);
                    out.add("cusPrice", Json.el(Json.n(Json.d(choice, "cusPrice"))));
                    rows.add(out);
                }
            }
        }
        return Reply.page(rows, r);
    }

    /** Other catalogue materials of a slot's category, at their retail price. */
    static Reply moreMaterials(Req r) {
        JsonObject[] slot = r.store.packageSlot(r.s("packageId"));
        if (slot == null) {
            return Reply.none(true);
        }
        List<String> listed = new ArrayList<>();
        for (JsonObject choice : Json.objects(slot[0].get("materials"))) {
            listed.add(Json.s(choice, "materialsId"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : r.store.list("materials")) {
            if (!listed.contains(Json.s(m, "id")) && inCategory(m, Json.s(slot[0], "category"))
                    && contains(Json.s(m, "name"), r.s("materials.name")) && inCity(m, r.s("city.id"))) {
                JsonObject out = materialJson(r.store, m);
                out.add("cusPrice", Json.el(Json.n(Json.d(m, "priceCustom"))));
                rows.add(out);
            }
        }
        return Reply.page(rows, r);
    }

    /** A company's self-built material (owner screen). */
    static Reply saveMaterial(Req r) {
        if (!r.has("name")) {
            return Reply.fail("请输入主材名称");
        }
        if (r.store.find("categories", r.s("categorya.id")) == null) {
            return Reply.fail("请选择分类");
        }
        for (String f : new String[]{"priceShow", "priceCustom", "priceCost", "count"}) {
            if (Double.isNaN(Json.num(r.s(f), Double.NaN))) {
                return Reply.fail("请输入正确的数字：" + f);
            }
        }
        String id = r.store.newId();
        JsonObject m = Json.obj("id", id, "store", r.worker.companyId, "type", 3, "name", r.s("name").trim(),
                "categorya", r.s("categorya.id"), "categoryb", r.s("categoryb.id"), "categoryc", r.s("categoryc.id"),
                "categoryd", r.s("categoryd.id"),
                "priceShow", Json.n(Json.num(r.s("priceShow"), 0)), "priceCustom", Json.n(Json.num(r.s("priceCustom"), 0)),
                "priceSell", Json.n(Json.num(r.s("priceCustom"), 0)), "priceCost", Json.n(Json.num(r.s("priceCost"), 0)),
                "count", Json.n(Json.num(r.s("count"), 0)), "imageUrl", r.s("thumbnailUrl"), "images", r.s("images"),
                "merchant", r.s("merchant"), "yzbSpecification", r.s("yzbSpecification"),
                "unitType", Json.code(r.s("unitType")), "createBy", r.s("createBy"), "updateBy", r.s("updateBy"),
                "createDate", Store.now());
        r.store.selfMaterials.put(id, m);
        return Reply.ok(null);
    }

    // ---- services ----

    /** Sort: 1/2 name up/down, 3/4 category up/down, 5/6 price up/down. Category "0" is none. */
    static Reply services(Req r) {
        double low = Json.num(r.s("beginCusPrice"), Double.NEGATIVE_INFINITY);
        double high = Json.num(r.s("endCusPrice"), Double.POSITIVE_INFINITY);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : r.store.list("services")) {
            double price = Json.d(s, "cusPrice");
            if ((!r.has("type") || r.s("type").trim().equals(Json.s(s, "type")))
                    && (!r.has("category") || "0".equals(r.s("category").trim())
                    || r.s("category").trim().equals(Json.s(s, "category")))
                    && contains(Json.s(s, "name"), r.s("name")) && price >= low && price <= high) {
                rows.add(s);
            }
        }
        Comparator<JsonObject> byName = Comparator.comparing(s -> Json.s(s, "name"));
        Comparator<JsonObject> byCategory = Comparator.comparingInt((JsonObject s) -> Json.i(s, "category"))
                .thenComparingInt(s -> Json.i(s, "sort"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(s -> Json.d(s, "cusPrice"));
        switch (r.s("sortType").trim()) {
            case "1":
                rows.sort(byName);
                break;
            case "2":
                rows.sort(byName.reversed());
                break;
            case "3":
                rows.sort(byCategory);
                break;
            case "5":
                rows.sort(byPrice);
                break;
            case "6":
                rows.sort(byPrice.reversed());
                break;
            default: // "4"
                rows.sort(byCategory.reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows) {
            out.add(serviceJson(s));
        }
        return Reply.page(out, r);
    }

    static JsonObject serviceJson(JsonObject s) {
        return Json.obj("id", Json.s(s, "id"), "name", Json.s(s, "name"), "category", Json.i(s, "category"),
                "cusPrice", Json.n(Json.d(s, "cusPrice")), "unitType", Json.i(s, "unitType"), "type", Json.i(s, "type"),
                "intro", Json.s(s, "intro"), "remarks", Json.s(s, "remarks"), "sort", Json.i(s, "sort"),
                "sortType", Json.i(s, "sort"), "count", Json.n(Json.d(s, "count")));
    }

    // ---- packages ----

    static boolean visible(JsonObject p, Store.Worker w) {
        String store = Json.s(p, "store");
        return store.isEmpty() || store.equals(w.companyId);
    }

    static JsonObject packageJson(Store st, JsonObject p) {
        String id = Json.s(p, "id");
        String pic = p.has("picUrl") ? Json.s(p, "picUrl") : "/catalogue/plus/" + id + ".png";
        return Json.obj("id", id, "name", Json.s(p, "name"), "picUrl", pic,
                "url", "/catalogue/page/package/" + id + ".html", "price", Json.n(Json.d(p, "price")),
                "type", Json.i(p, "type"), "unitType", Json.i(p, "unitType"), "status", Json.s(p, "status"),
                "store", Json.obj("id", Json.s(p, "store"), "name", Json.s(p, "storeName")));
    }

    static Reply packages(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : r.store.list("packages")) {
            if (visible(p, r.worker) && "1".equals(Json.s(p, "status"))) {
                rows.add(packageJson(r.store, p));
            }
        }
        return Reply.page(rows, r);
    }

    static Reply packageRooms(Req r) {
        JsonObject p = r.store.find("packages", r.s("plus"));
        if (p == null || !visible(p, r.worker)) {
            return Reply.none(true);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject room : Json.objects(p.get("rooms"))) {
            rows.add(Json.obj("id", Json.s(room, "id"), "label", Json.s(room, "label"),
                    "value", Json.s(room, "value"), "type", Json.i(room, "type")));
        }
        return Reply.page(rows, r);
    }

    /** Room type values as the app joins them: "1(,)3(,)" (order kept, repeats kept). */
    static List<String> roomTypes(String joined) {
        List<String> out = new ArrayList<>();
        for (String v : joined.split("\\(,\\)")) {
            if (!v.trim().isEmpty()) {
                out.add(v.trim());
            }
        }
        return out;
    }

    /** For each requested room, in order: the package's slots and services for that room type. */
    static Reply packageRoomContents(Req r) {
        JsonObject p = r.store.find("packages", r.s("plus"));
        List<String> rooms = roomTypes(r.s("roomTypes"));
        if (p == null || !visible(p, r.worker) || rooms.isEmpty()) {
            return Reply.none(true);
        }
        String plusId = Json.s(p, "id");
        JsonArray data = new JsonArray();
        for (String room : rooms) {
            JsonArray slots = new JsonArray();
            for (JsonObject slot : Json.objects(p.get("packageList"))) {
                if (room.equals(Json.s(slot, "roomType"))) {
                    JsonObject first = Json.objects(slot.get("materials")).isEmpty() ? null
                            : r.store.material(Json.s(Json.objects(slot.get("materials")).get(0), "materialsId"));
                    slots.add(Json.obj("id", Json.s(slot, "id"), "name", Json.s(slot, "name"),
                            "roomType", Json.i(slot, "roomType"), "category", categoryRef(r.store, Json.s(slot, "category")),
                            "costPrice", Json.n(Json.d(slot, "costPrice")), "count", Json.n(Json.d(slot, "count")),
                            "type", Json.i(slot, "type"), "unitType", Json.i(slot, "unitType"),
                            "remarks", Json.s(slot, "remarks"), "packageType", Json.s(slot, "packageType"),
                            "materialsplus", plusId, "materialsId", Json.s(first, "id"),
                            "materialsName", Json.s(first, "name")));
                }
            }
            JsonArray services = new JsonArray();
            for (JsonObject s : Json.objects(p.get("serviceList"))) {
                if (room.equals(Json.s(s, "roomType"))) {
                    JsonObject o = serviceJson(s);
                    // The app reads a package service's type as its category (the label it shows and the
                    // category it orders under).
                    o.addProperty("type", Json.i(s, "category"));
                    o.addProperty("roomType", Json.i(s, "roomType"));
                    o.addProperty("serviceType", Json.i(s, "serviceType"));
                    o.addProperty("materialsplus", plusId);
                    services.add(o);
                }
            }
            data.add(Json.obj("roomType", (int) Json.num(room, 0), "packageList", slots, "serviceList", services));
        }
        return Reply.data(data);
    }

    /** For each requested room, in order: the template lines of that room type (maybe none), for the chosen free type. */
    static Reply freeTemplates(Req r) {
        List<String> rooms = roomTypes(r.s("roomTypes"));
        if (rooms.isEmpty()) {
            return Reply.none(true);
        }
        JsonArray data = new JsonArray();
        for (String room : rooms) {
            JsonArray lines = new JsonArray();
            JsonArray services = new JsonArray();
            for (JsonObject t : r.store.list("freeTemplates")) {
                if (r.has("freeType") && !r.s("freeType").trim().equals(Json.s(t, "freeType"))) {
                    continue;
                }
                JsonObject tpl = Json.obj("id", Json.s(t, "id"), "name", Json.s(t, "name"));
                for (JsonObject l : Json.objects(t.get("packageList"))) {
                    if (room.equals(Json.s(l, "roomType"))) {
                        JsonObject category = r.store.find("categories", Json.s(l, "category"));
                        lines.add(Json.obj("id", Json.s(l, "id"), "name", Json.s(l, "name"),
                                "roomType", Json.i(l, "roomType"), "unitType", Json.i(l, "unitType"),
                                "costPrice", Json.n(Json.d(l, "costPrice")), "store", r.worker.companyId,
                                "category", Json.obj("id", Json.s(l, "category"), "name", Json.s(category, "name"),
                                        "parentId", Json.s(category, "parentId")),
                                "yzbFreeTemplate", tpl));
                    }
                }
                for (JsonObject s : Json.objects(t.get("serviceList"))) {
                    if (room.equals(Json.s(s, "roomType"))) {
                        services.add(Json.obj("id", Json.s(s, "id"), "name", Json.s(s, "name"),
                                "roomType", Json.i(s, "roomType"), "unitType", Json.i(s, "unitType"),
                                "category", Json.i(s, "category"), "cusPrice", Json.n(Json.d(s, "cusPrice")),
                                "yzbFreeTemplate", tpl));
                    }
                }
            }
            data.add(Json.obj("roomType", (int) Json.num(room, 0), "packageList", lines, "serviceList", services));
        }
        return Reply.data(data);
    }

    /** The price of material mid in each of the given package slots ("id1,id2"). */
    static Reply cusPrices(Req r) {
        JsonObject m = r.store.material(r.s("mid"));
        if (m == null) {
            return Reply.none(true);
        }
        JsonArray data = new JsonArray();
        for (String slotId : r.s("packageId").split(",")) {
            if (!slotId.trim().isEmpty()) {
                data.add(Json.obj("packageId", slotId.trim(), "materialsId", Json.s(m, "id"),
                        "cusPrice", String.valueOf(slotPrice(r.store, slotId.trim(), m))));
            }
        }
        return Reply.data(data);
    }

    // ---- pages the app opens in a WebView (U.ImgOSS + url) ----

    static String page(Store st, String which) {
        String[] parts = which.split("/");
        if (parts.length != 2) {
            return null;
        }
        String title;
        StringBuilder body = new StringBuilder();
        synchronized (st) {
            if ("material".equals(parts[0]) && st.material(parts[1]) != null) {
                JsonObject m = materialJson(st, st.material(parts[1]));
                title = Json.s(m, "name");
                body.append("<p>品牌：").append(esc(Json.s(m, "merchantBrandName"))).append("</p>")
                        .append("<p>市场价：¥").append(Json.s(m, "priceShow")).append("　销售价：¥")
                        .append(Json.s(m, "priceCustom")).append("</p>")
                        .append("<p>").append(esc(Json.s(m, "intro"))).append("</p>")
                        .append("<img src=\"").append(esc(Json.s(m, "imageUrl"))).append("\" width=\"96\">");
            } else if ("package".equals(parts[0]) && st.find("packages", parts[1]) != null) {
                JsonObject p = st.find("packages", parts[1]);
                title = Json.s(p, "name");
                body.append("<p>¥").append(Json.s(p, "price")).append("</p><p>").append(esc(Json.s(p, "intro")))
                        .append("</p><ul>");
                for (JsonObject slot : Json.objects(p.get("packageList"))) {
                    body.append("<li>").append(esc(Json.s(slot, "name"))).append("</li>");
                }
                body.append("</ul>");
            } else {
                return null;
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
