/*
 * Holds a question's count id, name and counter as strings. The fields are public, so callers can
 * bypass the accessors. The two-argument constructor leaves questionCounter null, and the empty
 * constructor leaves all three null.
 */
package com.online.creation.customItem;

public class QuestionPlate {

    public String countId, questionName;
    public String questionCounter;


    public String getCountId() {
        return countId;
    }

    public void setCountId(String countId) {
        this.countId = countId;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getQuestionCounter() {
        return questionCounter;
    }

    public void setQuestionCounter(String questionCounter) {
        this.questionCounter = questionCounter;
    }

    public QuestionPlate(String countId, String questionName)
    {
        this.countId = countId;
        this.questionName = questionName;

    }

    public QuestionPlate()
    {

    }
}
