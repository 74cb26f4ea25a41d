// Part of the stand-in for the app's HTTP backend (see BackendServer): the in-memory store. Companies
// and workers are plain objects with public fields; what the app saves (customers, sites, cart lines,
// orders, self-built materials, suppliers, points records) is kept as JSON records keyed by id. The
// catalogue that only a back office creates is read from stubs/backend/catalogue.json.
//
// Every company starts unpaid and awaiting its company data (review state 4). Nothing reachable
// from the app marks a company paid or approves its review: only code among the tests sets
// Company.paid / Company.paidUntil / Company.isCheck, as the back office would.
package backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** A company (one store per company; the store id is the company id). */
    public static final class Company {
        public final String id;
        public String name = "";
        /** Membership opened (paid in the back office). False: login answers 019. */
        public boolean paid;
        /** End of the paid membership in epoch millis, 0 for none; once passed, login answers 018. */
        public long paidUntil;
        /** Review state: 1 approved, 2 rejected, 3 awaiting review, 4 company data to complete. */
        public int isCheck = 4;
        /** The back office's review remark (shown when the review is rejected). */
        public String remarks = "";
        public String provinceId = "";
        public String cityId = "";
        public String districtId = "";
        public String backgroundUrl = "";
        public String createDate;
        /** The company data sent with the completion form (comName, comAddress, licenseUrl, ...). */
        public final JsonObject register = new JsonObject();

        Company(String id) {
            this.id = id;
        }
    }

    /** A worker (staff account) of a company. jobType 999 is the owner who registered it. */
    public static final class Worker {
        public final String id;
        public final String companyId;
        public String userName = "";
        public String mobile = "";
        /** The password as the app sends it (already transformed); compared as an opaque string. */
        public String password = "";
        public String realName = "";
        public String headUrl = "";
        public String qq = "";
        public String intro = "";
        public String tel = "";
        public String email = "";
        public int sex;
        public int jobType;
        public int growth;
        public int integration;
        public String intoDate = "";
        public String createDate = "";
        /** Worker id of whoever invited this one (listed in the inviter's share list). */
        public String invitedBy = "";

        Worker(String id, String companyId) {
            this.id = id;
            this.companyId = companyId;
        }
    }

    /** An SMS code issued by getNoteValidataCode. */
    public static final class SmsCode {
        public final String mobile;
        public final String code;
        public final String type;
        public final String codeKey;

        SmsCode(String mobile, String code, String type, String codeKey) {
            this.mobile = mobile;
            this.code = code;
            this.type = type;
            this.codeKey = codeKey;
        }
    }

    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final Map<String, Worker> workers = new LinkedHashMap<>();
    /** Session key -> worker id. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** Mobile -> the last code issued to it (what the SMS would have said). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** codeKey -> the issued code. */
    public final Map<String, SmsCode> codeKeys = new LinkedHashMap<>();

    public final Map<String, JsonObject> customers = new LinkedHashMap<>();
    public final Map<String, JsonObject> sites = new LinkedHashMap<>();
    public final Map<String, JsonObject> cartLines = new LinkedHashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final Map<String, JsonObject> selfMaterials = new LinkedHashMap<>();
    public final Map<String, JsonObject> suppliers = new LinkedHashMap<>();
    /** Points changes (withdrawals, exchanges), newest last. */
    public final List<JsonObject> pointChanges = new ArrayList<>();

    /** The back office's catalogue (categories, brands, materials, services, packages, ...). */
    public final JsonObject catalogue;
    /** Folder of uploaded files and exported orders. */
    public final File filesDir;

    private int orderSeq;

    Store(Path cataloguePath, File filesDir) throws IOException {
        String text = new String(Files.readAllBytes(cataloguePath), StandardCharsets.UTF_8);
        this.catalogue = Json.parse(text).getAsJsonObject();
        this.filesDir = filesDir;
    }

    // ---- ids and dates ----

    String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String nextOrderNo() {
        orderSeq++;
        return "YZB" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orderSeq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- catalogue ----

    List<JsonObject> list(String name) {
        return Json.objects(catalogue.get(name));
    }

    JsonObject find(String listName, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject o : list(listName)) {
            if (id.equals(Json.s(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    JsonObject city(String id) {
        return find("cities", id);
    }

    /** A catalogue material or a company's self-built one. */
    JsonObject material(String id) {
        JsonObject m = find("materials", id);
        return m != null ? m : selfMaterials.get(id);
    }

    /** The package slot (a packageList entry of some package) with this id, and its package. */
    JsonObject[] packageSlot(String slotId) {
        for (JsonObject p : list("packages")) {
            for (JsonObject slot : Json.objects(p.get("packageList"))) {
                if (slotId.equals(Json.s(slot, "id"))) {
                    return new JsonObject[]{slot, p};
                }
            }
        }
        return null;
    }

    /** The level record of a growth value: {lv, growthStart, growthEnd}. */
    JsonObject level(int growth) {
        JsonObject last = Json.obj("lv", 0, "growthStart", 0, "growthEnd", 0);
        for (JsonObject lv : list("workerLevels")) {
            last = lv;
            if (growth >= Json.i(lv, "growthStart") && growth <= Json.i(lv, "growthEnd")) {
                return lv;
            }
        }
        return last;
    }

    // ---- accounts ----

    Worker workerByName(String userName) {
        for (Worker w : workers.values()) {
            if (w.userName.equals(userName)) {
                return w;
            }
        }
        return null;
    }

    Worker workerByMobile(String mobile) {
        for (Worker w : workers.values()) {
            if (w.mobile.equals(mobile)) {
                return w;
            }
        }
        return null;
    }

    String cityMobile(Company c) {
        JsonObject city = c == null ? null : city(c.cityId);
        String m = Json.s(city, "cityMobile");
        return m.isEmpty() ? Json.s(catalogue, "operatorMobile") : m;
    }

    JsonObject store(Company c) {
        JsonObject city = city(c.cityId);
        return Json.obj("id", c.id, "name", c.name, "backgroundUrl", c.backgroundUrl,
                "city", Json.obj("id", c.cityId, "name", Json.s(city, "name")));
    }

    /** The account object of LoginResult.data. */
    JsonObject account(Worker w) {
        Company c = companies.get(w.companyId);
        JsonObject lv = level(w.growth);
        JsonObject reg = Json.copy(c.register);
        JsonObject city = city(c.cityId);
        JsonObject province = city == null ? null : Json.o(city, "province");
        Json.put(reg, "province", Json.obj("id", c.provinceId.isEmpty() ? Json.s(province, "id") : c.provinceId,
                "name", Json.s(province, "name")));
        Json.put(reg, "city", Json.obj("id", c.cityId, "name", Json.s(city, "name")));
        Json.put(reg, "district", c.districtId.isEmpty() ? null : Json.obj("id", c.districtId, "name", ""));
        Json.put(reg, "remarks", c.remarks);
        Json.put(reg, "isCheck", c.isCheck);
        return Json.obj("id", w.id, "userName", w.userName, "realName", w.realName, "mobile", w.mobile,
                "headUrl", w.headUrl, "sex", w.sex, "qq", w.qq, "intro", w.intro, "tel", w.tel, "email", w.email,
                "intoDate", w.intoDate, "growth", w.growth, "integration", w.integration, "jobType", w.jobType,
                "cityMobile", cityMobile(c), "isCheck", c.isCheck, "remarks", c.remarks,
                "store", store(c),
                "yzbWorkerLv", Json.obj("lv", Json.i(lv, "lv"), "growthStart", Json.i(lv, "growthStart"),
                        "growthEnd", Json.i(lv, "growthEnd")),
                "yzbRegister", reg);
    }

    // ---- SMS codes ----

    SmsCode issueCode(String mobile, String type) {
        String code = String.format("%04d", new java.security.SecureRandom().nextInt(10000));
        SmsCode sc = new SmsCode(mobile, code, type, newId());
        smsCodes.put(mobile, code);
        codeKeys.put(sc.codeKey, sc);
        return sc;
    }

    /** Checks a code against the one issued under codeKey for this mobile and use; a match uses it up. */
    boolean useCode(String codeKey, String mobile, String code, String type) {
        SmsCode sc = codeKeys.get(codeKey);
        if (sc == null || !sc.mobile.equals(mobile) || !sc.code.equals(code) || !sc.type.equals(type)) {
            return false;
        }
        codeKeys.remove(codeKey);
        return true;
    }

    // ---- saved records ----

    /** The records of a company's store, newest first; the owner (jobType 999) sees all, others their own. */
    List<JsonObject> owned(Map<String, JsonObject> records, Worker w, String workerField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records.values()) {
            if (!w.companyId.equals(Json.s(r, "store"))) {
                continue;
            }
            if (w.jobType != 999 && workerField != null && !w.id.equals(Json.s(r, workerField))) {
                continue;
            }
            out.add(r);
        }
        Collections.reverse(out);
        return out;
    }
}
