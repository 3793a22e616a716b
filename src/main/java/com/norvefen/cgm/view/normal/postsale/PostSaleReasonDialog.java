/*
 * A bottom dialog that lets the user pick one reason from a list and reports the choice to a
 * listener on confirm. show() puts the list and an optional earlier choice into the arguments,
 * then attaches the listener. initView fills the adapter, checks the earlier choice and records
 * each tapped row in mCheckedId. Confirm passes the index and its text to the listener and closes
 * the dialog. With no listener or no valid selection it shows a prompt and stays open.
 */
package com.norvefen.cgm.view.normal.postsale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogPostSaleReasonListBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PostSaleReasonDialog extends BaseBottomDialogFragment<DialogPostSaleReasonListBinding> implements View.OnClickListener {

    private PostSaleReasonAdapter mAdapter;
    private ArrayList<String> reasons;
    /**
     * The listener belongs to this dialog instance only. It is not kept when the dialog is
     * recreated.
     */
    private IRadioButtonSelected radioButtonSelected;

    /**
     * Index of the checked reason in reasons, or -1 when none is checked.
     */
    private int mCheckedId = -1;

    @Override
    public DialogPostSaleReasonListBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogPostSaleReasonListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogPostSaleReasonListBinding binding) {
        super.initView(binding);
        binding.imgClose.setOnClickListener(this);
        binding.textviewSureRequest.setOnClickListener(this);
        reasons = getArguments().getStringArrayList("reason");
        mAdapter = new PostSaleReasonAdapter();
        mAdapter.setData(reasons);
        // The reason chosen before, if any, starts checked.
        mCheckedId = reasons.indexOf(getArguments().getString("selected"));
        // indexOf returns -1 when selected is null or not in the list, and the adapter shows -1 as
        // no check.
        mAdapter.setSelectPosition(mCheckedId);
        // The adapter does not move the check by itself. This callback moves it and also stores
        // the index that confirm will use.
        mAdapter.setCallBack(checkedId -> {
            mAdapter.setSelectPosition(checkedId);
            mCheckedId = checkedId;
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recyclerviewReason.setLayoutManager(manager);
        binding.recyclerviewReason.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.textview_sure_request:
                // The bounds check keeps reasons.get in range. With 3 reasons, index 2 passes,
                // while -1 or 3 show the prompt. A missing listener also shows the prompt, even
                // when a reason is checked.
                if (radioButtonSelected != null && mCheckedId > -1 && mCheckedId < reasons.size()) {
                    radioButtonSelected.checked(mCheckedId, reasons.get(mCheckedId));
                    dismiss();
                } else {
                    Toast.makeText(getContext(), getString(R.string.select_postsale_reason), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    interface IRadioButtonSelected {
        void checked(int index, String value);
    }

    /**
     * Opens the dialog with no reason checked at the start.
     */
    public static PostSaleReasonDialog show(FragmentManager fm, List<String> list, IRadioButtonSelected radioButtonSelected) {
        return show(fm, list, null, radioButtonSelected);
    }

    public static PostSaleReasonDialog show(FragmentManager fm, List<String> list, String selected, IRadioButtonSelected radioButtonSelected) {
        PostSaleReasonDialog dialog = new PostSaleReasonDialog();
        Bundle bundle = new Bundle();
        bundle.putString("selected", selected);
        // The cast needs an ArrayList at runtime. Any other List type throws ClassCastException
        // here.
        bundle.putStringArrayList("reason", (ArrayList<String>) list);
        dialog.setArguments(bundle);
        dialog.show(fm, dialog.getClass().getSimpleName());
        dialog.radioButtonSelected = radioButtonSelected;
        return dialog;
    }


}
