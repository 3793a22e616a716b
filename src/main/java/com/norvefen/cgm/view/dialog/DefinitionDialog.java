/*
 * Bottom-anchored dialog that shows a title, content text and one button, each taken from its
 * arguments. Tapping the button calls the optional listener and then dismisses. Static show
 * returns an already-attached instance with the same tag instead of adding a second one.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogDefinitionBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;

public class DefinitionDialog extends BaseDialogFragment<DialogDefinitionBinding> {

    /**
     * Held only in this field, not in the arguments, so an instance restored by the
     * FragmentManager has no listener and its button only dismisses.
     */
    public View.OnClickListener buttonClickListener;

    /**
     * Shows content only. Title, button text and listener are null, so the layout's own title and
     * button text stay and the button just dismisses.
     */
    public static DefinitionDialog show(String content, FragmentManager fragmentManager) {
        return show(fragmentManager, null, content, null, null);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested here while the dialog is being created, before any
        // content is set on its window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_bottom);
        return dialog;
    }

    @Override
    public void onStart() {
        // Runs on every start, so bottom gravity, full width, content height and the bottom_dialog
        // animation are applied again each time the dialog becomes visible.
        super.onStart();
        final Dialog dialog = getDialog();
        if (null != dialog) {
            final Window window = dialog.getWindow();
            final WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.bottom_dialog);
        }
    }

    public static DefinitionDialog show(FragmentManager fragmentManager, String title, String content, String button, View.OnClickListener buttonListener) {
        // An attached dialog with this tag is returned as is; the new title, content, button text
        // and listener are not applied to it.
        Fragment fragment = fragmentManager.findFragmentByTag(DefinitionDialog.class.getSimpleName());
        if (null != fragment) {
            return (DefinitionDialog) fragment;
        }
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("button", button);
        final DefinitionDialog definitionDialog = new DefinitionDialog();
        definitionDialog.setArguments(args);
        definitionDialog.setOnButtonClickListener(buttonListener);
        definitionDialog.show(fragmentManager, DefinitionDialog.class.getSimpleName());
        return definitionDialog;
    }

    public void setOnButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public DialogDefinitionBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogDefinitionBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogDefinitionBinding binding) {
        final Bundle arguments = getArguments();
        final String title = null == arguments ? null : arguments.getString("title");
        final String content = null == arguments ? null : arguments.getString("content");
        final String button = null == arguments ? null : arguments.getString("button");

        // Empty or missing strings leave the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            binding.textviewTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.textviewContent.setText(content);
        }
        if (!TextUtils.isEmpty(button)) {
            binding.textviewButton.setText(button);
        }
        // The listener, if any, runs before dismiss and receives the button view.
        binding.textviewButton.setOnClickListener(v -> {
            if (null != buttonClickListener) {
                buttonClickListener.onClick(v);
            }
            dismiss();
        });
    }
}
