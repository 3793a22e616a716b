/*
 * Bottom-sheet two-column picker for the user's province and city, delivered as a two-element
 * String array to a static callback. show() stores the callback, and onCreate binds the
 * activity-scoped UserViewModel and rebinds the callback to the host after recreation. initView
 * subscribes to the view model's district map. Each map emission fills the province column from
 * the key set and the city column from the value for the selected key, preselecting the user's
 * saved cityArea when it matches. Scrolling the province column swaps the city list, and confirm
 * reads both columns.
 */
package com.norvefen.cgm.view.normal.settings.userdialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSettingSelectionBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.UserViewModel;

import java.util.Map;
import java.util.function.Consumer;

public class SettingDistrictDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {

    public static Consumer<String[]> districtCallback;

    public UserViewModel userViewModel;
    public NumberPickerView provincePicker;
    public NumberPickerView cityPicker;
    /**
     * Maps each province name to its city names. It stays null until the first emission, which is
     * why the province listeners check it before refreshing the cities.
     */
    public Map<String, String[]> districtMap;

    public interface OnDistrictSelectListener {
        void onDistrictSelect(String[] district);
    }

    public static SettingDistrictDialog show(FragmentManager fragmentManager, Consumer<String[]> districtCallback) {
        SettingDistrictDialog dialog = new SettingDistrictDialog();
        SettingDistrictDialog.districtCallback = districtCallback;
        dialog.show(fragmentManager, SettingDistrictDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userViewModel = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
        // Recreated with its host: the callback of show() is gone or belongs to the destroyed host.
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (savedInstanceState != null && host instanceof OnDistrictSelectListener) {
            districtCallback = ((OnDistrictSelectListener) host)::onDistrictSelect;
        }
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(R.string.city);
        binding.buttonClose.setOnClickListener(v -> dismiss());

        provincePicker = binding.pickerLeft;
        // The lambda reads the cityPicker field when it fires, not when it is created, so
        // assigning that field on a later line is enough.
        provincePicker.setOnValueChangedListenerRelativeToRaw((picker, oldVal, newVal, displayedValues) -> {
            if (districtMap != null) {
                cityPicker.refreshByNewDisplayedValues(districtMap.get(displayedValues[newVal]));
            }
        });
        cityPicker = binding.pickerRight;

        // Also refreshes the cities while the province column is still scrolling, looking up the
        // province name from the picker's displayed values at the new index.
        provincePicker.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            if (districtMap != null) {
                String provinceName = picker.getDisplayedValues()[newVal];
                cityPicker.refreshByNewDisplayedValues(districtMap.get(provinceName));
            }
        });
        provincePicker.setVisibility(View.VISIBLE);
        cityPicker.setVisibility(View.VISIBLE);

        binding.textviewEnsure.setOnClickListener(v -> confirm());
        // AutoDispose ends the subscription with the dialog's view lifecycle, so later emissions
        // cannot reach the pickers of a destroyed view.
        userViewModel.getObservableDistrict()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(map -> {
                    districtMap = map;
                    String[] provinceArrat = map.keySet().toArray(new String[0]);
                    String value = userViewModel.getUser() == null ? "" : userViewModel.getUser().cityArea;
                    if (!TextUtils.isEmpty(value)) {
                        // cityArea is read as a province and a city separated by a space. For "A
                        // B", the province column selects the index of "A" in the key order, and
                        // the city column selects the index of "B" in that province's city list.
                        // If the province is not among the keys, neither column is refreshed by
                        // this emission.
                        String[] address = value.split(" ");
                        int provinceIndex = indexOf(provinceArrat, address[0]);
                        if (provinceIndex != -1) {
                            provincePicker.refreshByNewDisplayedValues(provinceArrat);
                            provincePicker.setValue(provinceIndex);
                            String provinceName = provinceArrat[provinceIndex];
                            String[] cityArray =  map.get(provinceName);
                            cityPicker.refreshByNewDisplayedValues(cityArray);
                            int cityIndex = indexOf(cityArray, address[1]);
                            if (cityIndex != -1) {
                                cityPicker.setValue(cityIndex);
                            }
                        }
                    } else {
                        provincePicker.refreshByNewDisplayedValues(provinceArrat);
                        cityPicker.refreshByNewDisplayedValues(map.get(provinceArrat[0]));
                    }
                });
    }

    public final int indexOf(String[] array, String str) {
        // Throws instead of returning -1 when the array is null or the searched string is null or
        // empty; otherwise it returns the first matching index, or -1 when nothing matches.
        if (array == null || TextUtils.isEmpty(str))
            throw new RuntimeException("null or empty value");

        for (int i = 0; i < array.length; i++) {
            if (str.equals(array[i])) {
                return i;
            }
        }

        return -1;
    }

    public final void confirm() {
        // Sends the texts currently shown in both columns, in province-then-city order, and then
        // dismisses the dialog.
        String province = provincePicker.getContentByCurrValue();
        String city = cityPicker.getContentByCurrValue();
        districtCallback.accept(new String[] { province, city });
        dismiss();
    }
}
