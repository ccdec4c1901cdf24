/*
 * Carries one recommendation rule and its commission entries, with a separate int count stored
 * next to the list. Accessors only, no validation.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;
import java.util.List;

public class CustomerGetBean implements Serializable {


    /**
     * An int here, while PostCustomer stores tuanId as a String. Moving the value between them
     * needs an explicit conversion such as String.valueOf or Integer.parseInt.
     */
    private int tuanId;
    private String projectName;
    private String tuanRecommendCustomerRule;
    /**
     * Stored apart from commissionList and never derived from it, so it can differ from the list
     * size. Defaults to 0.
     */
    private int commissionCount;
    private List<CommissionListBean> commissionList;

    public int getTuanId() {
        return tuanId;
    }

    public void setTuanId(int tuanId) {
        this.tuanId = tuanId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTuanRecommendCustomerRule() {
        return tuanRecommendCustomerRule;
    }

    public void setTuanRecommendCustomerRule(String tuanRecommendCustomerRule) {
        this.tuanRecommendCustomerRule = tuanRecommendCustomerRule;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    public void setCommissionCount(int commissionCount) {
        this.commissionCount = commissionCount;
    }

    public List<CommissionListBean> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<CommissionListBean> commissionList) {
        this.commissionList = commissionList;
    }

    /**
     * A separate type from NewHouseDetailBean.CommissionListBean despite having identical fields,
     * so an instance of one can't be assigned to the other.
     */
    public static class CommissionListBean implements Serializable {

        private String commissionName;
        private String commissionContent;

        public String getCommissionName() {
            return commissionName;
        }

        public void setCommissionName(String commissionName) {
            this.commissionName = commissionName;
        }

        public String getCommissionContent() {
            return commissionContent;
        }

        public void setCommissionContent(String commissionContent) {
            this.commissionContent = commissionContent;
        }
    }
}
