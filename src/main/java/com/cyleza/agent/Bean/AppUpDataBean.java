/*
 * Holds one app-update result split into an Android part and an iOS part, each a nested bean of
 * plain fields with getters and setters and no checks. The outer bean only stores references to
 * the two parts. Either part stays null until its setter runs, so readers must check before use.
 * Every nested type also implements Serializable, which Java serialization needs for the whole
 * object graph to be written.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;

public class AppUpDataBean implements Serializable {


    /**
     * Null until set. Holding only one platform's part is allowed, and nothing ties the two parts
     * together.
     */
    private CheckAppUpdateAndroidEntityBean checkAppUpdateAndroidEntity;
    private CheckAppUpdateIOSEntityBean checkAppUpdateIOSEntity;

    public CheckAppUpdateAndroidEntityBean getCheckAppUpdateAndroidEntity() {
        return checkAppUpdateAndroidEntity;
    }

    public void setCheckAppUpdateAndroidEntity(CheckAppUpdateAndroidEntityBean checkAppUpdateAndroidEntity) {
        this.checkAppUpdateAndroidEntity = checkAppUpdateAndroidEntity;
    }

    public CheckAppUpdateIOSEntityBean getCheckAppUpdateIOSEntity() {
        return checkAppUpdateIOSEntity;
    }

    public void setCheckAppUpdateIOSEntity(CheckAppUpdateIOSEntityBean checkAppUpdateIOSEntity) {
        this.checkAppUpdateIOSEntity = checkAppUpdateIOSEntity;
    }

    /**
     * No serialVersionUID is declared here or in the outer class, so the computed default changes
     * when fields are added or retyped. Copies serialized before such a change then fail to
     * deserialize.
     */
    public static class CheckAppUpdateAndroidEntityBean implements Serializable {

        /**
         * The int version and size fields default to 0 when never set, so a 0 can't be told apart
         * from an absent value.
         */
        private int androidSdkMinimumVersion;
        private int androidRecommendVersionCode;
        private int androidMustVersionCode;
        private int androidApkSize;
        private String androidApkUrl;
        /**
         * Typed String here, while the iOS bean holds its field of the same name as Object, so
         * values can't be moved from one part to the other without a conversion.
         */
        private String httpContent;
        private String checkUpdateState;

        public int getAndroidSdkMinimumVersion() {
            return androidSdkMinimumVersion;
        }

        public void setAndroidSdkMinimumVersion(int androidSdkMinimumVersion) {
            this.androidSdkMinimumVersion = androidSdkMinimumVersion;
        }

        public int getAndroidRecommendVersionCode() {
            return androidRecommendVersionCode;
        }

        public void setAndroidRecommendVersionCode(int androidRecommendVersionCode) {
            this.androidRecommendVersionCode = androidRecommendVersionCode;
        }

        public int getAndroidMustVersionCode() {
            return androidMustVersionCode;
        }

        public void setAndroidMustVersionCode(int androidMustVersionCode) {
            this.androidMustVersionCode = androidMustVersionCode;
        }

        public int getAndroidApkSize() {
            return androidApkSize;
        }

        public void setAndroidApkSize(int androidApkSize) {
            this.androidApkSize = androidApkSize;
        }

        public String getAndroidApkUrl() {
            return androidApkUrl;
        }

        public void setAndroidApkUrl(String androidApkUrl) {
            this.androidApkUrl = androidApkUrl;
        }

        public String getHttpContent() {
            return httpContent;
        }

        public void setHttpContent(String httpContent) {
            this.httpContent = httpContent;
        }

        public String getCheckUpdateState() {
            return checkUpdateState;
        }

        public void setCheckUpdateState(String checkUpdateState) {
            this.checkUpdateState = checkUpdateState;
        }
    }

    /**
     * Only the three int fields are typed; the rest are Object, so the runtime type is whatever
     * the caller stored. A reader needs an instanceof check before casting.
     */
    public static class CheckAppUpdateIOSEntityBean implements Serializable {

        private int iosOsMinimumVersion;
        private int iosRecommendVersionCode;
        private int iosMustVersionCode;
        /**
         * May hold any object or null. A cast to String fails with ClassCastException if something
         * else was stored.
         */
        private Object iosLastReleaseVersion;
        private Object iosUrl;
        private Object httpContent;
        private Object checkUpdateState;

        public int getIosOsMinimumVersion() {
            return iosOsMinimumVersion;
        }

        public void setIosOsMinimumVersion(int iosOsMinimumVersion) {
            this.iosOsMinimumVersion = iosOsMinimumVersion;
        }

        public int getIosRecommendVersionCode() {
            return iosRecommendVersionCode;
        }

        public void setIosRecommendVersionCode(int iosRecommendVersionCode) {
            this.iosRecommendVersionCode = iosRecommendVersionCode;
        }

        public int getIosMustVersionCode() {
            return iosMustVersionCode;
        }

        public void setIosMustVersionCode(int iosMustVersionCode) {
            this.iosMustVersionCode = iosMustVersionCode;
        }

        public Object getIosLastReleaseVersion() {
            return iosLastReleaseVersion;
        }

        public void setIosLastReleaseVersion(Object iosLastReleaseVersion) {
            this.iosLastReleaseVersion = iosLastReleaseVersion;
        }

        public Object getHttpContent() {
            return httpContent;
        }

        public void setHttpContent(Object httpContent) {
            this.httpContent = httpContent;
        }

        public Object getCheckUpdateState() {
            return checkUpdateState;
        }

        public void setCheckUpdateState(Object checkUpdateState) {
            this.checkUpdateState = checkUpdateState;
        }

        public Object getIosUrl() {
            return iosUrl;
        }

        public void setIosUrl(Object iosUrl) {
            this.iosUrl = iosUrl;
        }
    }
}
