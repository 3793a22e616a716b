/*
 * A screen for editing an existing shipping address that reuses the add-address layout and
 * inherited input handling. It relabels the title and fills the "address" argument's uid into an
 * update request built from the form, then sends it through StoreEditAddressViewModel. On success
 * the screen pops itself off the navigation stack; on failure, or when the view model posts a
 * note, it shows a toast.
 */
package com.norvefen.cgm.view.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.databinding.FragmentStoreAddAddressBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.vm.store.StoreEditAddressViewModel;

public class StoreEditAddressFragment extends StoreAddAddressFragment {
    private static final String TAG = "StoreEditAddressFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the inherited binding field, so checkInput() and the other inherited code read
        // from this inflated view.
        binding = FragmentStoreAddAddressBinding.inflate(inflater, container, false);
        Logger.i(TAG, "StoreEditAddressFragment");
        return binding.getRoot();
    }

    @Override
    protected void initViewModel() {
        // Puts a StoreEditAddressViewModel into the inherited addressVM field, so
        // updateUserAddress below goes to the edit view model.
        addressVM = new ViewModelProvider(this).get(StoreEditAddressViewModel.class);
        addressVM.getUpdateAddressRes().observe(getViewLifecycleOwner(), ret -> {
            // A successful update leaves this screen; a failed one stays open with its input
            // intact and shows the returned message.
            if (ret.success) {
                Navigation.findNavController(requireView()).popBackStack();
            } else
                new ToastUtil(getActivity()).showToast(ret.msg);
        });

        addressVM.getNoteMutableLiveData().observe(getViewLifecycleOwner(), s -> {
            Logger.i(TAG, "show toast : " + s);
            new ToastUtil(requireContext()).showToast(s);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvStoreAddAddressTitle.setText(R.string.store_upd_recv_address);
        // Without arguments there is no address to edit, so this returns before the save button is
        // wired.
        if (getArguments() == null){
            Logger.e(TAG, "address is null");
            return;
        }
        // If the bundle has no "address" entry, bean is null; bean.getUid() then throws inside the
        // try below and ends in the notify dialog.
        final ShippingAddressInfoBean bean = (ShippingAddressInfoBean) getArguments().get("address");
        Logger.i(TAG, "edit : " + bean);
        binding.tvStoreSave.setOnClickListener(v -> {
            try {
                // checkInput() comes from the base class; when it returns false, no request is
                // sent.
                if(!checkInput())
                    return;
                ReqUpdateUserAddress address = new ReqUpdateUserAddress();
                address.setuId(bean.getUid());
                address.setName(binding.etStoreInputName.getText().toString());
                address.setTel(binding.etStoreInputPhoneNum.getText().toString());
                address.setArea(binding.tvStoreInputZone.getText().toString());
                address.setAddress(binding.etStoreInputDetailAddress.getText().toString());
                // The switch's checked state becomes the request's default flag through
                // StoreConstants.IsDefaultEnum.
                address.setIsDefault(StoreConstants.IsDefaultEnum.getDefaultStr(binding.switchVibration.isChecked()));
                addressVM.updateUserAddress(address);
            } catch (Exception e){
                Logger.e(TAG, "input error", e);
                StoreUtils.getInstance().getNotifyDialog(getActivity()).setNotifyTitle(R.string.store_notify_near_finish).show();
            }
        });
    }

    @Override
    protected int getGo2ZoneSelectId(){
        // Overridden so that going to zone selection uses the action defined for the edit-address
        // destination.
        return R.id.action_edit_address_to_sel_zone;
    }
}
