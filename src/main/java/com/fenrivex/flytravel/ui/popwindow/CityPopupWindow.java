/*
 * Builds a three-level region picker on the shared wheel popup. The constructor reads the whole
 * region list from assets once, fills the province wheel, and wires each wheel's change to refill
 * the wheel below it: the province wheel drives updateCities, which refills the city wheel and
 * then the district wheel, and the city wheel drives updateDistricts. The current indexes are read
 * back from the wheels when needed rather than cached, and the ok button joins the three names and
 * posts them to the caller's handler.
 */
package com.fenrivex.flytravel.ui.popwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.view.wheelview.OnWheelChangedListener;
import com.fenrivex.flytravel.ui.view.wheelview.WheelView;
import com.fenrivex.flytravel.ui.view.wheelview.adapters.ArrayWheelAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Chooses a province, a city and a district on three wheels. The regions come from the asset
 * regions.json. On confirm the handler gets a message whose obj is
 * "province\t\tcity\t\tdistrict".
 */
public class CityPopupWindow extends WheelPopupWindow {

    private static final String REGIONS_ASSET = "regions.json";

    /** One entry of regions.json. */
    private static class Province {
        String name;
        List<City> cities;
    }

    private static class City {
        String name;
        List<String> districts;
    }

    private final Context context;
    private final List<Province> provinces;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;

    public CityPopupWindow(Context context, final Handler handler) {
        super(context);
        this.context = context;
        // A missing or unreadable asset throws from here, so the constructor fails instead of
        // leaving an empty picker.
        provinces = readRegions(context);
        provinceWheel = mMenuView.findViewById(R.id.pop_man_choose);
        cityWheel = mMenuView.findViewById(R.id.pop_chidren_choose);
        districtWheel = mMenuView.findViewById(R.id.pop_district_choose);
        // The district wheel is set visible here so that all three columns show.
        districtWheel.setVisibility(View.VISIBLE);

        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        districtWheel.setVisibleItems(5);
        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).name;
        }
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, provinceNames));
        // Fills the city and district wheels for the first province before any listener is added,
        // so this first fill reports to no listener.
        updateCities();

        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Changing the city adapter may clamp the city index, which reports through the
                // city listener and refills districts; updateCities then refills them again.
                // Example: city 7 selected, then a province with 3 cities: the city index becomes
                // 2.
                updateCities();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });

        mMenuView.findViewById(R.id.pop_choose_citys_ok_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                City city = currentCity();
                Message message = handler.obtainMessage();
                // The district index is in range because setViewAdapter clamps the district wheel
                // to its new adapter's rows whenever the districts are refilled.
                message.obj = currentProvince().name + "\t\t" + city.name + "\t\t"
                        + city.districts.get(districtWheel.getCurrentItem());
                handler.sendMessage(message);
                dismiss();
            }
        });
    }

    /**
     * Indexes are read from the wheels on each call, so the result follows the last scroll.
     */
    private Province currentProvince() {
        return provinces.get(provinceWheel.getCurrentItem());
    }

    private City currentCity() {
        return currentProvince().cities.get(cityWheel.getCurrentItem());
    }

    /** Shows the cities of the chosen province, then their districts. */
    private void updateCities() {
        List<City> cities = currentProvince().cities;
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).name;
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, names));
        updateDistricts();
    }

    private void updateDistricts() {
        List<String> districts = currentCity().districts;
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context,
                districts.toArray(new String[districts.size()])));
    }

    private static List<Province> readRegions(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(REGIONS_ASSET), "UTF-8")) {
            // Gson fills Province and City by matching the JSON keys to the field names name,
            // cities and districts; the anonymous TypeToken keeps the List element type at run
            // time.
            return new Gson().fromJson(reader, new TypeToken<List<Province>>() {
            }.getType());
        } catch (IOException e) {
            // The checked IOException becomes unchecked so it can leave the constructor, with the
            // cause kept.
            throw new IllegalStateException("cannot read " + REGIONS_ASSET, e);
        }
    }
}
