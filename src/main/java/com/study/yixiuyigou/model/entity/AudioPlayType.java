/*
 * Holds the two int flags described on the class. The constructor sets both together and each
 * setter changes one alone. No value is range-checked.
 */
package com.study.yixiuyigou.model.entity;

/** EventBus event for AudioFloatService: status 1 plays, else pauses; isClose 1 stops. */
public class AudioPlayType {
    private int status;
    private int isClose;

    public AudioPlayType(int status, int isClose) {
        this.status = status;
        this.isClose = isClose;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }
}
