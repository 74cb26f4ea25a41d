// Part of the stand-in for the app's HTTP backend (see BackendServer): login, SMS codes, registration
// and company data, passwords, the account and profile, the share list, base-info dictionaries, the
// newest app version and the city list.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    /** The company data fields the completion form carries. */
    private static final String[] REGISTER_FIELDS = {"comName", "comAddress", "contacts", "licenseUrl", "setUpTime",
            "size", "output", "idcardpicUrlF", "idcardpicUrlB", "practitionersTime", "idcardNo"};

    static void register(Map<String, Route> routes) {
        routes.put("yzb_port/yzbWorker/login", new Route(false, AccountApi::login));
        routes.put("yzb_port/yzbWorker/getNoteValidataCode", new Route(false, AccountApi::smsCode));
        routes.put("yzb_port/yzbRegister/save", new Route(false, AccountApi::registerSave));
        routes.put("yzb_port/yzbWorker/updatePassword", new Route(true, AccountApi::updatePassword));
        routes.put("yzb_port/yzbWorker/getUserInfo", new Route(true, AccountApi::userInfo));
        routes.put("yzb_port/yzbWorker/psave", new Route(true, AccountApi::saveWorker));
        routes.put("yzb_port/yzbWorker/findWorkerList", new Route(true, AccountApi::shareList));
        routes.put("yzb_port/yzbWorker/automaticLogin", new Route(false, AccountApi::automaticLogin));
        routes.put("yzb_port/yzbCommon/getBaseInfo1", new Route(false, r -> Reply.ok(Json.copy(Json.o(r.store.catalogue, "baseInfo")))));
        // The other version's path for the same dictionaries.
        routes.put("yzb_port/yzbCommon/getBaseInfo", new Route(false, r -> Reply.ok(Json.copy(Json.o(r.store.catalogue, "baseInfo")))));
        routes.put("yzb_port/yzbVersion/getNewestVer", new Route(false, AccountApi::newestVersion));
        routes.put("yzb_port/yzbWorker/findCityList", new Route(false, AccountApi::cities));
    }

    // ---- login: user name + password, phone + password, or phone + SMS code ----

    static Reply login(Req r) {
        Store st = r.store;
        Store.Worker w;
        if (r.has("codeKey") || r.has("validateCode")) {
            w = st.workerByMobile(r.s("mobile").trim());
            if (w == null) {
                return new Reply("008", true, "当前账号未注册", null);
            }
            if (!st.useCode(r.s("codeKey"), w.mobile, r.s("validateCode").trim(), "1")) {
                return Reply.fail("验证码错误或已失效");
            }
        } else if (r.form.containsKey("loginName") || r.form.containsKey("mobile")) {
            boolean byName = r.form.containsKey("loginName");
            w = byName ? st.workerByName(r.s("loginName").trim()) : st.workerByMobile(r.s("mobile").trim());
            if (w == null) {
                return new Reply("008", true, "当前账号未注册", null);
            }
            if (!w.password.equals(r.s("password"))) {
                return new Reply("007", false, byName ? "用户名或密码错误" : "手机号或密码错误", null);
            }
        } else {
            return Reply.fail("请输入账号");
        }
        return session(st, w);
    }

    /**
     * The other version's start for a remembered login (yzbWorker/automaticLogin): a new session
     * for the worker it names, under the same membership check as a login.
     */
    static Reply automaticLogin(Req r) {
        Store.Worker w = r.store.workers.get(r.s("id"));
        if (w == null) {
            return new Reply("008", true, "当前账号未注册", null);
        }
        return session(r.store, w);
    }

    /** The membership check, then a new session for the worker and its account. */
    private static Reply session(Store st, Store.Worker w) {
        Store.Company c = st.companies.get(w.companyId);
        JsonObject operator = Json.obj("data", Json.obj("cityMobile", st.cityMobile(c)));
        if (!c.paid) {
            return new Reply("019", true, "您的公司暂未开通会员", operator);
        }
        if (c.paidUntil > 0 && c.paidUntil < System.currentTimeMillis()) {
            return new Reply("018", true, "您的公司会员已过期", operator);
        }
        // One session per worker: a new login logs the earlier one out (its key then answers 011).
        final String workerId = w.id;
        st.sessions.values().removeIf(workerId::equals);
        String key = st.newId();
        st.sessions.put(key, w.id);
        Reply reply = Reply.data(st.account(w));
        reply.key = key;
        return reply;
    }

    // ---- SMS codes: type 1 code login, 2 password reset, 3 registration, tx points withdrawal ----

    static Reply smsCode(Req r) {
        String mobile = r.s("mobile").trim();
        String type = r.s("type").trim();
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("手机号有误");
        }
        boolean registered = r.store.workerByMobile(mobile) != null;
        if ("3".equals(type) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if (("1".equals(type) || "2".equals(type)) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type) && !"tx".equals(type)) {
            return Reply.fail("验证码类型有误");
        }
        Store.SmsCode sc = r.store.issueCode(mobile, type);
        // No SMS can be sent from here: the log line is the message the phone would have received.
        System.out.println("[backend] SMS to " + mobile + " (type " + type + "): your code is " + sc.code);
        return Reply.ok(Json.obj("codeKey", sc.codeKey));
    }

    // ---- yzbRegister/save: the registration form, or the company data (completion) form ----

    static Reply registerSave(Req r) {
        if (r.has("id") || r.has("comName")) {
            return completion(r);
        }
        Store st = r.store;
        String mobile = r.s("mobile").trim();
        String userName = r.s("userName").trim();
        String password = r.s("password");
        if (mobile.isEmpty() || userName.isEmpty() || password.isEmpty()) {
            return Reply.fail("注册信息不完整");
        }
        if (st.workerByName(userName) != null) {
            return Reply.fail("用户名已存在");
        }
        if (st.workerByMobile(mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!st.useCode(r.s("codeKey"), mobile, r.s("validateCode").trim(), "3")) {
            return Reply.fail("验证码错误或已失效");
        }
        Store.Company c = new Store.Company(st.newId());
        c.provinceId = r.s("province.id");
        c.cityId = r.s("city.id");
        c.districtId = r.s("district.id");
        c.createDate = Store.now();
        for (String f : REGISTER_FIELDS) {
            c.register.addProperty(f, "");
        }
        Store.Worker w = new Store.Worker(st.newId(), c.id);
        w.userName = userName;
        w.realName = userName;
        w.mobile = mobile;
        w.password = password;
        w.jobType = 999;
        w.createDate = c.createDate;
        w.intoDate = c.createDate.substring(0, 10);
        st.companies.put(c.id, c);
        st.workers.put(w.id, w);
        return Reply.data(st.account(w));
    }

    /** Saves the company data and puts the company up for review (state 3), whatever state it asks for. */
    private static Reply completion(Req r) {
        if (r.has("key") && r.worker == null) {
            return new Reply("011", false, "登录已失效，请重新登录", null);
        }
        Store.Worker w = r.store.workers.get(r.s("id"));
        if (w == null) {
            return Reply.fail("账号不存在");
        }
        Store.Company c = r.store.companies.get(w.companyId);
        for (String f : REGISTER_FIELDS) {
            if (r.form.containsKey(f)) {
                c.register.addProperty(f, r.s(f));
            }
        }
        if (r.form.containsKey("type")) {
            c.register.addProperty("type", r.i("type", 0));
        }
        if (r.has("comName")) {
            c.name = r.s("comName").trim();
        }
        c.isCheck = 3;
        return Reply.ok(null);
    }

    // ---- password change (old + new) or reset (mobile + SMS code + new) ----

    static Reply updatePassword(Req r) {
        Store.Worker w = r.worker;
        if (r.has("id") && !w.id.equals(r.s("id"))) {
            return Reply.fail("账号不符");
        }
        String newPassword = r.s("newPassword");
        if (newPassword.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (r.form.containsKey("oldPassword")) {
            if (!w.password.equals(r.s("oldPassword"))) {
                return Reply.fail("原密码错误");
            }
        } else {
            Store.Worker owner = r.store.workerByMobile(r.s("mobile").trim());
            if (owner == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!owner.id.equals(w.id)) {
                return Reply.fail("手机号与当前账号不符");
            }
            if (!r.store.useCode(r.s("codeKey"), owner.mobile, r.s("validateCode").trim(), "2")) {
                return Reply.fail("验证码错误或已失效");
            }
        }
        w.password = newPassword;
        return Reply.ok(null);
    }

    // ---- account, profile, share list ----

    static Reply userInfo(Req r) {
        Store.Worker w = r.store.workers.get(r.s("id"));
        if (w == null || !w.companyId.equals(r.worker.companyId)) {
            w = r.worker;
        }
        return Reply.data(r.store.account(w));
    }

    static Reply saveWorker(Req r) {
        Store.Worker w = r.worker;
        if (r.has("id") && !w.id.equals(r.s("id"))) {
            return Reply.fail("只能修改自己的资料");
        }
        if (r.form.containsKey("sex")) {
            w.sex = r.i("sex", w.sex);
        }
        if (r.form.containsKey("tel")) {
            w.tel = r.s("tel");
        }
        if (r.form.containsKey("email")) {
            w.email = r.s("email");
        }
        if (r.form.containsKey("qq")) {
            w.qq = r.s("qq");
        }
        if (r.form.containsKey("intro")) {
            w.intro = r.s("intro");
        }
        if (r.form.containsKey("headUrl")) {
            w.headUrl = r.s("headUrl");
        }
        return Reply.data(r.store.account(w));
    }

    /** The workers the given one invited, each with the reward points the back office grants. */
    static Reply shareList(Req r) {
        String id = r.has("id") ? r.s("id") : r.worker.id;
        int reward = Json.i(r.store.catalogue, "inviteReward");
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Worker w : r.store.workers.values()) {
            if (id.equals(w.invitedBy)) {
                rows.add(Json.obj("id", w.id, "realName", w.realName, "createDate", w.createDate, "integration", reward));
            }
        }
        return Reply.data(Json.obj("countWorker", rows.size(), "sumIntegral", rows.size() * reward,
                "workerList", Json.arr(rows)));
    }

    // ---- version and cities ----

    static Reply newestVersion(Req r) {
        JsonObject best = null;
        for (JsonObject v : r.store.list("versions")) {
            boolean match = (!r.has("systemType") || r.s("systemType").equals(Json.s(v, "systemType")))
                    && (!r.has("appname") || r.s("appname").equals(Json.s(v, "appname")));
            if (match && (best == null || compareVersions(Json.s(v, "ver"), Json.s(best, "ver")) > 0)) {
                best = v;
            }
        }
        if (best == null) {
            return Reply.none(false);
        }
        return Reply.data(Json.obj("ver", Json.s(best, "ver"), "info", Json.s(best, "info"),
                "isrequired", Json.i(best, "isrequired"), "downloadurl", Json.s(best, "downloadurl")));
    }

    /** Compares two versions part by part, a missing part as 0: "1.1" is above "1.0.3". */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? Json.num(x[i], 0) : 0, i < y.length ? Json.num(y[i], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    static Reply cities(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : r.store.list("cities")) {
            rows.add(Json.obj("id", Json.s(c, "id"), "name", Json.s(c, "name")));
        }
        return Reply.data(rows);
    }
}
