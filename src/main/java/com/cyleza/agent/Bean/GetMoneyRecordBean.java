package com.cyleza.agent.Bean;

import java.util.List;

/**
 * One withdrawal record; the server sends a JSON array of them.
 */
public class GetMoneyRecordBean {

    private String id;
    private String projectedIncome;
    /**
     * Shown as it comes, as the record's state text.
     */
    private String withdrawCashProcessNode;
    private String time;
    private List<IncomeLogVOListBean> incomeLogVOList;

    public String getId() {
        return id;
    }

    public String getProjectedIncome() {
        return projectedIncome;
    }

    public String getWithdrawCashProcessNode() {
        return withdrawCashProcessNode;
    }

    public String getTime() {
        return time;
    }

    public List<IncomeLogVOListBean> getIncomeLogVOList() {
        return incomeLogVOList;
    }

    /**
     * One income line of a withdrawal record.
     */
    public static class IncomeLogVOListBean {

        private String projectName;
        private String projectedIncome;
        private String time;

        public String getProjectName() {
            return projectName;
        }

        public String getProjectedIncome() {
            return projectedIncome;
        }

        public String getTime() {
            return time;
        }
    }
}
