/*
 * A two-stage bottom-sheet picker: first a list of provinces, then the cities of the tapped
 * province, ending by passing [province, city] to a static callback. Both lists come from the map
 * emitted by UserViewModel.getObservableDistrict(), whose keys are provinces and whose values are
 * city arrays. Each list is sorted with a Chinese-locale Collator, so adapter row positions line
 * up with array indices. Tapping a province swaps the visible list and fills the city adapter, and
 * tapping a city shows the city confirm button. Back returns to the province stage. Subscriptions
 * are bound to the fragment lifecycle through AutoDispose.
 */
package com.norvefen.cgm.view.care.settings.userdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.databinding.DialogSelectCityCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.care.adapter.CityCareAdapter;
import com.norvefen.cgm.view.care.adapter.ProvinceCareAdapter;
import com.norvefen.cgm.vm.UserViewModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

public class SettingCityCareDialog extends BaseBottomDialogFragment<DialogSelectCityCareBinding> {

    public ProvinceCareAdapter provinceAdapter;
    public CityCareAdapter cityAdapter;
    public UserViewModel userViewModel;
    public String selectedCity;
    public Map<String, String[]> districtMap;
    public int selectedProvinceIndex;
    public String[] provinces;
    public String[] cities;
    /**
     * A single static slot set by show() and not cleared in this class, so a later show() replaces
     * the previous callback.
     */
    public static Consumer<List<String>> cityCallback;
    public static SettingCityCareDialog show(FragmentManager manager, Consumer<List<String>> cityCallbacks) {
        SettingCityCareDialog dialog = new SettingCityCareDialog();
        cityCallback = cityCallbacks;
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(manager, SettingCityCareDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        // Only the province adapter is created here. The city adapter is assigned near the end of
        // initView, before any row can be tapped, so the province click handler can rely on it.
        provinceAdapter = new ProvinceCareAdapter();
    }

    @Override
    public DialogSelectCityCareBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        return DialogSelectCityCareBinding.inflate(layoutInflater, parent, false);
    }

    @Override
    public void initView(DialogSelectCityCareBinding binding) {
        binding.labelTitle.setText("选择城市");
        binding.tvCancel.setOnClickListener(view -> dismiss());


        // 设置省市区ListView
        provinceAdapter.setClickListener(i -> {
            binding.labelTitle.setText("选择地区");
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.tvCancel.setVisibility(View.GONE);
            selectedProvinceIndex = i;
            binding.listProvince.setVisibility(View.GONE);
            binding.listCity.setVisibility(View.VISIBLE);
            userViewModel.getObservableDistrict().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(map -> {
                districtMap = map;
                provinces = districtMap.keySet().toArray(new String[0]);
                Collator instance = Collator.getInstance(Locale.CHINA);
                // Sorting the keys with the same Collator as the province list below gives the
                // same order, so the row index picks the tapped key. For example, if keys sort to
                // [A, B, C] and row 1 is tapped, provinces[1] is B in both places.
                Arrays.sort(provinces, instance);
                cities = districtMap.get(provinces[selectedProvinceIndex]);
                // The city click handler indexes this same sorted array, so row i of the city list
                // maps to cities[i].
                Arrays.sort(cities, instance);
                cityAdapter.setData(Arrays.asList(cities));
            });
        });
        binding.ivBack.setOnClickListener(view -> {
            binding.labelTitle.setText("选择城市");
            binding.ivBack.setVisibility(View.GONE);
            binding.tvCancel.setVisibility(View.VISIBLE);
            binding.tvSure.setVisibility(View.VISIBLE);
            binding.tvSureCity.setVisibility(View.GONE);
            binding.listProvince.setVisibility(View.VISIBLE);
            binding.listCity.setVisibility(View.GONE);
            // Only the city list is emptied. The provinces field and selectedProvinceIndex keep
            // their values until the next province tap.
            cityAdapter.setData(new ArrayList<>());
        });
        // This button becomes visible only after a city tap has set selectedCity. The list always
        // holds exactly two entries: the province at index 0 and the city at index 1.
        binding.tvSureCity.setOnClickListener(view -> {
            List<String> cityList = new ArrayList<>();
            cityList.add(provinces[selectedProvinceIndex]);
            cityList.add(selectedCity);
            cityCallback.accept(cityList);
            dismiss();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        binding.listProvince.setLayoutManager(linearLayoutManager);
        binding.listProvince.setAdapter(provinceAdapter);
        userViewModel.getObservableDistrict().as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(map -> {
            // This local array shadows the field and only fills the province list. The field is
            // set when a province is tapped.
            String[] provinces = map.keySet().toArray(new String[0]);
            Arrays.sort(provinces, Collator.getInstance(Locale.CHINA));
            provinceAdapter.setData(Arrays.asList(provinces));
        });
        // 设置市的ListView内容
        cityAdapter = new CityCareAdapter("");
        cityAdapter.setClickListener(new CityCareAdapter.onProvinceClick() {
            @Override
            public void click(int i) {
                // Selecting a city replaces the province-stage confirm button with the city
                // confirm button, which returns both names.
                selectedCity = cities[i];
                binding.tvSure.setVisibility(View.GONE);
                binding.tvSureCity.setVisibility(View.VISIBLE);
            }
        });
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(requireContext());
        binding.listCity.setLayoutManager(cityLayoutManager);
        binding.listCity.setAdapter(cityAdapter);
    }
}
