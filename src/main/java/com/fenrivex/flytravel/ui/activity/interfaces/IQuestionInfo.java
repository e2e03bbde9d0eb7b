/*
 * Beside the two dialog methods, delivers a Question list; callbackTitle takes no argument, unlike
 * the String-taking one in IHotels.
 */
package com.fenrivex.flytravel.ui.activity.interfaces;

import com.fenrivex.flytravel.model.response.Question;

import java.util.List;

public interface IQuestionInfo {
    void proDialogDissmiss();

    void proDialogShow();

    void callbackList(List<Question> questionList);

    void callbackTitle();
}
