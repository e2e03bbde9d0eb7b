/*
 * Runs the hotel membership card screen in three modes picked by the Intent flag. These are edit
 * of an existing card, a fill-order mode that carries a traveler and a groups value, and any other
 * value, which carries a BrandInfo. init prefills the holder name and number for the view, then
 * loads the traveler list in every mode. btnOk checks the input for its mode and builds the map
 * that requestGroupcard posts, and deleteGroupcard reuses that post with flag "2". A traveler
 * picked in the popup is stored in travelerInfo, which btnOk then sends as tid.
 */
package com.fenrivex.flytravel.ui.activity.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.callback.MessageCallback;
import com.fenrivex.flytravel.model.response.BrandInfo;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.response.MembershipCardInfo;
import com.fenrivex.flytravel.model.response.Message;
import com.fenrivex.flytravel.model.response.TravelerInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.interfaces.IEditHotelCard;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.finals.Constant;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditHotelCardPresenter extends BasePresenter<IEditHotelCard>{

	private MembershipCardInfo membershipCardInfo;//酒店常客卡
	private BrandInfo brandInfo;//关联品牌

	private String groups;//编辑页面有
	private TravelerInfo travelerInfo;//编辑页面有
	private int flag;//1编辑 2 添加 其他为品牌进入
	/**
	 * The same list object is cleared and refilled in place, so a view holding the reference from
	 * getTravelerInfoList sees each reload.
	 */
	private List<TravelerInfo> travelerInfoList = new ArrayList<>();
	/**
	 * Tells the load started by init apart from later reloads, which are the only ones that notify
	 * the view.
	 */
	private boolean isFirstRequestTraveler = true;//是否是第一次请求旅客列表

	public List<TravelerInfo> getTravelerInfoList() {
		return travelerInfoList;
	}

	public void init(Intent intent) {
		flag = intent.getIntExtra(Constant.INFO_MARK_KEY, Constant.GET_KEY_NOT_DEFEAT);
		// Both stay empty in brand mode, so the view receives "" for name and number.
		String holderNmae = "",cardNo = "";
		if(flag == Constant.INFO_MARK_EDIT){
			membershipCardInfo = (MembershipCardInfo) intent.getSerializableExtra(Constant.INTENT_GET_BEAN_KEY);
			// The holder name is the Chinese last name followed by the first name, with no
			// separator; for example "A" and "B" give "AB".
			holderNmae = membershipCardInfo.getLname_cn()+membershipCardInfo.getFname_cn();
			cardNo = membershipCardInfo.getNumber();
		}else if(flag == Constant.INFO_MARK_FILL_ORDER){
			travelerInfo = (TravelerInfo) intent.getSerializableExtra(Constant.INTENT_GET_BEAN_KEY);
			groups = intent.getStringExtra("groups");
			holderNmae = travelerInfo.getLname_cn() + travelerInfo.getFname_cn();
		}else{
			brandInfo = (BrandInfo) intent.getSerializableExtra(Constant.INTENT_GET_BEAN_KEY);
		}
		getView().controlPaymentValue(flag, holderNmae,cardNo);
		requestTraveler();
	}
	
	
	/**
	 * 是否可以点击旅客view
	 * @return
	 */
	public boolean isClickTravelerView(){

		// Returns false only when flag is 2 and true for every other value.
		return flag != 2;
	}
	
	/**
	 * 旅客选择结果弹出框
	 */
	public String getPassgerPopChooseName(Object chosenTraveler) {
		// chosenTraveler must be a TravelerInfo. The choice replaces the traveler that btnOk sends.
		travelerInfo = (TravelerInfo) chosenTraveler;
		// Builds the display name the same way init does, last name first.
		return travelerInfo.getLname_cn()+travelerInfo.getFname_cn();
	}
	/**
	 * 校验并提交常客卡
	 * @param cardNo 卡号
	 */
	public void btnOk(String cardNo){
		if(flag == Constant.INFO_MARK_EDIT){
			if(TextUtils.isEmpty(cardNo)){
				ToastUtils.showToast(context.getString(R.string.please_enter_no));
			}else{
				Map<String, String> params = new HashMap<>();
				params.put("id", membershipCardInfo.getId());
				// In edit mode a traveler picked during this session wins; otherwise the card's
				// own travel id is sent. groups always comes from the card.
				if(travelerInfo != null){
					params.put("tid", travelerInfo.getId());
				}else{
					params.put("tid", membershipCardInfo.getTravel_id());
				}
				params.put("groups", membershipCardInfo.getGroups());
				params.put("number", cardNo);
				requestGroupcard(params);
			}
		}else if(flag ==Constant.INFO_MARK_FILL_ORDER){
			if(TextUtils.isEmpty(cardNo)){
				ToastUtils.showToast(context.getString(R.string.please_enter_no));
			}else{
				Map<String, String> params = new HashMap<>();
				// In fill-order mode travelerInfo starts as the traveler from the Intent and may
				// be replaced by a popup choice; groups comes from the Intent extra.
				params.put("tid", travelerInfo.getId());
				params.put("groups", groups);
				params.put("number", cardNo);
				requestGroupcard(params);
			}
		}else{
			// In brand mode init sets no traveler, so the user must pick one before the number is
			// checked; groups is taken from the brand's description.
			if(travelerInfo == null){
				ToastUtils.showToast(context.getString(R.string.please_choose_passger));
			}else if(TextUtils.isEmpty(cardNo)){
				ToastUtils.showToast(context.getString(R.string.please_enter_no));
			}else{
				Map<String, String> params = new HashMap<>();
				params.put("tid", travelerInfo.getId());
				params.put("groups", brandInfo.getDescription());
				params.put("number", cardNo);
				requestGroupcard(params);
			}
		}
	}
	
	/**
	 * 删除常客卡
	 */
	public void deleteGroupcard(){
		// Uses membershipCardInfo, which only edit mode sets. The stored travel id is sent, not a
		// traveler picked in the popup.
		Map<String, String> params = new HashMap<>();
		params.put("id", membershipCardInfo.getId());
		params.put("tid", membershipCardInfo.getTravel_id());
		params.put("flag", "2");
		requestGroupcard(params);
	}
	/**
	 * 常客卡添加、修改或删除
	 * @param parmas
	 */
	private void requestGroupcard(Map<String, String> parmas){
		if(Utils.isNetworkAvailable(context)){
			getView().proDialogShow();
			OkHttpUtils.post().url("https://api.travel-service.example/v1/groupcard").urlParams(parmas).build().execute(new MessageCallback() {
				@Override
				public void onError(Request request, Exception e) {
					if(isViewAttached()){
						// Here the error toast is also shown only while the view is attached.
						ToastUtils.showToast(context.getString(R.string.network_no_connection));
						getView().proDialogDissmiss();
					}
				}

				@Override
				public void onResponse(Message response) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
						// On success no toast is shown; the server message appears only when the
						// status is false.
						if(response.isStatus()){
							getView().requestSuccess();
						}else{
							ToastUtils.showToast(response.getMsg());
						}
					}
				}
			});
		}
	}
	
	
	/**
	 * Public so the view can reload the list later; any call after the first also triggers
	 * addTravelerBack.
	 */
	public void requestTraveler(){
		if(Utils.isNetworkAvailable(context)){
			getView().proDialogShow();
			OkHttpUtils.get().url("https://api.travel-service.example/v1/traveler").build().execute(new ListDataCallback<TravelerInfo>(TravelerInfo.class) {
				@Override
				public void onError(Request request, Exception e) {
					ToastUtils.showToast(context.getString(R.string.network_no_connection));
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
				}

				@Override
				public void onResponse(ListDataBean<TravelerInfo> response) {
					if(isViewAttached()){
						getView().proDialogDissmiss();
					}
					// On success the list is replaced, and a null data list leaves it empty. On a
					// false status the old entries are kept and the message is toasted.
					if(response.isStatus()){
						travelerInfoList.clear();
						if(response.getDataList() != null){
							travelerInfoList.addAll(response.getDataList());
						}
						// Every load after the first calls addTravelerBack, while the screen is there.
						if(isFirstRequestTraveler){
							isFirstRequestTraveler = false;
						}else if(isViewAttached()){
							getView().addTravelerBack();
						}
					}else{
						ToastUtils.showToast(response.getMsg());
					}
				}
			});
		}
	}

}
