/*
 * Question record built once per entry by PracticeExamFormActiivty.getQuestions and read only
 * through getters, since it has no setters, so a parsed question is not changed afterwards.
 */
package com.online.creation.customItem;

/**
 * One question of an exam form: its id, number, text, optional paragraph and options A to E
 * (optionFive is "" when the question has four options).
 */
public class PlateItem {

    /**
     * questionId is the server's question_id and keys the stored answer; mQuestionIndex is the
     * 1-based position, so the third question in the array gets 3.
     */
    int questionId, mQuestionIndex;
    /**
     * The text fields come from optString, so a missing paragraph or option is "" rather than
     * null.
     */
    String questionName, mQuestionParagraph, optionOne, optionTwo, optionThree, optionFour, optionFive;

    public PlateItem(int questionId, int mQuestionIndex, String questionName, String mQuestionParagraph,
                     String optionOne, String optionTwo, String optionThree, String optionFour, String optionFive) {
        this.questionId = questionId;
        this.mQuestionIndex = mQuestionIndex;
        this.questionName = questionName;
        this.mQuestionParagraph = mQuestionParagraph;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getmQuestionIndex() {
        return mQuestionIndex;
    }

    public String getQuestionName() {
        return questionName;
    }

    public String getmQuestionParagraph() {
        return mQuestionParagraph;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public String getOptionFour() {
        return optionFour;
    }

    public String getOptionFive() {
        return optionFive;
    }
}
