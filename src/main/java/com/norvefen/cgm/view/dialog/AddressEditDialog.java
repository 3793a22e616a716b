/*
 * Shows a bottom dialog that adds or edits a shipping address, depending on whether show receives
 * an address. With one, the fields are prefilled and saving sends an update carrying its uid;
 * without one, saving sends an add request. submitAddress validates through checkInput, disables
 * the save button and calls the view model. observeRes, called from onViewCreated, reads vm, which
 * initView creates, so initView must run first. Each result observer re-enables the button and, on
 * success, notifies the listener and dismisses the dialog.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.StoreConstants;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.remote.request.store.ReqAddUserAddress;
import com.norvefen.cgm.data.model.remote.request.store.ReqUpdateUserAddress;
import com.norvefen.cgm.databinding.FragmentStoreAddAddressBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.vm.store.StoreEditAddressViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 商城收货地址编辑弹窗（添加/修改）
 */
public class AddressEditDialog extends BaseBottomDialogFragment<FragmentStoreAddAddressBinding> {

    /**
     * Address being edited, or null in add mode; it decides the title, the prefill and whether
     * saving adds or updates.
     */
    public ShippingAddressInfoBean payload;
    public StoreEditAddressViewModel vm;
    /**
     * Called after a successful add or update; may be null, in which case the dialog only
     * dismisses.
     */
    public OnAddressSavedListener listener;

    public interface OnAddressSavedListener {
        void onAddressSaved();
    }

    /**
     * Sets payload and listener on a new instance before showing it under the tag
     * AddressEditDialog; pass null as address to add a new one.
     */
    public static void show(FragmentManager fm, @Nullable ShippingAddressInfoBean address,
                            OnAddressSavedListener listener) {
        AddressEditDialog dialog = new AddressEditDialog();
        dialog.payload = address;
        dialog.listener = listener;
        dialog.show(fm, "AddressEditDialog");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeRes();
    }

