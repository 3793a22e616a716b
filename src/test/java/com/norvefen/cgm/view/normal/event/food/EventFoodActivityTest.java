package com.norvefen.cgm.view.normal.event.food;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import com.norvefen.cgm.Flow;
import com.norvefen.cgm.R;
import com.norvefen.cgm.Worn;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.view.normal.viewholder.AddFoodViewHolder;
import com.norvefen.cgm.view.normal.viewholder.EventFoodViewHolder;
import com.norvefen.cgm.view.normal.viewholder.FoodPictureViewHolder;
import com.norvefen.cgm.view.normal.dialog.SelectPictureDialog;
import com.norvefen.cgm.view.normal.dialog.event.AddEventDialog;
import com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity;
import com.norvefen.cgm.view.normal.event.EventList;
import com.norvefen.cgm.view.normal.event.FoodAnalysis;
import com.norvefen.cgm.view.normal.event.ScanFoodActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.home.HomeSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.IntStream;

/** Monitor data page "+" → add diet → pick a food of a library category → save: the meal is stored with that food, and reopens with its photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w400dp-h900dp")
public class EventFoodActivityTest {

    /** Monitor data page "+" → add diet: the meal screen. */
    static EventFoodActivity meal() throws Exception {
        // the user has let the app use the camera, which the photo page asks for as it opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return plus(R.string.add_diet);
    }

    /** The event list "+" was tapped on; stopped while the card's screen is in front. */
    static ActivityController<EventList> list;

    /** Monitor data page "+" → the card of that label: its screen. */
    public static <T extends Activity> T plus(int card) throws Exception {
        HomeSteps.login();
        Worn.meterService();
        long now = System.currentTimeMillis();
        Worn.ct5(new Date(now - 26 * 3600_000L), new Date(now), i -> 7);
        Home home = HomeSteps.home(false);
        HomeSteps.until(() -> home.findViewById(R.id.dragtextview_event_record) != null);
        home.findViewById(R.id.dragtextview_event_record).performClick();
        list = Robolectric.buildActivity(EventList.class, shadowOf(home).getNextStartedActivity()).setup();
        AddEventDialog dialog = Flow.dialog(list.get(), AddEventDialog.class);
        Worn.click(dialog.getDialog().getWindow().getDecorView(), list.get().getString(card));
        T page = HomeSteps.open(shadowOf(list.get()).getNextStartedActivity());
        list.pause().stop();
        return page;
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
        // the add-photo slot → gallery: the gallery answers with a photo of the packet's bar code
        shadowOf(meal.getApplication()).grantPermissions(ConstantsLibrary.STORAGE_PERMISSION);
        ((FoodPictureViewHolder) Worn.row(meal.binding.recyclerviewPicture, 0)).imageview.performClick();
        HomeSteps.until(() -> Flow.dialog(meal, SelectPictureDialog.class) != null && Flow.dialog(meal, SelectPictureDialog.class).getView() != null);
        Flow.dialog(meal, SelectPictureDialog.class).getView().findViewById(R.id.textview_gallery).performClick();
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(barCode(meal, "6901234500035").getPath());
        HomeSteps.until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(photo)));
        HomeSteps.until(() -> meal.pictureAdapter.getData() != null && meal.pictureAdapter.getData().size() == 1);
        barCodeShows(meal);
        Flow.shot(meal, "event-food");

        HomeSteps.online(); // as the photo upload checks
        meal.binding.textviewSave.performClick();
        HomeSteps.until(meal::isFinishing);
        List<Event> meals = new EventRepository().getEventList(PreferenceSource.getLoginId(), false, new Date(), enumEvent.DIET.getEventId()).blockingFirst();
        assertEquals(1, meals.size());
        assertEquals(name, meals.get(0).getFoodInfo().get(0).name);
        // the photo went to OSS, the replacement server's bucket
        String key = URI.create(meals.get(0).getImageUrl().get(0)).getPath();
        assertArrayEquals(Files.readAllBytes(Paths.get(photo.getRealPath())), Flow.server().stored("/cgm" + key).get("/cgm" + key));

        // back on the event list: the meal's row and the day's dot show without tapping the day
        EventList shown = list.restart().resume().get();
        HomeSteps.until(() -> shown.adapter.getItemCount() == 1);
        assertEquals(enumEvent.DIET.getEventId(), shown.adapter.getAdapterData().get(0).eventId);
        HomeSteps.until(() -> shown.calendarView.getSelectedCalendar().getSchemeColor() != 0);
        Flow.shot(shown, "event-list-new-meal");

        // reopened from the list, the meal screen loads the photo from its stored address
        Worn.row(shown.binding.recyclerview, 0).itemView.performClick();
        EventFoodActivity reopened = HomeSteps.opened(shown);
        barCodeShows(reopened);
        Flow.shot(reopened, "event-food-reopened");
    }

    /** The thumbnail shows: the first photo slot draws the bar code, cropped to the slot. */
    static void barCodeShows(EventFoodActivity meal) {
        ImageView[] slot = new ImageView[1];
        HomeSteps.until(() -> meal.binding.recyclerviewPicture.findViewHolderForAdapterPosition(0) != null
                && (slot[0] = ((FoodPictureViewHolder) meal.binding.recyclerviewPicture.findViewHolderForAdapterPosition(0)).imageview).getDrawable() instanceof BitmapDrawable);
        Bitmap thumb = ((BitmapDrawable) slot[0].getDrawable()).getBitmap();
        assertEquals(slot[0].getWidth(), thumb.getWidth());
        int[] px = new int[thumb.getWidth() * thumb.getHeight()];
        thumb.getPixels(px, 0, thumb.getWidth(), 0, 0, thumb.getWidth(), thumb.getHeight());
        assertTrue("no bar code in the thumbnail", IntStream.of(px).anyMatch(p -> Color.alpha(p) == 255 && Color.red(p) < 60 && Color.blue(p) < 60)
                && IntStream.of(px).anyMatch(p -> Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) > 200));
    }

    /** The food picker's photo button → bar-code tab → a gallery photo of a bar code shows that food; "add" takes it to the picker. */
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

    /** The food picker's custom tab → add → a saved custom food closes the form and is listed on the tab. */
    @Test
    public void customFoodSavesAndShowsOnTheCustomTab() throws Exception {
        EventFoodActivity meal = meal();
        meal.binding.textviewFood.performClick();
        AddFood add = HomeSteps.open(shadowOf(meal).getNextStartedActivityForResult().intent);
        HomeSteps.until(() -> add.foodTypeAdapter.getItemCount() == 5);
        Worn.row(add.binding.recyclerview, 1).itemView.performClick();
        FragmentFoodCustomize custom = HomeSteps.find(add, FragmentFoodCustomize.class);
        custom.getViewBinding().textviewAdd.performClick();
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        EventAddCustomFoodActivity form = HomeSteps.open(open.intent);
        form.binding.editFoodname.setText("燕麦粥");
        form.binding.editUnit.setText("碗");
        form.binding.editNumber.setText("1");
        form.binding.editCalorie.setText("120");
        form.binding.textviewSave.performClick();
        HomeSteps.until(form::isFinishing);
        shadowOf(add).receiveResult(open.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        HomeSteps.until(() -> custom.adapter.getItemCount() > 0);
        assertEquals("燕麦粥", ((AddFoodViewHolder) Worn.row(custom.getViewBinding().layoutFoodList.recyclerview, 0)).textviewName.getText().toString());
        Flow.shot(add, "custom-food-tab");
    }

    /** The food picker's photo button → AI tab → a gallery photo of a red plate comes back as 苹果, which "add" puts in the meal. */
    @Test
    public void platePhotoComesBackWithAFoodTheMealTakes() throws Exception {
        EventFoodActivity meal = meal();
        meal.binding.textviewFood.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(meal).getNextStartedActivityForResult();
        AddFood add = HomeSteps.open(shadowOf(meal).getNextStartedActivity());
        add.binding.constraintlayoutOcr.performClick();
        ScanFoodActivity scan = HomeSteps.open(shadowOf(add).getNextStartedActivity());
        scan.findViewById(R.id.imageview_gallery).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        Bitmap plate = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        plate.eraseColor(Color.rgb(190, 40, 30));
        File f = new File(scan.getCacheDir(), "plate.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            plate.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia photo = new LocalMedia();
        photo.setRealPath(f.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(photo)));
        FoodAnalysis analysis = HomeSteps.opened(scan);
        HomeSteps.until(() -> analysis.resultLayout.getVisibility() == View.VISIBLE);
        assertEquals("苹果", analysis.foodNameText.getText().toString());
        Flow.shot(analysis, "food-analysis");
        analysis.findViewById(R.id.textview_single_result_add).performClick();
        // the picker is a single-task page: the system hands the recognised foods to the open one
        Intent back = shadowOf(analysis).getNextStartedActivity();
        assertEquals(AddFood.class.getName(), back.getComponent().getClassName());
        add.onNewIntent(back);
        add.binding.constraintlayoutBottom.textviewSave.performClick();
        // by its request code: the host's intent-to-code map now holds the recognised foods' intent to the picker
        shadowOf(meal).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("苹果", meal.foods.get(0).name);
    }

    /** The meal's one food, which has its calories, is deleted: the calorie total can be typed again. */
    @Test
    public void deletingTheLastFoodLetsTheCaloriesBeTyped() throws Exception {
        EventFoodActivity meal = meal();
        FoodInfo rice = new FoodInfo();
        rice.name = "米饭";
        rice.setCalory("116");
        meal.foods = new ArrayList<>(List.of(rice));
        meal.refreshFoodList();
        HomeSteps.idle(100);
        assertFalse(meal.binding.edittextKcal.isEnabled());
        ((EventFoodViewHolder) Worn.row(meal.binding.recyclerViewFood, 0)).constraintLayoutDelete.performClick();
        HomeSteps.idle(100);
        assertTrue(meal.foods.isEmpty());
        assertTrue(meal.binding.edittextKcal.isEnabled());
    }

    /** A meal food with no serving (an old meal names its foods only) shares its name with a common food: the meal saves. */
    @Test
    public void foodWithoutServingNamedLikeACommonFoodSaves() throws Exception {
        EventFoodActivity meal = meal();
        FoodInfo rice = new FoodInfo();
        rice.name = "米饭";
        FoodInfo common = new FoodInfo();
        common.name = "米饭";
        common.setType("common");
        common.setCalory("116");
        meal.foods = new ArrayList<>(List.of(rice));
        meal.commonFoods = new ArrayList<>(List.of(common));
        meal.refreshFoodList();
        HomeSteps.idle(100);
        meal.binding.textviewSave.performClick();
        HomeSteps.until(meal::isFinishing);
    }

    /** The food picker's basket is open when the device turns: the picker comes back with the basket. */
    @Test
    public void basketOpenWhenTheDeviceTurnsComesBack() throws Exception {
        EventFoodActivity meal = meal();
        meal.binding.textviewFood.performClick();
        ActivityController<AddFood> add = Robolectric.buildActivity(AddFood.class, shadowOf(meal).getNextStartedActivityForResult().intent).setup();
        add.get().binding.constraintlayoutBottom.constraintlayoutShoppingCar.performClick();
        HomeSteps.until(() -> Flow.dialog(add.get(), FoodHamper.class) != null);
        add.recreate();
        HomeSteps.idle(100);
        assertTrue(Flow.dialog(add.get(), FoodHamper.class) != null);
    }

    @After
    public void dropGallery() throws Exception {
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
