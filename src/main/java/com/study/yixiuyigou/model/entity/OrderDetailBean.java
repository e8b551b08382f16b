/*
 * Holds the full detail of one order: identifiers, status, goods description, money amounts, time
 * texts and links to a subject and a chapter. Unlike HomeModelBean, every amount here (price,
 * pay_price, coupon_deducted, point_deducted) is a String, so any arithmetic needs parsing first,
 * and a non-numeric value would fail at that step. Every field is mutable through a plain getter
 * and setter with no checks.
 */
package com.study.yixiuyigou.model.entity;

public class OrderDetailBean {
    private String order_sn;
    private String goods_sn;
    private int goods_type;
    /**
     * order_status is a bare int; no status codes are defined here, and an unset value reads as 0.
     */
    private int order_status;
    private String goods_name;
    private String goods_type_text;
    private String thumb;
    /**
     * Kept as text, a value such as "9.90" keeps its trailing zero for display, but adding amounts
     * together requires parsing each one.
     */
    private String price;
    private String pay_price;
    /**
     * over_time_text, pay_time, create_time and wap_expire_time_text are all strings; nothing here
     * parses or compares them as times.
     */
    private String over_time_text;
    private String pay_time;
    private String pay_type_text;
    private String create_time;
    private String wap_expire_time_text;
    /**
     * coupon_deducted and point_deducted are separate strings, and nothing here checks that price
     * minus them equals pay_price.
     */
    private String coupon_deducted;
    private String point_deducted;
    /**
     * mode is an int whose values are not defined here.
     */
    private int mode;
    private String subject_title;
    /**
     * chapter_id and subject_id read 0 when absent, which callers cannot tell apart from a real id
     * of 0.
     */
    private int chapter_id;
    private int subject_id;
    /**
     * no_end_exam is an int flag whose values are not defined here.
     */
    private int no_end_exam;

    /**
     * The empty constructor leaves numbers at 0 and strings null until setters or a reflective
     * mapper fill them.
     */
    public OrderDetailBean() {
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_type_text() {
        return goods_type_text;
    }

    public void setGoods_type_text(String goods_type_text) {
        this.goods_type_text = goods_type_text;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getOver_time_text() {
        return over_time_text;
    }

    public void setOver_time_text(String over_time_text) {
        this.over_time_text = over_time_text;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_type_text() {
        return pay_type_text;
    }

    public void setPay_type_text(String pay_type_text) {
        this.pay_type_text = pay_type_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getWap_expire_time_text() {
        return wap_expire_time_text;
    }

    public void setWap_expire_time_text(String wap_expire_time_text) {
        this.wap_expire_time_text = wap_expire_time_text;
    }

    public String getCoupon_deducted() {
        return coupon_deducted;
    }

    public void setCoupon_deducted(String coupon_deducted) {
        this.coupon_deducted = coupon_deducted;
    }

    public String getPoint_deducted() {
        return point_deducted;
    }

    public void setPoint_deducted(String point_deducted) {
        this.point_deducted = point_deducted;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getNo_end_exam() {
        return no_end_exam;
    }

    public void setNo_end_exam(int no_end_exam) {
        this.no_end_exam = no_end_exam;
    }
}
