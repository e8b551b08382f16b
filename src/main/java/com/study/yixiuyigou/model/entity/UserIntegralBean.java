/*
 * Holds an int point value and a nested ListBean with a list of IntegralBean entries and a
 * last_page number.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class UserIntegralBean {
    private int point;
    private ListBean list;

    public UserIntegralBean() {
    }

    /**
     * point has a getter but no setter in this class.
     */
    public int getPoint() {
        return point;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Same shape as StudyRecordBean.ListBean, a list plus last_page, but holding IntegralBean
     * entries.
     */
    public static class ListBean {
        private List<IntegralBean> data;
        private int last_page;

        public ListBean() {
        }

        public List<IntegralBean> getData() {
            return data;
        }

        public void setData(List<IntegralBean> data) {
            this.data = data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }
}
