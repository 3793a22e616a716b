/*
 * Second step of the location picker. It reads the province index and area from the intent, then
 * waits for the district map from UserViewModel. It sorts the province names with a Chinese
 * collator to find the province, sorts that province's cities, and lists them. A tap returns the
 * province and city names with RESULT_OK.
 */
package com.norvefen.cgm.view.normal.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.databinding.ActivityUserSelectProvinceBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.CityAdapter;
import com.norvefen.cgm.vm.UserViewModel;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

/**
 * Second step of choosing where the user lives: the cities of the province picked on
 * UserSelectProvinceActivity. The choice goes back as "province" and "city".
 */
public class UserSelectCityActivity extends ToolbarActivity {

    public UserViewModel viewModel;
    public CityAdapter adapter;
    /**
     * Index into the collator-sorted provinces array. It picks the intended province only if the
     * caller counted in the same sorted order.
     */
    public int provinceIndex;
    public String[] cities, provinces;
    public Map<String, String[]> provinceCityMap;


    public static void start(Activity activity, int provinceIndex, String area) {
        Intent intent = new Intent(activity, UserSelectCityActivity.class);
        intent.putExtra("provinceIndex", provinceIndex);
        intent.putExtra("area", area);
        // Request code 1 must match the check in UserSelectProvinceActivity.onActivityResult,
        // or the result is not forwarded.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing the index is -1, and provinces[-1] at the later lookup throws
        // ArrayIndexOutOfBoundsException.
        provinceIndex = getIntent().getIntExtra("provinceIndex", -1);
    }


    @Override
    public void initView() {
        super.initView();
        ActivityUserSelectProvinceBinding binding = ActivityUserSelectProvinceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        adapter = new CityAdapter(getIntent().getStringExtra("area"));
        adapter.setClickListener(new CityAdapter.onProvinceClick() {
            @Override
            public void click(int index) {
                // The index refers to the sorted cities array, because the adapter was given that
                // same order.
                setResultAndFinish(provinces[provinceIndex], cities[index]);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listProvince.setLayoutManager(layoutManager);
        binding.listProvince.setAdapter(adapter);

        // AutoDispose ends the subscription with the activity lifecycle. Each new emission
        // re-sorts the data and replaces the list.
        viewModel.getObservableDistrict().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(provinceCityTreeMap -> {
            this.provinceCityMap = provinceCityTreeMap;
            provinces = provinceCityTreeMap.keySet().toArray(new String[0]);
            Collator instance = Collator.getInstance(Locale.CHINA);
            Arrays.sort(provinces, instance);
            cities = provinceCityTreeMap.get(provinces[provinceIndex]);
            // Sorts the array held in the map in place, since cities refers to the map's value.
            Arrays.sort(cities, instance);
            adapter.setData(Arrays.asList(cities));
        });

    }

    public final void setResultAndFinish(String province, String city) {
        Intent intent = new Intent();
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        // The caller receives both names under the keys "province" and "city".
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public String getTitleText() {
        return "\u9009\u62e9\u4f4d\u7f6e";
    }

}
