package backend;

import app.yzb.com.yzb_billingking.utils.CreateSignUtils;

/**
 * Test code standing in for the company's back office: creates a company with its owner account
 * as registration does, and marks a membership paid or a review approved, which nothing in the app
 * or the backend stand-in can do.
 */
public final class BackOffice {
    private BackOffice() {
    }

    /** A registered company (unpaid, company data still to complete) and its owner account. */
    public static Store.Worker register(String userName, String mobile, String password) {
        Store st = BackendServer.store();
        Store.Company c = new Store.Company(st.newId());
        c.name = userName + "的公司";
        c.provinceId = "430000";
        c.cityId = "430100";
        c.createDate = Store.now();
        Store.Worker w = new Store.Worker(st.newId(), c.id);
        w.userName = userName;
        w.realName = userName;
        w.mobile = mobile;
        w.password = CreateSignUtils.passWord(password);
        w.jobType = 999;
        w.createDate = c.createDate;
        w.intoDate = c.createDate.substring(0, 10);
        st.companies.put(c.id, c);
        st.workers.put(w.id, w);
        return w;
    }

    public static Store.Company company(Store.Worker w) {
        return BackendServer.store().companies.get(w.companyId);
    }

    /** The membership paid and the review approved, as the back office does. */
    public static Store.Worker approve(Store.Worker w) {
        Store.Company c = company(w);
        c.paid = true;
        c.isCheck = 1;
        return w;
    }

    /** A paid, approved owner account: where the tests of the jobs behind login begin. */
    public static Store.Worker owner() {
        return approve(register("zhangsan", "13800138000", "abc123"));
    }
}
