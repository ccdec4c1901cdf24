/*
 * Describes one deal as display strings: the customer and property data, the report and deal
 * times, the commission figures, and a list of income entries. Every field is a String with only a
 * getter, so the text is passed on exactly as stored. A screen that needs to sum or compare
 * amounts must parse them first.
 */
package com.cyleza.agent.Bean;

import java.util.List;

/**
 * One deal behind a withdrawal record, with its income entries.
 */
public class PerformanceBean {

    private String projectName;
    private String customerName;
    private String phoneNumber;
    private String total;
    private String roomNumber;
    private String houseType;
    private String houseArea;
    private String payment;
    private String reportTime;
    private String dealTime;
    private String oddNumbers;
    /**
     * The commission figures are Strings like the rest, so this class does no rounding, unit
     * handling or arithmetic; getCommissionRate, getCashAward and getTotalIncoming return whatever
     * text is stored.
     */
    private String commissionRate;
    private String cashAward;
    private String totalIncoming;
    /**
     * Stays null unless something fills the object, since the class has no setter for it; callers
     * should check before iterating.
     */
    private List<IncomeListBean> incomeList;

    public String getProjectName() {
        return projectName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTotal() {
        return total;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getHouseType() {
        return houseType;
    }

    public String getHouseArea() {
        return houseArea;
    }

    public String getPayment() {
        return payment;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getOddNumbers() {
        return oddNumbers;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getCashAward() {
        return cashAward;
    }

    public String getTotalIncoming() {
        return totalIncoming;
    }

    public List<IncomeListBean> getIncomeList() {
        return incomeList;
    }

    /**
     * One income entry of the deal; withdrawCashProcessNode is one of "waiting", "processing",
     * "completed", "offline".
     */
    public static class IncomeListBean {

        private String projectName;
        private String projectedIncome;
        private String time;
        private String withdrawCashProcessNode;

        public String getProjectName() {
            return projectName;
        }

        public String getProjectedIncome() {
            return projectedIncome;
        }

        public String getTime() {
            return time;
        }

        public String getWithdrawCashProcessNode() {
            return withdrawCashProcessNode;
        }
    }
}
