/*
 * Holds the full detail of one project: text fields, two int counts, and five lists, two of plain
 * strings and three of nested bean types. The nested types repeat the shapes of
 * CustomerGetBean.CommissionListBean and HouseModelBean.ProjectHouseTypeListBean but are separate
 * classes, so data moves between them only by copying fields. Every field is set and read through
 * plain accessors with no checks. The counts are stored apart from the lists rather than derived
 * from them.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseDetailBean implements Serializable {


    /**
     * Defaults to 0 when unset. It is an int here as in NewHouseBean.ProjectListBean, so the two
     * ids compare with ==.
     */
    private int projectId;
    private String projectName;
    /**
     * Kept apart from avgPriceUnit and never combined with it here, so a reader that shows the
     * price must join the two itself.
     */
    private String avgPrice;
    private String avgPriceUnit;
    private String projectAddress;
    /**
     * Coordinates are strings. Using them as numbers needs Double.parseDouble, which throws
     * NumberFormatException on empty or non-numeric text and NullPointerException on null.
     */
    private String latitude;
    private String longitude;
    private String projectDescription;
    private String projectParameters;
    private String tuanPreferentialPolicy;
    private String tuanRecommendCustomerRule;
    /**
     * Not derived from commissionList, so it may differ from commissionList.size(). Defaults to 0.
     */
    private int commissionCount;
    /**
     * Same rule as commissionCount, applied to projectHouseTypeList: a stored count, not the list
     * length.
     */
    private int projectHouseTypeCount;
    private List<String> projectSellingPointTags;
    private List<CommissionListBean> commissionList;
    private List<ProjectHouseTypeListBean> projectHouseTypeList;
    /**
     * Strings, with no format check on the entries.
     */
    private List<String> projectPhotoList;
    /**
     * Null until set. Returned by reference, so a caller that clears the returned list also clears
     * the bean's list.
     */
    private List<CommissionerListBean> commissionerList;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getAvgPriceUnit() {
        return avgPriceUnit;
    }

    public void setAvgPriceUnit(String avgPriceUnit) {
        this.avgPriceUnit = avgPriceUnit;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public String getProjectParameters() {
        return projectParameters;
    }

    public void setProjectParameters(String projectParameters) {
        this.projectParameters = projectParameters;
    }

    public String getTuanPreferentialPolicy() {
        return tuanPreferentialPolicy;
    }

    public void setTuanPreferentialPolicy(String tuanPreferentialPolicy) {
        this.tuanPreferentialPolicy = tuanPreferentialPolicy;
    }

    public String getTuanRecommendCustomerRule() {
        return tuanRecommendCustomerRule;
    }

    public void setTuanRecommendCustomerRule(String tuanRecommendCustomerRule) {
        this.tuanRecommendCustomerRule = tuanRecommendCustomerRule;
    }

    public int getCommissionCount() {
        return commissionCount;
    }

    public void setCommissionCount(int commissionCount) {
        this.commissionCount = commissionCount;
    }

    public int getProjectHouseTypeCount() {
        return projectHouseTypeCount;
    }

    public void setProjectHouseTypeCount(int projectHouseTypeCount) {
        this.projectHouseTypeCount = projectHouseTypeCount;
    }

    public List<String> getProjectSellingPointTags() {
        return projectSellingPointTags;
    }

    public void setProjectSellingPointTags(List<String> projectSellingPointTags) {
        this.projectSellingPointTags = projectSellingPointTags;
    }

    public List<CommissionListBean> getCommissionList() {
        return commissionList;
    }

    public void setCommissionList(List<CommissionListBean> commissionList) {
        this.commissionList = commissionList;
    }

    public List<ProjectHouseTypeListBean> getProjectHouseTypeList() {
        return projectHouseTypeList;
    }

    public void setProjectHouseTypeList(List<ProjectHouseTypeListBean> projectHouseTypeList) {
        this.projectHouseTypeList = projectHouseTypeList;
    }

    public List<String> getProjectPhotoList() {
        return projectPhotoList;
    }

    public void setProjectPhotoList(List<String> projectPhotoList) {
        this.projectPhotoList = projectPhotoList;
    }

    public List<CommissionerListBean> getCommissionerList() {
        return commissionerList;
    }

    public void setCommissionerList(List<CommissionerListBean> commissionerList) {
        this.commissionerList = commissionerList;
    }

    /**
     * Distinct from CustomerGetBean.CommissionListBean even though the fields match, so an
     * instance of one is not an instance of the other.
     */
    public static class CommissionListBean implements Serializable{

        private String commissionName;
        private String commissionContent;

        public String getCommissionName() {
            return commissionName;
        }

        public void setCommissionName(String commissionName) {
            this.commissionName = commissionName;
        }

        public String getCommissionContent() {
            return commissionContent;
        }

        public void setCommissionContent(String commissionContent) {
            this.commissionContent = commissionContent;
        }
    }

    /**
     * Parallel to HouseModelBean.ProjectHouseTypeListBean with the same six string fields. Edits
     * to one class don't carry over to the other.
     */
    public static class ProjectHouseTypeListBean implements Serializable {

        private String houseTypePhoto;
        private String houseTypeName;
        private String houseTypeFormatToDisplay;
        private String houseTypeArea;
        private String houseTypeAveragePrice;
        private String sellStatus;

        public String getHouseTypePhoto() {
            return houseTypePhoto;
        }

        public void setHouseTypePhoto(String houseTypePhoto) {
            this.houseTypePhoto = houseTypePhoto;
        }

        public String getHouseTypeName() {
            return houseTypeName;
        }

        public void setHouseTypeName(String houseTypeName) {
            this.houseTypeName = houseTypeName;
        }

        public String getHouseTypeFormatToDisplay() {
            return houseTypeFormatToDisplay;
        }

        public void setHouseTypeFormatToDisplay(String houseTypeFormatToDisplay) {
            this.houseTypeFormatToDisplay = houseTypeFormatToDisplay;
        }

        public String getHouseTypeArea() {
            return houseTypeArea;
        }

        public void setHouseTypeArea(String houseTypeArea) {
            this.houseTypeArea = houseTypeArea;
        }

        public String getHouseTypeAveragePrice() {
            return houseTypeAveragePrice;
        }

        public void setHouseTypeAveragePrice(String houseTypeAveragePrice) {
            this.houseTypeAveragePrice = houseTypeAveragePrice;
        }

        public String getSellStatus() {
            return sellStatus;
        }

        public void setSellStatus(String sellStatus) {
            this.sellStatus = sellStatus;
        }
    }

    /**
     * The phone area code and number are kept apart; a full number exists only if a caller joins
     * them.
     */
    public static class CommissionerListBean implements Serializable {

        private String commissionerName;
        /**
         * Stored as strings, so leading zeros or a plus sign are kept, which an int field would
         * lose.
         */
        private String phoneAreaCode;
        private String commissionerPhone;

        public String getCommissionerName() {
            return commissionerName;
        }

        public void setCommissionerName(String commissionerName) {
            this.commissionerName = commissionerName;
        }

        public String getPhoneAreaCode() {
            return phoneAreaCode;
        }

        public void setPhoneAreaCode(String phoneAreaCode) {
            this.phoneAreaCode = phoneAreaCode;
        }

        public String getCommissionerPhone() {
            return commissionerPhone;
        }

        public void setCommissionerPhone(String commissionerPhone) {
            this.commissionerPhone = commissionerPhone;
        }
    }
}
