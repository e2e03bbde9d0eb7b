/*
 * Shows the user's credit cards through InfoListActivity: request() asks CreditCardListPresenter,
 * which answers in callbackCreditCard, and rows or the add button open EditCardActivity, whose OK
 * result reloads the list.
 */
package com.fenrivex.flytravel.ui.activity;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.CreditCardListAdapter;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.ICreditCardList;
import com.fenrivex.flytravel.ui.activity.presenter.CreditCardListPresenter;

import java.util.List;

/**
 * 信用卡信息: the credit cards, each opened in EditCardActivity.
 */
public class CreditCardListActivity extends InfoListActivity<ICreditCardList, CreditCardListPresenter, CreditCardInfo> implements ICreditCardList {
    public CreditCardListActivity() {
        super(R.string.credit_card_list_ac_title, R.string.credit_card_list_ac_add, EditCardActivity.class);
    }

    @Override
    protected CreditCardListPresenter createPresenter() {
        return new CreditCardListPresenter();
    }

    @Override
    protected void request() {
        mPresenter.requestCard();
    }

    @Override
    protected CommonAdapter<CreditCardInfo> createAdapter(List<CreditCardInfo> list) {
        // Cards share the item_add_person row layout with the traveler and invoice lists.
        return new CreditCardListAdapter(this, list, R.layout.item_add_person);
    }

    @Override
    public void callbackCreditCard(List<CreditCardInfo> list) {
        showList(list);
    }
}
