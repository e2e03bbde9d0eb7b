/*
 * Shows a question-and-answer row that expands or collapses according to the item's isSelect flag.
 * A selected item gets an up arrow and a visible answer panel; any other item gets a down arrow
 * and a hidden panel. The expansion state lives only on the item, so a row is toggled by changing
 * isSelect and binding the row again.
 */
package com.fenrivex.flytravel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.model.response.QuestionInfo;

import java.util.List;

public class QuestionInfoAdapter extends CommonAdapter<QuestionInfo> {
    private Context context;
    private List<QuestionInfo> questionList;

    public QuestionInfoAdapter(Context context, List<QuestionInfo> questionList, int layoutId) {
        super(context, questionList, layoutId);
        this.context = context;
        this.questionList = questionList;
    }

    @Override
    public void convert(ViewHolder holder, QuestionInfo item) {
        final View view = holder.getConvertView();
        if (!TextUtils.isEmpty(item.getQuestion())) {
            // An empty question leaves the question text as it was on this row view.
            holder.setText(R.id.mtv_question_name, "Q:\t" + item.getQuestion());
            holder.setBackgroundRes(R.id.item_arrow, R.mipmap.arrow_bottom);
        }
        // Collapsed is the default before isSelect is read, so the answer panel shows only when
        // the item asks for it.
        view.findViewById(R.id.include_question_answer).setVisibility(View.GONE);

        if (item.isSelect()) {
            holder.setBackgroundRes(R.id.item_arrow, R.mipmap.arrow_top);
            view.findViewById(R.id.include_question_answer).setVisibility(View.VISIBLE);
            // An empty answer clears the text a recycled row showed before.
            if (!TextUtils.isEmpty(item.getAnswer())) {
                holder.setText(R.id.mtv_question_answer, "A:\t" + item.getAnswer());
            } else {
                holder.setText(R.id.mtv_question_answer, "");
            }
        } else {
            holder.setBackgroundRes(R.id.item_arrow, R.mipmap.arrow_bottom);
            view.findViewById(R.id.include_question_answer).setVisibility(View.GONE);
        }
    }
}
