/*
 * Form screen for entering a new shipping address in the store purchase flow, and base class for
 * the edit screen. Input is checked by checkInput and sent through the view model, and the view
 * model's LiveData results decide what follows: a first address leads to receipt-address selection
 * for package goods or to submitOrder, whose result navigates to payment. Form contents are stored
 * in the StoreUtils singleton before zone selection and restored in onResume, so entries survive
 * the round trip.
 */
package com.norvefen.cgm.view.normal.store.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqCreateOrder;
import com.norvefen.cgm.data.model.remote.response.postsale.CouponUserInfoResponse;
import com.norvefen.cgm.data.source.local.MemorySource;
import com.norvefen.cgm.databinding.FragmentStoreAddAddressBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.AppBaseActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.vm.store.AbsAddressManagerViewModel;
import com.norvefen.cgm.vm.store.StoreAddAddressViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class StoreAddAddressFragment extends AbsStoreFragment {
    /**
     * Typed as the abstract view model so the edit subclass can assign a different implementation
     * in its initViewModel override.
     */
    public AbsAddressManagerViewModel addressVM;
    public FragmentStoreAddAddressBinding binding;
    /**
     * Appended to the name and detail-address fields by addInputFilter; returning an empty
     * replacement drops the whole inserted chunk, while returning null keeps the input as typed.
     */
    public InputFilter emojiFilter = new InputFilter() {
        public Pattern emojiPattern = Pattern.compile(
                        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            // Rejects the insertion if any inserted char is a surrogate, which covers every
            // character outside the Basic Multilingual Plane, or if the pattern finds a match
            // anywhere in source. Example: pasting two letters followed by one supplementary
            // character hits its high surrogate at the third index, and nothing is inserted.
            for (int index = start; index < end; index++){
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE){
                    return "";
                }
                if (emojiMatcher.find()){
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Checks fields in a fixed order and stops at the first failure, showing that field's message;
     * the zone must split on single spaces into at least three parts, so "A B C" passes while "A
     * B" fails.
     */
    public boolean checkInput() {
        String name = binding.etStoreInputName.getText().toString();
        String phoneNum = binding.etStoreInputPhoneNum.getPhone().toString();
        String zone = binding.tvStoreInputZone.getText().toString();
        String detailAddress = binding.etStoreInputDetailAddress.getText().toString();
        if (name.trim().isEmpty()) {
            showMessage(R.string.err_note_input_name);
            return false;
        }
        if (phoneNum.isEmpty()) {
            showMessage(R.string.err_note_input_tel);
            return false;
        }
        if (!binding.etStoreInputPhoneNum.isAvailable()) {
            showMessage(getString(R.string.err_note_input_true_tel));
            return false;
        } else if (zone.isEmpty()) {
            showMessage(getString(R.string.err_note_input_zone));
            return false;
        } else if (zone.split(" ").length <3) {
            showMessage(getString(R.string.err_note_input_right_zone));
            return false;
        }
        if (detailAddress.trim().isEmpty()) {
            showMessage(getString(R.string.err_note_input_detail_addr));
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStoreAddAddressBinding.inflate(inflater, container, false);
        Logger.i("StoreAddAddressFragment", "StoreAddAddressFragment");
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("StoreAddAddressFragment", "onPause -------------");
        // Only AppBaseActivity offers hideKeyboardForCurrentFocus; with other hosts the keyboard
        // is left as it is.
        if (requireActivity() instanceof AppBaseActivity) {
            ((AppBaseActivity)requireActivity()).hideKeyboardForCurrentFocus();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the form from a stored snapshot, then re-enables save, which may still be
        // disabled from a request that navigated away without resetting it.
        restoreSavedAddress();
        binding.tvStoreSave.setEnabled(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreate because the observers are bound to
        // getViewLifecycleOwner, which exists only after onCreateView has returned a view.
        initViewModel();
        Logger.i("StoreAddAddressFragment", "=======  onViewCreated : " + this + " , " + addressVM);
        binding.etStoreInputPhoneNum.setFragmentManager(getChildFragmentManager());
        binding.ivStoreBuyClose.setOnClickListener(v -> {
            Logger.i("StoreAddAddressFragment", "close click : " + binding.clNoAddressBack.getParent());
            // Exits without asking only when all four fields are empty; otherwise a dialog asks
            // first, where doCancel leaves through exitFragment and doConfirm does nothing,
            // keeping the user on the form.
            if (binding.etStoreInputName.getText().toString().length() == 0
                && binding.etStoreInputDetailAddress.getText().toString().length() == 0
                && binding.etStoreInputPhoneNum.getPhone().toString().length() == 0
                && binding.tvStoreInputZone.getText().toString().length() == 0) {
                exitAddressFlow();
            } else {
                CommonDialog.showDialog("", getString(R.string.store_notify_near_finish), getString(R.string.quit),
                        getString(R.string.store_go_on_edit), 1, new CommonDialog.OnBtnClickListener() {
                            @Override
                            public void doCancel() {
                                exitFragment(StoreAddAddressFragment.this);
                            }

                            @Override
                            public void doConfirm() {}
                        });
            }
        });
        binding.tvStoreInputZone.setOnClickListener(v -> {
            // 保存当前输入信息
            ShippingAddressInfoBean addressInfo = new ShippingAddressInfoBean();
            addressInfo.setName(binding.etStoreInputName.getText().toString());
            addressInfo.setTel(binding.etStoreInputPhoneNum.getPhone().toString());
            addressInfo.setCountryCode(binding.etStoreInputPhoneNum.getCountryCode());
            addressInfo.setArea(binding.tvStoreInputZone.getText().toString());
            addressInfo.setAddress(binding.etStoreInputDetailAddress.getText().toString());
            addressInfo.setIsDefault(binding.cbDefault.isChecked() + "");
            StoreUtils.getInstance().setCurrShippingAddressInfo(addressInfo);

            Bundle bundle = new Bundle();
            // Passes the current zone text as defZone; the action id comes from getGo2ZoneSelectId
            // so the edit subclass can use its own.
            bundle.putString("defZone", binding.tvStoreInputZone.getText().toString());
            Navigation.findNavController(view).navigate(getGo2ZoneSelectId(), bundle);
        });
        binding.tvStoreSave.setOnClickListener(v -> {
            try {
                ReqAddUserAddress reqAddUserAddress = new ReqAddUserAddress();
                // Values are read before validation, but nothing is sent unless checkInput passes;
                // the tel sent includes the country code, unlike the bare phone that checkInput
                // tests.
                String name = binding.etStoreInputName.getText().toString();
                String phone = binding.etStoreInputPhoneNum.getCountryCodePhone();
                String zone = binding.tvStoreInputZone.getText().toString();
                String address = binding.etStoreInputDetailAddress.getText().toString();
                String countryCode = binding.etStoreInputPhoneNum.getCountryCode();
                if (!checkInput()) {
                    return;
                }
                reqAddUserAddress.setName(name);
                reqAddUserAddress.setTel(phone);
                reqAddUserAddress.setArea(zone);
                reqAddUserAddress.setAddress(address);
                reqAddUserAddress.setCountryCode(countryCode);
                reqAddUserAddress.setIsDefault(binding.cbDefault.isChecked() ? "DEFAULT" : "NOT_DEFAULT");
                addressVM.addUserAddress(reqAddUserAddress);
                // Stays disabled until the add-address observer gets a result, so a second tap
                // cannot send another request.
                binding.tvStoreSave.setEnabled(false);
            } catch (Exception e) {
                Logger.e("StoreAddAddressFragment", "input error", e);
                CommonDialog.showDialog("", getString(R.string.store_notify_near_finish), getString(R.string.cancel),
                        getString(R.string.store_go_on_edit), 1, null);
            }
        });

        // Each field keeps its existing filters, with the emoji filter added last.
        addInputFilter(binding.etStoreInputName, emojiFilter);
        addInputFilter(binding.etStoreInputDetailAddress, emojiFilter);
        // Runs before onResume, so restoreSavedAddress can still overwrite these prefilled values
        // with a stored snapshot.
        prefillUserInfo();
    }

    /**
     * Navigation action to the zone picker; the edit subclass overrides it with its own action id.
     */
    public int getGo2ZoneSelectId() {
        return R.id.action_add_address_to_sel_dist;
    }

    public void initViewModel() {
        // Observers use this fragment's view as lifecycle owner, not the activity.
        addressVM = new ViewModelProvider(this).get(StoreAddAddressViewModel.class);
        // A null result re-enables save so the user can retry. On success, an empty cached address
        // list (checked before getUserAddress is called) marks a first address: package goods go
        // to receipt-address selection and other goods create the order at once. A non-empty list
        // goes straight to receipt-address selection. Failure shows the server message.
        addressVM.getAddAddressRes().observe(getViewLifecycleOwner(), ret -> {
            if (ret == null) {
                binding.tvStoreSave.setEnabled(true);
                return;
            }
            if (ret.success) {
                if (StoreUtils.getInstance().getUserAddress().isEmpty()) {
                    addressVM.getUserAddress();
                    // 第一次添加收货地址时，套餐跳转到选择收货地址，其余直接创建订单
                    GoodsItemBean goodsItemBean = StoreUtils.getInstance().getCurrGoods();
                    if (goodsItemBean != null && "Package".equals(goodsItemBean.getProductType())) {
                        binding.tvStoreSave.setEnabled(true);
                        Navigation.findNavController(requireView())
                                .navigate(R.id.action_add_address_to_sel_receipt_address);
                    } else {
                        submitOrder();
                        binding.tvStoreSave.setEnabled(true);
                    }
                } else {
                    // Save stays disabled here; onResume re-enables it if the user comes back to
                    // this screen.
                    Navigation.findNavController(requireView())
                            .navigate(R.id.action_add_address_to_sel_receipt_address);
                }
            } else {
                showMessage(ret.msg);
                binding.tvStoreSave.setEnabled(true);
            }
        });
        addressVM.getNoteMutableLiveData().observe(getViewLifecycleOwner(), s -> {
            Logger.i("StoreAddAddressFragment", "show toast : " + s);
            showMessage(s);
        });

        // A null response only logs. Otherwise the order code goes to
        // StoreUtils.bindOrderIfDurationTask and is passed as the orderCode argument to the
        // payment screen.
        addressVM.getCreateOrderRes().observe(getViewLifecycleOwner(), respCreateOrder -> {
            if (respCreateOrder == null) {
                Logger.e("StoreAddAddressFragment", "create order failed");
                return;
            }
            StoreUtils.getInstance().bindOrderIfDurationTask(respCreateOrder.getOrderCode());

            Bundle bundle = new Bundle();
            bundle.putString("orderCode", respCreateOrder.getOrderCode());
            Navigation.findNavController(requireView()).navigate(R.id.action_add_address_to_pay, bundle);
        });
    }

    /**
     * Copies the current filters into a list, appends one, and sets the enlarged array back,
     * keeping filters already set on the view. Example: a field with one filter ends up with two,
     * the new one last; calling it twice adds the filter twice.
     */
    public final void addInputFilter(EditText editText, InputFilter inputFilter) {
        InputFilter[] inputFilters = editText.getFilters();
        List<InputFilter> inputFilterList = new ArrayList<>(Arrays.asList(inputFilters));
        InputFilter[] newInputFilters = new InputFilter[inputFilterList.size() + 1];
        inputFilterList.add(inputFilter);
        inputFilterList.toArray(newInputFilters);

        editText.setFilters(newInputFilters);
    }

    /**
     * Prefills only when no addresses are cached: phone and city area come from the User held in
     * MemorySource under the key "user", and a missing user is logged while the form stays empty.
     */
    public final void prefillUserInfo() {
        if (StoreUtils.getInstance().getUserAddress().size() > 0) { // 已经添加过收货地址，不需要预填用户信息
            return;
        }

        User user = (User) new MemorySource().get("user");
        if (user == null) {
            Logger.e("StoreAddAddressFragment", "user is null");
            return;
        }
        binding.etStoreInputPhoneNum.setText(user.getPhone());
        binding.tvStoreInputZone.setText(user.cityArea);
    }

    /**
     * The form is also stored as the current shipping address in StoreUtils with the bare phone as
     * tel, whereas the order's receive tel carries the country-code phone.
     */
    public final void submitOrder() {
        ShippingAddressInfoBean addressInfo = new ShippingAddressInfoBean();
        addressInfo.setArea(binding.tvStoreInputZone.getText().toString());
        addressInfo.setName(binding.etStoreInputName.getText().toString());
        addressInfo.setTel(binding.etStoreInputPhoneNum.getPhone().toString());
        addressInfo.setCountryCode(binding.etStoreInputPhoneNum.getCountryCode());
        addressInfo.setAddress(binding.etStoreInputDetailAddress.getText().toString());
        addressInfo.setIsDefault(StoreConstants.IsDefaultEnum.getDefaultStr(binding.cbDefault.isChecked()));
        StoreUtils.getInstance().setCurrShippingAddressInfo(addressInfo);

        ReqCreateOrder createOrder = new ReqCreateOrder();
        // One product line: the current SPU code with the current goods count from StoreUtils.
        ReqCreateOrder.OrderProductsDTO orderProduct = new ReqCreateOrder.OrderProductsDTO(
                StoreUtils.getInstance().getCurrSpuCode(), StoreUtils.getInstance().getCurrGoodsCount());
        createOrder.getOrderProducts().add(orderProduct);
        createOrder.setReceiveAddress(addressInfo.getAddress());
        createOrder.setReceiveArea(addressInfo.getArea());
        createOrder.setReceiveTel(binding.etStoreInputPhoneNum.getCountryCodePhone());
        createOrder.setReceiveName(addressInfo.getName());
        // A coupon is attached only if the view model holds one and its SpuCode equals the current
        // SPU code; otherwise the order carries no coupon UID.
        if (addressVM.getCouponMutableLiveData().getValue() != null && addressVM.getCouponMutableLiveData().getValue().couponUserInfo != null) {
            CouponUserInfoResponse.CouponUserInfo couponUserInfo = addressVM.getCouponMutableLiveData().getValue().couponUserInfo;
            Logger.i("StoreAddAddressFragment", "couponUserInfo : " + couponUserInfo + " , " + StoreUtils.getInstance().getCurrSpuCode());
            if(StoreUtils.getInstance().getCurrSpuCode().equals(couponUserInfo.SpuCode)) {
                createOrder.setCouponUserUID(addressVM.getCouponMutableLiveData().getValue().couponUserInfo.CouponUserUID);
            }
        }
        GoodsItemBean goodsItemBean = StoreUtils.getInstance().getCurrGoods();
        // The order type is set only for add-on goods; other goods keep the request's default.
        if (goodsItemBean != null) {
            if (goodsItemBean.getOrderType() == GoodsItemBean.ORDER_TYPE_ADDON) {
                createOrder.setOrderType(GoodsItemBean.ORDER_TYPE_ADDON);
            }
        }

        addressVM.createOrder(createOrder);
    }

    public final void restoreSavedAddress() {
        // Returns early when nothing was stored, so a fresh form keeps what prefillUserInfo set.
        ShippingAddressInfoBean addressInfo = StoreUtils.getInstance().getCurrShippingAddressInfo();
        if (StoreUtils.getInstance().getCurrShippingAddressInfo() == null) {
            return;
        }

        binding.tvStoreInputZone.setText(addressInfo.getArea());
        binding.etStoreInputName.setText(addressInfo.getName());
        binding.etStoreInputPhoneNum.setCountryCode(addressInfo.getCountryCode());
        binding.etStoreInputPhoneNum.setText(addressInfo.getTel());
        binding.etStoreInputDetailAddress.setText(addressInfo.getAddress());
        // Checked if the snapshot is marked default or no addresses are cached, so a first address
        // always comes back checked, even from a snapshot not marked default.
        binding.cbDefault.setChecked(StoreConstants.IsDefaultEnum.isDefault(addressInfo.getIsDefault())
                || StoreUtils.getInstance().getUserAddress().isEmpty());
    }

    /**
     * With no saved addresses, leaving posts StoreActionBean(ACTION_QUIT, null) on EventBus instead of
     * popping the back stack.
     */
    public final void exitAddressFlow() {
        if (StoreUtils.getInstance().getUserAddress().isEmpty()) {
            EventBus.getDefault().post(new StoreActionBean(StoreActionBean.ACTION_QUIT, null));
        } else {
            Navigation.findNavController(requireView()).popBackStack();
        }
    }

    /**
     * Static bridge used from the dialog's anonymous listener; it delegates to exitAddressFlow.
     */
    public static void exitFragment(StoreAddAddressFragment fragment) {
        fragment.exitAddressFlow();
    }
}
