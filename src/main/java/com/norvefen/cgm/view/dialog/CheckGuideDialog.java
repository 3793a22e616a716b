/*
 * Shows a bottom dialog listing guide images picked by Build.MANUFACTURER, either for the lock
 * guide or for the auto-launch guide. show stores isLock and the caller's listener in plain fields
 * before showing the dialog. initView then creates the adapter and reads isLock once, to fill the
 * list and to set the title and button text. It also attaches the close and confirm listeners,
 * which both route clicks through SystemClickAspect; the confirm listener also forwards the click
 * to the stored listener through getClickListener.
 */
package com.norvefen.cgm.view.dialog;

import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogCheckGuideBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.adapter.CheckGuideAdapter;

public class CheckGuideDialog extends BaseBottomDialogFragment<DialogCheckGuideBinding> {

    /**
     * May be null; ConfirmClickListener checks it before forwarding the click.
     */
    public View.OnClickListener clickListener;
    /**
     * Must be set before initView runs, since that is the only place it is read.
     */
    public boolean isLock;
    /**
     * Created in initView; the add methods use it, so calling them earlier throws
     * NullPointerException.
     */
    public CheckGuideAdapter adapter;

    /**
     * Unlike CommonBottomDialog.show, this looks up no existing dialog by tag, so every call shows
     * a new one.
     */
    public static CheckGuideDialog show(FragmentManager fragmentManager, boolean isLock, View.OnClickListener clickListener) {

        CheckGuideDialog dialog = new CheckGuideDialog();
        dialog.setIsLock(isLock);
        dialog.setOnClickListener(clickListener);
        dialog.show(fragmentManager, CheckGuideDialog.class.getSimpleName());

        return dialog;
    }

    public void setIsLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Build.MANUFACTURER is one string, and each check is an exact, case-sensitive equals on a
     * different value, so at most one branch appends its two images. Any other manufacturer adds
     * nothing and the list stays empty. Items are appended, so a second call duplicates them.
     */
    public final void addLockImages() {

        if (Build.MANUFACTURER.equals("Xiaomi")) {
            adapter.addData(R.drawable.ic_lock_xiaomi_1);
            adapter.addData(R.drawable.ic_lock_xiaomi_2);
        }

        if (Build.MANUFACTURER.equals("HONOR")) {
            adapter.addData(R.drawable.ic_lock_honor_1);
            adapter.addData(R.drawable.ic_lock_honor_2);
        }

        if (Build.MANUFACTURER.equals("HUAWEI")) {
            adapter.addData(R.drawable.ic_lock_huawei_1);
            adapter.addData(R.drawable.ic_lock_honor_2);
        }

        if (Build.MANUFACTURER.equals("OPPO")) {
            adapter.addData(R.drawable.ic_lock_oppo_1);
            adapter.addData(R.drawable.ic_lock_oppo_2);
        }

        if (Build.MANUFACTURER.equals("samsung")) {
            adapter.addData(R.drawable.ic_lock_samsung_1);
            adapter.addData(R.drawable.ic_lock_samsung_2);
        }

        if (Build.MANUFACTURER.equals("vivo")) {
            adapter.addData(R.drawable.ic_lock_vivo_1);
            adapter.addData(R.drawable.ic_lock_vivo_2);
        }

        if (Build.MANUFACTURER.equals("Meizu")) {
            adapter.addData(R.drawable.ic_lock_meizu_1);
            adapter.addData(R.drawable.ic_lock_meizu_2);
        }

        if (Build.MANUFACTURER.equals("OnePlus")) {
            adapter.addData(R.drawable.ic_lock_oneplus_1);
            adapter.addData(R.drawable.ic_lock_oneplus_2);
        }

        // Runs even when nothing was added.
        adapter.notifyDataSetChanged();
    }

    /**
     * Same matching as addLockImages, but one branch appends three images, so the list ends with
     * 0, 2 or 3 items.
     */
    public final void addAutoLaunchImages() {

        if (Build.MANUFACTURER.equals("Xiaomi")) {
            adapter.addData(R.drawable.ic_auto_launch_xiaomi_1);
            adapter.addData(R.drawable.ic_auto_launch_xiaomi_2);
        }

        if (Build.MANUFACTURER.equals("HONOR")) {
            adapter.addData(R.drawable.ic_auto_launch_honor_1);
            adapter.addData(R.drawable.ic_auto_launch_honor_2);
        }

        if (Build.MANUFACTURER.equals("HUAWEI")) {
            adapter.addData(R.drawable.ic_auto_launch_huawei_1);
            adapter.addData(R.drawable.ic_auto_launch_huawei_2);
        }

        if (Build.MANUFACTURER.equals("OPPO")) {
            adapter.addData(R.drawable.ic_auto_launch_oppo_1);
            adapter.addData(R.drawable.ic_auto_launch_oppo_2);
        }

        if (Build.MANUFACTURER.equals("samsung")) {
            adapter.addData(R.drawable.ic_auto_launch_samsung_1);
            adapter.addData(R.drawable.ic_auto_launch_samsung_2);
        }

        if (Build.MANUFACTURER.equals("vivo")) {
            adapter.addData(R.drawable.ic_auto_launch_vivo_1);
            adapter.addData(R.drawable.ic_auto_launch_vivo_2);
            adapter.addData(R.drawable.ic_auto_launch_vivo_3);
        }

        if (Build.MANUFACTURER.equals("Meizu")) {
            adapter.addData(R.drawable.ic_auto_launch_meizu_1);
            adapter.addData(R.drawable.ic_auto_launch_meizu_2);
        }

        if (Build.MANUFACTURER.equals("OnePlus")) {
            adapter.addData(R.drawable.ic_auto_launch_oneplus_1);
            adapter.addData(R.drawable.ic_auto_launch_oneplus_2);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public DialogCheckGuideBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogCheckGuideBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogCheckGuideBinding viewBinding) {

        super.initView(viewBinding);

        adapter = new CheckGuideAdapter();
        // A span count of 1 makes the grid a single vertical column.
        viewBinding.recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1));
        viewBinding.recyclerview.setAdapter(adapter);
        viewBinding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();

                // 16dp, converted to pixels, goes under every item but the last. With three items,
                // positions 0 and 1 get the gap and position 2 gets 0, so no space trails the
                // list.
                outRect.bottom = position == adapter.getItemCount() - 1 ? 0 : DensityUtil.dip2px(getContext(), 16.0F);
            }
        });

        if (isLock) {
            addLockImages();
        } else {
            addAutoLaunchImages();
        }

        // true gives lock_guide with i_know; false gives auto_launch_guide with go_to_set.
        viewBinding.textviewTitle.setText(isLock ? R.string.lock_guide : R.string.auto_launch_guide);
        viewBinding.imageviewClose.setOnClickListener(new CloseClickListener(this));
        viewBinding.etxtviewEnsure.setText(isLock ? R.string.i_know : R.string.go_to_set);
        viewBinding.etxtviewEnsure.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Static accessor that ConfirmClickListener uses to reach the listener; returns null when none
     * was set.
     */
    public static View.OnClickListener getClickListener(CheckGuideDialog d) {
        return d.clickListener;
    }
}
