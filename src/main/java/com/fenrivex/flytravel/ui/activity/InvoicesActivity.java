/*
 * Shows the user's saved invoices through InfoListActivity: request() asks InvoicesPresenter,
 * which answers in callbackInvoices, and rows or the add button open EditInvoicesActivity, whose
 * OK result reloads the list.
 */
package com.fenrivex.flytravel.ui.activity;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.AddInvoicesAdapter;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.model.response.InvoiceInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IInvoices;
import com.fenrivex.flytravel.ui.activity.presenter.InvoicesPresenter;

import java.util.List;

/**
 * 常用发票: the invoices, each opened in EditInvoicesActivity.
 */
public class InvoicesActivity extends InfoListActivity<IInvoices, InvoicesPresenter, InvoiceInfo> implements IInvoices {
    public InvoicesActivity() {
        super(R.string.invoices_ac_title, R.string.invoices_ac_add, EditInvoicesActivity.class);
    }

    @Override
    protected InvoicesPresenter createPresenter() {
        return new InvoicesPresenter();
    }

    @Override
    protected void request() {
        mPresenter.requestInvoice();
    }

    @Override
    protected CommonAdapter<InvoiceInfo> createAdapter(List<InvoiceInfo> list) {
        // Invoices reuse the item_add_person row layout.
        return new AddInvoicesAdapter(this, list, R.layout.item_add_person);
    }

    @Override
    public void callbackInvoices(List<InvoiceInfo> list) {
        showList(list);
    }
}
