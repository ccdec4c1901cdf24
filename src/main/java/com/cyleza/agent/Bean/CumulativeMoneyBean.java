/*
 * Holds a total income value and the list of income records behind it, both as strings, with plain
 * accessors and no arithmetic.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;
import java.util.List;

public class CumulativeMoneyBean implements Serializable {

    /**
     * Kept as a String, and no sum over the list is computed here. The total and the entries can
     * disagree unless whoever fills both keeps them matched.
     */
    private String accumulatedIncome;
    private List<AccumulatedIncomeListBean> accumulatedIncomeList;

    public String getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public void setAccumulatedIncome(String accumulatedIncome) {
        this.accumulatedIncome = accumulatedIncome;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * bean. Null until set.
     */
    public List<AccumulatedIncomeListBean> getAccumulatedIncomeList() {
        return accumulatedIncomeList;
    }

    public void setAccumulatedIncomeList(List<AccumulatedIncomeListBean> accumulatedIncomeList) {
        this.accumulatedIncomeList = accumulatedIncomeList;
    }

    public static class AccumulatedIncomeListBean implements Serializable {

        private String projectName;
        /**
         * Time, income and process node are all free-form strings, with no parsing or format
         * check.
         */
        private String time;
        private String projectedIncome;
        private String withdrawCashProcessNode;

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getProjectedIncome() {
            return projectedIncome;
        }

        public void setProjectedIncome(String projectedIncome) {
            this.projectedIncome = projectedIncome;
        }

        public String getWithdrawCashProcessNode() {
            return withdrawCashProcessNode;
        }

        public void setWithdrawCashProcessNode(String withdrawCashProcessNode) {
            this.withdrawCashProcessNode = withdrawCashProcessNode;
        }
    }
}
