/*
 * Holds one entry from a home module's list as a flat, mutable record. Its snake_case field names
 * match the keys it is read from, so if a reflective mapper such as Gson fills it, renaming a
 * field changes which key fills that field. Each private field is reached only through a plain
 * getter and setter, and no method checks or converts a value. Numeric fields left unset read as 0
 * and text fields as null, so callers must tell a missing value from a real zero themselves.
 */
package com.study.yixiuyigou.model.entity;

public class HomeModelBean {
    /**
     * id and item_id are separate ints, and nothing here links them, so callers choose which one
     * identifies the entry.
     */
    private int id;
    private int item_id;
    private String menu_type;
    private String link_type;
    private String link_title;
    private String cate_title;
    private String title;
    private String link;
    private String path;
    private int subject_id;
    /**
     * goods_sn is kept as text, not a number, so leading zeros or letters pass through unchanged.
     */
    private String goods_sn;
    private int goods_type;
    private String thumb;
    /**
     * update_time_text is stored as display text; nothing here parses it into a date.
     */
    private String update_time_text;
    private int views;
    private String author;
    private String goods_type_name;
    private int course_count;
    /**
     * price is a double, so a sum such as 0.1 + 0.2 carries binary rounding error and exact ==
     * comparisons can fail; OrderDetailBean keeps its amounts as strings instead.
     */
    private double price;
    private int people_number;
    /**
     * live_status and live_time_text are independent fields, and no code here keeps them
     * consistent.
     */
    private int live_status;
    private String live_time_text;
    private int course_mode;
    private int course_people;

    /**
     * The no-argument constructor leaves every field at its default (0, 0.0 or null), which lets a
     * reflective mapper create the object before filling its fields.
     */
    public HomeModelBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public int getCourse_count() {
        return course_count;
    }

    public void setCourse_count(int course_count) {
        this.course_count = course_count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPeople_number() {
        return people_number;
    }

    public void setPeople_number(int people_number) {
        this.people_number = people_number;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getLive_time_text() {
        return live_time_text;
    }

    public void setLive_time_text(String live_time_text) {
        this.live_time_text = live_time_text;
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
}
