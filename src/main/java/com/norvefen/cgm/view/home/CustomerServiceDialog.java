/*
 * A bottom sheet offering online chat, a phone call or cancel. Online chat opens the Udesk SDK
 * chat for the user held in the activity-scoped HomeViewModel, then sets an icon on the menu item
 * that opened the sheet. The phone option asks for confirmation in a separate dialog before
 * opening the dialer. Every option dismisses the sheet.
 */
package com.norvefen.cgm.view.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import cn.udesk.UdeskSDKManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.databinding.DialogCustomerServiceBinding;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.base.ConfirmDialog;
import com.norvefen.cgm.vm.HomeViewModel;

public class CustomerServiceDialog extends BaseBottomDialogFragment<DialogCustomerServiceBinding> {
    private HomeViewModel vm;
    /**
     * Can be null after the system recreates the sheet, so every use checks it first.
     */
    private MenuItem mMenuItem;

    public CustomerServiceDialog(MenuItem menuItem) {
        mMenuItem = menuItem;
    }

    /**
     * Used when the system recreates the sheet; the menu item is then null.
     */
    public CustomerServiceDialog() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vm = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
    }

    @Override
    public DialogCustomerServiceBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCustomerServiceBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogCustomerServiceBinding dataBind) {
        // The sheet closes even when no user is loaded and no chat opens.
        dataBind.viewOnline.setOnClickListener(v -> {
            startOnlineSupport();
            dismiss();
        });
        dataBind.labelPhone.setOnClickListener(v -> {
            // The confirmation is shown from the parent fragment manager, so it stays open after
            // this sheet dismisses just below.
            ConfirmDialog.show(getParentFragmentManager(), getString(R.string.confirm_phone_service),
                    Gravity.CENTER, view -> {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                        // The dialler is started with the confirmation view's context, which may
                        // not be an activity, so it needs the new-task flag.
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        view.getContext().startActivity(dialIntent);
                    });
            dismiss();
        });
        dataBind.textviewCancel.setOnClickListener(v -> dismiss());
    }

    private void startOnlineSupport() {
        User user = vm.getUser().getValue();
        // With no user loaded yet there is nothing to build the chat config from, so nothing
        // happens.
        if (user != null) {
            UdeskSDKManager.getInstance().entryChat(requireContext(), Tool.createUdeskConfig(user), user.phone);
            if (mMenuItem != null) {
                mMenuItem.setIcon(R.drawable.ic_customer_service);
            }
        }
    }

    public static CustomerServiceDialog show(FragmentManager fm, MenuItem menuItem) {
        // The tag is the simple class name, so each show call adds a dialog under the same tag.
        CustomerServiceDialog dialog = new CustomerServiceDialog(menuItem);
        dialog.show(fm, dialog.getClass().getSimpleName());
        return dialog;
    }
}
