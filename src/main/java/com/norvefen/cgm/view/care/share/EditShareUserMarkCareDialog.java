/*
 * Bottom sheet that lets the user change the remark of one shared friend. show passes the friend
 * as a Serializable argument and stores the callback in a static field. initView prefills the
 * field, enables confirm only for non-empty text, and sends a SetShareFriendNickNameRequest
 * through ShareViewModel. When the view model's live data posts, the observer hands the trimmed
 * text to the callback and closes the sheet. An empty or unchanged remark closes it without a
 * request.
 */
package com.norvefen.cgm.view.care.share;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.data.model.remote.request.share.SetShareFriendNickNameRequest;
import com.norvefen.cgm.data.model.remote.response.share.ShareFriendsResponse;
import com.norvefen.cgm.databinding.DialogEditShareUserMarkCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.ShareViewModel;

import java.util.function.Consumer;

/**
 * Care-mode (large print) bottom sheet for editing the remark shown for one shared friend. The new remark reaches the
 * static callback only after the view model posts a reply.
 */
public class EditShareUserMarkCareDialog extends BaseBottomDialogFragment<DialogEditShareUserMarkCareBinding> {

    public ShareFriendsResponse.User shareUser;
    public ShareViewModel shareViewModel;

    /**
     * Static, so it outlives any one dialog instance and holds whatever consumer the latest show
     * call stored.
     */
    public static Consumer<String> nickNameCallback;

    public static EditShareUserMarkCareDialog show(FragmentManager manager, ShareFriendsResponse.User user, Consumer<String> consumer){
        // The callback is replaced before the tag lookup. A repeat call while a sheet with this
        // tag is attached therefore returns that sheet but sends its result to the new consumer.
        nickNameCallback = consumer;
        Fragment fragment  = manager.findFragmentByTag(EditShareUserMarkCareDialog.class.getSimpleName());
        if (fragment != null) {
            return (EditShareUserMarkCareDialog)fragment;
        }
        Bundle bundle = new Bundle();
        EditShareUserMarkCareDialog dialog = new EditShareUserMarkCareDialog();
        bundle.putSerializable("user", user);
        dialog.setArguments(bundle);
        dialog.show(manager, EditShareUserMarkCareDialog.class.getSimpleName());
        return dialog;
    }

    public final void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(getViewBinding().editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void initViewModel() {
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Owned by this fragment's lifecycle. The posted value is not inspected, so any post
        // reports the field's current trimmed text and dismisses.
        shareViewModel.getSetFriendNickNameLiveData().observe(this, ret -> {
            if (nickNameCallback != null) {
                nickNameCallback.accept(getViewBinding().editText.getText().toString().trim());
            }
            dismiss();
        });
    }

    @Override
    public DialogEditShareUserMarkCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogEditShareUserMarkCareBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogEditShareUserMarkCareBinding binding) {
        // The field accepts at most 8 characters, with UserActivity.EmojiInputFilter applied as a
        // second filter.
        binding.editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(8),
                new UserActivity.EmojiInputFilter()
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Confirm is enabled, in the first colour, only while the field holds at least one
                // character. Spaces count, so a field of spaces enables it, though the click trims
                // them to empty and just dismisses.
                binding.textviewEnsure.setTextColor(Color.parseColor(editable.length() > 0 ? "#7BCB0C" : "#667BCB0C"));
                binding.textviewEnsure.setEnabled(editable.length() > 0);
            }
        });
        // Arguments exist only when the dialog was built by show. The watcher is already attached,
        // so prefilling the remark below also sets the confirm button's state.
        shareUser = (ShareFriendsResponse.User) getArguments().getSerializable("user");
        if (shareUser != null) {
            binding.editText.setText(shareUser.wxRemarks);
        }
        binding.textviewEnsure.setOnClickListener(v -> {
            String nickName = binding.editText.getText().toString().trim();
            // Example: a stored remark Mom and the typed text " Mom " trim to Mom, equal to the
            // old remark, so the sheet closes with no request.
            if (TextUtils.isEmpty(nickName) || TextUtils.equals(nickName, shareUser.wxRemarks)) {
                dismiss();
            } else {
                // The request carries the friend's uid and wxNickName with the new trimmed remark;
                // the sheet stays open until the view model's live data posts.
                SetShareFriendNickNameRequest request = new SetShareFriendNickNameRequest(shareUser.uid, shareUser.wxNickName, getViewBinding().editText.getText().toString().trim());
                shareViewModel.setShareFriendNickName(request);
            }
        });
        binding.textviewClose.setOnClickListener(v -> dismiss());
        binding.editText.postDelayed(() -> {
            // showSoftInput needs the field to hold focus, so focus is requested first, 200 ms
            // after initView; a dialog closed by then is left alone.
            if (!isAdded()) return;
            binding.editText.requestFocus();
            showKeyboard();
        }, 200);
        initViewModel();
    }
}
