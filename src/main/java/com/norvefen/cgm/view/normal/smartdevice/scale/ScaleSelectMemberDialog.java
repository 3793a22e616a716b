/*
 * Bottom-sheet dialog that lists scale members and reports the one tapped. The static show method
 * fills the member list and listener before the dialog is shown. initView then wires the close
 * button and a list whose inner adapter reads those same fields. Tapping a row notifies the
 * listener, if set, and then dismisses the dialog, and the row of the logged-in user carries a
 * marker.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogScaleSelectMemberBinding;
import com.norvefen.cgm.databinding.ItemScaleMemberBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择称重成员弹窗
 */
public class ScaleSelectMemberDialog extends BaseBottomDialogFragment<DialogScaleSelectMemberBinding> {

    /**
     * 成员选择回调
     */
    public interface OnMemberSelectedListener {
        /**
         * 成员被选中
         * @param member 选中的成员
         */
        void onMemberSelected(ScaleMember member);
    }

    /**
     * Shared with the inner MemberAdapter, which reads it for every bind and count; show never
     * leaves it null.
     */
    public List<ScaleMember> members = new ArrayList<>();
    public OnMemberSelectedListener listener;

    /**
     * 显示成员选择弹窗
     * @param fragmentManager FragmentManager
     * @param members 成员列表
     * @param listener 选择回调
     * @return 弹窗实例
     */
    public static ScaleSelectMemberDialog show(FragmentManager fragmentManager, List<ScaleMember> members, OnMemberSelectedListener listener) {
        // The fields are set before show, so they are in place when the dialog builds its view. A
        // null member list becomes empty, so getItemCount returns 0 instead of failing.
        ScaleSelectMemberDialog dialog = new ScaleSelectMemberDialog();
        dialog.members = members != null ? members : new ArrayList<>();
        dialog.listener = listener;
        dialog.show(fragmentManager, ScaleSelectMemberDialog.class.getSimpleName());
        return dialog;
    }

    @Override
    public DialogScaleSelectMemberBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogScaleSelectMemberBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogScaleSelectMemberBinding binding) {
        binding.imageviewClose.setOnClickListener(v -> dismiss());

        MemberAdapter adapter = new MemberAdapter();
        binding.recyclerviewMembers.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 16dp below every row, the last included, converted with the current density and
        // truncated.
        binding.recyclerviewMembers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                float density = getResources().getDisplayMetrics().density;
                outRect.bottom = (int) (16 * density);
            }
        });
        binding.recyclerviewMembers.setAdapter(adapter);
    }

    public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {

        public MemberAdapter() {
        }

        /**
         * The listener is called before dismiss, and with no listener the tap only closes the
         * dialog.
         */
        private void onMemberClicked(ScaleMember member, View v) {
            if (listener != null) {
                listener.onMemberSelected(member);
            }
            dismiss();
        }

        @NonNull
        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemScaleMemberBinding itemBinding = ItemScaleMemberBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new MemberViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
            ScaleMember member = members.get(position);

            holder.binding.textviewName.setText(member.memberName != null ? member.memberName : "");

            // The edit icon is hidden on every row, because this dialog offers only selection.
            holder.binding.imageviewEdit.setVisibility(View.GONE);

            // The marker shows when the member's uid equals the stored login id; a null uid never
            // matches.
            boolean isMe = member.uid != null && member.uid.equals(PreferenceSource.getLoginId());
            holder.binding.textviewNameMe.setVisibility(isMe ? View.VISIBLE : View.GONE);

            // The lambda captures this bind's member, so a recycled holder reports the member it
            // currently shows.
            holder.binding.getRoot().setOnClickListener(v -> onMemberClicked(member, v));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            public ItemScaleMemberBinding binding;

            public MemberViewHolder(ItemScaleMemberBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
