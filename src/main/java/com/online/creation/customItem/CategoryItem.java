/*
 * Plain holder for one practice subject's id and name strings, read and written only through its
 * getters and setters; nothing is checked or defaulted, so an unset field reads as null.
 */
package com.online.creation.customItem;

/**
 * One practice subject: its id and name.
 */
public class CategoryItem {

    String practiceId, practicesubject;

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public String getPracticesubject() {
        return practicesubject;
    }

    public void setPracticesubject(String practicesubject) {
        this.practicesubject = practicesubject;
    }
}
