/*
 * Describes a form tied to a goods item: header flags plus a list of fields, each with its own
 * options and a locally held answer. The nested field type picks its kind of input as its comment
 * describes, and its options reuse OptionsBean, whose isCheck marks a choice. Answers live in each
 * field's value, so the list carries the form's state between edits.
 */
package com.study.yixiuyigou.model.entity;

import java.util.List;

public class InformationCollectionBean {
    private int id;
    private String goods_sn;
    private String title;
    /**
     * is_must, is_collect and is_submit are ints rather than booleans, and nothing here restricts
     * them to 0 or 1.
     */
    private int is_must;
    private int is_collect;
    private int is_submit;
    private String content;
    /**
     * getList returns the same reference that setList stored, so edits made through it change this
     * bean's own list.
     */
    private List<FieldBean> list;

    public InformationCollectionBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_must() {
        return is_must;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_submit() {
        return is_submit;
    }

    public void setIs_submit(int is_submit) {
        this.is_submit = is_submit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<FieldBean> getList() {
        return list;
    }

    public void setList(List<FieldBean> list) {
        this.list = list;
    }

    /** 采集项：type 1 填空，2 勾选选项，3 下拉选择一项；value 为本地填写的内容 */
    public static class FieldBean {
        private int id;
        private String title;
        private int type;
        private List<OptionsBean> options;
        /**
         * value is a String for every field type, so a checked or selected answer has to be
         * encoded as text.
         */
        private String value;

        public FieldBean() {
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
