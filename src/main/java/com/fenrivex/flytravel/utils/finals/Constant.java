/*
 * Gathers shared constants: app package names, intent extra keys with their flag values for order
 * flows and screens that pass a title, URL, mode flag or bean, tab titles, question types and web
 * page URLs. The INFO_MARK_ADD, INFO_MARK_EDIT and INFO_MARK_FILL_ORDER values 0, 1 and 2 go under
 * INFO_MARK_KEY, and GET_KEY_NOT_DEFEAT, -1, is the value for a key that is not found.
 */
package com.fenrivex.flytravel.utils.finals;

/**
 * Every member is a static final field, so the class is only used through its fields.
 */
public class Constant {

	/** 程序包名-Android */
	public static final String APP_PACKAGE_NAME = "com.fenrivex.flytravel";

	/** 程序包名-QQ */
	public static final String PACKAGE_QQ = "com.tencent.mobileqq";

	/**
	 * Two tab characters joined into one string.
	 */
	public static final String DOUBLE_T = "\t\t";

	/** 订单成功-跳回首页显示用户第一个订单标志 */
	public static final String ORDER_ID = "orderid";
	/** 订单成功-跳回首页显示用户第一个订单类型(机票，酒店) */
	public static final String TYPE_ID = "typeid";
	/** 订单成功finish订单填写，回到首页，跳转到我的订单 */
	public static final String TO_HOME_KEY = "come_homeactivity_status";
	/** 订单成功finish订单填写，回到首页，跳转到我的订单 */
	public static final int ORDER_SUCCESS_BACK_HOME_TO_MYORDER = 0;
	/** 订单中的酒店预订代码 */
	public static final int REQUEST_CODE_HOTEL_ORDER = 1;
	/** 订单页面标题 */
	public static final String[] MY_ORDER_VIEWPAGE_TITLES = { "酒店订单", "机票订单" };
	/** 用于傻瓜通信中传递跳转界面需要显示的标题 */
	public static final String TO_ACTIVITY_TITLE_KEY = "title";
	/** 用于傻瓜通信中传递跳转界面的url */
	public static final String TO_ACTIVITY_URL_KEY = "url";
	/** 傻瓜通信的反馈问题的选择 */
	public static final String[] OFFLINE_MESSAGE_QUESTION_TYPE = { "酒店预订",
			"酒店信息", "个人信息", "客户端", "改进意见", "其它问题" };
	/** 用于登录界面或者其他传递界面标记 0添加 1修改 2从订单填写跳转过去的-添加*/
	public static final String INFO_MARK_KEY = "enterFlag";

	/** 登录界面信息标记key */
	public static final int INFO_MARK_ADD = 0;
	/** 登录界面信息标记key */
	public static final int INFO_MARK_EDIT = 1;
	/** 登录界面信息标记key */
	public static final int INFO_MARK_FILL_ORDER = 2;
	/**	* 没有找到key时，返回值 */
	public static final int GET_KEY_NOT_DEFEAT = -1;

	/** 传递bean的key */
	public static final String INTENT_GET_BEAN_KEY = "info";

	/** 论坛链接 */
	public static final String URL_FLYERTEA = "http://www.voyageforum.example/";

	/** 取消订单url */
	public static final String URL_CANCEL_ORDER = "http://orders.voyageapp.example/";

	/** 微博url */
	public static final String URL_WEIBO = "http://weibo.com/p/1000000000000000/home";
	/** 返利url */
	public static final String URL_FANLI = "http://rebate.voyageapp.example/plugin.php?mod=wap&m=index";

}
