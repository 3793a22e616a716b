package com.norvefen.cgm.view.normal.event.food;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.view.normal.viewholder.AddFoodViewHolder;
import com.norvefen.cgm.view.normal.dialog.event.AddEventDialog;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.event.ScanFoodActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Job 21: Monitor data page "+" → add diet → pick a food of a library category → save: the meal is stored with that food. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h900dp")
public class EventFoodActivityTest {

    /** Monitor data page "+" → add diet: the meal screen. */
    static EventFoodActivity meal() throws Exception {
        return plus(R.string.add_diet);
    }

    /** Monitor data page "+" → the card of that label: its screen. */
    public static <T extends Activity> T plus(int card) throws Exception {
        HomeSteps.login();
        Worn.meterService();
        long now = System.currentTimeMillis();
        Worn.ct5(new Date(now - 26 * 3600_000L), new Date(now), i -> 7);
        Home home = HomeSteps.home(false);
        HomeSteps.until(() -> home.findViewById(R.id.dragtextview_event_record) != null);
        home.findViewById(R.id.dragtextview_event_record).performClick();
        EventList list = HomeSteps.open(shadowOf(home).getNextStartedActivity());
        AddEventDialog dialog = Flow.dialog(list, AddEventDialog.class);
        Worn.click(dialog.getDialog().getWindow().getDecorView(), list.getString(card));
        return HomeSteps.open(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void plusOnMonitorLogsAMealWithAFoodFromTheLibrary() throws Exception {
        EventFoodActivity meal = meal();
        meal.binding.textviewFood.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(meal).getNextStartedActivityForResult();
        AddFood add = HomeSteps.open(pick.intent);
        HomeSteps.until(() -> add.foodTypeAdapter.getItemCount() == 5);
        Worn.row(add.binding.recyclerview, 2).itemView.performClick();
        FragmentFood[] staple = new FragmentFood[1];
        HomeSteps.until(() -> (staple[0] = shown(add)) != null && staple[0].adapter.getItemCount() > 0);
        AddFoodViewHolder rice = Worn.row(staple[0].getViewBinding().layoutFoodList.recyclerview, 0);
        String name = rice.textviewName.getText().toString();
        rice.checkbox.performClick();
        HomeSteps.idle(100);
        add.binding.constraintlayoutBottom.textviewSave.performClick();
        shadowOf(meal).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        HomeSteps.idle(100);
        Flow.shot(meal, "event-food");

        meal.binding.textviewSave.performClick();
        HomeSteps.until(meal::isFinishing);
        List<Event> meals = new EventRepository().getEventList(PreferenceSource.getLoginId(), false, new Date(), enumEvent.DIET.getEventId()).blockingFirst();
        assertEquals(1, meals.size());
        assertEquals(name, meals.get(0).getFoodInfo().get(0).name);
    }

    /** Job 22: the food picker's photo button → bar-code tab → a gallery photo of a bar code shows that food; "add" takes it to the picker. */
    @Test
    public void barCodePhotoFromTheGalleryShowsItsFood() throws Exception {
        EventFoodActivity meal = meal();
        meal.binding.textviewFood.performClick();
        AddFood add = HomeSteps.open(shadowOf(meal).getNextStartedActivityForResult().intent);
        add.binding.constraintlayoutOcr.performClick();
        ScanFoodActivity scan = HomeSteps.open(shadowOf(add).getNextStartedActivity());
        scan.findViewById(R.id.tab_code).performClick();
        scan.findViewById(R.id.imageview_gallery).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        // the gallery answers with the photo the user picked: the bar code of 鸡蛋
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(barCode(scan, "6901234500035").getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(photo)));
        HomeSteps.until(() -> "鸡蛋".contentEquals(scan.foodNameText.getText()));
        assertEquals("144", scan.calorieText.getText().toString());
        scan.findViewById(R.id.textview_single_result_add).performClick();
        assertEquals(AddFood.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void dropGallery() {
        SelectorProviders.getInstance().destroy();
    }

    static File barCode(Activity a, String code) throws Exception {
        BitMatrix m = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 600, 200);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        File f = new File(a.getCacheDir(), code + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static FragmentFood shown(AddFood add) {
        for (androidx.fragment.app.Fragment f : add.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentFood && !f.isHidden()) return (FragmentFood) f;
        return null;
    }
}
