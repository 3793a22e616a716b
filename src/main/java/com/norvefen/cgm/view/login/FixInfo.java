/*
 * Two-step profile form shown after a new account logs in. Step one collects gender and birthday
 * with the progress bar at 50. Confirming it hides that panel, moves progress to 100, and unlocks
 * the height and weight rulers and the complete button for step two; back reverses this. Choices
 * are pushed into FixInfoViewModel as they are made, and both skip and complete call saveUser
 * before opening Home and finishing. The shared calendar field holds the birthday being edited and
 * is read whenever the birthday is stored.
 */
package com.norvefen.cgm.view.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityFixInfoBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.base.ErrorObserver;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.widget.datepicker.GregorianLunarCalendarView;
import com.norvefen.cgm.view.widget.ruler.BaseRuler;
import com.norvefen.cgm.view.widget.ruler.HorizontalRuler;
import com.norvefen.cgm.vm.FixInfoViewModel;

import java.util.Calendar;

public class FixInfo extends ToolbarActivity {
    private HorizontalRuler mRulerHeight;
    private HorizontalRuler mRulerWeight;
    private ProgressBar mProgressBar;
    private ImageView mImageView;
    private GregorianLunarCalendarView mDatePicker;
    private TextView mTextViewBirthday;
    private ConstraintLayout mConstraintLayoutFirst;
    private RadioGroup mRadiogroupGender;
    private RadioButton mRadiobuttonMale;
    private RadioButton mRadiobuttonFemale;
    private TextView mTextViewSkip;
    private TextView mTextViewBack;
    private TextView mTextViewEnsure;
    private TextView mTextViewComplete;
    /**
     * The birthday being edited; initView sets it to 1 January 1980 and the date picker updates
     * it.
     */
    private Calendar calendar = Calendar.getInstance();
    private FixInfoViewModel vm;
    private TextView mTextViewWeight;
    private TextView mTextViewHeight;


