/*
 * Lets the user pick a province, taken from the keys of the district map that UserViewModel emits
 * and sorted with a Chinese-locale collator, and then passes control on to city selection. The
 * caller's area name is carried in the "area" extra and is handed to UserSelectCityActivity along
 * with the chosen province. When a result comes back with request code 1 and RESULT_OK, it is
 * passed unchanged to whoever launched this screen, and this screen then finishes.
 */
package com.norvefen.cgm.view.normal.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.databinding.ActivityUserSelectProvinceBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.ProvinceAdapter;
import com.norvefen.cgm.vm.UserViewModel;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;

public class UserSelectProvinceActivity extends ToolbarActivity {

    public ProvinceAdapter adapter;
    public UserViewModel viewModel;

    /**
     * The screen is started for a result so that the caller gets the relayed selection. The cached
     * area name stays in the intent until a province is clicked.
     */
    public static void start(Activity activity, String cacheAreaName) {
        Intent intent = new Intent(activity, UserSelectProvinceActivity.class);
        intent.putExtra("area", cacheAreaName);
        activity.startActivityForResult(intent, UserActivity.CMD_SELECT_PROVINCE_CITY);
    }

    @Override
    public String getTitleText() {
        // This fixed title text is returned as given and is not looked up from resources.
        return "\u9009\u62e9\u4f4d\u7f6e";
    }

    @Override
    public void initView() {
        super.initView();
        ActivityUserSelectProvinceBinding binding = ActivityUserSelectProvinceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        adapter = new ProvinceAdapter();
        // Each click reads "area" again from the launching intent, so the same cached area name
        // goes with every province the user picks.
        adapter.setClickListener(province -> {
            UserSelectCityActivity.start(this, province, getIntent().getStringExtra("area"));
        });
        binding.listProvince.setLayoutManager(new LinearLayoutManager(this));
        binding.listProvince.setAdapter(adapter);
        // The subscription is scoped to this activity's lifecycle through AutoDispose, so
        // emissions stop reaching the adapter once the scope ends. A new map replaces the whole
        // list.
        viewModel.getObservableDistrict().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(districtsMap -> {
                    Set<String> provinces = districtsMap.keySet();
                    String[] provincesArray = provinces.toArray(new String[]{});
                    // Collator compares by locale rules rather than by raw character codes, so
                    // province names come out in Chinese dictionary order. Arrays.sort accepts it
                    // because Collator is a Comparator<Object>.
                    Comparator<Object> collatrotr = Collator.getInstance(Locale.CHINA);
                    Arrays.sort(provincesArray, collatrotr);
                    adapter.setData(Arrays.asList(provincesArray));
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request code, or with any result code other than RESULT_OK, is
        // ignored and leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
