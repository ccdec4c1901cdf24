package com.cyleza.agent.Bean;

import java.util.List;

/**
 * One page of the agent's customers for a status, with the total count of that status.
 */
public class CustomerBean {

    private int customerListTotal;
    private List<CustomerListBean> customerList;

    public int getCustomerListTotal() {
        return customerListTotal;
    }

    public List<CustomerListBean> getCustomerList() {
        return customerList;
    }

    /**
     * One customer application: who, for which project, when, the reminder and the status text.
     */
    public static class CustomerListBean {

        private int applyId;
        private String customerName;
        private String customerPhoneNumber;
        private String projectName;
        private String applyTime;
        private String remind;
        private String statusStr;

        public int getApplyId() {
            return applyId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhoneNumber() {
            return customerPhoneNumber;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getRemind() {
            return remind;
        }

        public String getStatusStr() {
            return statusStr;
        }
    }
}
