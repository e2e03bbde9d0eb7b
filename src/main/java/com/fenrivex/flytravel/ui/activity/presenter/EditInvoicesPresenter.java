/*
 * Runs the invoice add and edit screen. init reads the mode flag and, in edit mode only, the
 * existing InvoiceInfo, then hands both to the view. Two invoice types are held as pairs of a
 * display label and a key; the view shows typeArray and btnOk maps the chosen label back to its
 * key. Saving and deleteInvoice both post through requestInvoice to one invoice endpoint, and
 * deleting sends the invoice id with flag "2".
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.InvoiceInfo;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditInvoices;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.finals.Constant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class EditInvoicesPresenter extends BasePresenter<IEditInvoices>{

	private InvoiceInfo invoiceInfo;
	private int flag;
	/**
	 * 发票的类型
	 */
	private String type_1_value = "普通发票",type_2_value = "电子发票";
	private String type_1_key = "1",type_2_key = "2";
	/**
	 * The order lines up with the keys: index 0 is sent as type_1_key "1", and index 1 as
	 * type_2_key "2".
	 */
	private String[] typeArray = new String[]{type_1_value, type_2_value};
	
	
	public String getType_1_value() {
		return type_1_value;
	}
	public String getType_2_value() {
		return type_2_value;
	}
	
	public String getType_1_key() {
		return type_1_key;
	}
	public String getType_2_key() {
		return type_2_key;
	}
	public String[] getTypeArray() {
		return typeArray;
	}
	public void init(Intent intent) {
		flag = intent.getIntExtra(Constant.INFO_MARK_KEY, Constant.GET_KEY_NOT_DEFEAT);
		if(flag == Constant.INFO_MARK_EDIT){
			invoiceInfo = (InvoiceInfo) intent.getSerializableExtra(Constant.INTENT_GET_BEAN_KEY);
		}
		// invoiceInfo is null outside edit mode.
		getView().controlPaymentValue(flag, invoiceInfo);
	}
	/**
	 * 点击事件
	 * @param title 发票抬头
	 * @param typeName 发票类型
	 */
	public void btnOk(String title,String typeName){
		
		// The title is checked before the type, and the first empty field stops the save with its
		// toast.
		if(TextUtils.isEmpty(title)){
			ToastUtils.showToast(context.getString(R.string.please_enter_invoice_title));
		}else if(TextUtils.isEmpty(typeName)){
			ToastUtils.showToast(context.getString(R.string.please_enter_invoice_type));
		}else{
			Map<String, String> params = new HashMap<>();
			// invoice_id is present only when an existing invoice was loaded.
			if(invoiceInfo != null)
				params.put("invoice_id", invoiceInfo.getId());
			// Only an exact match with type_1_value gives key "1"; any other non-empty label, even
			// unexpected text, is sent as "2".
			if(TextUtils.equals(typeName, type_1_value)){
				params.put("invoice_type", type_1_key);
			}else{
				params.put("invoice_type",type_2_key);
			}
			params.put("title", title);
			
			requestInvoice(params);
		}
	}
	
	/**
	 * 删除发票
	 */
	public void deleteInvoice(){
		Map<String, String> params = new HashMap<>();
		// invoiceInfo is set only in edit mode.
		params.put("invoice_id",invoiceInfo.getId());
		params.put("flag","2");
		requestInvoice(params);
	}
	
	private void requestInvoice(Map<String, String> params){
		if(Utils.isNetworkAvailable(context)){
			getView().proDialogShow();
			OkHttpUtils.post().url("https://api.travel-service.example/v1/invoice").urlParams(params).build().execute(new MessageCallback() {
				
				@Override
				public void onError(Request request, Exception e) {
					// The error toast and the dialog dismissal both happen only while the view is
					// attached.
					if(isViewAttached()){
						getView().proDialogDissmiss();
						ToastUtils.showToast(context.getString(R.string.network_no_connection));
					}
				}
				
				@Override
				public void onResponse(Message response) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
						if(response.isStatus()){
							getView().requestSuccess();
						}
						// The server message is toasted whether the status is true or false.
						ToastUtils.showToast(response.getMsg());
					}
				}
			});
		}
	}
	
}
