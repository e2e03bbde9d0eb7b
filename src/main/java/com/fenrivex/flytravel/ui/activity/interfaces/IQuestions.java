/*
 * Beside the two dialog methods, callbackList hands over a List of Question; IQuestionInfo adds
 * callbackTitle.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.Question;

import java.util.List;

public interface IQuestions {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackList(List<Question> questionList);
}
