/*
 * An empty-state screen shown when no shipping address exists, with two exits. One clears the
 * shared current address in StoreUtils and navigates to the add-address screen. The other posts a
 * quit action on EventBus for whoever listens to close the purchase flow.
 */
package com.norvefen.cgm.view.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.FragmentStoreNoAddressBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;

import org.greenrobot.eventbus.EventBus;

public class StoreNoAddressFragment extends Fragment {
    private static final String TAG = "StoreNoAddressFragment";
    private FragmentStoreNoAddressBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStoreNoAddressBinding.inflate(inflater, container, false);
        Logger.i(TAG, "StoreNoAddressFragment");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvStoreAddAddress.setOnClickListener(v ->{
            // Resets the shared current shipping address to null before navigating, so the next
            // screen does not pick up an earlier selection.
            StoreUtils.getInstance().setCurrShippingAddressInfo(null);
            Navigation.findNavController(view).navigate(R.id.action_no_address_to_add_address);
        });
        binding.ivStoreBuyClose.setOnClickListener(v ->{
            Logger.i(TAG, "close click : " + binding.clNoAddressBack.getParent());
            // Returns while the fragment is detached, so no quit event goes out.
            if(getActivity() ==null){
                Logger.e(TAG, "getActivity is null");
                return;
            }
            // Posts the same ACTION_QUIT action the pay screen posts when it closes.
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
        });
    }
}
