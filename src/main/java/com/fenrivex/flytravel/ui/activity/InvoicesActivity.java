package com.fenrivex.flytravel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.AddInvoicesAdapter;
import com.fenrivex.flytravel.model.response.InvoiceInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IInvoices;
import com.fenrivex.flytravel.ui.activity.presenter.InvoicesPresenter;

import java.util.List;

/**
 * 常用发票: the invoices, each opened in EditInvoicesActivity.
 */
public class InvoicesActivity extends MVPBaseActivity<IInvoices, InvoicesPresenter> implements IInvoices {
    /** Add and edit share one request code: either way an OK result reloads the list. */
    private static final int REQUEST_CODE_EDIT = 0;

    private ListView lvInvoices;
    private AddInvoicesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices);
        ((TextView) findViewById(R.id.actionbar_center)).setText(R.string.invoices_ac_title);
        findViewById(R.id.actionbar_right).setVisibility(View.INVISIBLE);
        lvInvoices = (ListView) findViewById(R.id.lv_invoices);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        findViewById(R.id.actionbar_back_layout).setOnClickListener(listener);
        findViewById(R.id.btn_add_invoice).setOnClickListener(listener);
        lvInvoices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Edit mode: flag 1 with the invoice under "info".
                Bundle bundle = new Bundle();
                bundle.putInt("enterFlag", 1);
                bundle.putSerializable("info", adapter.getItem(position));
                jumpActivityForResult(EditInvoicesActivity.class, bundle, REQUEST_CODE_EDIT);
            }
        });
        mPresenter.requestInvoice();
    }

    void click(View v) {
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.actionbar_back_layout:
                    onBackPressed();
                    break;
                case R.id.btn_add_invoice:
                    // No flag: the edit screen adds a new invoice.
                    jumpActivityForResult(EditInvoicesActivity.class, null, REQUEST_CODE_EDIT);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen returns OK after a save or a delete.
        if (resultCode == RESULT_OK) {
            mPresenter.requestInvoice();
        }
    }

    @Override
    protected InvoicesPresenter createPresenter() {
        return new InvoicesPresenter();
    }

    @Override
    public void callbackInvoices(List<InvoiceInfo> invoiceList) {
        // The presenter refills the same list instance, so later calls only notify.
        if (adapter == null) {
            adapter = new AddInvoicesAdapter(this, invoiceList, R.layout.item_add_person);
            lvInvoices.setAdapter(adapter);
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
