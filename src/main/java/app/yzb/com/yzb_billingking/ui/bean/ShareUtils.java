/*
 * Wraps one DataBean holding a worker count, a summed integral stored as text and a workerList
 * whose entries give createDate, integration and realName. Every field is read-only.
 */
package app.yzb.com.yzb_billingking.ui.bean;

import java.io.Serializable;
import java.util.List;

public class ShareUtils implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored apart from workerList, so it need not equal the list's size.
         */
        private int countWorker;
        /**
         * A String here, while each worker's integration is an int, so comparing them needs a
         * conversion.
         */
        private String sumIntegral;
        private List<WorkerListBean> workerList;

        public int getCountWorker() {
            return countWorker;
        }

        public String getSumIntegral() {
            return sumIntegral;
        }

        public List<WorkerListBean> getWorkerList() {
            return workerList;
        }

        public static class WorkerListBean implements Serializable {
            private String createDate;
            private int integration;
            private String realName;

            public String getCreateDate() {
                return createDate;
            }

            public int getIntegration() {
                return integration;
            }

            public String getRealName() {
                return realName;
            }
        }
    }
}
