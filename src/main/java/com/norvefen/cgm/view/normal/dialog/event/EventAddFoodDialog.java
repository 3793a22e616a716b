/*
 * Shows a bottom-sheet dialog where the user types a name for a food, sport, medicine or insulin
 * entry, and hands the text to a listener on confirm. The static show creates the dialog with the
 * entry type in its arguments. initView reads that type back to pick the icon, title and hint. The
 * confirm button passes the input to confirmListener, which callers set through
 * setOnConfirmClickListener.
 */
package com.norvefen.cgm.view.normal.dialog.event;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogEventAddFoodBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.normal.event.Constant;
import com.norvefen.cgm.view.normal.settings.UserActivity;

public class EventAddFoodDialog extends BaseBottomDialogFragment<DialogEventAddFoodBinding> {

    /**
     * May stay null; the confirm handler then ignores the click.
     */
    public OnConfirmClickListener confirmListener;

    public interface OnConfirmClickListener{
        void confirmClick(String name);
    }

    /**
     * Reuses any fragment already registered under this class's simple name and returns it as is,
     * so a second call neither shows a new dialog nor updates the stored type; the listener has to
     * be set on whichever instance comes back.
     */
    public static EventAddFoodDialog show(FragmentManager fragmentManager,int type){
        Fragment oldFragment = fragmentManager.findFragmentByTag(EventAddFoodDialog.class.getSimpleName());
        if (oldFragment != null ) {
            return (EventAddFoodDialog) oldFragment;
        } else {
            Bundle dialogBundle = new Bundle();
            EventAddFoodDialog dialog = new EventAddFoodDialog();
            // The type travels in the arguments Bundle under the key "type", which initView reads
            // back.
            dialogBundle.putInt("type",type);
            dialog.setArguments(dialogBundle);
            dialog.show(fragmentManager, EventAddFoodDialog.class.getSimpleName());
            return dialog;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener){
        this. confirmListener = confirmListener;
    }

    @Override
    public DialogEventAddFoodBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DialogEventAddFoodBinding.inflate(inflater,container,false);
    }

    @Override
    public void initView(DialogEventAddFoodBinding binding) {
        int type = getArguments().getInt("type");
        // A type matching none of these constants keeps the layout's own icon, title and hint; the
        // GLP and both insulin cases share the GLP icon.
        if(type == Constant.EVENT_ADD_FOOD){
            binding.imgFood.setBackgroundResource(R.drawable.ic_event_add_food);
            binding.tvAddFood.setText("添加食物");
            binding.etFood.setHint("请输入食物名称");
        }else if(type == Constant.EVENT_ADD_SPORT){
            binding.imgFood.setBackgroundResource(R.drawable.ic_event_add_sport);
            binding.tvAddFood.setText("添加运动");
            binding.etFood.setHint("请输入运动名称");
        }else if(type == Constant.EVENT_ADD_MEDICINE){
            binding.imgFood.setBackgroundResource(R.drawable.ic_event_add_medicine);
            binding.tvAddFood.setText("添加药品");
            binding.etFood.setHint("请输入药品名称");
        }else if(type == Constant.EVENT_ADD_GLP){
            binding.imgFood.setBackgroundResource(R.drawable.ic_event_add_glp);
            binding.tvAddFood.setText("添加药品");
            binding.etFood.setHint("请输入药品名称");
        }else if(type == Constant.EVENT_ADD_INSULIN){
            binding.imgFood.setBackgroundResource(R.drawable.ic_event_add_glp);
            binding.tvAddFood.setText("添加胰岛素");
            binding.etFood.setHint("请输入胰岛素名称");
        }else if(type == Constant.EVENT_ADD_INSULIN_MEAL){
            binding.imgFood.setBackgroundResource(R.drawable.ic_event_add_glp);
            binding.tvAddFood.setText("添加胰岛素");
            binding.etFood.setHint("请输入胰岛素名称");
        }
        // Caps input at 30 characters and applies the emoji filter from UserActivity; setFilters
        // replaces any filters declared in the layout.
        InputFilter[] startsFilter = new InputFilter[2];
        startsFilter[0] = new InputFilter.LengthFilter(30);
        startsFilter[1] = new UserActivity.EmojiInputFilter();
        binding.etFood.setFilters(startsFilter);

        binding.textviewConfirm.setOnClickListener(v -> {
            // Blank or whitespace-only input is ignored, but the text handed to the listener is
            // untrimmed, so "  rice " arrives with its spaces.
            if(!TextUtils.isEmpty(binding.etFood.getText().toString().trim())){
                if(null != confirmListener){
                    confirmListener.confirmClick(binding.etFood.getText().toString());
                }
            }
        });
        binding.imgClose.setOnClickListener(v -> dismiss());

    }
}
