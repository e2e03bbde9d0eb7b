package com.fenrivex.flytravel.model.response;

import java.io.Serializable;

/**
 * A question and its answer; isSelect is a local UI flag.
 */
public class QuestionInfo implements Serializable {
    private String question;
    private String answer;
    private boolean isSelect;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
