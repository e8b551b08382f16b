/*
 * Holds the details of one item on an order page: identity, type, course mode, price and the point
 * and coupon options. Every member is a plain field with a direct getter and setter, and no totals
 * after discount, points or coupons are computed in this class.
 */
package com.study.yixiuyigou.model.entity;

public class GoodsOrderBean {
    private int id;
    private int subject_id;
    private int mode;
    private String title;
    private String goods_name;
    private int goods_type;
    /**
     * goods_type and goods_type_text are set independently; changing the int does not update the
     * text.
     */
    private String goods_type_text;
    private int course_mode;
    private int course_people;
    private String thumb;
    /**
     * Money is held as Strings here and in discount and coupon_money, so any arithmetic needs
     * parsing first; for example new BigDecimal("19.90").subtract(new BigDecimal("5.00")) gives
     * 14.90. A null or malformed value makes that parsing throw.
     */
    private String price;
    /**
     * Stored separately from price and never derived from it, so setting one leaves the other as
     * it was.
     */
    private String price_text;
    private String over_time_text;
    /**
     * Int point count, 0 until set; nothing ties it to point_flag or point_msg.
     */
    private int buy_point;
    private String subject_title;
    /**
     * Plain int, 0 until set, so a bean built without this value reads as 0 rather than as absent;
     * nothing in the class distinguishes the two.
     */
    private int is_enable;
    private String point_msg;
    /**
     * point_flag and coupon_flag are separate ints, each 0 by default; setting one does not affect
     * the other or the matching message string.
     */
    private int point_flag;
    private int coupon_flag;
    /**
     * discount_type is stored beside discount but never used to interpret it here; how the text of
     * discount is read under each type is not decided by this class.
     */
    private int discount_type;
    private String discount;
    private String coupon_money;
    private String coupon_msg;

    public GoodsOrderBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_type_text() {
        return goods_type_text;
    }

    public void setGoods_type_text(String goods_type_text) {
        this.goods_type_text = goods_type_text;
    }

    public int getCourse_mode() {
        return course_mode;
    }

    public void setCourse_mode(int course_mode) {
        this.course_mode = course_mode;
    }

    public int getCourse_people() {
        return course_people;
    }

    public void setCourse_people(int course_people) {
        this.course_people = course_people;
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

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getOver_time_text() {
        return over_time_text;
    }

    public void setOver_time_text(String over_time_text) {
        this.over_time_text = over_time_text;
    }

    public int getBuy_point() {
        return buy_point;
    }

    public void setBuy_point(int buy_point) {
        this.buy_point = buy_point;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public String getPoint_msg() {
        return point_msg;
    }

    public void setPoint_msg(String point_msg) {
        this.point_msg = point_msg;
    }

    public int getPoint_flag() {
        return point_flag;
    }

    public void setPoint_flag(int point_flag) {
        this.point_flag = point_flag;
    }

    public int getCoupon_flag() {
        return coupon_flag;
    }

    public void setCoupon_flag(int coupon_flag) {
        this.coupon_flag = coupon_flag;
    }

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getCoupon_msg() {
        return coupon_msg;
    }

    public void setCoupon_msg(String coupon_msg) {
        this.coupon_msg = coupon_msg;
    }
}
