package com.fenrivex.flytravel.ui.fragment;

import com.fenrivex.flytravel.ui.fragment.presenter.CityFmPresenter;

/**
 * 国外城市
 **/
public class InternationFragment extends BaseCityFragment {
    @Override
    protected CityFmPresenter createPresenter() {
        // Same screen as DomesticFragment, built with presenter argument GUOWAI.
        return new CityFmPresenter(CityFmPresenter.GUOWAI);
    }
}
