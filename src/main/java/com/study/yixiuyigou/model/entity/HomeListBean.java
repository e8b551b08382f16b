package com.study.yixiuyigou.model.entity;

import java.util.List;

/**
 * One home / micro-page module. type is also the click type HomeAdapter reports:
 * 1 search, 2 banner, 3 nav tabs, 4 courses, 5 packages, 6 images, 7 articles, 12 e-books.
 * style: banner 3 = bar indicator, else dots; courses 1 list, 2 horizontal strip, 3 grid.
 * show_type: nav 1 = with icon. color: banner indicator colour of the current page ("#RRGGBB").
 */
public class HomeListBean {
    private int type;
    private String title;
    private int style;
    private int show_type;
    private int show_more;
    private String color;
    private int row_num;
    private int slide_type;
    private List<HomeModelBean> list;

    public HomeListBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public int getShow_more() {
        return show_more;
    }

    public void setShow_more(int show_more) {
        this.show_more = show_more;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getRow_num() {
        return row_num;
    }

    public void setRow_num(int row_num) {
        this.row_num = row_num;
    }

    public int getSlide_type() {
        return slide_type;
    }

    public void setSlide_type(int slide_type) {
        this.slide_type = slide_type;
    }

    public List<HomeModelBean> getList() {
        return list;
    }

    public void setList(List<HomeModelBean> list) {
        this.list = list;
    }
}
