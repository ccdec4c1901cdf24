package com.cyleza.agent.Bean;

import java.io.Serializable;

/**
 * Answer to a customer recommendation, shown in the result panel of RecommendCustomerActivity.
 */
public class PostCustomerResultBean implements Serializable {

    /**
     * "0" when the customer was already reported for the project (重复报名).
     */
    private String status;
    private String title;
    private String projectName;
    private String content;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getContent() {
        return content;
    }
}