    @Override
    public FragmentStoreAddAddressBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentStoreAddAddressBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentStoreAddAddressBinding binding) {
        // observeRes subscribes to this view model's results, so this field must be set before
        // that call.
        vm = new StoreEditAddressViewModel(requireActivity().getApplication());
        binding.tvStoreAddAddressTitle.setText(payload == null ? R.string.store_add_recv_address :
                R.string.store_upd_recv_address);
        binding.etStoreInputPhoneNum.setFragmentManager(getChildFragmentManager());
        // Only the name and detail address fields get the emoji filter, and addFilter keeps any
        // filters these fields already have.
        addFilter(binding.etStoreInputName, emojiFilter);
        addFilter(binding.etStoreInputDetailAddress, emojiFilter);

        binding.ivStoreBuyClose.setOnClickListener(v -> handleClose());
        // The zone picker receives the current zone text and writes its pick back into the same
        // view, which checkInput later splits on spaces.
        binding.tvStoreInputZone.setOnClickListener(v ->
                AddressZoneSelectDialog.show(
                        getChildFragmentManager(),
                        binding.tvStoreInputZone.getText().toString(),
                        text -> binding.tvStoreInputZone.setText(text)));
        binding.tvStoreSave.setOnClickListener(v -> submitAddress());

        // Only edit mode prefills. In add mode every field starts empty, which lets handleClose
        // close without a prompt when nothing was typed.
        if (payload != null) {
            binding.etStoreInputName.setText(payload.getName());
            binding.etStoreInputPhoneNum.setCountryCode(payload.getCountryCode());
            binding.etStoreInputPhoneNum.setText(payload.getTel());
            binding.tvStoreInputZone.setText(payload.getArea());
            binding.etStoreInputDetailAddress.setText(payload.getAddress());
            // IsDefaultEnum turns the stored value into the checkbox state here, and getDefaultStr
            // turns it back into a string on submit.
            binding.cbDefault.setChecked(StoreConstants.IsDefaultEnum.isDefault(payload.getIsDefault()));
        }
    }

    /**
     * 拦截表情符号
     */
    public final InputFilter emojiFilter = new InputFilter() {
        public final Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            for (int i = start; i < end; i++) {
                // Any surrogate half rejects the input, which covers every character outside the
                // Basic Multilingual Plane, not only emoji.
                if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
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
     * Appends rather than replaces: a field that has one filter from its layout ends up with two,
     * the new one last, so existing limits still apply.
     */
    public final void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] oldFilters = editText.getFilters();
        List<InputFilter> newFilters = new ArrayList<>(Arrays.asList(oldFilters));
        newFilters.add(filter);
        InputFilter[] outFilters = new InputFilter[newFilters.size()];
        newFilters.toArray(outFilters);
        editText.setFilters(outFilters);
    }

    /**
     * Both result observers re-enable save before anything else, because submitAddress disabled
     * it. They do this even when ret is null, then dismiss on success or show ret.msg. Notes
     * posted by the view model are shown as messages.
     */
    public final void observeRes() {
        vm.getAddAddressRes().observe(getViewLifecycleOwner(), ret -> {
            FragmentStoreAddAddressBinding binding = getViewBinding();
            if (binding != null) {
                binding.tvStoreSave.setEnabled(true);
            }
            // A null result leaves the dialog open with save enabled again.
            if (ret == null) return;
            if (ret.success) {
                onSaveSuccess();
            } else {
                showMessage(ret.msg);
            }
        });

        vm.getUpdateAddressRes().observe(getViewLifecycleOwner(), ret -> {
            FragmentStoreAddAddressBinding binding = getViewBinding();
            if (binding != null) {
                binding.tvStoreSave.setEnabled(true);
            }
            if (ret == null) return;
            if (ret.success) {
                onSaveSuccess();
            } else {
                showMessage(ret.msg);
            }
        });

        vm.getNoteMutableLiveData().observe(getViewLifecycleOwner(), this::showMessage);
    }

    /**
     * 保存成功回调
     */
    public final void onSaveSuccess() {
        // The listener is notified before dismiss, so a caller can react while this dialog still
        // exists.
        if (listener != null) {
            listener.onAddressSaved();
        }
        dismiss();
    }

    /**
     * 处理关闭事件（输入未保存时弹窗确认）
     */
    public final void handleClose() {
        FragmentStoreAddAddressBinding binding = getViewBinding();
        // Without a binding there are no fields to check, so the dialog simply closes.
        if (binding == null) {
            dismiss();
            return;
        }
        // Only the four text fields count, so a change to the default checkbox alone closes
        // without a prompt. In edit mode the prefilled fields normally make this false.
        boolean nothingEdit = binding.etStoreInputName.getText().toString().isEmpty()
                && binding.etStoreInputDetailAddress.getText().toString().isEmpty()
                && binding.etStoreInputPhoneNum.getPhone().toString().isEmpty()
                && binding.tvStoreInputZone.getText().toString().isEmpty();
        if (nothingEdit) {
            dismiss();
            return;
        }
        CommonDialog.showDialog("", getString(R.string.store_notify_near_finish),
                getString(R.string.quit), getString(R.string.store_go_on_edit),
                1, new CommonDialog.OnBtnClickListener() {
                    // doCancel quits without saving; doConfirm is left empty, so the dialog stays
                    // open for further editing.
                    @Override
                    public void doCancel() {
                        AddressEditDialog.this.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                    }
                });
    }

    public final void submitAddress() {
        FragmentStoreAddAddressBinding binding = getViewBinding();
        // A failed check returns before the button is disabled, so the user can correct the input
        // and tap again.
        if (binding == null || !checkInput()) {
            return;
        }
        String name = binding.etStoreInputName.getText().toString();
        // tel comes from getCountryCodePhone, while checkInput validates getPhone; the country
        // code is also sent as its own field.
        String tel = binding.etStoreInputPhoneNum.getCountryCodePhone();
        String countryCode = binding.etStoreInputPhoneNum.getCountryCode();
        String area = binding.tvStoreInputZone.getText().toString();
        String address = binding.etStoreInputDetailAddress.getText().toString();
        String isDefault = StoreConstants.IsDefaultEnum.getDefaultStr(binding.cbDefault.isChecked());
        // Stays disabled until a result observer re-enables it, so a second tap sends no further
        // request while one is pending.
        binding.tvStoreSave.setEnabled(false);
        if (payload == null) {
            ReqAddUserAddress req = new ReqAddUserAddress();
            req.setName(name);
            req.setTel(tel);
            req.setArea(area);
            req.setAddress(address);
            req.setCountryCode(countryCode);
            req.setIsDefault(isDefault);
            vm.addUserAddress(req);
        } else {
            ReqUpdateUserAddress req = new ReqUpdateUserAddress();
            // Only the update request carries the uid of the address being edited.
            req.setuId(payload.getUid());
            req.setName(name);
            req.setTel(tel);
            req.setArea(area);
            req.setAddress(address);
            req.setCountryCode(countryCode);
            req.setIsDefault(isDefault);
            vm.updateUserAddress(req);
        }
        Logger.i("AddressEditDialog", "onSave editing=" + (payload == null ? "add" : "update"));
    }

    public final boolean checkInput() {
        FragmentStoreAddAddressBinding binding = getViewBinding();
        if (binding == null) {
            return false;
        }
        String mName = binding.etStoreInputName.getText().toString();
        String mPhone = binding.etStoreInputPhoneNum.getPhone().toString();
        String mZone = binding.tvStoreInputZone.getText().toString();
        String mDetailAddress = binding.etStoreInputDetailAddress.getText().toString();
        // Checks stop at the first failure and show one message, in this order: name, phone
        // present, phone valid, zone present, zone parts, detail address. Name and detail are
        // trimmed, so blank text fails, but zone and phone are not trimmed.
        if (mName.trim().isEmpty()) {
            showMessage(R.string.err_note_input_name);
            return false;
        }
        if (mPhone.isEmpty()) {
            showMessage(R.string.err_note_input_tel);
            return false;
        }
        if (!binding.etStoreInputPhoneNum.isAvailable()) {
            showMessage(getString(R.string.err_note_input_true_tel));
            return false;
        }
        if (mZone.isEmpty()) {
            showMessage(getString(R.string.err_note_input_zone));
            return false;
        }
        // The zone needs at least three parts split on single spaces: "A B C" passes and "A B"
        // fails. "A B " also fails, because split drops the trailing empty part.
        String[] split = mZone.split(" ");
        if (split.length < 3) {
            showMessage(getString(R.string.err_note_input_right_zone));
            return false;
        }
        if (mDetailAddress.trim().isEmpty()) {
            showMessage(getString(R.string.err_note_input_detail_addr));
            return false;
        }
        return true;
    }
}
