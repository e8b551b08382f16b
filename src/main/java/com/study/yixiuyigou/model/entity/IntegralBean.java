/*
 * Records one points entry: a remark, a creation-time string, a set_type int and a point amount.
 */
package com.study.yixiuyigou.model.entity;

public class IntegralBean {
    private String remark;
    private String wap_create_time;
    private int set_type;
    /**
     * point is an int, and nothing here ties its sign to set_type, so display code decides how the
     * two combine.
     */
    private int point;

    public IntegralBean() {
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getWap_create_time() {
        return wap_create_time;
    }

    public void setWap_create_time(String wap_create_time) {
        this.wap_create_time = wap_create_time;
    }

    public int getSet_type() {
        return set_type;
    }

    public void setSet_type(int set_type) {
        this.set_type = set_type;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
