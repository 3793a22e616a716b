/*
 * Bottom-sheet dialog for switching the active scale member: it lists members with the selected
 * one highlighted, then a final add-member row. show stores the list and selected uid through
 * setData. initView passes them to the inner SwitchMemberAdapter, caps the list height to the
 * screen, and scrolls the selected member into view. Taps on a row, its edit icon or the add row
 * call the matching OnMemberActionListener method and dismiss the dialog. The add row instead
 * shows a message and stays open once ten or more members exist.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.DialogScaleSwitchMemberBinding;
import com.norvefen.cgm.databinding.ItemScaleMemberBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换成员弹窗。
 */
public class ScaleSwitchMemberDialog extends BaseBottomDialogFragment<DialogScaleSwitchMemberBinding> {

    /**
     * Dialog-level data that initView hands to the adapter; the adapter keeps its own fields of
     * the same names.
     */
    public List<ScaleMember> members = new ArrayList<>();
    public String selectedUid;
    public OnMemberActionListener listener;

    public interface OnMemberActionListener {
        void onMemberSelected(ScaleMember member);
        void onAddMember();
        void onMemberEdit(ScaleMember member);
    }

    /**
     * setData and setListener run before show, so the fields are ready when initView reads them.
     */
    public static ScaleSwitchMemberDialog show(FragmentManager fragmentManager, List<ScaleMember> members,
                                                String selectedUid, OnMemberActionListener listener) {
        ScaleSwitchMemberDialog dialog = new ScaleSwitchMemberDialog();
        dialog.setData(members, selectedUid);
        dialog.setListener(listener);
        dialog.show(fragmentManager, ScaleSwitchMemberDialog.class.getSimpleName());
        return dialog;
    }

    public void setData(List<ScaleMember> members, String selectedUid) {
        // Null becomes an empty list, and a non-null list is kept as the reference passed in.
        this.members = members != null ? members : new ArrayList<>();
        this.selectedUid = selectedUid;
    }

    public void setListener(OnMemberActionListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogScaleSwitchMemberBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogScaleSwitchMemberBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogScaleSwitchMemberBinding binding) {
        binding.imageviewClose.setOnClickListener(v -> dismiss());

        // Caps the list at the screen height minus the status bar and 132dp. Example: a 2400px
        // screen, a 96px status bar and density 3 give 2400 - 96 - 396 = 1908px. The status bar
        // height comes from the platform dimen and stays 0 when that resource is not found.
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = 0;
        int statusBarResId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResId);
        }
        float density = getResources().getDisplayMetrics().density;
        int contentHeight = screenHeight - statusBarHeight - (int) (132 * density);
        binding.recyclerviewMembers.setMaxHeight(contentHeight);

        SwitchMemberAdapter adapter = new SwitchMemberAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerviewMembers.setLayoutManager(layoutManager);
        binding.recyclerviewMembers.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                float d = getResources().getDisplayMetrics().density;
                outRect.bottom = (int) (16 * d);
            }
        });
        binding.recyclerviewMembers.setAdapter(adapter);
        // Data is handed over after the adapter is attached, and setData calls
        // notifyDataSetChanged, so the list renders it.
        adapter.setData(members, selectedUid);

        
        // Index 0, which is also returned when nothing matches, needs no scroll because the list
        // starts at the top.
        int selectedIndex = getSelectedIndex();
        if (selectedIndex > 0) {
            // Posted so the list has been measured and getHeight returns its real height. The
            // offset puts the selected row's top 84dp above the list's bottom, clamped to 0 for
            // short lists. Example: a 900px list at density 3 gives 900 - 252 = 648px.
            binding.recyclerviewMembers.post(() -> {
                int offset = binding.recyclerviewMembers.getHeight() - (int) (84 * density);
                if (offset < 0) offset = 0;
                layoutManager.scrollToPositionWithOffset(selectedIndex, offset);
            });
        }
    }

    /**
     * Returns the first index whose uid equals selectedUid, skipping null entries. It returns 0
     * when there is no list, no selection or no match.
     */
    public final int getSelectedIndex() {
        if (members == null || selectedUid == null) return 0;
        for (int i = 0; i < members.size(); i++) {
            ScaleMember member = members.get(i);
            if (member != null && selectedUid.equals(member.uid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A non-static inner class, so it can call the dialog's listener, dismiss, getString and
     * showMessage.
     */
    public class SwitchMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_MEMBER = 0;
        private static final int TYPE_ADD = 1;

        /**
         * These shadow the dialog's fields of the same names, and they are filled only by setData.
         * All binding, selection highlighting and the member limit read these copies.
         */
        public List<ScaleMember> members = new ArrayList<>();
        public String selectedUid;

        public SwitchMemberAdapter() {
        }

        public void setData(List<ScaleMember> members, String selectedUid) {
            this.members = members != null ? members : new ArrayList<>();
            this.selectedUid = selectedUid;
            notifyDataSetChanged();
        }

        /**
         * The listener is notified before dismiss; with no listener the tap only closes the
         * dialog.
         */
        private void onMemberClicked(ScaleMember member, View v) {
            if (listener != null) {
                listener.onMemberSelected(member);
            }
            dismiss();
        }

        private void onEditClicked(ScaleMember member, View v) {
            if (listener != null) {
                listener.onMemberEdit(member);
            }
            dismiss();
        }

        @Override
        public int getItemCount() {
            // One extra row for the add entry, so the add row shows even when there are no
            // members.
            return members.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the member list maps to the add row, which is always last.
            return position < members.size() ? TYPE_MEMBER : TYPE_ADD;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_ADD) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_scale_member_add, parent, false);
                return new AddMemberViewHolder(view);
            }

            ItemScaleMemberBinding binding = ItemScaleMemberBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);
            return new MemberViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MemberViewHolder) {
                ScaleMember member = members.get(position);
                MemberViewHolder memberHolder = (MemberViewHolder) holder;

                // Both checks guard against a null uid; selection compares against the adapter's
                // selectedUid set in setData.
                boolean isMe = member.uid != null && member.uid.equals(PreferenceSource.getLoginId());
                boolean selected = member.uid != null && member.uid.equals(selectedUid);

                // A null or empty name falls back to a string resource for the logged-in user and
                // to an empty string for anyone else.
                memberHolder.binding.textviewName.setText(
                        !TextUtils.isEmpty(member.memberName) ? member.memberName : (isMe ? getString(R.string.anytime_cn) : ""));
                memberHolder.binding.textviewNameMe.setVisibility(isMe ? View.VISIBLE : View.GONE);
                memberHolder.binding.layoutRoot.setBackgroundResource(
                        selected ? R.drawable.bg_line_corner_16_7bcb0c : R.drawable.bg_corner_16_f7f8fa);

                memberHolder.binding.getRoot().setOnClickListener(v -> onMemberClicked(member, v));
                // The edit icon has its own listener, so a tap on it edits the member instead of
                // selecting the row.
                memberHolder.binding.imageviewEdit.setOnClickListener(v -> onEditClicked(member, v));
                return;
            }

            // On the add row, ten or more members show a message and keep the dialog open, so 10
            // blocks and 9 passes. Otherwise the listener is asked to add a member and the dialog
            // closes.
            holder.itemView.setOnClickListener(v -> {
                if (members.size() >= 10) {
                    showMessage("最多支持10个成员");
                    return;
                }
                if (listener != null) {
                    listener.onAddMember();
                }
                dismiss();
            });
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {
            public ItemScaleMemberBinding binding;

            public MemberViewHolder(ItemScaleMemberBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class AddMemberViewHolder extends RecyclerView.ViewHolder {
            public AddMemberViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
