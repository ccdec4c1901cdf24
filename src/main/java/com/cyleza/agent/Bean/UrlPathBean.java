/*
 * Holds three HTML page references as strings with plain accessors.
 */
package com.cyleza.agent.Bean;

/**
 * Unlike the other beans here it doesn't implement Serializable. Java serialization of it, or of
 * an object holding it, throws NotSerializableException.
 */
public class UrlPathBean {
    private String privacyClausesHtml;
    private String aboutUsHtml;
    private String serverClausesHtml;

    public String getPrivacyClausesHtml() {
        return privacyClausesHtml;
    }

    public void setPrivacyClausesHtml(String privacyClausesHtml) {
        this.privacyClausesHtml = privacyClausesHtml;
    }

    public String getAboutUsHtml() {
        return aboutUsHtml;
    }

    public void setAboutUsHtml(String aboutUsHtml) {
        this.aboutUsHtml = aboutUsHtml;
    }

    public String getServerClausesHtml() {
        return serverClausesHtml;
    }

    public void setServerClausesHtml(String serverClausesHtml) {
        this.serverClausesHtml = serverClausesHtml;
    }

}
