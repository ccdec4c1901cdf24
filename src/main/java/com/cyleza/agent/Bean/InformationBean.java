package com.cyleza.agent.Bean;

import java.io.Serializable;

/**
 * The agent's profile with the income figures and the sign-up notice texts. Serializable because
 * FragmentMy hands it to MineSetActivity as an extra.
 */
public class InformationBean implements Serializable {

    private String certificatedTitle;
    private String certificatedContent;
    private String certificatedPhoneNumber;
    /**
     * The three income figures are display strings; an empty one is shown as "0.00".
     */
    private String withdrawalIncome;
    private String accumulatedIncome;
    private String projectedIncome;
    /**
     * Relative path, appended to Define.Image_Url.
     */
    private String userAvatar;
    private String userName;
    private String userPhone;
    /**
     * 0 = not certified, anything else = certified.
     */
    private int isAuthentication;
    /**
     * "male", "female" or empty.
     */
    private String userGender;

    public String getCertificatedTitle() {
        return certificatedTitle;
    }

    public String getCertificatedContent() {
        return certificatedContent;
    }

    public String getCertificatedPhoneNumber() {
        return certificatedPhoneNumber;
    }

    public String getWithdrawalIncome() {
        return withdrawalIncome;
    }

    public String getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public String getProjectedIncome() {
        return projectedIncome;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }
}
