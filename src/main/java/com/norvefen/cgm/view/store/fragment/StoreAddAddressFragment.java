/*
 * Form for a new shipping address: name, phone, area, detail address and a default switch. Saving
 * validates through checkInput, sends the request through the view model and disables the save
 * button until a result arrives. A successful save either creates an order at once, when the
 * cached address list is empty, or moves to receipt address selection. Before jumping to area
 * selection the form is parked in StoreUtils, and onResume restores it through showDefaultData, so
 * StoreUtils is the state shared with that screen.
 */
package com.norvefen.cgm.view.store.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.bean.store.request.ReqCreateOrder;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.databinding.FragmentStoreAddAddressBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.AppBaseActivity;
import com.norvefen.cgm.view.postsale.remote.response.CouponUserInfoResponse;
import com.norvefen.cgm.vm.store.AbsAddressManagerViewModel;
import com.norvefen.cgm.vm.store.StoreAddAddressViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class StoreAddAddressFragment extends Fragment {
    private static final String TAG = "StoreAddAddressFragment";

    protected FragmentStoreAddAddressBinding binding;
    protected AbsAddressManagerViewModel addressVM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStoreAddAddressBinding.inflate(inflater, container, false);
        Logger.i(TAG, "StoreAddAddressFragment");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();

        Logger.i(TAG, "=======  onViewCreated : " + this + " , " + addressVM);

        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i(TAG, "close click : " + binding.clNoAddressBack.getParent());
            // When all four fields are empty there is nothing to lose, so it quits at once.
            // Otherwise a notify dialog asks first; only its left button quits, and the right
            // button keeps the default dismiss-only handler.
            if (binding.etStoreInputName.getText().toString().length() == 0 &&
                binding.etStoreInputDetailAddress.getText().toString().length() == 0 &&
                binding.etStoreInputPhoneNum.getText().toString().length() == 0 &&
                binding.tvStoreInputZone.getText().toString().length() == 0) {
                quit();
            } else {
                StoreUtils.getInstance()
                    .getNotifyDialog(getActivity())
                    .setNotifyTitle(R.string.store_notify_near_finish)
                    .setLeft(R.string.quit, v1 -> quit())
                    .show();
            }
        });


        // The unsaved form is stored as the current address before navigating, so showDefaultData
        // can refill it in onResume on return. Here isDefault is the switch state as text, "true"
        // or "false".
        binding.tvStoreInputZone.setOnClickListener(v -> {
            ShippingAddressInfoBean info = new ShippingAddressInfoBean();
            info.setName(binding.etStoreInputName.getText().toString());
            info.setTel(binding.etStoreInputPhoneNum.getText().toString());
            info.setArea(binding.tvStoreInputZone.getText().toString());
            info.setAddress(binding.etStoreInputDetailAddress.getText().toString());
            info.setIsDefault("" + binding.switchVibration.isChecked());
            StoreUtils.getInstance().setCurrShippingAddressInfo(info);

            Bundle bundle = new Bundle();
            bundle.putString("defZone", binding.tvStoreInputZone.getText().toString());
            NavController navController = Navigation.findNavController(view);
            navController.navigate(getGo2ZoneSelectId(), bundle);
        });


        binding.tvStoreSave.setOnClickListener(v -> {
            try {
                ReqAddUserAddress info = new ReqAddUserAddress();

                String name = binding.etStoreInputName.getText().toString();
                String tel = binding.etStoreInputPhoneNum.getText().toString();
                String area = binding.tvStoreInputZone.getText().toString();
                String address = binding.etStoreInputDetailAddress.getText().toString();

                // checkInput reads the fields again and shows its own toast on failure, so this
                // only returns.
                if (!checkInput()) return;

                info.setName(name);
                info.setTel(tel);
                info.setArea(area);
                info.setAddress(address);
                // When saving, the default flag is sent as "DEFAULT" or "NOT_DEFAULT".
                info.setIsDefault(binding.switchVibration.isChecked() ? "DEFAULT" : "NOT_DEFAULT");


                addressVM.addUserAddress(info);


                // Disabled to block repeat submits. The add-address observer and onResume both
                // enable it again. If addUserAddress throws, this line is skipped and the button
                // stays enabled.
                binding.tvStoreSave.setEnabled(false);
            } catch (Exception e) {
                Logger.e("StoreAddAddressFragment", "input error", e);
                StoreUtils.getInstance()
                        .getNotifyDialog(getActivity())
                        .setNotifyTitle(R.string.store_notify_near_finish)
                        .show();
            }
        });

        editTextAddFilters(binding.etStoreInputName, emojiFilter);
        editTextAddFilters(binding.etStoreInputDetailAddress, emojiFilter);
        addDefaultUserInfo();
    }

    /**
     * Appends one filter and keeps those the EditText already had. The array is sized one larger
     * than the original, so toArray fills it exactly: two existing filters give an array of three,
     * with the new filter last.
     */
    private  void  editTextAddFilters(EditText editText, InputFilter mFilters){
        InputFilter[] ipsOrigin = editText.getFilters();
        List<InputFilter> listFilter = new ArrayList<InputFilter>(Arrays.asList(ipsOrigin));
        InputFilter[] ips = new InputFilter[listFilter.size()+1];
        listFilter.add(mFilters);
        listFilter.toArray(ips);
        editText.setFilters(ips);
    }

    // 新用户，无地址时，设置默认内容，手机号、地区
    private void addDefaultUserInfo() {
        // Prefilling applies only when the cached address list is empty. Phone and area come from
        // the User stored in MemorySource under "user". showDefaultData runs later, in onResume,
        // and overwrites these fields whenever a parked address exists.
        if (StoreUtils.getInstance().getUserAddress().size() > 0) {
            return;
        }

        MemorySource memorySource = new MemorySource();
        User user = (User) memorySource.get("user");
        if (user == null) {
            Logger.e(TAG, "user is null");
            return;
        }

        binding.etStoreInputPhoneNum.setText(user.phone);
        binding.tvStoreInputZone.setText(user.cityArea);
    }


    /**
     * Returning an empty string drops the whole inserted chunk, and returning null keeps it. A
     * chunk is dropped if any character in start..end is a surrogate, which covers every character
     * outside the basic plane, or if the pattern finds a match in source. Typing a plain letter
     * passes, but pasting text that holds one such character discards the entire paste.
     */
    private InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE) {
                    return "";
                }
                if (emojiMatcher.find()) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * With an empty cached address list it posts a StoreActionBean with code 0xffff and no payload
     * on the default EventBus. Otherwise it pops this fragment off the navigation back stack.
     */
    private void quit() {
        if (StoreUtils.getInstance().getUserAddress().isEmpty()) {
            EventBus.getDefault().post(new StoreActionBean(0xffff, null));
        } else {
            NavController navController = Navigation.findNavController(requireView());
            navController.popBackStack();
        }
    }


    /**
     * 检查输入合法性
     * @return true，检查输入正确
     */
    protected boolean checkInput() {
        // Checks stop at the first failure, and each failure shows its own toast. The order is
        // name, phone present, phone shape, area present, area parts, then detail address.
        String name = binding.etStoreInputName.getText().toString();
        String tel = binding.etStoreInputPhoneNum.getText().toString();
        String area = binding.tvStoreInputZone.getText().toString();
        String address = binding.etStoreInputDetailAddress.getText().toString();
        ToastUtil toast = new ToastUtil(requireActivity());
        if (name.trim().isEmpty()) {
            toast.showToast(R.string.err_note_input_name);
            return false;
        }
        if (tel.isEmpty()) {
            toast.showToast(R.string.err_note_input_tel);
            return false;
        }
        // The phone must be exactly 11 characters and start with 1: "13800000000" passes, while
        // "23800000000" and "1380000" fail.
        if (tel.startsWith("1") == false || tel.length() != 11) {
            toast.showToast(getString(R.string.err_note_input_true_tel));
            return false;
        }
        if (area.isEmpty()) {
            toast.showToast(getString(R.string.err_note_input_zone));
            return false;
        }
        // The area must split on single spaces into at least three parts: "A B C" passes and "A B"
        // fails.
        String[] s = area.split(" ");
        if (s.length < 3) {
            toast.showToast(getString(R.string.err_note_input_right_zone));
            return false;
        }
        if (address.trim().isEmpty()) {
            toast.showToast(getString(R.string.err_note_input_detail_addr));
            return false;
        }
        return true;
    }


    /**
     * The view model is scoped to this fragment, so it outlives view recreation. The observers are
     * tied to the view lifecycle, so they stop when the view is destroyed and are added again on
     * the next onViewCreated.
     */
    protected void initViewModel() {
        addressVM = new ViewModelProvider(this).get(StoreAddAddressViewModel.class);

        addressVM.getAddAddressRes().observe(getViewLifecycleOwner(), result -> {
            // Enabled again before the null check, so a null result still frees the save button.
            binding.tvStoreSave.setEnabled(true);
            if (result == null) return;
            if (result.success) {
                if (StoreUtils.getInstance().getUserAddress().isEmpty()) { // 首次添加地址后直接创建订单
                    // createOrder builds its request from the form fields, not from the address
                    // list, so it does not wait for this call.
                    addressVM.getUserAddress();
                    createOrder();
                } else {
                    Navigation.findNavController(requireView()).navigate(R.id.action_add_address_to_sel_receipt_address);
                }
            } else {
                new ToastUtil(getActivity()).showToast(result.msg);
            }
        });

        addressVM.getNoteMutableLiveData().observe(getViewLifecycleOwner(), info-> {
            Logger.i(TAG, "show toast : " + info);
            new ToastUtil(requireContext()).showToast(info);
        });


        // A null result only logs. Otherwise the new order code goes to the pay screen under
        // "orderCode".
        addressVM.getCreateOrderRes().observe(getViewLifecycleOwner(), ret -> {
            if (ret == null) {
                Logger.e(TAG, "create order failed");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("orderCode", ret.getOrderCode());
            Navigation.findNavController(requireView()).navigate(R.id.action_add_address_to_pay, bundle);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showDefaultData();
        // Enabled on every resume, so a button disabled by an earlier save works again after
        // returning to this screen.
        binding.tvStoreSave.setEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i(TAG, "onPause -------------");
        if (requireActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity)requireActivity()).hideKeyboardForCurrentFocus();
        }
    }


    /**
     * Restores the address parked before area selection. With none parked, the fields keep what
     * addDefaultUserInfo or the user put there. The switch is on when the parked address is marked
     * default, or whenever the cached address list is empty.
     */
    private void showDefaultData() {
        ShippingAddressInfoBean info = StoreUtils.getInstance().getCurrShippingAddressInfo();
        if (StoreUtils.getInstance().getCurrShippingAddressInfo() == null) return;

        binding.tvStoreInputZone.setText(info.getArea());
        binding.etStoreInputName.setText(info.getName());
        binding.etStoreInputPhoneNum.setText(info.getTel());
        binding.etStoreInputDetailAddress.setText(info.getAddress());
        binding.switchVibration.setChecked(StoreConstants.IsDefaultEnum.isDefault(info.getIsDefault()) ||
                                           StoreUtils.getInstance().getUserAddress().isEmpty()); // 无地址时，默认地址
    }


    /**
     * The form is parked as the current address in StoreUtils, then one unit of the current spu
     * code is ordered for that address.
     */
    private void createOrder() {
        ShippingAddressInfoBean info = new ShippingAddressInfoBean();
        info.setArea(binding.tvStoreInputZone.getText().toString());
        info.setName(binding.etStoreInputName.getText().toString());
        info.setTel(binding.etStoreInputPhoneNum.getText().toString());
        info.setAddress(binding.etStoreInputDetailAddress.getText().toString());
        info.setIsDefault(StoreConstants.IsDefaultEnum.getDefaultStr(binding.switchVibration.isChecked()));

        StoreUtils.getInstance().setCurrShippingAddressInfo(info);

        ReqCreateOrder req = new ReqCreateOrder();
        req.getOrderProducts().add(new ReqCreateOrder.OrderProductsDTO(StoreUtils.getInstance().getCurrSpuCode(), 1));
        req.setReceiveAddress(info.getAddress());
        req.setReceiveArea(info.getArea());
        req.setReceiveTel(info.getTel());
        req.setReceiveName(info.getName());

        // The view model's coupon is applied only when its SpuCode equals the spu code being
        // ordered. Otherwise the order goes out without a coupon.
        if (addressVM.getCouponMutableLiveData().getValue() != null &&
            addressVM.getCouponMutableLiveData().getValue().couponUserInfo != null) {
            CouponUserInfoResponse.CouponUserInfo couponUserInfo = addressVM.getCouponMutableLiveData().getValue().couponUserInfo;
            Logger.i(TAG, "couponUserInfo : " + couponUserInfo + " , " + StoreUtils.getInstance().getCurrSpuCode());
            if (StoreUtils.getInstance().getCurrSpuCode().equals(couponUserInfo.SpuCode)) {
                req.setCouponUserUID(addressVM.getCouponMutableLiveData().getValue().couponUserInfo.CouponUserUID);
            }
        }

        addressVM.createOrder(req);
    }


    /**
     * Protected and overridable, so a subclass can point the area selection step at its own
     * navigation action.
     */
    protected int getGo2ZoneSelectId() {
        return R.id.action_add_address_to_sel_dist;
    }

}
