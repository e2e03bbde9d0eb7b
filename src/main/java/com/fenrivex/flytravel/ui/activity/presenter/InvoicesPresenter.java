/*
 * Fetches the user's invoices and hands them to the view as one list the presenter keeps. With no
 * network the request is skipped and nothing is shown; otherwise a progress dialog covers the
 * call.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.model.response.InvoiceInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IInvoices;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class InvoicesPresenter extends BasePresenter<IInvoices>{
   /**
    * Refilled on each successful response and passed to the view as this same instance.
    */
   private List<InvoiceInfo> invoiceInfoList=new ArrayList<InvoiceInfo>();

    public void requestInvoice() {
        if (Utils.isNetworkAvailable(context)){
            getView().proDialogShow();
            OkHttpUtils
                    .get()
                    .url("https://api.travelapp.example/v1/invoice")
                    .build()
                    .execute(new ListDataCallback<InvoiceInfo>(InvoiceInfo.class) {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Both callbacks do nothing at all once the view has detached, not
                            // even a toast.
                            if (isViewAttached()){
                                getView().proDialogDissmiss();
                                ToastUtils.showToast(context.getString(R.string.network_no_connection));
                            }
                        }
                        @Override
                        public void onResponse(ListDataBean<InvoiceInfo> response) {
                            if(isViewAttached()){
                                getView().proDialogDissmiss();
                                if (response.isStatus()){
                                    invoiceInfoList.clear();
                                    // A null or empty result still reaches the view, as an empty
                                    // list that replaces the old entries.
                                    if (!ListUtils.isEmpty(response.getDataList())){
                                        invoiceInfoList.addAll(response.getDataList());
                                    }
                                    getView().callbackInvoices(invoiceInfoList);
                                }else{
                                    // On a false status the list keeps its previous contents and
                                    // the view gets no callback.
                                    ToastUtils.showToast(response.getMsg());
                                }
                            }
                        }
                    });
        }
    }
}
