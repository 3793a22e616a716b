/*
 * Bottom sheet that picks a two-level district. The left picker lists the keys of a district map,
 * and the right picker lists the array stored under the selected key. The map arrives
 * asynchronously from UserViewModel.getObservableDistrict, with the subscription tied to the view
 * lifecycle through AutoDispose, and the change listeners do nothing until it arrives. The user's
 * saved cityArea, a space-separated pair, preselects both pickers, and confirm sends the two
 * displayed texts to updateDistrict.
 */
package com.norvefen.cgm.view.settings.userdialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class SettingDistrictDialog extends BaseBottomDialogFragment<DialogSettingSelectionBinding> {
    /**
     * Null until the observable emits, which is why both left-picker listeners check it.
     */
    private Map<String, String[]> districtMap;
    private NumberPickerView pickerLeft;
    private NumberPickerView pickerRight;
    private UserViewModel vm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vm = new ViewModelProvider(requireActivity()).get(UserViewModel.class);
    }

    @Override
    public DialogSettingSelectionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogSettingSelectionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogSettingSelectionBinding binding) {
        binding.labelTitle.setText(R.string.city);
        binding.buttonClose.setOnClickListener(v -> dismiss());
        pickerLeft = binding.pickerLeft;
        pickerRight = binding.pickerRight;
        pickerLeft.setVisibility(View.VISIBLE);
        // Both listeners refresh the right list. This one fires after the left value settles, and
        // the one below fires while the left picker is still scrolling.
        pickerLeft.setOnValueChangedListenerRelativeToRaw((picker, oldPickerValue, newPickerValue, newDisplayedValues) -> {
            if (districtMap != null) {
                pickerRight.refreshByNewDisplayedValues(districtMap.get(newDisplayedValues[newPickerValue]));
            }
        });
        pickerLeft.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            if (districtMap != null) {
                pickerRight.refreshByNewDisplayedValues(districtMap.get(picker.getDisplayedValues()[newVal]));
            }
        });
        pickerRight.setVisibility(View.VISIBLE);

        binding.textviewEnsure.setOnClickListener(v -> saveDistrict());

        vm.getObservableDistrict()
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(districtMap -> {
                    this.districtMap = districtMap;
                    // Left entries follow the map's key iteration order.
                    String[] left = districtMap.keySet().toArray(new String[0]);
                    String cityArea = vm.getUser() == null ? "" : vm.getUser().cityArea;
                    if (!TextUtils.isEmpty(cityArea)) {
                        // cityArea holds the left and right names separated by a space, so "A B"
                        // gives values[0] A and values[1] B.
                        String[] values = cityArea.split(" ");
                        int leftIndex = getIndexIn(left, values[0]);
                        // If the saved left name is not in the map, neither picker is filled in
                        // this branch.
                        if (leftIndex != -1) {
                            pickerLeft.refreshByNewDisplayedValues(left);
                            pickerLeft.setValue(leftIndex);
                            String[] right = districtMap.get(left[leftIndex]);
                            pickerRight.refreshByNewDisplayedValues(right);
                            int rightIndex = getIndexIn(right, values[1]);
                            if (rightIndex != -1) {
                                pickerRight.setValue(rightIndex);
                            }
                        }
                    } else {
                        // With no saved area, the first key and its list are shown.
                        pickerLeft.refreshByNewDisplayedValues(left);
                        pickerRight.refreshByNewDisplayedValues(districtMap.get(left[0]));
                    }
                });
    }

    private int getIndexIn(String[] array, String key) {
        // A null array or empty key raises a RuntimeException, so -1 means only that the key was
        // not found.
        if (array == null || TextUtils.isEmpty(key)) {
            throw new RuntimeException("null or empty value");
        }
        for (int i = 0; i < array.length; i++) {
            if (key.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }

    private void saveDistrict() {
        // Saves the text each picker currently shows, not the indices.
        vm.updateDistrict(pickerLeft.getContentByCurrValue(), pickerRight.getContentByCurrValue());
        dismiss();
    }

    public static SettingDistrictDialog show(FragmentManager fragmentManager) {
        SettingDistrictDialog dialog = new SettingDistrictDialog();
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
        return dialog;
    }

}
