package com.cyleza.agent.Bean;

import java.util.List;

/**
 * Projected income: the total, its entries and a note from the server.
 */
public class ExpectBean {

    private String projectedIncome;
    private List<ProjectedIncomeListBean> projectedIncomeList;
    private String content;

    public String getProjectedIncome() {
        return projectedIncome;
    }

    public List<ProjectedIncomeListBean> getProjectedIncomeList() {
        return projectedIncomeList;
    }

    public String getContent() {
        return content;
    }

    /**
     * One projected entry; the row shows the project's address where other lists show a time.
     */
    public static class ProjectedIncomeListBean {

        private String projectName;
        private String projectedIncome;
        private String projectAddress;

        public String getProjectName() {
            return projectName;
        }

        public String getProjectedIncome() {
            return projectedIncome;
        }

        public String getProjectAddress() {
            return projectAddress;
        }
    }
}
