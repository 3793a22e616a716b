/*
 * First step of the location picker: it lists province names from UserViewModel's district map,
 * sorted by a Chinese-locale collator. A tap opens the city screen with that row's index and the
 * area extra this screen was started with. When the city screen returns OK under request code 1,
 * its result intent is passed straight back to this screen's caller and both screens close.
 */
package com.norvefen.cgm.view.care.settings;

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
import com.norvefen.cgm.view.care.adapter.ProvinceCareAdapter;
import com.norvefen.cgm.vm.UserViewModel;

import java.text.Collator;
import java.util.Arrays;
import java.util.Locale;

public class UserSelectProvinceCareActivity extends ToolbarActivity {

    public UserViewModel viewModel;
    public ProvinceCareAdapter adapter;


    public static void start(Activity activity, String area) {
        Intent intent = new Intent(activity, UserSelectProvinceCareActivity.class);
        intent.putExtra("area", area);
        // Callers receive the forwarded province and city extras in onActivityResult under request
        // code 1000.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        super.initView();
        ActivityUserSelectProvinceBinding binding = ActivityUserSelectProvinceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        adapter = new ProvinceCareAdapter();
        adapter.setClickListener(provinceIndex -> {
            // The index refers to the sorted order built below, which the city screen rebuilds
            // with the same collator.
            UserSelectCityCareActivity.start(this, provinceIndex, getIntent().getStringExtra("area"));
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listProvince.setLayoutManager(layoutManager);
        binding.listProvince.setAdapter(adapter);
        viewModel.getObservableDistrict().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(provinceCityTreeMap -> {
            String[] keystrings = provinceCityTreeMap.keySet().toArray(new String[0]);

            Collator androidCollator = Collator.getInstance(Locale.CHINA);
            // Sorting must stay the same as in UserSelectCityCareActivity, or the passed index
            // would name a different province there.
            Arrays.sort(keystrings, androidCollator);

            adapter.setData(Arrays.asList(keystrings));

        });
    }

    @Override
    public String getTitleText() {
        return "选择位置";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled city pick, leaves this screen open so another
        // province can be chosen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
