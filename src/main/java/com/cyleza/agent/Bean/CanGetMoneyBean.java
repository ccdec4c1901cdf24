package com.cyleza.agent.Bean;

import java.util.List;

/**
 * Withdrawable income: the total and the entries that can be withdrawn.
 */
public class CanGetMoneyBean {

    private String withdrawalIncome;
    private List<WithdrawalIncomeListBean> withdrawalIncomeList;

    public String getWithdrawalIncome() {
        return withdrawalIncome;
    }

    public List<WithdrawalIncomeListBean> getWithdrawalIncomeList() {
        return withdrawalIncomeList;
    }

    /**
     * One withdrawable entry. projectedIncome is an amount followed by one unit character
     * (e.g. "120元"), which GetMoneyActivity cuts off before adding it up.
     */
    public static class WithdrawalIncomeListBean {

        private String id;
        private String projectName;
        private String projectedIncome;
        private String time;
        /**
         * Selection state on the withdraw screen; not sent by the server.
         */
        private boolean change;

        public String getId() {
            return id;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getProjectedIncome() {
            return projectedIncome;
        }

        public String getTime() {
            return time;
        }

        public boolean isChange() {
            return change;
        }

        public void setChange(boolean change) {
            this.change = change;
        }
    }
}
