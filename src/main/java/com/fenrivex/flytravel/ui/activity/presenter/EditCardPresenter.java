/*
 * Runs the credit card add and edit screen. init reads a mode flag from the Intent. In edit mode
 * it also loads the existing card. It then takes the card type list from the Intent or fetches it,
 * and tells the view which mode to show. The chosen type and expiry are kept in fields that btnOk
 * checks, together with the name and number, before posting them. Saving and deleteCard post to
 * the same card endpoint. Every network callback dismisses the progress dialog only while the view
 * is attached.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.CreditCardInfo;
import com.fenrivex.flytravel.model.response.CreditcardType;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditCard;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.finals.Constant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class EditCardPresenter extends BasePresenter<IEditCard>{

	private CreditCardInfo creditCardInfo;//信用卡
	private String passtime;//失效日期
	private int flag;//1编辑 ，2 添加
	private String creditCardTypeName;
    /**
     * Stays null until it is filled from the Intent or by a successful requestCreditcard response,
     * and creditCardChoose indexes straight into it.
     */
    private String[] typeArray;//信用卡类型

	public void init(Intent intent) {
		// When the extra is missing, flag falls back to Constant.GET_KEY_NOT_DEFEAT.
		flag = intent.getIntExtra(Constant.INFO_MARK_KEY, Constant.GET_KEY_NOT_DEFEAT);
		if(flag == Constant.INFO_MARK_EDIT){
			creditCardInfo = (CreditCardInfo) intent.getSerializableExtra(Constant.INTENT_GET_BEAN_KEY);
			// In edit mode the stored type and expiry prefill the fields, so btnOk passes its
			// checks without the user picking them again.
			creditCardTypeName = creditCardInfo.getCardtype();
			passtime = creditCardInfo.getPasstime();
		}
		
		// Only in fill-order mode does the list come from the "creadeCardType" extra; otherwise it
		// is fetched in the background, so typeArray can still be null after init returns.
		if(flag == Constant.INFO_MARK_FILL_ORDER){
			typeArray = intent.getStringArrayExtra("creadeCardType");
		}else{
			requestCreditcard(); 
		}
		// creditCardInfo is null in every mode except edit.
		getView().controlPaymentValue(flag, creditCardInfo);
	}
	/**
	 * 显示信用卡类型，尚无类型时先请求
	 */
	public void showCreditCardTypePop() {
		// If the list has not arrived yet, or the fetch failed, this tap only starts another
		// fetch. Its response stores the array but does not open the popup.
		if(typeArray == null){
			requestCreditcard();
		}else{
			getView().callbackCreditcardTypeArray(typeArray);
		}
	}
	
	/**
	 * 信用卡类型选择结果
	 * @param which
	 */
	public String creditCardChoose(int which) {
		// which must be a valid index into typeArray, and the choice replaces any type prefilled
		// in edit mode.
		creditCardTypeName = typeArray[which];
		return creditCardTypeName;
	}
	/**
	 * 失效日期选择结果
	 * @param bundle
	 */
	public String validityTimeChoose(Bundle bundle) {
		String year = bundle.getString("year");
		String month = bundle.getString("month");
		// Stored as month, slash, year; for example month "MM" and year "YYYY" give "MM/YYYY".
		passtime = month+"/"+year;
		return passtime;
	}
	
	/**
	 * eidtCard添加页面
	 */
	public void btnOk(String name,String cardNo){
		
		// The checks run in the order name, type, number, expiry. The first empty value shows its
		// toast and returns, so only one message appears per tap.
		if(TextUtils.isEmpty(name)){
			ToastUtils.showToast(context.getString(R.string.please_choose_credit_name));
			return;
		}
		if(TextUtils.isEmpty(creditCardTypeName)){
			ToastUtils.showToast(context.getString(R.string.please_choose_credit_type));
			return;
		}
		if(TextUtils.isEmpty(cardNo)){
			ToastUtils.showToast(context.getString(R.string.please_choose_credit_no));
			return;
		}
		if(TextUtils.isEmpty(passtime)){
			ToastUtils.showToast(context.getString(R.string.please_choose_validity));
			return;
		}
		updateAndAddCard(name, cardNo);
	}

	/**
	 * 修改或者新增
	 * @param cardNo
	 */
	private void updateAndAddCard(String name,String cardNo){
		// Without a network nothing happens: no dialog and no toast.
		if(Utils.isNetworkAvailable(context)){
			getView().proDialogShow();
			Map<String, String> params = new HashMap<>();
			// cid is added only when an existing card was loaded in edit mode, so in add mode the
			// post carries no cid.
			if(creditCardInfo != null)
				params.put("cid", creditCardInfo.getId());
			params.put("cardtype", creditCardTypeName);
			params.put("cardid", cardNo);
			params.put("passtime", passtime);
			params.put("cardholder", name);
			OkHttpUtils.post().url("https://api.travel-service.example/v1/card").urlParams(params).build().execute(new MessageCallback() {
				
				@Override
				public void onError(Request request, Exception e) {
					// The error toast is shown even after the view has gone; only the dialog call
					// needs the view.
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
					ToastUtils.showToast(context.getString(R.string.network_no_connection));
				}
				
				@Override
				public void onResponse(Message response) {

					if(isViewAttached()){
						getView().proDialogDissmiss();
						// The server message is toasted on success and on failure, but
						// requestSuccess is called only when the status is true.
						if(response.isStatus()){
							getView().requestSuccess();
						}
						ToastUtils.showToast(response.getMsg());
					}
				}
			});
		}
	}
	/**
	 * 删除信用卡
	 */
	public void deleteCard(){
		
		Map<String, String> params = new HashMap<>();
		// creditCardInfo is set only by init in edit mode.
		params.put("cid",creditCardInfo.getId());
		// Only cid and flag "2" are sent, to the same endpoint that updateAndAddCard uses.
		params.put("flag","2");
		requetCardPost(params);
		
	}
	/**
	 * 网络post
	 * @param params
	 */
	private void requetCardPost(Map<String, String> params){
		
		if(Utils.isNetworkAvailable(context)){
			getView().proDialogShow();
			OkHttpUtils.post().url("https://api.travel-service.example/v1/card").urlParams(params).build().execute(new MessageCallback() {
				@Override
				public void onError(Request request, Exception e) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
					ToastUtils.showToast(context.getString(R.string.network_no_connection));
				}

				@Override
				public void onResponse(Message response) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
						if(response.isStatus()){
							getView().requestSuccess();
						}
						ToastUtils.showToast(response.getMsg());
					}			
				}
			});
		}
	}

	/**
	 * 请求信用卡类型
	 */
	private void requestCreditcard(){
		if(Utils.isNetworkAvailable(context)){
			OkHttpUtils.get().url("https://api.travel-service.example/v1/creditcard").build().execute(new ListDataCallback<CreditcardType>(CreditcardType.class) {

				@Override
				public void onError(Request request, Exception e) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
					ToastUtils.showToast(context.getString(R.string.network_no_connection));
				}

				@Override
				public void onResponse(ListDataBean<CreditcardType> response) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
					// On success with a list, typeArray is rebuilt with one type name per item, in
					// server order. A false status or a null list leaves the previous array,
					// possibly null, and shows nothing.
					if(response.isStatus() && response.getDataList() != null){
						typeArray = new String[response.getDataList().size()];
						for (int i = 0; i < response.getDataList().size(); i++) {
							typeArray[i] = response.getDataList().get(i).getCreditcard_type();
						}
					}
				}
			});
		} 
	}
}
