package com.cyleza.agent.Bean;

import java.util.List;

/**
 * One customer application: its header fields, its process node (10 报备, 20 到访, 30 签约,
 * 40 结佣) with its status (0 marks that node as failed), its follow-up steps and its commission
 * entries.
 */
public class CustomerDetailBean {

    private String customerName;
    private String customerPhoneNumber;
    private String projectName;
    private String applyTime;
    private String remind;
    private int applyProcessNode;
    private int applyStatus;
    private List<FollowListBean> followList;
    private List<CommissionListBean> commissionList;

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

    public int getApplyProcessNode() {
        return applyProcessNode;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public List<FollowListBean> getFollowList() {
        return followList;
    }

    public List<CommissionListBean> getCommissionList() {
        return commissionList;
    }

    /**
     * One follow-up step: what happened and when.
     */
    public static class FollowListBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * One commission entry: what was paid and its details.
     */
    public static class CommissionListBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
