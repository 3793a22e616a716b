/*
 * Adds or edits one body-fat scale member. initView picks the mode from whether a member extra is
 * present, fills the form from the member field and routes each control's click through onClick to
 * SystemClickAspect with a ScaleAddMemberActivity$AjcClosure1; handleClick then dispatches by view
 * id. setGender and the birthday and height dialogs write straight into member. save only copies
 * the name in before passing member to the view model. The save and delete results, observed from
 * initViewModel, either finish the screen with RESULT_OK or show a message.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.databinding.ActivityScaleAddMemberBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.normal.report.dialog.AbsReportSelItemDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelBirthdayDialog;
import com.norvefen.cgm.view.normal.report.dialog.SelHighDialog;
import com.norvefen.cgm.vm.ScaleViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 体脂秤 添加/编辑 成员
 * <p>
 * Add mode (startForAdd) returns the new member's uid as the "add_member_id" extra, which
 * ScaleActivity selects after its member list reloads. Edit mode fills the form from the member
 * passed in; the login user ("self") cannot be deleted and keeps its name.
 */
public class ScaleAddMemberActivity extends ToolbarActivity implements View.OnClickListener {

    /**
     * EXTRA_MEMBER carries a Serializable ScaleMember, and its absence is what puts initView into
     * add mode.
     */
    public static final String EXTRA_MEMBER = "member";
    public static final String EXTRA_IS_SELF = "is_self";
    public static final String RESULT_MEMBER_ID = "add_member_id";

