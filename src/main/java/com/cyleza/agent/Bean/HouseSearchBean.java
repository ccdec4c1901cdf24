package com.cyleza.agent.Bean;

import java.util.List;

/**
 * 楼盘搜索结果
 */
public class HouseSearchBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int projectId;
        private String projectMainPhoto;
        private int isOpen;//是否显示打开
        private List<String> projectSellingPointTags;
        private String projectName;
        private String areaName;
        private String positioningDistance;
        private String tuanMaxCommission;
        private String avgPrice;

        public int getProjectId() {
            return projectId;
        }

        public String getProjectMainPhoto() {
            return projectMainPhoto;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public List<String> getProjectSellingPointTags() {
            return projectSellingPointTags;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getPositioningDistance() {
            return positioningDistance;
        }

        public String getTuanMaxCommission() {
            return tuanMaxCommission;
        }

        public String getAvgPrice() {
            return avgPrice;
        }
    }
}
