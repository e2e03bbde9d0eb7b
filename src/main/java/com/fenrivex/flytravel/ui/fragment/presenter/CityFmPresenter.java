/*
 * Loads a city picker's data for one key, the city string given to the constructor, and pushes it
 * to an ICity view. initData reads the full, hot and history rows from the local greenDAO store by
 * that key and a type column. When no full list is stored, it falls back to a network request that
 * fills the lists and rewrites the store; it then starts Baidu location, whose callback looks up
 * the current city. The allist, showList and hotList fields are shared by search filtering and the
 * click methods, so click positions index the lists last sent to the view. Picking a list or hot
 * city records it as a history row.
 */
package com.fenrivex.flytravel.ui.fragment.presenter;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.app.BaiduLocation;
import com.fenrivex.flytravel.callback.CountryCallback;
import com.fenrivex.flytravel.callback.ListDataCallback;
import com.fenrivex.flytravel.database.DbService;
import com.fenrivex.flytravel.database.sql.dao.CityInfoDao;
import com.fenrivex.flytravel.model.response.Country;
import com.fenrivex.flytravel.model.response.DataBean;
import com.fenrivex.flytravel.model.response.ListDataBean;
import com.fenrivex.flytravel.model.sql.CityInfo;
import com.fenrivex.flytravel.okhttp.OkHttpUtils;
import com.fenrivex.flytravel.ui.activity.presenter.BasePresenter;
import com.fenrivex.flytravel.ui.fragment.interfaces.ICity;
import com.fenrivex.flytravel.ui.view.sortlistview.CharacterParser;
import com.fenrivex.flytravel.ui.view.sortlistview.PinyinComparator;
import com.fenrivex.flytravel.utils.ListUtils;
import com.fenrivex.flytravel.utils.ToastUtils;
import com.fenrivex.flytravel.utils.Utils;
import com.fenrivex.flytravel.utils.tool.DateUtil;
import com.squareup.okhttp.Request;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityFmPresenter extends BasePresenter<ICity> implements BaiduLocation.MyBDLocation {

	/**
	 * Values of the type column: each stored row is tagged as part of the full list, the hot list
	 * or the history for its city key.
	 */
	public static final String DEFAULT = "0";
	public static final String HOT = "1";
	public static final String HISTORIC = "2";

	public static final String GUONEI = "1";
	public static final String GUOWAI = "2";
	/**
	 * allist holds every city for the key; showList is the filtered, sorted subset last shown, and
	 * listViewOItemClick positions refer to it.
	 */
	private List<CityInfo> allist = new ArrayList<CityInfo>();
	private List<CityInfo> showList = new ArrayList<CityInfo>();
	private List<CityInfo> hotList = new ArrayList<CityInfo>();
	private List<CityInfo> histroyList = new ArrayList<CityInfo>();

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;

	private String city;
	// 保存定位的位置
	private CityInfo nowCityinfo;
	public CityInfo getNowCityinfo() {
		return nowCityinfo;
	}

	/**
	 * Every query, delete and count below filters this CityInfo store on both the City and Type
	 * properties.
	 */
	DbService<CityInfo> helper = DbService.getInstance(CityInfo.class);

	/**
	 * city is kept as the key for every database query, delete and the network request.
	 */
	public CityFmPresenter(String city) {
		this.city = city;
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();

	}

	/**
	 * searchText is the current search filter. This appends to allist and hotList, so
	 * it expects them to be empty.
	 */
	public void initData(String searchText) {

		// 根据国籍city类型,获取数据库中是否存储了旗下的城市数据,包括默认城市排序和热门城市

		List<CityInfo> allist = queryByDb(city, DEFAULT);
		// An empty stored full list means nothing has been saved for this key yet, so only the
		// network path runs and the view gets its lists from the response callback instead.
		if (ListUtils.isEmpty(allist)) {
			// 请求网络
			requestCity();
		} else {

			this.allist.addAll(allist);
			// 按照当前搜索条件进行数据的筛选
			filterData(searchText);

			// The view receives the showList object itself, the same list that filterData later
			// clears and refills.
			getView().callbackCityList(showList);

			// 获取热门城市

			List<CityInfo> hotList = queryByDb(city, HOT);
			this.hotList.addAll(hotList);
			getView().callbackHotCity(this.hotList);
		}

		// 查询该国籍类型下的历史记录
		histroyList = queryByDb(city, HISTORIC);
		// histroyList is replaced by a fresh query here and is not reloaded after later history
		// saves; deleteByDateLine counts the stored rows itself.
		if (!ListUtils.isEmpty(histroyList)) {
			getView().callbackHistoricCity(histroyList);
		} else {
			getView().hideHistorView();
		}

		// 城市定位
		BaiduLocation.getInstance().init(this);
	}

	/**
	 * filterData both refills showList and returns it, so a search result is also what later list
	 * clicks index; nothing is sent while the view is detached.
	 */
	public void searchCity(String text) {
		if (isViewAttached())
			getView().callbackSearch(filterData(text));
	}

	/**
	 * Unlike histroyItemClick, picking from the full list also stores the city as history;
	 * saveTBean skips a null result.
	 */
	public CityInfo listViewOItemClick(int position) {
		CityInfo city = ListUtils.getBeanByPos(showList, position);
		saveTBean(city);
		return city;
	}

	/**
	 * Returns the history row without saving it again, so its stored dateline stays unchanged.
	 */
	public CityInfo histroyItemClick(int position) {
		return ListUtils.getBeanByPos(histroyList, position);
	}

	public CityInfo hotItemClick(int position) {
		CityInfo hot = ListUtils.getBeanByPos(hotList, position);

		saveTBean(hot);
		return hot;
	}

	private void requestCity() {
		// Without a network connection nothing is requested and no view callback fires, so the
		// lists stay empty.
		if (Utils.isNetworkAvailable(context)) {
			if (isViewAttached())
				getView().proDialogShow();
			OkHttpUtils.get().url("https://api.travel-service.example/v1/country")
					.addParams("city", city).build()
					.execute(new CountryCallback() {

						@Override
						public void onError(Request request, Exception e) {
							if (isViewAttached()) {
								getView().proDialogDissmiss();
							}
						}

						@Override
						public void onResponse(DataBean<Country> response) {
							if (isViewAttached()) {
								getView().proDialogDissmiss();
							}
							// A false status shows the server message; a true status whose
							// response counts as null under Utils.isResponseNull does nothing.
							if (response.isStatus()) {
								if (!Utils.isResponseNull(response)) {
									// 先设置热门城市，然后设置全部城市数据

									if (!ListUtils.isEmpty(response.getDataBean()
											.getHotCityList()))
										if (isViewAttached()) {
											// The braceless outer if guards this whole block, so
											// hot cities are shown and stored only when the
											// response has some and the view is still attached;
											// the full list below follows the same rule.
											hotList.clear();
											hotList.addAll(response.getDataBean()
													.getHotCityList());
											getView()
													.callbackHotCity(hotList);

											// 先去除存储在数据库里面的数据

											for (CityInfo cityinfo : response
													.getDataBean().getHotCityList()) {
												// Each row is stamped with this key and the HOT type
												// so queryByDb(city, HOT) finds it later; saveList
												// first deletes the old HOT rows for the key.
												cityinfo.setCity(city);
												cityinfo.setType(HOT);
											}

											saveList(city, HOT, response.getDataBean()
													.getHotCityList());

										}

									if (!ListUtils.isEmpty(response.getDataBean()
											.getCityList()))
										if (isViewAttached()) {
											allist.clear();
											allist.addAll(response.getDataBean()
													.getCityList());
											Collections.sort(allist,
													pinyinComparator);

											// showList is appended to without clearing, which
											// matches its empty state when initData took this
											// network path; no search text is applied here.
											showList.addAll(allist);
											getView().callbackCityList(showList);

											// 先去除存储在数据库里面的数据

											for (CityInfo cityinfo : allist) {
												cityinfo.setCity(city);
												cityinfo.setType(DEFAULT);
											}

											saveList(city, DEFAULT, allist);

										}

								}
							} else {
								ToastUtils.showToast(response.getMsg());
							}
						}
					});

		}
	}

	/**
	 * Gives each non-null city a sort letter and returns a new pinyin-sorted list: pinyin "abc"
	 * gets "A", "9ab" gets "#". The pinyin must be non-empty for substring(0, 1) to work.
	 */
	private List<CityInfo> sortList(List<CityInfo> list) {
		List<CityInfo> listAll = new ArrayList<CityInfo>();
		for (CityInfo city : list) {
			if (city == null) {
				continue;
			} else {
				String pinyin = city.getPinyin();
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					city.setSortLetters(sortString);
				} else {
					city.setSortLetters("#");
				}
				listAll.add(city);
			}

		}
		Collections.sort(listAll, pinyinComparator);
		return listAll;

	}

	/**
	 * A city matches when its kindname contains filterStr anywhere or the CharacterParser spelling
	 * of that name starts with it; both tests are case-sensitive. Filter "ab" matches a spelling
	 * "abc" but not "cab". An empty or null filter copies all of allist.
	 */
	private List<CityInfo> filterData(String filterStr) {
		showList.clear();

		if (TextUtils.isEmpty(filterStr)) {
			showList.addAll(allist);
		} else {
			for (CityInfo cityItem : allist) {
				String name = cityItem.getKindname();
				if (name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr)) {
					showList.add(cityItem);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(showList, pinyinComparator);
		return showList;
	}

	/*****************************数据库操作*************************************************/
	private void saveList(String city, String type, List<CityInfo> list) {
		deleteByDb(city, type);
		helper.saveTLists(list);
	}

	private void deleteByDb(String city, String type) {
		QueryBuilder<CityInfo> query = helper.getQueryBuilder();
		query.where(CityInfoDao.Properties.City.eq(city),
				CityInfoDao.Properties.Type.eq(type));
		helper.deleteByQuery(query.buildDelete());
	}

	private List<CityInfo> queryByDb(String city, String type) {
		return helper.queryTLists(
				CityInfoDao.Properties.City.eq(city),
				CityInfoDao.Properties.Type.eq(type));
	}

	// 保存数据
	private void saveTBean(CityInfo citybean) {
		// A city already in history for this key, matched by id, is not saved again and keeps its
		// old dateline. Otherwise the very object held in showList or hotList gets its type and
		// dateline changed in place before it is saved.
		if (citybean != null) {
			// 1,先根据数据库查询，确保不重复
			QueryBuilder<CityInfo> query = helper.getQueryBuilder();
			query.where(CityInfoDao.Properties.City.eq(city),
					CityInfoDao.Properties.Type.eq(HISTORIC),
					CityInfoDao.Properties.Id.eq(citybean.getId()));
			long count = query.buildCount().count();
			if (count == 0) {
				citybean.setType(HISTORIC);
				citybean.setDateline(DateUtil.getDateline());
				helper.saveTBean(citybean);
				deleteByDateLine();
			}
		}
	}

	// 仅仅保存最新的，前5条数据（当前一定是bean不存在的情况）
	private void deleteByDateLine() {
		// Counts the history rows stored now, the new one included. Above 5 rows, it deletes every
		// history row sharing the dateline of the oldest one.
		List<CityInfo> stored = queryByDb(city, HISTORIC);
		// Only one delete runs per save, so a single save removes at most the rows that share one
		// dateline.
		if (stored.size() > 5) {
			QueryBuilder<CityInfo> query = helper.getQueryBuilder();
			query.where(CityInfoDao.Properties.City.eq(city),
					CityInfoDao.Properties.Type.eq(HISTORIC),
					CityInfoDao.Properties.Dateline.eq(stored.get(0)
							.getDateline()));
			helper.deleteByQuery(query.buildDelete());
		}
	}

	/**
	 * Only the first successful lookup counts: once nowCityinfo is set, later location callbacks
	 * are ignored.
	 */
	@Override
	public void myReceiveLocation(BDLocation location) {

		
			// 这里得到回调的位置信息
			String city = location.getCity();
			
			if(nowCityinfo==null){
			// The last character of the located city name is dropped before the lookup, so a
			// four-character name is sent as its first three; the name must be non-null and
			// non-empty.
			city = city.substring(0, city.length() - 1);
			OkHttpUtils.get().url("https://api.travel-service.example/v1/country")
					.addParams("kindName", city).build()
					.execute(new ListDataCallback<CityInfo>(CityInfo.class) {

						@Override
						public void onError(Request request, Exception e) {
							ToastUtils
									.showToast(context
											.getString(R.string.toast_city_location_callback_error));
						}

						@Override
						public void onResponse(ListDataBean<CityInfo> response) {

							if (response.isStatus()) {
								// Exactly one matching city is accepted; zero or several results
								// show the same error toast as a failed request.
								if (response.getDataList() != null
										&& response.getDataList().size() == 1) {
									// 返回数据成功
									nowCityinfo = response.getDataList().get(0);
									if (isViewAttached())
										getView().callbackNowCity(
												response.getDataList().get(0));
								} else {
									ToastUtils
											.showToast(context
													.getString(R.string.toast_city_location_callback_error));
								}
							} else {
								ToastUtils.showToast(response.getMsg());
							}
						}
					});

		}
	}

}
