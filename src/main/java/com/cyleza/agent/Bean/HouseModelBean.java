/*
 * Wraps a list of house-type entries, each a set of display strings with getters and setters and
 * no conversion.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;
import java.util.List;

public class HouseModelBean implements Serializable {


    /**
     * Null until set. The getter returns this same reference, so a caller that modifies the list
     * changes the bean's content.
     */
    private List<ProjectHouseTypeListBean> projectHouseTypeList;

    public List<ProjectHouseTypeListBean> getProjectHouseTypeList() {
        return projectHouseTypeList;
    }

    public void setProjectHouseTypeList(List<ProjectHouseTypeListBean> projectHouseTypeList) {
        this.projectHouseTypeList = projectHouseTypeList;
    }

    /**
     * Has the same fields as NewHouseDetailBean.ProjectHouseTypeListBean but is a distinct class.
     * A list of one can't be passed where the other is expected without copying field by field.
     */
    public static class ProjectHouseTypeListBean implements Serializable {

        private String houseTypePhoto;
        private String houseTypeName;
        private String houseTypeFormatToDisplay;
        /**
         * Area and average price are strings, so sorting or comparing them numerically needs
         * parsing first. A non-numeric value makes Double.parseDouble throw NumberFormatException.
         */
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
}
