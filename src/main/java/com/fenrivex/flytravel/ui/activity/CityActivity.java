/*
 * Hosts the city picker's two tab fragments and routes the search box's text to the one shown.
 * onCreate recovers any fragments the fragment manager restored and shows a first tab; later tab
 * taps go through showTab and text edits through current.searchCity. current is the fragment now
 * shown, and showTab keeps it and the labels' selected state in step.
 */
package com.fenrivex.flytravel.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrivex.flytravel.R;
import com.fenrivex.flytravel.ui.fragment.BaseCityFragment;
import com.fenrivex.flytravel.ui.fragment.DomesticFragment;
import com.fenrivex.flytravel.ui.fragment.InternationFragment;

/**
 * 选择城市: domestic and international cities as two tabs. The fragments return the pick
 * themselves under "cityinfo"; this screen sets no result.
 */
public class CityActivity extends BaseActivity {
    /**
     * The tags let findFragmentByTag find each fragment again after the activity is recreated.
     */
    private static final String TAG_DOMESTIC = "domestic";
    private static final String TAG_INTERNATION = "internation";

    /** The search text: the fragments read it as the filter when they first load. */
    public String searchText;

    private TextView tvDomestic;
    private TextView tvInternation;
    private BaseCityFragment domesticFragment;
    private BaseCityFragment internationFragment;
    private BaseCityFragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initActionBar(R.string.city_ac_title);
        tvDomestic = findViewById(R.id.tv_city_domestic);
        tvInternation = findViewById(R.id.tv_city_internation);
        EditText etSearch = findViewById(R.id.et_city_search);
        // Read before the first showTab, so a fragment added there already finds a value in
        // searchText.
        searchText = etSearch.getText().toString();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        tvDomestic.setOnClickListener(listener);
        tvInternation.setOnClickListener(listener);

        // After a recreation the fragment manager has put the fragments back already.
        FragmentManager fm = getSupportFragmentManager();
        domesticFragment = (BaseCityFragment) fm.findFragmentByTag(TAG_DOMESTIC);
        internationFragment = (BaseCityFragment) fm.findFragmentByTag(TAG_INTERNATION);
        // International is shown only when it was restored and not hidden; otherwise domestic is
        // shown, and on a first start both are null, so showTab creates domestic.
        if (internationFragment != null && !internationFragment.isHidden()) {
            showTab(internationFragment, TAG_INTERNATION);
        } else {
            showTab(domesticFragment, TAG_DOMESTIC);
        }

        // Added after the first showTab, so current is already set when afterTextChanged uses it.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                // Only the shown fragment filters now; the other gets searchText when showTab
                // shows it again.
                current.searchCity(searchText);
            }
        });
    }

    void click(View v) {
        // Taps that come too soon after the last accepted click are dropped, across both tabs.
        if (isSingleClick(v)) {
            switch (v.getId()) {
                case R.id.tv_city_domestic:
                    showTab(domesticFragment, TAG_DOMESTIC);
                    break;
                case R.id.tv_city_internation:
                    showTab(internationFragment, TAG_INTERNATION);
                    break;
            }
        }
    }

    /**
     * Shows one tab and hides the other. A fragment is made on its first showing and then reads
     * searchText itself; one made before is handed the current search text.
     */
    private void showTab(BaseCityFragment fragment, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Null only on the first call from onCreate, when nothing is shown yet.
        if (current != null) {
            ft.hide(current);
        }
        if (fragment == null) {
            if (TAG_DOMESTIC.equals(tag)) {
                // The chained assignment stores the new fragment in its field, so later tab taps
                // and the selected-state checks below see it instead of null.
                fragment = domesticFragment = new DomesticFragment();
            } else {
                fragment = internationFragment = new InternationFragment();
            }
            ft.add(R.id.fl_city_content, fragment, tag);
        } else {
            ft.show(fragment);
            // Tapping the tab already shown skips the search, since afterTextChanged has already
            // passed it the text.
            if (fragment != current) {
                fragment.searchCity(searchText);
            }
        }
        ft.commit();
        current = fragment;
        // Exactly one label ends up selected, as fragment is now the same object as one of the two
        // fields.
        tvDomestic.setSelected(fragment == domesticFragment);
        tvInternation.setSelected(fragment == internationFragment);
    }
}
