/*
 * Runs the traveler add and edit screen. init reads the mode flag and, in edit mode, the existing
 * TravelerInfo with its document and traveler type codes. It also loads parallel name and code
 * arrays from resources. A popup pick turns a position into a stored code and returns the matching
 * display name. btnOk sends edit mode to travelerUpdate and every other value to travelerAdd. Both
 * check the input in the same order, build the same fields, with only travelerUpdate adding t_id,
 * and pass the map to request. deleteOk posts t_id with flag "2" to the same traveler endpoint.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditPerson;
import com.fenrivex.flytravel.ui.view.sortlistview.CharacterParser;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.finals.Constant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class EditPersonPresenter extends BasePresenter<IEditPerson>{
	
	/**
	 * Set only in edit mode; deleteOk and travelerUpdate read its id.
	 */
	private TravelerInfo travelerInfo;
	/**证件名字*/
	private String[] documentNameArray;
	/**证件code*/
	private String[] documentCodeArray;
	/**旅客名字*/
	private String[] travelerNameArray;
	/**旅客类型对应Code*/
	private String[] travelerCodeArray;
	/**选择的证件*/
	private String documenCode;
	/**选择的类型*/
	private String travelerCode;
	
	/**1编辑界面，其他为添加*/
	private int enterFlag = -1;
	
	/**
	 * 获取在界面是flag值
	 * @param intent
	 */
	public void init(Intent intent) {
		enterFlag = intent.getIntExtra(Constant.INFO_MARK_KEY, Constant.GET_KEY_NOT_DEFEAT);
		if(enterFlag == Constant.INFO_MARK_EDIT){
			travelerInfo = (TravelerInfo) intent.getSerializableExtra(Constant.INTENT_GET_BEAN_KEY);
			//证件类型code
			documenCode = travelerInfo.getId_type();
			//旅客类型code
			travelerCode = travelerInfo.getTraveler_type();
		}
		
		// Each code array must match its name array index by index, since a popup position is used
		// to read both.
		documentCodeArray = context.getResources().getStringArray(R.array.document_type_code);
		documentNameArray = context.getResources().getStringArray(R.array.document_type_name);
		travelerNameArray = context.getResources().getStringArray(R.array.traveler_type_name);
		travelerCodeArray = context.getResources().getStringArray(R.array.traveler_type_code);

		// travelerInfo is null in every mode except edit, so the view gets null there.
		getView().controlPaymentValue(enterFlag, travelerInfo);
	}
	
	public String[] getTravelerNameArray() {
		return travelerNameArray;
	}

	public String[] getDocumentCodeArray() {
		return documentCodeArray;
	}

	public String[] getDocumentNameArray() {
		return documentNameArray;
	}

	

	/**
	 * 选择证件类型结果
	 * @param position
	 */
	public String documenTypePopCheck(int position) {
		// position must be valid for both arrays; for example position 1 stores
		// documentCodeArray[1] and returns documentNameArray[1].
		documenCode = documentCodeArray[position];
		return documentNameArray[position];
	}
	/**
	 * 旅客类型结果
	 * @param position
	 */
	public String travelerPopCheck(int position) {
		// Works like documenTypePopCheck, on the traveler code and name arrays.
		travelerCode = travelerCodeArray[position];
		return travelerNameArray[position];
	}
	
	
	/**
	 * 点击OK  修改或添加旅客信息并上传数据
	 */
	public void btnOk(String firstNmae,String lastName,String idNo,boolean isGreenCheck){
		if(enterFlag == Constant.INFO_MARK_EDIT){
			travelerUpdate(firstNmae, lastName,idNo,isGreenCheck);
		}else{
			travelerAdd(firstNmae, lastName,idNo, isGreenCheck);
		}
	}
	/**
	 * 点击OK  删除信息
	 */
	public void deleteOk(){
		// travelerInfo is needed here, and only edit mode sets it.
		Map<String, String> params = new HashMap<>();
		params.put("t_id", travelerInfo.getId());
		params.put("flag", "2");
		if(Utils.isNetworkAvailable(context)){
			getView().proDialogShow();
			OkHttpUtils.post().url("https://api.travel-service.example/v1/traveler").urlParams(params).build().execute(new MessageCallback() {
				
				@Override
				public void onError(Request request, Exception e) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
					ToastUtils.showToast(context.getString(R.string.network_no_connection));
				}
				
				@Override
				public void onResponse(Message response) {
					// Unlike request, this callback never toasts the server message; success only
					// calls requestSuccess.
					if(isViewAttached()){
						getView().proDialogDissmiss();
						if(response.isStatus()){
							getView().requestSuccess();
						}
					}
				}
			});
		}
	}
	
	/**
	 * 修改传入参数
	 * @param firstName  名字
	 * @param lastName   姓
	 * @param documentNumber 证件号码
	 * @param isCheckGreen  是否设为默认旅客
	 */
	private void travelerUpdate(String firstName,String lastName,String documentNumber,boolean isCheckGreen){
		
		// Checks run in the order last name, first name, document type, traveler type. In edit
		// mode the two codes start from the stored traveler, so they pass unless that traveler
		// lacks them.
		if(TextUtils.isEmpty(lastName)){
			ToastUtils.showToast(context.getString(R.string.please_enter_the_last_name));
		}else if(TextUtils.isEmpty(firstName)){
			ToastUtils.showToast(context.getString(R.string.please_enter_the_name));
		}else if(!TextUtils.isEmpty(documentNumber) && TextUtils.isEmpty(documenCode)){
			ToastUtils.showToast(context.getString(R.string.please_choose_card_type));
		}else if(TextUtils.isEmpty(travelerCode)){
			ToastUtils.showToast(context.getString(R.string.please_choose_traveller_type));
		}else{
			if(Utils.isNetworkAvailable(context)){

				Map<String, String> params = new HashMap<>();
				params.put("t_id",travelerInfo.getId());
				// fname and lname hold the names after CharacterParser.getSelling and
				// upper-casing, while the _cn keys keep the text as typed.
				params.put("fname", CharacterParser.getInstance().getSelling(firstName).toUpperCase());
				params.put("lname", CharacterParser.getInstance().getSelling(lastName).toUpperCase());
				params.put("fname_cn", firstName);
				params.put("lname_cn", lastName);
				// id_type is sent only with both a code and a number, but id_no is sent whenever
				// the number is non-null, including "".
				if(!TextUtils.isEmpty(documenCode) && !TextUtils.isEmpty(documentNumber))
					params.put("id_type", documenCode);
				if(documentNumber != null)
					params.put("id_no", documentNumber);
				params.put("traveler_type",travelerCode);
				// isme is "1" when the checkbox is set and "0" otherwise, so the field is always
				// present.
				if(isCheckGreen){
					params.put("isme", "1");//代表默认旅客
				}else{
					params.put("isme", "0");
				}
				request(params);
			}
		}
	}
	/**
	 * 添加传入参数
	 * @param firstName  名字
	 * @param lastName   姓
	 * @param documentNumber 证件号码
	 * @param isCheckGreen  当前旅客是否设为默认旅客
	 */
	private void travelerAdd(String firstName,String lastName,String documentNumber,boolean isCheckGreen){
		if(TextUtils.isEmpty(lastName)){
			ToastUtils.showToast(context.getString(R.string.please_enter_the_last_name));
		}else if(TextUtils.isEmpty(firstName)){
			ToastUtils.showToast(context.getString(R.string.please_enter_the_name));
		}else if(!TextUtils.isEmpty(documentNumber) && TextUtils.isEmpty(documenCode)){
			ToastUtils.showToast(context.getString(R.string.please_choose_card_type));
		}else if(TextUtils.isEmpty(travelerCode)){
			ToastUtils.showToast(context.getString(R.string.please_choose_traveller_type));
		}else{
			// Builds the same fields as travelerUpdate but without t_id; the network check happens
			// only inside request.
			Map<String, String> params = new HashMap<>();
			params.put("fname", CharacterParser.getInstance().getSelling(firstName).toUpperCase());
			params.put("lname", CharacterParser.getInstance().getSelling(lastName).toUpperCase());
			params.put("fname_cn", firstName);
			params.put("lname_cn", lastName);
			if(!TextUtils.isEmpty(documenCode) && !TextUtils.isEmpty(documentNumber))
				params.put("id_type", documenCode);
			if(documentNumber != null)
				params.put("id_no", documentNumber);
			params.put("traveler_type",travelerCode);
			if(isCheckGreen){
				params.put("isme", "1");//代表默认旅客
			}else{
				params.put("isme", "0");
			}
			request(params);
		}
	}
	/**
	 * 发起请求
	 * @param params
	 */
	private void request(Map<String, String> params){
		if(Utils.isNetworkAvailable(context)){
			getView().proDialogShow();
			OkHttpUtils.post().url("https://api.travel-service.example/v1/traveler").urlParams(params).build().execute(new MessageCallback() {
				@Override
				public void onError(Request request, Exception e) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
					ToastUtils.showToast(context.getString(R.string.network_no_connection));
				}

				@Override
				public void onResponse(Message response) {
					// The server message is toasted before the attachment check, so it appears
					// even after the screen has gone.
					ToastUtils.showToast(response.getMsg());
					if(isViewAttached()){
						getView().proDialogDissmiss();
						if(response.isStatus()){
							getView().requestSuccess();
						}
					}
				}
			});
		}
	}
}
