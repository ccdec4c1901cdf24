/*
 * Collects the fields of one customer submission, all as strings, on top of the empty serializable
 * Bean base. No field is checked or required here.
 */
package com.cyleza.agent.Bean;

/**
 * Extends Bean, so it is Serializable through inheritance without declaring it.
 */
public class PostCustomer extends Bean {
    /**
     * A free-form string; no set of allowed values is enforced.
     */
    private String customerGender;
    private String customerName;
    /**
     * Area code and number are separate fields; nothing here joins them or checks their format.
     */
    private String customerPhoneAreaCode;
    private String customerPhoneNumber;
    private String receptionRequirements;
    /**
     * A String here but an int in CustomerGetBean. Copying from there needs String.valueOf, and
     * the reverse needs Integer.parseInt, which throws NumberFormatException on non-digit text.
     */
    private String tuanId;
    private String vistTimOfEstimated;

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhoneAreaCode() {
        return customerPhoneAreaCode;
    }

    public void setCustomerPhoneAreaCode(String customerPhoneAreaCode) {
        this.customerPhoneAreaCode = customerPhoneAreaCode;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String customerPhoneNumber) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public String getReceptionRequirements() {
        return receptionRequirements;
    }

    public void setReceptionRequirements(String receptionRequirements) {
        this.receptionRequirements = receptionRequirements;
    }

    public String getTuanId() {
        return tuanId;
    }

    public void setTuanId(String tuanId) {
        this.tuanId = tuanId;
    }

    public String getVistTimOfEstimated() {
        return vistTimOfEstimated;
    }

    public void setVistTimOfEstimated(String vistTimOfEstimated) {
        this.vistTimOfEstimated = vistTimOfEstimated;
    }


}
