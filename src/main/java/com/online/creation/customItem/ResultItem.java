/*
 * Describes one question in a result listing: an int id plus question, point, response, status and
 * correct-answer text. There is no declared constructor, so a new instance has resultId 0 and
 * every string null until the setters fill it.
 */
package com.online.creation.customItem;

public class ResultItem {

   int resultId;
   /**
    * All five are free text; no setter checks that status or point hold any particular format.
    */
   String resultQuestion,resultPoint,resultresponse,resultStatus,coreectAnswer;

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

    public String getResultQuestion() {
        return resultQuestion;
    }

    public void setResultQuestion(String resultQuestion) {
        this.resultQuestion = resultQuestion;
    }

    public String getResultPoint() {
        return resultPoint;
    }

    public void setResultPoint(String resultPoint) {
        this.resultPoint = resultPoint;
    }

    public String getResultresponse() {
        return resultresponse;
    }

    public void setResultresponse(String resultresponse) {
        this.resultresponse = resultresponse;
    }

    public String getCoreectAnswer() {
        return coreectAnswer;
    }

    public void setCoreectAnswer(String coreectAnswer) {
        this.coreectAnswer = coreectAnswer;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
