package com.fenrivex.flytravel.ui.fragment;

import com.fenrivex.flytravel.ui.fragment.presenter.CityFmPresenter;

/**
 * 国内城市
 **/
public class DomesticFragment extends BaseCityFragment {
    @Override
    protected CityFmPresenter createPresenter() {
        // Only difference from InternationFragment: the presenter argument is GUONEI instead of GUOWAI.
        return new CityFmPresenter(CityFmPresenter.GUONEI);
    }
}
