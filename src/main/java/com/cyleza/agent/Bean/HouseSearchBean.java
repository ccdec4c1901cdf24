/*
 * Wraps the search result list; each row takes all its fields from the new-house project row type
 * by extending it.
 */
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

    /**
     * 搜索结果行，和新房列表的项目行是同一组字段
     */
    public static class ListBean extends NewHouseBean.ProjectListBean {
    }
}
