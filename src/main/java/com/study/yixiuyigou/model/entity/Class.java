package com.study.yixiuyigou.model.entity;

/** CourseListActivity's name for the ClassDetailBean items it is sent; the list holds ClassDetailBean instances. */
public class Class extends ClassDetailBean {
}
