/*
 * Lets the user pick a drug name and returns it to the calling activity. start launches the screen
 * for a result with request code 1. Tapping one of three preset options, or confirming a name in
 * the add dialog opened from the toolbar menu, stores the choice in selectedDrug. finishWithResult
 * then sends the choice back under the extra key "name" with RESULT_OK and closes the screen.
 */
package com.norvefen.cgm.view.normal.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityChooseAdrugBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.dialog.event.EventAddFoodDialog;

public class ChooseADrugActivity extends ToolbarActivity {
    public ActivityChooseAdrugBinding binding;
    public String selectedDrug = "";

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, ChooseADrugActivity.class);
        activity.startActivityForResult(starter, 1);
    }

    /**
     * Each path assigns selectedDrug just before calling this, so the returned name is always the
     * latest choice; leaving any other way skips setResult.
     */
    public final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("name", selectedDrug);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        binding = ActivityChooseAdrugBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each preset marks only its own view selected, stores a fixed label and returns at once,
        // so the highlight is visible only until the screen closes.
        binding.tvShort.setOnClickListener(v -> {
            binding.tvShort.setSelected(true);
            binding.tvGliptin.setSelected(false);
            binding.tvYoupil.setSelected(false);
            selectedDrug = "超短效";
            finishWithResult();
        });
        binding.tvYoupil.setOnClickListener(v -> {
            binding.tvShort.setSelected(false);
            binding.tvGliptin.setSelected(false);
            binding.tvYoupil.setSelected(true);
            selectedDrug = "优泌乐";
            finishWithResult();
        });
        binding.tvGliptin.setOnClickListener(v -> {
            binding.tvShort.setSelected(false);
            binding.tvGliptin.setSelected(true);
            binding.tvYoupil.setSelected(false);
            selectedDrug = "为格列汀";
            finishWithResult();
        });
    }

    @Override
    public int getTitleId() {
        return R.string.choose_a_drug;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_add;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item opens the add dialog with argument 2; the confirmed text replaces
        // selectedDrug and is returned, while the superclass still handles the item and its return
        // value is passed on.
        EventAddFoodDialog addFoodDialog = EventAddFoodDialog.show(getSupportFragmentManager(), 2);
        addFoodDialog.setOnConfirmClickListener((result) -> {
            selectedDrug = result;
            finishWithResult();
        });
        return super.onOptionsItemSelected(item);
    }
}