    private ActivityFixInfoBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later calendar.set(year, month, day) calls change only the date fields, so the time
        // fields left here carry into every stored birthday.
        DateUtil.clearHMS(calendar);
        vm = new ViewModelProvider(this).get(FixInfoViewModel.class);
        // Error values published by the view model are handed to an ErrorObserver bound to this
        // activity.
        vm.getGlobalErrorLiveData().observe(this, new ErrorObserver(this));
    }

    protected void initView() {
        super.initView();

        mBinding = ActivityFixInfoBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        mRulerHeight = mBinding.rulerHeight;
        mRulerWeight = mBinding.rulerWeight;
        mProgressBar = mBinding.progressbar;
        mImageView = mBinding.imageviewSelected;
        mDatePicker = mBinding.datepicker;
        mTextViewBirthday = mBinding.textviewSelectBirthday;
        mConstraintLayoutFirst = mBinding.constraintlayoutFirst;
        mRadiogroupGender = mBinding.radiogroupGender;
        mRadiobuttonMale = mBinding.radiobuttonMale;
        mRadiobuttonFemale = mBinding.radiobuttonFemale;
        mTextViewSkip = mBinding.textviewSkip;
        mTextViewBack = mBinding.textviewBack;
        mTextViewEnsure = mBinding.textviewEnsure;
        mTextViewComplete = mBinding.textviewComplete;
        mTextViewWeight = mBinding.textviewWeightValue;
        mTextViewHeight = mBinding.textviewHeightValue;

        // The step-two controls start disabled; goNext enables them once step one is valid.
        mRulerHeight.setEnabled(false);
        mRulerWeight .setEnabled(false);
        mTextViewComplete.setEnabled(false);

        // Calendar months are zero-based, so (1980, 0, 1) is 1 January 1980, the picker's starting
        // date.
        calendar.set(1980,0,1);
        mDatePicker.init(calendar);
        mDatePicker.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
            @Override
            public void onDateChanged(GregorianLunarCalendarView.CalendarData date) {
                Calendar tmp = date.getCalendar();
                int year = tmp.get(Calendar.YEAR);
                int month = tmp.get(Calendar.MONTH);
                int day = tmp.get(Calendar.DAY_OF_MONTH);
                calendar.set(year,month,day);
                mTextViewBirthday.setTextColor(getColor(R.color.dark_blue_text));
                // Shown as year,month,day with the month shifted to one-based; for example, picker
                // MONTH 2 and day 15 in 1990 display "1990,3,15". Once the label no longer equals
                // the placeholder, goNext treats the birthday as chosen.
                mTextViewBirthday.setText(year+","+(month+1)+","+day);
            }
        });
        // Default positions, 160 for height and 60 for weight, are applied 200 ms later through
        // each ruler's message queue.
        mRulerHeight.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRulerHeight.setCurScale(160);
            }
        },200);
        mRulerWeight.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRulerWeight.setCurScale(60);
            }
        },200);
        mRulerHeight.setOnScrollListener(new BaseRuler.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // Height is kept within 100–220. A scroll past either end is pushed back to the
                // limit and that event is not recorded, so only in-range values reach the view
                // model and label; for example, scale 225 scrolls back to 220.
                if (scale > 220) {
                    mRulerHeight.scrollToScale(220);
                } else if (scale < 100) {
                    mRulerHeight.scrollToScale(100);
                } else {
                    vm.setHeight(scale);
                    mTextViewHeight.setText(scale+"");
                }
            }
        });
        mRulerWeight.setOnScrollListener(new BaseRuler.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                // Weight uses the same clamp with limits of 20–220, so a scroll to 15 snaps back
                // to 20 without being recorded.
                if (scale > 220) {
                    mRulerWeight.scrollToScale(220);
                } else if (scale < 20) {
                    mRulerWeight.scrollToScale(20);
                } else {
                    vm.setWeight(scale);
                    mTextViewWeight.setText(scale+"");
                }
            }
        });
        mTextViewBirthday.setOnClickListener(new View.OnClickListener() {
            // Toggle state local to this listener: odd taps expand the picker and even taps
            // collapse it.
            private boolean mChecked;
            @Override
            public void onClick(View v) {
                mChecked = !mChecked;
                if (mChecked) {
                    mImageView.setImageResource(R.drawable.ic_arrow_up);
                    mDatePicker.setVisibility(View.VISIBLE);
                    // The first time the picker opens, the default date is written into the label,
                    // and that alone makes the birthday count as selected in goNext.
                    if(mTextViewBirthday.getText().equals(getString(R.string.please_select_birthday))){
                        mTextViewBirthday.setText(calendar.get(Calendar.YEAR)+","+(calendar.get(Calendar.MONTH)+1)+","+calendar.get(Calendar.DAY_OF_MONTH));
                        mTextViewBirthday.setTextColor(getColor(R.color.dark_blue_text));
                    }
                    // Ensure is hidden while the picker is open, so step one can be confirmed only
                    // after collapsing it.
                    mTextViewEnsure.setVisibility(View.GONE);
                }else {
                    mImageView.setImageResource(R.drawable.ic_arrow_down);
                    mDatePicker.setVisibility(View.GONE);
                    mTextViewEnsure.setVisibility(View.VISIBLE);
                }
            }
        });

        mTextViewSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Male maps to 1 and anything else to 2, so skipping with no gender selected
                // records 2.
                vm.setGender(mRadiogroupGender.getCheckedRadioButtonId() == R.id.radiobutton_male ? 1 : 2);
                vm.setBirthday(calendar.getTime());
                // Passes true only when step one is hidden, that is, when skipping from step two.
                vm.saveUser(mConstraintLayoutFirst.getVisibility() == View.GONE);
                startHome();
                finish();
            }
        });

        mTextViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLast();
            }
        });

        mTextViewEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });

        mTextViewComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Complete is enabled only on step two, where goNext has already stored gender and
                // birthday.
                vm.saveUser(true);
                startHome();
                finish();
            }
        });

    }

    private void goNext(){

        // Gender is checked first and returns early, so at most one message is shown per tap. The
        // birthday counts as missing while its label still shows the placeholder text.
        if(!(mRadiobuttonFemale.isChecked() ||mRadiobuttonMale.isChecked()) || mTextViewBirthday.getText().equals(getString(R.string.please_select_birthday))){
            if(!(mRadiobuttonFemale.isChecked() ||mRadiobuttonMale.isChecked())){
                showMessage(R.string.please_select_gender);
                return;
            }
            if(mTextViewBirthday.getText().equals(getString(R.string.please_select_birthday))){
                showMessage(R.string.please_select_birthday);
            }
        }else {
            mProgressBar.setProgress(100);
            mConstraintLayoutFirst.setVisibility(View.GONE);
            mTextViewBack.setVisibility(View.VISIBLE);
            mRulerHeight.setEnabled(true);
            mRulerWeight.setEnabled(true);
            mTextViewComplete.setEnabled(true);
            // Gender and birthday reach the view model only on a valid confirm; height and weight
            // are written as the rulers scroll.
            vm.setGender(mRadiogroupGender.getCheckedRadioButtonId() == R.id.radiobutton_male ? 1 : 2);
            vm.setBirthday(calendar.getTime());
        }
    }

    /**
     * Returns to step one; values already sent to the view model stay there.
     */
    private void goLast(){
        mProgressBar.setProgress(50);
        mConstraintLayoutFirst.setVisibility(View.VISIBLE);
        mTextViewBack.setVisibility(View.GONE);

        mRulerHeight.setEnabled(false);
        mRulerWeight .setEnabled(false);
        mTextViewComplete.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding = null;
    }

    private void startHome(){
        Home.start(this);
    }

    /**
     * Takes no extras; everything is entered on the form.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FixInfo.class));
    }
}
