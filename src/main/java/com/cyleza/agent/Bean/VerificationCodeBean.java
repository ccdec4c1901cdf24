/*
 * Request data for sending a verification code and for logging in with one. The class has setters
 * and no getters, so callers build it up and nothing in this code reads the values back.
 */
package com.cyleza.agent.Bean;

/**
 * 发送验证码 / 验证码登录的请求数据
 */
public class VerificationCodeBean {

    private String phoneAreaCode;
    private String phoneNumber;
    private String verifyCode;
    /**
     * An int, so it stays 0 when setSendLevel is never called, while the String fields stay null.
     */
    private int sendLevel;
    private String sendSource;
    private String senderDeviceId;
    private String senderIp;

    public void setPhoneAreaCode(String phoneAreaCode) {
        this.phoneAreaCode = phoneAreaCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setSendLevel(int sendLevel) {
        this.sendLevel = sendLevel;
    }

    public void setSendSource(String sendSource) {
        this.sendSource = sendSource;
    }

    public void setSenderDeviceId(String senderDeviceId) {
        this.senderDeviceId = senderDeviceId;
    }

    public void setSenderIp(String senderIp) {
        this.senderIp = senderIp;
    }
}
