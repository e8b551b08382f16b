/*
 * Describes one exam entry in a list through counts, flags, a score and a price, each a plain
 * field with a getter and setter and no checks between them.
 */
package com.study.yixiuyigou.model.entity;

public class ExamListBean {
    private int id;
    private String title;
    private String goods_sn;
    private int is_must_buy;
    /**
     * question_count and do_question_number are set separately; nothing keeps do_question_number
     * at or below question_count, so a ratio such as 3 of 10 is only as consistent as the values
     * supplied.
     */
    private int question_count;
    private int do_question_number;
    private int no_end_exam;
    /**
     * Held as a String, unlike the double total_score in ExamResultBean, so numeric use needs
     * parsing: Double.parseDouble("100") gives 100.0, while a null or non-numeric value makes that
     * call throw.
     */
    private String total_score;
    private int answer_time;
    private String price;

    public ExamListBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public int getIs_must_buy() {
        return is_must_buy;
    }

    public void setIs_must_buy(int is_must_buy) {
        this.is_must_buy = is_must_buy;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public int getDo_question_number() {
        return do_question_number;
    }

    public void setDo_question_number(int do_question_number) {
        this.do_question_number = do_question_number;
    }

    public int getNo_end_exam() {
        return no_end_exam;
    }

    public void setNo_end_exam(int no_end_exam) {
        this.no_end_exam = no_end_exam;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public int getAnswer_time() {
        return answer_time;
    }

    public void setAnswer_time(int answer_time) {
        this.answer_time = answer_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
