/*
 * Shows the details of one custom food handed over by a bottom-dialog fragment, and can send it
 * back for deletion. start puts a FoodInfo and a showDelete flag into the intent and launches for
 * a result. onCreate reads both back, initView fills the name, unit, amount, photo and nutrient
 * fields, and onCreateOptionsMenu adds a delete item only when showDelete is set. Choosing delete
 * returns RESULT_OK with the same FoodInfo under "deleteFood".
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.databinding.MyCustomFoodBinding;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.base.ToolbarActivity;

public class MyCustomFood extends ToolbarActivity {

    /**
     * The launching fragment must match this code in onActivityResult to receive the delete
     * result.
     */
    public static final int REQUEST_CODE = 100;

    public MyCustomFoodBinding binding;

    public FoodInfo foodInfo;
    public boolean showDelete;
    /**
     * The result goes to the fragment rather than its activity because startActivityForResult is
     * called on the fragment; the extra keys must match the ones onCreate reads.
     */
    public static void start(BaseBottomDialogFragment fragment, FoodInfo foodInfo, boolean showDelete) {
        Intent intent = new Intent(fragment.getContext(), MyCustomFood.class);
        intent.putExtra("foodInfo", foodInfo);
        intent.putExtra("showDelete", showDelete);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initView() {
        binding = MyCustomFoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // With a null foodInfo every field keeps its layout default.
        if (foodInfo != null) {
            binding.editFoodname.setText(foodInfo.name);
            // Everything after the name, including the photo and the carbohydrate, protein and fat
            // read from foodInfo itself, is filled only when units is non-null.
            if (foodInfo.units != null) {
                // The unit falls back from amount_unit to unit to "/"; for example, an empty
                // amount_unit with unit "g" shows "g".
                String unit = "/";
                if (!TextUtils.isEmpty(foodInfo.units.amount_unit)) {
                    unit = foodInfo.units.amount_unit;
                } else if (!TextUtils.isEmpty(foodInfo.units.unit)) {
                    unit = foodInfo.units.unit;
                }
                binding.textviewUnitValue.setText(unit);
                // An empty amount shows "0", while the other missing values below show "/".
                binding.editNumber.setText(!TextUtils.isEmpty(foodInfo.units.amount)?String.valueOf(foodInfo.units.amount) :"0");
                if (!TextUtils.isEmpty(foodInfo.thumb_image_url)) {
                    Glide.with(this).load(foodInfo.thumb_image_url)
                            .placeholder(R.drawable.ic_event_food_grey)
                            .into(binding.editPhoto);
                }
                binding.editCalorie.setText(!TextUtils.isEmpty(foodInfo.units.calory)? foodInfo.units.calory : "/");
                binding.editCarbohydrate.setText(!TextUtils.isEmpty(foodInfo.carbohydrate)? foodInfo.carbohydrate : "/");
                binding.editProtein.setText(!TextUtils.isEmpty(foodInfo.protein)? foodInfo.protein : "/");
                binding.editFat.setText(!TextUtils.isEmpty(foodInfo.fat)? foodInfo.fat : "/");
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        foodInfo = (FoodInfo)intent.getSerializableExtra("foodInfo");
        // Extras are read before super.onCreate, so foodInfo and showDelete are already set if the
        // base class builds the view during that call.
        showDelete = intent.getBooleanExtra("showDelete", false);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(this.getWindow(), true);
    }

    @Override
    public int getTitleId() {
        return R.string.mycustomfood;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Without showDelete no item is added, but true is still returned so the menu is shown.
        if (showDelete) {
            getMenuInflater().inflate(R.menu.menu_delete_event, menu);
            MenuItem item1 = menu.findItem(R.id.item_delete_event);
            SpannableString spannableString1 = new SpannableString(item1.getTitle());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan( Color.parseColor("#E91818") );
            spannableString1.setSpan(foregroundColorSpan, 0, spannableString1.length(), 0);
            // The size 16 is given with dip set to true, so it scales with screen density; the
            // colour span covers the same whole-title range.
            spannableString1.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item1.setTitle(spannableString1);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == R.id.item_delete_event) {
            Intent intent = new Intent();
            // The foodInfo originally read from the intent is handed back unchanged.
            intent.putExtra("deleteFood", foodInfo);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // A transparent toolbar background lets the layout show through behind it.
        getToolbar().setBackgroundColor(this.getColor(R.color.transparent));
    }

}
