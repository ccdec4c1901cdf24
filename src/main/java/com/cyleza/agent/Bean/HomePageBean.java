/*
 * Holds the home page data: the project rows, the project type labels and the banner items. The
 * class is Serializable, as is its banner type. Project rows take all their fields from the
 * new-house row type by extending it.
 */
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

    /**
     * 项目行，和新房列表的项目行是同一组字段
     */
    public static class ProjectListBean extends NewHouseBean.ProjectListBean {
    }

    /**
     * One banner item; both strings are only read here, through getters with no setters.
     */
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
