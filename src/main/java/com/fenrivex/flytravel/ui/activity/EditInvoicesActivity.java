/*
 * Edits or adds an invoice made of a typed title and a type chosen from a popup list. onCreate
 * binds the layout, pulls the editable and display views out of two shared row layouts, then hands
 * the launch intent to the presenter. The presenter calls back through IEditInvoices to fill
 * fields, toggle the progress dialog and report success. Taps reach onclick to go back, confirm
 * and delete, open the type popup, or save. The popup returns its choice as a Handler message that
 * sets the type label, and that label text is what save sends.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.model.response.InvoiceInfo;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditInvoices;
import com.fenrivex.flytravel.ui.activity.presenter.EditInvoicesPresenter;
import com.fenrivex.flytravel.ui.popwindow.StringPopupWindow;
import com.fenrivex.flytravel.ui.view.MyAlertDialog;
import com.fenrivex.flytravel.ui.viewgroup.ToolBar;
import com.fenrivex.flytravel.utils.tool.KeyboardTools;
import com.fenrivex.flytravel.utils.finals.Constant;

public class EditInvoicesActivity extends MVPBaseActivity<IEditInvoices, EditInvoicesPresenter>
        implements IEditInvoices {

    @Bind(R.id.editinvoices_toolbar)
    ToolBar toolBar;


    @Bind(R.id.rl_invoice_rise)
    RelativeLayout rlInvoiceRise;
    @Bind(R.id.rl_invoice_type)
    RelativeLayout rlInvoiceType;

    /**
     * initView hides etInvoiceType; the type is shown and read through tvInvoiceType instead.
     */
    private EditText etInvoiceRise;
    private EditText etInvoiceType;
    private TextView tvInvoiceType;

    /**
     * Built on the first type-row tap and reused after that, so getTypeArray is read only once.
     */
    private StringPopupWindow typePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_invoices);
        ButterKnife.bind(this);

        initView();
        mPresenter.init(getIntent());
    }

    @Override
    protected EditInvoicesPresenter createPresenter() {
        return new EditInvoicesPresenter();
    }

    @OnClick({R.id.toolbar_left, R.id.btn_invoice_confirm, R.id.toolbar_right, R.id.rl_invoice_type})
    void onclick(View view) {
        // Nothing happens unless the base class's isSingleClick accepts the tap.
        if (isSingleClick(view)) {
            switch (view.getId()) {
                case R.id.toolbar_left:
                    onBackPressed();
                    break;
                case R.id.toolbar_right:
                    // Only the dialog's confirm button calls deleteInvoice; cancel has no
                    // listener.
                    MyAlertDialog.showAlertDialog(this, getString(R.string.warm_tips), getString(R.string.toast_delete_invoices_remind),
                            getString(R.string.ensure), new MyAlertDialog.OnAlertViewClickListener() {
                                @Override
                                public void OnAlertViewClick() {
                                    mPresenter.deleteInvoice();
                                }
                            }, getString(R.string.cancel),null, false);
                    break;
                case R.id.rl_invoice_type:
                    // Closes the soft keyboard opened from the title field before the popup is
                    // shown.
                    KeyboardTools.hideKeyboard(etInvoiceRise);
                    if (typePop==null) {
                        typePop=new StringPopupWindow(this,handler,mPresenter.getTypeArray(),0);
                    }
                    // Uses the toolbar as anchor but places the popup at the bottom centre of the
                    // window.
                    typePop.showAtLocation(toolBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.btn_invoice_confirm:
                    // The shown type label is sent, not a key. It is empty when neither a popup
                    // pick nor edit-mode data has set it.
                    mPresenter.btnOk(etInvoiceRise.getText().toString(),
                            tvInvoiceType.getText().toString());
                    break;
            }
        }
    }

    // Receives the invoice type picked in the popup window
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj must be non-null, or toString throws; the text set here is what onclick
            // later passes to btnOk.
            tvInvoiceType.setText(msg.obj.toString());
        }
    };

    /**
     * 初始化界面控件
     */
    private void initView() {

        TextView labelInvoiceRise= ButterKnife.findById(rlInvoiceRise,R.id.label_common_update);
        labelInvoiceRise.setText("发票抬头");
        etInvoiceRise= ButterKnife.findById(rlInvoiceRise,R.id.edit_common_update);
        etInvoiceRise.setHint(R.string.please_enter_invoice_title);

        ImageView imageInvoiceRise= ButterKnife.findById(rlInvoiceRise,R.id.btn_info_back);
        imageInvoiceRise.setVisibility(View.GONE);

        // Both rows reuse one row layout. In the type row the EditText is swapped for a TextView,
        // so the type can only be set through the popup, and both rows hide their back arrow.
        TextView labelInvoiceType= ButterKnife.findById(rlInvoiceType,R.id.label_common_update);
        labelInvoiceType.setText("发票类型");
        etInvoiceType= ButterKnife.findById(rlInvoiceType,R.id.edit_common_update);
        tvInvoiceType= ButterKnife.findById(rlInvoiceType,R.id.input_common_update);
        etInvoiceType.setVisibility(View.GONE);
        tvInvoiceType.setVisibility(View.VISIBLE);
        tvInvoiceType.setHint(R.string.please_enter_invoice_type);
        ImageView imageInvoiceType= ButterKnife.findById(rlInvoiceType,R.id.btn_info_back);
        imageInvoiceType.setVisibility(View.GONE);

    }

    @Override
    public void controlPaymentValue(int flag, InvoiceInfo invoiceInfo) {

        // Edit mode dereferences invoiceInfo, so it must be non-null for this flag.
        if (flag == Constant.INFO_MARK_EDIT){
            // An empty title keeps the hint showing.
            if (!TextUtils.isEmpty(invoiceInfo.getTitle()))
            etInvoiceRise.setText(invoiceInfo.getTitle());
            // The stored type is a key matched against the presenter's two keys, and a match shows
            // the paired value. For example, a type equal to getType_2_key shows getType_2_value.
            // No match leaves the hint, and if both keys matched the second check would win.
            if (TextUtils.equals(invoiceInfo.getInvoice_type(), mPresenter.getType_1_key())) {
                tvInvoiceType.setText(mPresenter.getType_1_value());
            }
            if (TextUtils.equals(invoiceInfo.getInvoice_type(), mPresenter.getType_2_key())) {
                tvInvoiceType.setText(mPresenter.getType_2_value());
            }

        }else {

            // Every flag other than INFO_MARK_EDIT is treated as adding: the delete action is
            // hidden and the add title is used.
            toolBar.setRightViewIsShow(false);
            toolBar.setTitle(getString(R.string.title_add_invoices));
        }

    }

    @Override
    public void requestSuccess() {
        jumpActivitySetResult(null);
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
