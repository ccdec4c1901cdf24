/*
 * Holds a list of project summaries plus the filter data shown with them: project type names and a
 * two-level zone tree. The outer bean stores references only. projectListTotal is a separate int
 * and is not computed from projectList, so the two can differ. Zones nest as ZoneListBean entries,
 * each with its own cascadeList of CascadeListBean children that carry the same id and text pair
 * but no further nesting.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;
import java.util.List;

public class NewHouseBean implements Serializable {


    /**
     * Defaults to 0. For example, a total of 25 alongside a list of 10 entries can be stored,
     * because nothing here checks either value against the other.
     */
    private int projectListTotal;
    private List<ProjectListBean> projectList;
    /**
     * Plain strings with no link to the project entries; nothing here checks that a project
     * belongs to a listed type.
     */
    private List<String> projectTypes;
    private List<ZoneListBean> zoneList;

    public int getProjectListTotal() {
        return projectListTotal;
    }

    public void setProjectListTotal(int projectListTotal) {
        this.projectListTotal = projectListTotal;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    public List<String> getProjectTypes() {
        return projectTypes;
    }

    public void setProjectTypes(List<String> projectTypes) {
        this.projectTypes = projectTypes;
    }

    public List<ZoneListBean> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<ZoneListBean> zoneList) {
        this.zoneList = zoneList;
    }

    public static class ProjectListBean implements Serializable {
        /**
         * An int flag that is 0 when never set. The code here gives no meaning to any particular
         * value.
         */
        private int isOpen;//是否显示打开
        private int projectId;
        private String projectName;
        private String avgPrice;
        private String areaName;
        private String projectMainPhoto;
        /**
         * Stored as text exactly as given; no distance is computed in this class.
         */
        private String positioningDistance;
        private String tuanMaxCommission;
        /**
         * Null until set, and returned by reference like the other list fields.
         */
        private List<String> projectSellingPointTags;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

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

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getProjectMainPhoto() {
            return projectMainPhoto;
        }

        public void setProjectMainPhoto(String projectMainPhoto) {
            this.projectMainPhoto = projectMainPhoto;
        }

        public String getPositioningDistance() {
            return positioningDistance;
        }

        public void setPositioningDistance(String positioningDistance) {
            this.positioningDistance = positioningDistance;
        }

        public String getTuanMaxCommission() {
            return tuanMaxCommission;
        }

        public void setTuanMaxCommission(String tuanMaxCommission) {
            this.tuanMaxCommission = tuanMaxCommission;
        }

        public List<String> getProjectSellingPointTags() {
            return projectSellingPointTags;
        }

        public void setProjectSellingPointTags(List<String> projectSellingPointTags) {
            this.projectSellingPointTags = projectSellingPointTags;
        }


    }

    /**
     * Top level of the zone tree. cascadeId is a String, so ids must be compared with equals
     * rather than ==.
     */
    public static class ZoneListBean implements Serializable {

        private String cascadeId;
        private String cascadeStr;
        private List<CascadeListBean> cascadeList;

        public String getCascadeId() {
            return cascadeId;
        }

        public void setCascadeId(String cascadeId) {
            this.cascadeId = cascadeId;
        }

        public String getCascadeStr() {
            return cascadeStr;
        }

        public void setCascadeStr(String cascadeStr) {
            this.cascadeStr = cascadeStr;
        }

        public List<CascadeListBean> getCascadeList() {
            return cascadeList;
        }

        public void setCascadeList(List<CascadeListBean> cascadeList) {
            this.cascadeList = cascadeList;
        }

        /**
         * Leaf level: the same two string fields as its parent type but no child list, so the tree
         * is at most two levels deep.
         */
        public static class CascadeListBean implements Serializable {

            private String cascadeId;
            private String cascadeStr;

            public String getCascadeId() {
                return cascadeId;
            }

            public void setCascadeId(String cascadeId) {
                this.cascadeId = cascadeId;
            }

            public String getCascadeStr() {
                return cascadeStr;
            }

            public void setCascadeStr(String cascadeStr) {
                this.cascadeStr = cascadeStr;
            }
        }

    }
}
