/*
 * Holds two int counts, unStudyNum and studyNum, each with a getter and a setter; the no-argument
 * constructor leaves both at 0 until they are set.
 */
package com.study.yixiuyigou.model.entity;

public class UserVideoNumBean {
    private int unStudyNum;
    private int studyNum;

    public UserVideoNumBean() {
    }

    public int getUnStudyNum() {
        return unStudyNum;
    }

    public void setUnStudyNum(int unStudyNum) {
        this.unStudyNum = unStudyNum;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }
}
