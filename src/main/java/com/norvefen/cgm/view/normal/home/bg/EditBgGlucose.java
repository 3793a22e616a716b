/*
 * Shows one blood glucose record passed in through the launching Intent and lets the user edit its
 * value, remark and measure point before saving it through EditBgGlucoseViewModel. initView fills
 * the views from the record, and each listener writes its change straight into that same BgGlucose
 * object. The save button hands that object to the view model once the typed value parses as a
 * float. The ten measure point views act as a single-choice group: each select method marks one
 * and clears the other nine, and each click also stores the matching numeric id. A true save
 * result, observed in initViewModel, returns RESULT_OK and closes the screen.
 */
package com.norvefen.cgm.view.normal.home.bg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.BloodSugarMeasureDto;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEditBgGlucoseBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.vm.EditBgGlucoseViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditBgGlucose extends ToolbarActivity {

    /**
     * Inflated in initView; every select method dereferences it, so none of them may run before
     * initView has set it.
     */
    public ActivityEditBgGlucoseBinding binding;
    /**
     * The record being edited, read from the "data" extra in initView and changed in place by the
     * remark watcher, the measure point clicks and the save handler; this same object is what gets
     * passed to save.
     */
    public BgGlucose bgGlucose;

    /**
     * Created by initViewModel from onCreate; the save click reads this field when it is clicked,
     * not when the listener is attached.
     */
    public EditBgGlucoseViewModel viewModel;

    /**
     * Packs the record as the "data" extra that initView reads back with getSerializableExtra.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void start(Context context, BgGlucose bgGlucose) {
        Intent intent = new Intent(context, EditBgGlucose.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", bgGlucose);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.finger_blood;
    }

    // Highlights the measure point that matches the time of day of the measurement
    public final void selectMeasurePointByTime(){
        try {
            // The displayed time is parsed with the same HH:mm pattern used to fill textviewTime,
            // so it has minute precision and every bound acts on whole minutes; "after 3:59 and
            // before 7:00" therefore covers 04:00 to 06:59. Example: 07:00 fails the first test
            // because it is not before 7:00, then passes the second and selects breakfast.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            Date date = simpleDateFormat.parse(binding.textviewTime.getText().toString());
            // Windows in order: 04:00–06:59 limosis, 07:00–10:59 breakfast, 11:00–12:59 lunch
            // before, 13:00–14:59 lunch after, 15:00–16:59 before dinner, 17:00–20:59 after
            // dinner, 21:00–23:59 before sleep, 02:00–03:59 three, and whatever is left,
            // 00:00–01:59, falls to zero.
            if(date.after(simpleDateFormat.parse("3:59")) && date.before(simpleDateFormat.parse("7:00"))){
                selectLimosis();
            }else if(date.after(simpleDateFormat.parse("6:59")) && date.before(simpleDateFormat.parse("11:00"))){
                selectBreakfast();
            }else if(date.after(simpleDateFormat.parse("10:59")) && date.before(simpleDateFormat.parse("13:00"))){
                selectLunchBefore();
            }else if(date.after(simpleDateFormat.parse("12:59")) && date.before(simpleDateFormat.parse("15:00"))){
                selectLunchAfter();
            }else if(date.after(simpleDateFormat.parse("14:59")) && date.before(simpleDateFormat.parse("17:00"))){
                selectBeforeDinner();
            }else if(date.after(simpleDateFormat.parse("16:59")) && date.before(simpleDateFormat.parse("21:00"))){
                selectAfterDinner();
            }else if(date.after(simpleDateFormat.parse("20:59")) && date.before(simpleDateFormat.parse("24:00"))){
                selectBeforeSleep();
            }else if(date.after(simpleDateFormat.parse("1:59")) && date.before(simpleDateFormat.parse("4:00"))){
                selectThree();
            }else {
                selectZero();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public final void initViewModel(){
        viewModel = new ViewModelProvider(this).get(EditBgGlucoseViewModel.class);

        // Registered with this activity as lifecycle owner; only a true result finishes with
        // RESULT_OK, while false leaves the screen open so the user can try again.
        viewModel.getSaveResult().observe(this, success->{
            if(success){
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the view model exists by the time the user can press save.
        initViewModel();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Only the toolbar background changes; everything else comes from the base setToolbar call
        // above.
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    /**
     * Each of these ten select methods sets exactly one measure point view selected and clears the
     * other nine, which keeps the group single-choice; a view added to the layout has to be
     * cleared in all of them.
     */
    public final void selectBreakfast(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(true);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    public final void selectAfterDinner(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(true);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    public final void selectLunchAfter(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(true);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    public final void selectBeforeDinner(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(true);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    public final void selectLunchBefore(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(true);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    public final void selectBeforeSleep(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(true);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    public final void selectLimosis(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(true);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Reached only from the stored id 10 or a click, never from the time windows in
     * selectMeasurePointByTime.
     */
    public final void selectRandom(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(true);
    }

    public final void selectThree(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(false);
        binding.layoutMeasurePoint.textviewThree.setSelected(true);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    /**
     * Also the fallback of selectMeasurePointByTime for times no window covers, from 00:00 to
     * 01:59.
     */
    public final void selectZero(){
        binding.layoutMeasurePoint.textviewLimosis.setSelected(false);
        binding.layoutMeasurePoint.textviewBreakfast.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchBefor.setSelected(false);
        binding.layoutMeasurePoint.textviewLunchAfter.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewAfterDinner.setSelected(false);
        binding.layoutMeasurePoint.textviewBeforeSleep.setSelected(false);
        binding.layoutMeasurePoint.textviewZero.setSelected(true);
        binding.layoutMeasurePoint.textviewThree.setSelected(false);
        binding.layoutMeasurePoint.textviewRandom.setSelected(false);
    }

    @Override
    public void initView() {
        super.initView();

        // Inflated here but attached only by setContentView at the end, after all text and
        // listeners are in place.
        binding = ActivityEditBgGlucoseBinding.inflate(getLayoutInflater());
        // The record must be present, because its fields are read directly below.
        bgGlucose = (BgGlucose) getIntent().getSerializableExtra("data");

        // A measurement from today shows the today_3 string; any other day is formatted with the
        // DateUtil custom date pattern.
        binding.textviewDate.setText(DateUtil.isToday(bgGlucose.measure_time) ? getString(R.string.today_3) :
                DateUtil.formatCustomPattern("yyyy\u5e74MM\u6708dd\u65e5", bgGlucose.measure_time));
        // selectMeasurePointByTime parses this text, so it must be set before the switch below can
        // fall to its default.
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", bgGlucose.measure_time));
        // Concatenating with "" turns the formatted number into the String for the edit box; the
        // save handler later parses this text back into a float.
        binding.editextBg.setText("" + Tool.getDecimal(bgGlucose.blood_glucose_level, 1));
        // When getNeedShowBC is true the remark box and counter are hidden, no watcher is added,
        // and Remarks is saved as it was received.
        if(PreferenceSource.getNeedShowBC()){
            binding.edittextRemark.setVisibility(View.GONE);
            binding.textviewCount.setVisibility(View.GONE);
        }else{
            binding.edittextRemark.setVisibility(View.VISIBLE);
            binding.edittextRemark.setText(bgGlucose.Remarks);
            binding.edittextRemark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, so the counter and Remarks stay matched to the box;
                    // typing "abc" shows 3/50 and sets Remarks to "abc".
                    binding.textviewCount.setText(s.length()+"/50");
                    bgGlucose.Remarks = s.toString();
                }
            });
            binding.textviewCount.setVisibility(View.VISIBLE);
            // Seeds the counter before any edit; a null or empty remark shows 0/50, and "hello"
            // shows 5/50.
            binding.textviewCount.setText((!TextUtils.isEmpty(bgGlucose.Remarks)?bgGlucose.Remarks.length():0)+"/50");
        }
        // The initial highlight is the stored measuring_point_id, so an untouched save keeps it. A
        // record without one (or an unknown id) takes the point of its time, and stores it too.
        switch (bgGlucose.measuring_point_id) {
            case 1: selectZero(); break;
            case 2: selectThree(); break;
            case 3: selectLimosis(); break;
            case 4: selectBreakfast(); break;
            case 5: selectLunchBefore(); break;
            case 6: selectLunchAfter(); break;
            case 7: selectBeforeDinner(); break;
            case 8: selectAfterDinner(); break;
            case 9: selectBeforeSleep(); break;
            case 10: selectRandom(); break;
            default:
                selectMeasurePointByTime();
                bgGlucose.measuring_point_id = BloodSugarMeasureDto.getMeasurePoint(bgGlucose.measure_time.getTime());
        }
        // Each click stores the same id the switch above maps to that view (limosis 3, breakfast
        // 4, lunch before 5, lunch after 6, before dinner 7, after dinner 8, before sleep 9, zero
        // 1, three 2, random 10), keeping the saved id and the highlight in step.
        binding.layoutMeasurePoint.textviewLimosis.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 3;
            selectLimosis();

        });
        binding.layoutMeasurePoint.textviewBreakfast.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 4;
            selectBreakfast();
        });
        binding.layoutMeasurePoint.textviewLunchBefor.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 5;
            selectLunchBefore();
        });
        binding.layoutMeasurePoint.textviewLunchAfter.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 6;
            selectLunchAfter();
        });
        binding.layoutMeasurePoint.textviewBeforeDinner.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 7;
            selectBeforeDinner();
        });
        binding.layoutMeasurePoint.textviewAfterDinner.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 8;
            selectAfterDinner();
        });
        binding.layoutMeasurePoint.textviewBeforeSleep.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 9;
            selectBeforeSleep();
        });
        binding.layoutMeasurePoint.textviewZero.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 1;
            selectZero();
        });
        binding.layoutMeasurePoint.textviewThree.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 2;
            selectThree();
        });
        binding.layoutMeasurePoint.textviewRandom.setOnClickListener(v->{
            bgGlucose.measuring_point_id = 10;
            selectRandom();
        });

        binding.textviewSave.setOnClickListener(v->{
            try {
                // The trimmed text is parsed as a float; "5.5" becomes 5.5f, while empty text or
                // input like "5,5" throws and the early return leaves the record unsaved without
                // any message.
                bgGlucose.blood_glucose_level = Float.parseFloat(binding.editextBg.getText().toString().trim());
            } catch (NumberFormatException e) {
                return;
            }
            // Remarks and measuring_point_id were already written into the record by their
            // listeners, so only the value needs setting here; a true value on getSaveResult is
            // what closes the screen.
            viewModel.save(bgGlucose);
        });

        // Called last, after every view has its text, visibility and listener, so the inflated
        // hierarchy is shown fully prepared.
        setContentView(binding.getRoot());
    }
}
