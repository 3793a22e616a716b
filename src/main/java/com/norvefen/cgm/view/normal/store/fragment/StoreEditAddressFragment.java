/*
 * Edit screen that reuses the add-address layout, validation and form listeners, but uses an
 * update view model and its own save action. super.onViewCreated calls the overridden
 * initViewModel, so only update results and notes are observed, and the add and order observers
 * are never registered. After the inherited setup, the save listener is replaced with one that
 * sends an update for the address given in the "address" argument, and a successful update pops
 * back.
 */
package com.norvefen.cgm.view.normal.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.databinding.FragmentStoreAddAddressBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.store.StoreEditAddressViewModel;

public class StoreEditAddressFragment extends StoreAddAddressFragment {
    @Override
    public int getGo2ZoneSelectId() {
        return R.id.action_edit_address_to_sel_zone;
    }

    @Override
    public void initViewModel() {
        // The save button is never disabled on this screen, so the result observer has nothing to
        // re-enable.
        addressVM  = new ViewModelProvider(this).get(StoreEditAddressViewModel.class);
        addressVM.getUpdateAddressRes().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                Navigation.findNavController(requireView()).popBackStack();
            } else {
                showMessage(ret.msg);
            }
        });
        addressVM.getNoteMutableLiveData().observe(getViewLifecycleOwner(), s -> {
            Logger.i("StoreEditAddressFragment", "show toast : " + s);
            showMessage(s);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStoreAddAddressBinding.inflate(inflater, container, false);
        Logger.i("StoreEditAddressFragment", "StoreEditAddressFragment");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs the whole inherited setup first, including the close and zone listeners, input
        // filters and prefillUserInfo, before the title and save action are changed.
        super.onViewCreated(view, savedInstanceState);
        binding.tvStoreAddAddressTitle.setText(R.string.store_upd_recv_address);
        binding.etStoreInputPhoneNum.setFragmentManager(getChildFragmentManager());
        // Without arguments it returns before replacing the save listener, so the inherited
        // add-address listener stays in place.
        if (getArguments() == null) {
            Logger.e("StoreEditAddressFragment", "address is null");
            return;
        }
        ShippingAddressInfoBean addressInfo = (ShippingAddressInfoBean) getArguments().get("address");
        Logger.i("StoreEditAddressFragment", "edit : " + addressInfo);
        // Replaces the inherited save listener; validation is the same checkInput, and the request
        // carries the original uid plus the form's current values, with isDefault converted by
        // IsDefaultEnum.
        binding.tvStoreSave.setOnClickListener(v -> {
            try {
                if (!checkInput()) {
                    return;
                }
                ReqUpdateUserAddress reqUpdateUserAddress = new ReqUpdateUserAddress();
                reqUpdateUserAddress.setuId(addressInfo.getUid());
                reqUpdateUserAddress.setName(binding.etStoreInputName.getText().toString());
                reqUpdateUserAddress.setTel(binding.etStoreInputPhoneNum.getCountryCodePhone());
                reqUpdateUserAddress.setCountryCode(binding.etStoreInputPhoneNum.getCountryCode());
                reqUpdateUserAddress.setArea(binding.tvStoreInputZone.getText().toString());
                reqUpdateUserAddress.setAddress(binding.etStoreInputDetailAddress.getText().toString());
                reqUpdateUserAddress.setIsDefault(StoreConstants.IsDefaultEnum.getDefaultStr(binding.cbDefault.isChecked()));
                addressVM.updateUserAddress(reqUpdateUserAddress);
            } catch (Exception e) {
                Logger.e("StoreEditAddressFragment", "input error", e);
                CommonDialog.showDialog("", getString(R.string.store_notify_near_finish), getString(R.string.cancel),
                        getString(R.string.store_go_on_edit), 1,null);
            }
        });
    }
}
