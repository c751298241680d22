/*
 * Carries one practice history record as thirteen strings: date, category, subCategory, test and
 * subject, plus ids, question count, marks, scores and pass status. The five-argument constructor
 * fills only date, category, subCategory, test and subject. Every id and score field stays null
 * until its setter runs. Because all values are text, callers must parse them before comparing or
 * summing.
 */
package com.online.creation.customItem;

public class PracticeHistoryItem {

    /**
     * None of these are validated, so a setter accepts null or any text, including non-numeric
     * scores.
     */
    String practiceId, date,category,subCategory,test,subject, practiceExamId
            ,negativeMark,totalQuestion,fullScore,userScrore,passScore,passStatus;

    public String getPracticeExamId() {
        return practiceExamId;
    }

    public void setPracticeExamId(String practiceExamId) {
        this.practiceExamId = practiceExamId;
    }

    public String getNegativeMark() {
        return negativeMark;
    }

    public void setNegativeMark(String negativeMark) {
        this.negativeMark = negativeMark;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public String getFullScore() {
        return fullScore;
    }

    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }

    public String getUserScrore() {
        return userScrore;
    }

    public void setUserScrore(String userScrore) {
        this.userScrore = userScrore;
    }

    public String getPassScore() {
        return passScore;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    public String getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(String passStatus) {
        this.passStatus = passStatus;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    /**
     * Leaves all thirteen fields null, for filling a record entirely through setters.
     */
    public PracticeHistoryItem(){}
    public PracticeHistoryItem(String date, String category, String subCategory, String test, String subject) {
        super();
        this.date = date;
        this.category = category;
        this.subCategory = subCategory;
        this.test = test;
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }


}
