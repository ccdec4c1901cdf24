/*
 * Holds the list of pushed notifications, each with a title, a creation time and a content text.
 * Both types are Serializable and expose getters only, so nothing in this code sets their fields.
 */
package com.cyleza.agent.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 系统通知列表
 */
public class NewsBean implements Serializable {

    private List<PushNotificationsBean> pushNotifications;

    public List<PushNotificationsBean> getPushNotifications() {
        return pushNotifications;
    }

    public static class PushNotificationsBean implements Serializable {
        private String title;
        private String createTime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
