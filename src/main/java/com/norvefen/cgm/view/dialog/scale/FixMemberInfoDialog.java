package com.norvefen.cgm.view.dialog.scale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.databinding.DialogFixMemberInfoBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingBirthdayDialog;
import com.norvefen.cgm.view.normal.settings.userdialog.SettingHeightWeightDialog;
import com.norvefen.cgm.vm.FixMemberInfoViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FixMemberInfoDialog extends BaseBottomDialogFragment<DialogFixMemberInfoBinding> implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        SettingBirthdayDialog.OnBirthdaySelectListener, SettingHeightWeightDialog.OnHeightWeightSelectListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Shared state. The radio group and both picker callbacks change its fields directly, so
     * onMemberFix receives this same edited object.
     */
    public ScaleMember member;
    /**
     * Set by initViewModel from onViewCreated and scoped to this dialog through
     * ViewModelProvider(this).
     */
    public FixMemberInfoViewModel viewModel;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FixMemberInfoDialog.java", FixMemberInfoDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.scale.FixMemberInfoDialog",
                        "android.view.View", "view", "", "void"), 105);
    }

    public static FixMemberInfoDialog show(FragmentManager fragmentManager, ScaleMember member, MemberFixListener listener) {
        FixMemberInfoDialog dialog = new FixMemberInfoDialog();
        dialog.setMember(member);
        // Kept in the arguments too, so a recreated dialog (and its pickers) edits the member again.
        Bundle bundle = new Bundle();
        bundle.putSerializable("member", member);
        dialog.setArguments(bundle);
        dialog.setMemberFixListener(listener);
        dialog.show(fragmentManager, "DialogFixMemberInfo");
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation setMember has not run again, so the member is read back from the
        // arguments. On first creation the field set by show is kept.
        if (savedInstanceState != null) {
            member = (ScaleMember) requireArguments().getSerializable("member");
        }
    }

    @Override
    public DialogFixMemberInfoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogFixMemberInfoBinding.inflate(inflater);
    }

    @Override
    public void initView(DialogFixMemberInfoBinding binding) {
        super.initView(binding);

        // Attached before the buttons are checked below, so restoring the gender also runs
        // onCheckedChanged for the restored button.
        binding.radiogroupGender.setOnCheckedChangeListener(this);
        binding.imageviewClose.setOnClickListener(this);
        binding.textviewBirthday.setOnClickListener(this);
        binding.textviewHeight.setOnClickListener(this);
        binding.textviewSave.setOnClickListener(this);
        if(member != null){
            // A gender matching neither constant leaves both buttons unchecked.
            if(member.gender == ScaleMember.GENDER_MALE){
                binding.radiobuttonMale.setChecked(true);
            } else if(member.gender == ScaleMember.GENDER_FEMALE){
                binding.radiobuttonFemale.setChecked(true);
            }
            // The text keeps its layout value when there is no birthday or getBirthdayDate returns
            // null.
            if(member.birthday != null){
                Date birthdayDate = member.getBirthdayDate();
                if(birthdayDate != null){
                    binding.textviewBirthday.setText(DateUtil.formatYMD(birthdayDate));
                }
            }
            int height = member.height;
            // A height of 0 or less counts as unset. For example, 0 leaves the text as laid out,
            // and 170 shows as cm_value filled with 170.
            if(height > 0){
                binding.textviewHeight.setText(getString(R.string.cm_value, height));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered with the fragment as lifecycle owner, so it is removed when
        // the dialog is destroyed.
        initViewModel();
    }

    public final void initViewModel(){
        viewModel = new ViewModelProvider(this).get(FixMemberInfoViewModel.class);
        // A failed update is reported and keeps the dialog open; only a saved one notifies the
        // listener and closes it.
        viewModel.getUpdateResult().observe(this, isSaved ->{
            if(!isSaved){
                showMessage(R.string.save_fail);
                return;
            }
            if(fixListener != null){
                if(member != null)
                fixListener.onMemberFix(member);
            }
            dismiss();
        });
    }

    // Click body, run by SystemClickAspect through FixMemberInfoDialog$AjcClosure1
    public static final void handleClick(FixMemberInfoDialog dialog, View v, JoinPoint point) {
        // Only the four views given this listener in initView reach here, and any other id does
        // nothing.
        int id = v.getId();
        if(id == R.id.imageview_close){
            if(dialog.fixListener != null){
                dialog.fixListener.onCancel();
            }
            dialog.dismiss();
        } else if(id == R.id.textview_birthday){
            // The pickers are children of this dialog. They start from the current birthday and
            // report back to onBirthdaySelect, which edits member and the shown text.
            SettingBirthdayDialog.show(dialog.getChildFragmentManager(), dialog.member.getBirthdayDate(), dialog::onBirthdaySelect);
        } else if(id == R.id.textview_height){
            // The picker is opened for height (true), and each pick is forwarded with isHeight
            // true.
            SettingHeightWeightDialog.show(dialog.getChildFragmentManager(), true, height -> dialog.onHeightWeightSelect(true, height));
        } else if(id == R.id.textview_save){
            // The outcome arrives later through the update result observed in initViewModel, not
            // here.
            dialog.viewModel.update(dialog.member);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSystemClick(new FixMemberInfoDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the gender unchanged.
        if(checkedId == R.id.radiobutton_male){
            member.gender = 1;
        } else if(checkedId == R.id.radiobutton_female){
            member.gender = 2;
        }
    }

    @Override
    public void onBirthdaySelect(Date date) {
        member.setBirthdayDate(date);
        getViewBinding().textviewBirthday.setText(DateUtil.formatYMD(date));
    }

    @Override
    public void onHeightWeightSelect(boolean isHeight, Integer height) {
        // isHeight is not read, so the value is always stored as height and shown with cm_value.
        member.height = height;
        getViewBinding().textviewHeight.setText(getString(R.string.cm_value, member.height));
    }

    public void setMember(ScaleMember member) {
        this.member = member;
    }

    public MemberFixListener fixListener;
    public void setMemberFixListener(MemberFixListener listener){
        fixListener = listener;
    }

    /**
     * Throws any Throwable unchecked, so checked exceptions from the aspect pass out of onClick,
     * which cannot declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onCancel fires only from the close icon. onMemberFix fires after a successful update result
     * arrives and only when member is set.
     */
    public interface MemberFixListener{
        void onCancel();
        void onMemberFix(ScaleMember member);
    }
}
