/*
 * Callbacks a city-picker view gives its presenter: the located city, the hot, history, full and
 * searched city lists, and showing or hiding a progress dialog and the history section.
 */
package com.fenrivex.flytravel.ui.fragment.interfaces;

import com.fenrivex.flytravel.model.sql.CityInfo;

import java.util.List;

public interface ICity {
	public void callbackNowCity(CityInfo nowCity);
	public void callbackHotCity(List<CityInfo> hot);
	public void callbackHistoricCity(List<CityInfo> historic);
	public void callbackCityList(List<CityInfo> cityList);
	public void callbackSearch(List<CityInfo> searchList);
	
	public void proDialogShow();

	public void proDialogDissmiss();

	public void hideHistorView();
}
