/*
 * Shows the caller's current city from the "city" extra, then builds the list from every Region
 * row. It keeps level-2 rows that have a pinyin, sorts them by upper-cased pinyin, and turns each
 * into a SortModel carrying its first letter. The sorted list feeds both the adapter and the click
 * handler, which returns the chosen row and finishes.
 */
package com.selnelor.iparty.module.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.Region;
import com.selnelor.iparty.model.entities.SortModel;
import com.selnelor.iparty.widget.TitleToolBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * City picker: the cities of the Region table under their first pinyin letter. A tap answers
 * RESULT_OK with "cityName" and "cityId".
 */
public class CitySelecterActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;
    @Bind(R.id.tv_current_city)
    TextView tvCurrentCity;
    @Bind(R.id.listView)
    ListView listView;

    DataManager dataManager;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CitySelecterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selecter);
        // Must run before the first use of toolbar or tvCurrentCity, which stay null until bound.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        toolbar.setTitle("选择城市");
        CharSequence city = getIntent().getCharSequenceExtra("city");
        // A missing or empty extra shows the not-set text instead of a blank.
        tvCurrentCity.setText("当前城市：" + (TextUtils.isEmpty(city) ? "未设置" : city));
        final List<SortModel> cities = sortCities(Region.loadAllAsList());
        listView.setAdapter(new CitySortAdapter(this, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was given, so the adapter must show
                // exactly one row per model, in list order.
                SortModel model = cities.get(position);
                Intent data = new Intent();
                data.putExtra("cityName", model.getName());
                // Sent as an int, so the caller reads it with getIntExtra.
                data.putExtra("cityId", model.getCityId());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Cities (level 2) with a pinyin, ordered by pinyin so that each letter's rows come together.
     */
    private List<SortModel> sortCities(List<Region> regions) {
        List<Region> cities = new ArrayList<>();
        for (Region region : regions) {
            // Rows with a null or empty pinyin are dropped here, so the comparator never meets
            // null and substring(0, 1) below never fails.
            if (region.level == 2 && !TextUtils.isEmpty(region.pinyin)) {
                cities.add(region);
            }
        }
        Collections.sort(cities, new Comparator<Region>() {
            @Override
            public int compare(Region a, Region b) {
                // Upper-casing in Locale.US keeps the order the same under any device locale, and
                // Collections.sort is stable, so equal pinyin keep their table order. For example,
                // "beijing" and "Baoding" compare as BEIJING and BAODING, so Baoding comes first.
                return a.pinyin.toUpperCase(Locale.US).compareTo(b.pinyin.toUpperCase(Locale.US));
            }
        });
        List<SortModel> models = new ArrayList<>();
        for (Region city : cities) {
            // For example, the pinyin shanghai gives the letter S.
            models.add(new SortModel(city.cityName, city.cityId, city.pinyin.substring(0, 1).toUpperCase(Locale.US)));
        }
        return models;
    }
}
