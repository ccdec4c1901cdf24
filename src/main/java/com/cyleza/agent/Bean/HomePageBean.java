package com.cyleza.agent.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据：项目列表、项目类型标签、轮播图
 */
public class HomePageBean implements Serializable {

    private List<ProjectListBean> projectList;
    private List<String> projectTypeArray;
    private List<BannerListBean> bannerList;

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public List<String> getProjectTypeArray() {
        return projectTypeArray;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public static class ProjectListBean implements Serializable {
        private int projectId;
        private String projectMainPhoto;
        private int isOpen;//是否开盘 0 已开盘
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

    public static class BannerListBean implements Serializable {
        private String photoUrl;
        private String url;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
