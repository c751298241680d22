package com.online.creation.customItem;

/**
 * One exam type, shown by ExamTypeAdapter.
 */
public class ExamTypeItem {

    String examTypeName;

    public String getExamTypeName() {
        return examTypeName;
    }
}