    /** onClick 的连接点，供 SystemClickAspect 使用 */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public ActivityScaleAddMemberBinding binding;
    public ScaleViewModel viewModel;
    /**
     * The member being edited, or a fresh one (empty uid) in add mode.
     */
    public ScaleMember member;
    /**
     * editMode is true only when a member came in the intent. isSelf falls back to false when its
     * extra is missing, so add mode never counts as self.
     */
    public boolean editMode;
    public boolean isSelf;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ScaleAddMemberActivity.java", ScaleAddMemberActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleAddMemberActivity", "android.view.View", "view",
                        "", "void"), 118);
    }

    /**
     * 添加成员，结果通过 onActivityResult(requestCode) 返回 "add_member_id"
     */
    public static void startForAdd(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ScaleAddMemberActivity.class);
        // Started for a result so the caller can read RESULT_MEMBER_ID. startForEdit uses plain
        // startActivity, so the result set after an edit is not delivered to its caller.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 编辑成员。isSelf 为登录用户本人时不可删除
     */
    public static void startForEdit(Activity activity, ScaleMember member, boolean isSelf) {
        Intent intent = new Intent(activity, ScaleAddMemberActivity.class);
        // initView reads this back with getSerializableExtra, so the member must survive
        // Serializable transfer.
        intent.putExtra(EXTRA_MEMBER, member);
        intent.putExtra(EXTRA_IS_SELF, isSelf);
        activity.startActivity(intent);
    }

    /**
     * The real body of onClick, run when SystemClickAspect proceeds.
     */
    public static final void handleClick(ScaleAddMemberActivity activity, View view, JoinPoint point) {
        // Ids not listed below fall through with no effect; point is not used.
        int id = view.getId();
        if (id == R.id.textview_gender_male) {
            activity.setGender(ScaleMember.GENDER_MALE);
        } else if (id == R.id.textview_gender_female) {
            activity.setGender(ScaleMember.GENDER_FEMALE);
        } else if (id == R.id.layout_birthday) {
            activity.showBirthdayDialog();
        } else if (id == R.id.layout_height) {
            activity.showHeightDialog();
        } else if (id == R.id.textview_save) {
            activity.save();
        } else if (id == R.id.textview_delete) {
            activity.showDeleteConfirmDialog();
        }
    }

    @Override
    public void initView() {
        binding = ActivityScaleAddMemberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // A null here means add mode, and a fresh ScaleMember with an empty uid is used instead.
        ScaleMember passed = (ScaleMember) intent.getSerializableExtra(EXTRA_MEMBER);
        editMode = passed != null;
        isSelf = intent.getBooleanExtra(EXTRA_IS_SELF, false);
        member = passed != null ? passed : new ScaleMember();
        if (!editMode) {
            // A new member starts as male, so the form opens with the male button selected; an
            // edited member keeps its stored gender.
            member.gender = ScaleMember.GENDER_MALE;
        }

        // titleView may be null, in which case the mode-specific title is skipped.
        if (titleView != null) {
            titleView.setText(editMode ? R.string.edit_member : R.string.add_member);
        }

        binding.edittextNickname.setText(member.memberName == null ? "" : member.memberName);
        if (member.memberName != null) {
            // Puts the cursor after the existing name; for example, a 4-character name gets
            // selection index 4.
            binding.edittextNickname.setSelection(member.memberName.length());
        }
        // The login user's name comes from the account and is not changed here.
        binding.edittextNickname.setEnabled(!isSelf);
        // setGender also writes the value back into member, so the form and the model start out
        // consistent.
        setGender(member.gender);
        updateBirthday();
        updateHeight();

        // Only other members that already exist can be deleted.
        binding.textviewDelete.setVisibility(editMode && !isSelf ? View.VISIBLE : View.GONE);

        // All six controls share this activity as listener; handleClick tells them apart by id.
        binding.textviewGenderMale.setOnClickListener(this);
        binding.textviewGenderFemale.setOnClickListener(this);
        binding.layoutBirthday.setOnClickListener(this);
        binding.layoutHeight.setOnClickListener(this);
        binding.textviewSave.setOnClickListener(this);
        binding.textviewDelete.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScaleViewModel.class);
        // Each save result first removes the progress dialog that save showed, on success and
        // failure alike.
        viewModel.getMemberSaveResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                showMessage(R.string.save_success);
                Intent data = new Intent();
                // A new member gets its uid from the server; an edited one keeps its own.
                String memberId = !TextUtils.isEmpty(ret.data) && TextUtils.isEmpty(member.uid) ? ret.data : member.uid;
                data.putExtra(RESULT_MEMBER_ID, memberId);
                setResult(RESULT_OK, data);
                finish();
            } else {
                // A null result or empty message falls back to the generic save-failure text. The
                // screen stays open, so the user can retry.
                showMessage(ret != null && !TextUtils.isEmpty(ret.msg) ? ret.msg : getString(R.string.save_fail));
            }
        });
        viewModel.getMemberDeleteResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                // Delete sets RESULT_OK without data, so a caller reading RESULT_MEMBER_ID after a
                // delete gets null.
                setResult(RESULT_OK);
                finish();
            } else {
                showMessage(ret != null && !TextUtils.isEmpty(ret.msg) ? ret.msg : getString(R.string.net_error));
            }
        });
    }

    @Override
    public int getTitleId() {
        return R.string.add_member;
    }

    /**
     * Updates the model and both buttons together. A value other than GENDER_MALE or GENDER_FEMALE
     * leaves neither button selected.
     */
    public final void setGender(int gender) {
        member.gender = gender;
        binding.textviewGenderMale.setSelected(gender == ScaleMember.GENDER_MALE);
        binding.textviewGenderFemale.setSelected(gender == ScaleMember.GENDER_FEMALE);
    }

    public final void updateBirthday() {
        binding.textviewBirthday.setText(TextUtils.isEmpty(member.birthday) ? "" : member.birthday);
    }

    public final void updateHeight() {
        // A height of 0 or below counts as unset and shows empty text; for example, 170 shows as
        // 170cm.
        binding.textviewHeight.setText(member.height > 0 ? member.height + "cm" : "");
    }

    public final void showBirthdayDialog() {
        // The current birthday, or an empty string when unset, is passed as the preselected value.
        // If show returns null, no select callback is attached.
        SelBirthdayDialog dialog = AbsReportSelItemDialog.show(getSupportFragmentManager(),
                member.birthday == null ? "" : member.birthday, SelBirthdayDialog.class);
        if (dialog != null) {
            dialog.setOnSelect(val -> {
                // yyyy-MM-dd, the same form ScaleMember.birthday uses.
                member.birthday = String.valueOf(val);
                updateBirthday();
            });
        }
    }

    public final void showHeightDialog() {
        SelHighDialog dialog = AbsReportSelItemDialog.show(getSupportFragmentManager(),
                member.height > 0 ? String.valueOf(member.height) : "", SelHighDialog.class);
        if (dialog != null) {
            dialog.setOnSelect(val -> {
                try {
                    // A value that does not parse as an integer returns early, leaving both the
                    // old height and its display unchanged.
                    member.height = Integer.parseInt(String.valueOf(val));
                } catch (NumberFormatException e) {
                    return;
                }
                updateHeight();
            });
        }
    }

    public final void save() {
        // The name is trimmed, so a name of only spaces fails the empty check below.
        String name = binding.edittextNickname.getText() == null ? "" : binding.edittextNickname.getText().toString().trim();
        // Checks run in the order name, birthday, height and stop at the first one missing.
        // memberName is only overwritten once all three pass.
        if (TextUtils.isEmpty(name)) {
            showMessage(R.string.input_nick_name);
            return;
        }
        if (TextUtils.isEmpty(member.birthday)) {
            showMessage(R.string.please_select_birthday);
            return;
        }
        if (member.height <= 0) {
            showMessage(R.string.please_select_height);
            return;
        }
        member.memberName = name;
        // The progress dialog stays up until the save-result observer dismisses it.
        showProgressDialog(R.string.please_wait);
        viewModel.saveMember(member);
    }

    public final void showDeleteConfirmDialog() {
        // An empty uid means the member was never saved, so there is nothing to delete. The delete
        // button is also hidden in add mode.
        if (TextUtils.isEmpty(member.uid)) {
            return;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setContent(getString(R.string.delete_member_confirm));
        builder.setCancelText(getString(R.string.cancel));
        builder.setEnsureText(getString(R.string.confirm));
        builder.setOnOkClickListener(v -> {
            showProgressDialog(R.string.please_wait);
            // The outcome arrives through getMemberDeleteResult, observed in initViewModel.
            viewModel.deleteMember(member.uid);
        });
        builder.setOnCancelClickListener(null);
        ConfirmDialog.show(getSupportFragmentManager(), builder);
    }

    /** 点击事件交由 SystemClickAspect 处理，再回调 handleClick */
    @Override
    public void onClick(View view) {
        try {
            // The state order this, view, point must match the casts in
            // ScaleAddMemberActivity$AjcClosure1.run.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new ScaleAddMemberActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable, checked ones included, with its own type and no wrapping.
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
