package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.CreditCardListAdapter;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.ICreditCardList;
import com.fenrivex.flytravel.ui.activity.presenter.CreditCardListPresenter;

import java.util.List;

/**
 * 信用卡信息: the credit cards, each opened in EditCardActivity.
 */
public class CreditCardListActivity extends MVPBaseActivity<ICreditCardList, CreditCardListPresenter> implements ICreditCardList {
    /** Add and edit share one request code: either way an OK result reloads the list. */
    private static final int REQUEST_CODE_EDIT = 0;

    private ListView lvCreditCards;
    private CreditCardListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_list);
        ((TextView) findViewById(R.id.actionbar_center)).setText(R.string.credit_card_list_ac_title);
        findViewById(R.id.actionbar_right).setVisibility(View.INVISIBLE);
        lvCreditCards = (ListView) findViewById(R.id.lv_credit_cards);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        findViewById(R.id.actionbar_back_layout).setOnClickListener(listener);
        findViewById(R.id.btn_add_credit_card).setOnClickListener(listener);
        lvCreditCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Edit mode: flag 1 with the card under "info".
                Bundle bundle = new Bundle();
                bundle.putInt("enterFlag", 1);
                bundle.putSerializable("info", adapter.getItem(position));
                jumpActivityForResult(EditCardActivity.class, bundle, REQUEST_CODE_EDIT);
            }
        });
        mPresenter.requestCard();
    }

    void click(View v) {
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.actionbar_back_layout:
                    onBackPressed();
                    break;
                case R.id.btn_add_credit_card:
                    // No flag: the edit screen adds a new card.
                    jumpActivityForResult(EditCardActivity.class, null, REQUEST_CODE_EDIT);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen returns OK after a save or a delete.
        if (resultCode == RESULT_OK) {
            mPresenter.requestCard();
        }
    }

    @Override
    protected CreditCardListPresenter createPresenter() {
        return new CreditCardListPresenter();
    }

    @Override
    public void callbackCreditCard(List<CreditCardInfo> creditCardList) {
        // The presenter refills the same list instance, so later calls only notify.
        if (adapter == null) {
            adapter = new CreditCardListAdapter(this, creditCardList, R.layout.item_add_person);
            lvCreditCards.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void proDialogShow() {
        showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        dialogDismiss();
    }
}
