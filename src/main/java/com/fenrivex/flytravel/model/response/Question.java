/*
 * Groups help questions under one title. The list is read-only here and reads as null if never
 * filled.
 */
package com.fenrivex.flytravel.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A help topic with its questions (question).
 */
public class Question implements Serializable {
    private String title;
    private List<QuestionInfo> list;

    public String getTitle() {
        return title;
    }

    public List<QuestionInfo> getList() {
        return list;
    }
}
