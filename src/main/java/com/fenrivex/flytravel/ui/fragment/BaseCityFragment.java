/*
 * Shows a city picker: a city list with a letter side bar, topped by a header that holds hot
 * cities, recent cities and the current location. onCreateView inflates and binds the views,
 * builds the header, attaches listeners and only then asks the presenter to load data for the host
 * activity's search text. The presenter answers through the ICity callbacks, which create each
 * adapter on first delivery and afterwards only refresh it. Every pick puts the chosen CityInfo
 * into a Bundle under "cityinfo" and hands it to jumpActivitySetResult.
 */
package com.fenrivex.flytravel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.adapter.CityAdapter;
import com.fenrivex.flytravel.adapter.base.CommonAdapter;
import com.fenrivex.flytravel.adapter.base.ViewHolder;
import com.fenrivex.flytravel.app.BaiduLocation;
import com.fenrivex.flytravel.app.FlyApplication;
import com.fenrivex.flytravel.model.sql.CityInfo;
import com.fenrivex.flytravel.ui.activity.CityActivity;
import com.fenrivex.flytravel.ui.fragment.interfaces.ICity;
import com.fenrivex.flytravel.ui.fragment.presenter.CityFmPresenter;
import com.fenrivex.flytravel.ui.view.sortlistview.SideBar;

import java.util.List;

public abstract class BaseCityFragment extends MVPBaseFragment<ICity, CityFmPresenter> implements ICity {
    private View headerView;
    private GridView gvHistory;
    private View view;
    @Bind(R.id.lv_citys)
    ListView cityLv;
    @Bind(R.id.sidrbar)
    SideBar sideBar;
    private CityActivity cityActivity;
    private GridView heatItem;
    private TextView tvShowNowCity;
    private CommonAdapter hotAdapter;
    private CityAdapter cityAdapter;
    private CommonAdapter historicAdapter;
    private View vHistory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CityActivity, or this cast throws ClassCastException. The reference
        // is read in onCreateView for searchText.
        cityActivity = (CityActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflated with no parent, so the container's layout params are not applied to the
            // root; binding must come next because initView reads cityLv.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_domestic, null);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        // Data is requested last so the presenter's callbacks find the header grids and the list
        // already in place.
        mPresenter.initData(cityActivity.searchText);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the shared BaiduLocation instance before the base teardown.
        BaiduLocation.getInstance().stop();
        super.onDestroy();
    }

    private void initView() {
        headerView = LayoutInflater.from(FlyApplication.getContext()).inflate(R.layout.head_city, null);
        // The header is added before any adapter is set; on older Android versions addHeaderView
        // after setAdapter throws IllegalStateException, and the header becomes list position 0.
        cityLv.addHeaderView(headerView);
        heatItem = ButterKnife.findById(headerView, R.id.heat_city_item);
        gvHistory = ButterKnife.findById(headerView, R.id.history_city_item);
        tvShowNowCity = ButterKnife.findById(headerView, R.id.show_location);
        vHistory = ButterKnife.findById(headerView, R.id.history_city_layout);

    }

    private void initListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter row of its section; -1 means no
                // city starts with it and the touch is ignored. ListView positions count header
                // rows, so with the one header a section at adapter position 12 is selected as row
                // 13.
                int position = cityAdapter.getPositionForSection(s.charAt(0));
                if (position == -1) {
                    return;
                }
                cityLv.setSelection(position + cityLv.getHeaderViewsCount());
            }
        });

        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The single header sits at list position 0, so subtracting 1 gives an index into
                // the city list; a tap on the header passes -1 to the presenter.
                CityInfo cityInfo = mPresenter.listViewOItemClick(position - 1);
                Bundle bundle = new Bundle();
                // When the presenter returns null an empty Bundle is still passed on, with no
                // "cityinfo" entry.
                if (cityInfo != null) {
                    bundle.putSerializable("cityinfo", cityInfo);
                }
                jumpActivitySetResult(bundle);
            }
        });

        heatItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions have no header offset, so the tap position is passed unchanged.
                CityInfo cityInfo = mPresenter.hotItemClick(position);
                Bundle bundle = new Bundle();
                if (cityInfo != null) {
                    bundle.putSerializable("cityinfo", cityInfo);
                }
                jumpActivitySetResult(bundle);
            }
        });

        gvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityInfo cityInfo = mPresenter.histroyItemClick(position);
                Bundle bundle = new Bundle();
                if (cityInfo != null) {
                    bundle.putSerializable("cityinfo", cityInfo);
                }
                jumpActivitySetResult(bundle);
            }
        });

        tvShowNowCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the current city is unknown; the getter is called twice, once
                // to test and once to store.
                if(mPresenter.getNowCityinfo() != null){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cityinfo", mPresenter.getNowCityinfo());
                    jumpActivitySetResult(bundle);
                }
            }
        });
    }

    @Override
    public void callbackNowCity(CityInfo nowCity) {
        tvShowNowCity.setText(nowCity.getKindname());
    }

    @Override
    public void callbackHistoricCity(List<CityInfo> historyList) {
        // The adapter keeps the first list it was given; later calls only notify, so new data
        // shows only if that same list object was changed, and a different historyList passed
        // later is not displayed.
        if (historicAdapter == null) {
            historicAdapter = new CommonAdapter<CityInfo>(getActivity(), historyList, R.layout.gridview_city_item) {
                @Override
                public void convert(ViewHolder holder, CityInfo cityInfo) {
                    holder.setText(R.id.gridview_city_tv, cityInfo.getKindname());
                }
            };
            gvHistory.setAdapter(historicAdapter);
        } else {
            historicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callbackHotCity(List<CityInfo> hotList) {
        if (hotAdapter == null) {
            hotAdapter = new CommonAdapter<CityInfo>(getActivity(), hotList, R.layout.gridview_city_item) {
                @Override
                public void convert(ViewHolder holder, CityInfo cityInfo) {
                    holder.setText(R.id.gridview_city_tv, cityInfo.getKindname());
                }
            };
            heatItem.setAdapter(hotAdapter);
        } else {
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callbackCityList(List<CityInfo> citysList) {
        if (cityAdapter == null) {
            // Same first-call pattern as the grids; CityAdapter also answers the section lookups
            // the side bar uses.
            cityAdapter = new CityAdapter(getActivity(), citysList, R.layout.item_city);
            cityLv.setAdapter(cityAdapter);
        } else {
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callbackSearch(List<CityInfo> searchList) {
        // searchList itself is not read: results appear only through changes to the list
        // cityAdapter already holds, and nothing happens before callbackCityList has run.
        if(cityAdapter != null){
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideHistorView() {
        vHistory.setVisibility(View.GONE);
    }

    @Override
    public void proDialogShow() {
        mActivity.showDialog();
    }

    @Override
    public void proDialogDissmiss() {
        mActivity.dialogDismiss();
    }

    /**
     * Public entry that forwards the query text to the presenter unchanged.
     */
    public void searchCity(String str) {
        mPresenter.searchCity(str);
    }

}
