/*
 * Shows a form for adding or editing an "other" care event: a type name, a time of day, a note of
 * up to 50 characters and pictures, saved through EventListViewModel. initView fills the form from
 * an Event passed in the intent or from a bare timestamp. saveEvent merges the shown HH:mm into
 * the event's date before saving. Adding a picture goes through SelectPictureCareDialog, which
 * sets permissionMode. permissionMode then decides which permissions are requested, whether
 * success opens the camera or the gallery, and which failure dialog appears. onResume and the
 * permission callbacks run through aspects, using join point static parts prepared in the static
 * block.
 */
package com.norvefen.cgm.view.care.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.base.exception.GlobalError;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventOtherCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.dialog.SelectPictureCareDialog;
import com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.event.EventSelect;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.view.widget.recyclerview.SpaceItemDecoration;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.EventViewModel;
import com.norvefen.cgm.vm.event.EventFoodViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnModeSelectListener so SelectPictureCareDialog can report the chosen picture source
 * back through onModeSelect.
 */
public class EventOtherCareActivity extends ToolbarActivity implements SelectPictureCareDialog.OnModeSelectListener {

    /**
     * initJoinPoints fills these static parts once in the static block, and each wrapped method
     * builds its join point from one of them.
     */
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart = null;
    public static JoinPoint.StaticPart permissionFailStaticPart = null;
    public static JoinPoint.StaticPart resumeStaticPart = null;

    public static final String TAG;

    static {
        initJoinPoints();
        // TAG is the log tag and also the key for registering the settings result callback in
        // goToPermissionSetting.
        TAG = EventOtherCareActivity.class.getSimpleName();
    }

    public ActivityEventOtherCareBinding binding;
    /**
     * This is null when the screen starts with a time instead of an event; saveEvent then sends an
     * empty id instead of the event's objId.
     */
    public Event event;
    /**
     * It supplies only the date part of the saved time; the hour and minute come from
     * textviewTime's text at save time.
     */
    public Date eventTime; // 事件的时间

    public EventViewModel eventViewModel;
    public EventListViewModel listViewModel;
    public EventFoodViewModel foodViewModel;

    public EventPictureAdapter pictureAdapter;

    /**
     * Taken from the "from" extra: "widget" adds a tracking call on create and a home-screen
     * launch on back, and "AI" sets the last flag passed to saveNewOtherEvent.
     */
    public String from;

    // Join point descriptions used when the aspects wrap onResume and the permission callbacks
    public static void initJoinPoints() {
        Factory factory = new Factory("EventOtherCareActivity.java", EventOtherCareActivity.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventOtherCareActivity", "", "",
                        "", "void"), 116);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.care.event.EventOtherCareActivity", "", "", "", "void"), 313);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.care.event.EventOtherCareActivity", "java.lang.String", "strPermission", "",
                        "void"), 323);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.care.event.EventOtherCareActivity", "java.lang.String", "strPermission", "",
                        "void"), 328);
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public int getTitleId() {
        return R.string.other;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    /**
     * The edit entry passes the event as a Serializable extra, and initView takes its time, type
     * and note from it.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventOtherCareActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    /**
     * The new-entry path stores max in milliseconds as the "time" extra, where it becomes
     * eventTime; without that extra, initView uses the current time.
     */
    public static void start(Context context, long max) {
        Intent intent = new Intent(context, EventOtherCareActivity.class);
        intent.putExtra("time", max);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // from is read before super.onCreate, so it is already set for anything the base class
        // runs during creation.
        from = getIntent().getStringExtra("from");
        if ("widget".equals(from)) {
            TrackingUtil.onEvent(this, "小组件_记其他");
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        initViewModel();
    }

    /**
     * ViewModelProvider(this) scopes all three view models to this activity.
     */
    public final void initViewModel() {
        listViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        foodViewModel = new ViewModelProvider(this).get(EventFoodViewModel.class);
        // Each value emitted by the food view model's picture data is appended to the adapter, so
        // pictureAdapter must exist before a value arrives.
        foodViewModel.getPicture().observe(this, bitmap -> {
            pictureAdapter.addData(bitmap);
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventOtherCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra is null when the screen starts through the timestamp overload of start.
        event = (Event) getIntent().getSerializableExtra("event");
        if (event == null) {
            eventTime = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        } else {
            eventTime = event.eventTime;
            binding.textviewType.setText(event.typeName);
            binding.edittextMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter shows the note length against the 50-character limit, e.g. a
            // 12-character note shows 12/50; the TextWatcher below keeps it current from then on.
            binding.textviewCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");
        }
        // The date label is today's string for today, month and day within the current year, and
        // the year is added only for dates outside the current year.
        if (DateUtil.isToday(eventTime)) {
            binding.textviewDate.setText(R.string.today_3);
        } else {
            if (DateUtil.isThisYear(eventTime)) {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", eventTime));
            } else {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventTime));
            }
        }
        // textviewTime holds HH:mm text, which both the time dialog handler and saveEvent parse
        // back by splitting on the colon.
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", eventTime));
        binding.textviewTime.setOnClickListener(v -> {
            String time = binding.textviewTime.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventTime);
            // Rebuilds the dialog's start date from eventTime's year, month and day plus the hour
            // and minute shown now, so a time picked earlier is kept; e.g. 09:30 shown opens the
            // dialog at 09:30 on that day.
            Date date = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]), 0, 0);
            EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.other), date).setCallBack((hour, minute) -> {
                // Only the label changes and eventTime stays as it was; saveEvent reads the new
                // time back from this text.
                binding.textviewTime.setText(DateUtil.formatTime(hour, minute));
            });
        });
        pictureAdapter = new EventPictureAdapter(this);
        pictureAdapter.setData(event);
        pictureAdapter.setOnPhotoClickListener(new EventPictureAdapter.OnPhotoClickListener() {
            @Override
            public void onUpload() {
                // The chooser reports its choice back to this activity's onModeSelect.
                SelectPictureCareDialog.show(getSupportFragmentManager(), "", EventOtherCareActivity.this);
            }

            @Override
            public void onClick(ImageView imageView, int position) {
                List<PictureData> data = pictureAdapter.getData();
                // With no pictures in the adapter there is nothing to preview.
                if (data == null || data.isEmpty()) {
                    return;
                }
                // The viewer gets the UrlPath of every picture in adapter order, so position
                // points at the same item that was tapped.
                PhotoViewer.INSTANCE.setData((ArrayList<String>) data.stream().map(pictureData -> pictureData.UrlPath).collect(Collectors.toList()))
                        .setCurrentPage(position)
                        .setImgContainer(binding.recyclerviewPicture)
                        .setShowImageViewInterface(this::loadPhoto)
                        .start(EventOtherCareActivity.this);
            }

            private void loadPhoto(ImageView imageView, String url) {
                // Preview images are center-cropped and given rounded corners with a radius of 20
                // pixels.
                Glide.with(EventOtherCareActivity.this).load(url).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))).into(imageView);
            }
        });
        // 3 dp is converted to pixels for both spacing arguments, and the grid shows three
        // pictures per row.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(this, 3.0F), DensityUtil.dip2px(this, 3.0F));
        itemDecoration.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewPicture.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerviewPicture.addItemDecoration(itemDecoration);
        binding.recyclerviewPicture.setAdapter(pictureAdapter);
        // The 50-character limit here matches the /50 counter; the second filter is UserActivity's
        // emoji filter.
        binding.edittextMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.edittextMark.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.textviewCount.setText(s.length() + "/50");
            }
        });
        binding.textviewType.setOnClickListener(v -> {
            // 7 is the same value saveEvent later passes to sendUserAddFrequentEventLibrary; the
            // current type text goes along with it.
            EventSelectCareActivity.start(this, 7, binding.textviewType.getText().toString());
        });
        binding.textviewSave.setOnClickListener(v -> saveEvent());
    }

    public final void saveEvent() {
        // A type is required: with none, the hint turns red and nothing is saved.
        if (TextUtils.isEmpty(binding.textviewType.getText().toString())) {
            showMessage(R.string.chose_type);
            binding.textviewType.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }
        // Starts from eventTime's date, replaces hour and minute with the shown HH:mm, and takes
        // seconds from the current clock; e.g. 14:05 shown at 37 seconds past the minute saves as
        // 14:05:37 on that date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(eventTime.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]));
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
        showSavingProgress();
        // An empty id goes out when there is no existing event; the pictures are the adapter's
        // current list, and the last argument is true only when from equals "AI".
        listViewModel.saveNewOtherEvent(event == null ? "" : event.objId, enumEvent.OTHER.getEventId(), calendar.getTime(), binding.edittextMark.getText().toString(), null, binding.textviewType.getText().toString(), "", null, "0", pictureAdapter.getData(), TextUtils.equals(from, "AI"))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    // Both outcomes close the screen; only a success records the type as frequent,
                    // posts a Message with what = 100 on the EventBus and starts syncUpload.
                    if (!ret.success) {
                        showMessage("保存失败");
                    } else {
                        showMessage("保存成功");
                        eventViewModel.sendUserAddFrequentEventLibrary(7, binding.textviewType.getText().toString());
                        Message message = Message.obtain();
                        message.what = 100;
                        EventBus.getDefault().post(message);
                        listViewModel.syncUpload();
                    }
                    finish();
                }, throwable -> {
                    // On error the screen stays open, the progress dialog is hidden and the error
                    // text is shown; the third callback hides the dialog on completion.
                    hideSavingProgress();
                    Logger.e(TAG, "save ", throwable);
                    showMessage(GlobalError.getErrorMessage(throwable));
                }, this::hideSavingProgress);
    }

    public final void showSavingProgress() {
        showProgressDialog(R.string.please_wait);
    }

    public final void hideSavingProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The type changes only for a successful result with EventSelect's request code, and only
        // when that result carries a "selected" extra.
        if (requestCode == EventSelect.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            if (data.hasExtra("selected")) {
                binding.textviewType.setText(data.getStringExtra("selected"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from the widget, the home screen starts before the normal
        // back handling closes this one.
        if ("widget".equals(from)) {
            navigateToHome();
        }
        super.onBackPressed();
    }

    public final void navigateToHome() {
        Intent homeIntent = new Intent(this, Home.class);
        startActivity(homeIntent);
    }

    @Override
    public void onModeSelect(int mode) {
        // The mode must be set before requesting, because getPermission and the success and
        // failure handlers all read this field: 0 means camera and 1 means storage.
        permissionMode = mode;
        requestPermission();
    }

    /**
     * The value stays -1 until a mode is chosen; any value other than 0 or 1 makes getPermission
     * return null and skips the mode-specific actions.
     */
    public int permissionMode = -1;

    @Override
    public String[] getPermission() {
        switch (permissionMode) {
            case 0:
                return ConstantsLibrary.CAMERA_PERMISSION;
            case 1:
                return ConstantsLibrary.STORAGE_PERMISSION;
        }
        return null;
    }

    @Override
    public void onPermissionRequestSuccess() {
        // The same join point goes in twice, once cast to ProceedingJoinPoint, and
        // permissionSuccessAround runs the tip handling and then the body.
        JoinPoint point = Factory.makeJP(permissionSuccessStaticPart, this, this);
        permissionSuccessAround(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * This is the real work of the success callback, which permissionSuccessAround calls after it
     * dismisses the tip dialog.
     */
    public static final void permissionSuccessBody(EventOtherCareActivity activity, JoinPoint point) {
        // The base-class success handling runs before the mode-specific action.
        activity.superOnPermissionRequestSuccess();
        if (activity.permissionMode == 0) {
            activity.foodViewModel.takePhoto(activity);
        } else if (activity.permissionMode == 1) {
            // The gallery pick is capped so the picture list reaches four: an empty or null list
            // allows 4, and two pictures already added allow 2.
            int max = activity.pictureAdapter.getData() == null ? 4 : 4 - activity.pictureAdapter.getData().size();
            activity.foodViewModel.pickFromGallery(activity, max);
        }
    }

    // Permission tip advice: stop showing the tip dialog, then run the callback body
    public static final void permissionSuccessAround(EventOtherCareActivity activity, JoinPoint point,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionSuccessBody(activity, proceedingPoint);
        } catch (Throwable e) {
            // Any throwable from the tip handling or the body is logged here and not rethrown.
            Logger.e(TAG, "permission success ", e);
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        // This follows the same shape as the success path: tip handling first, then
        // permissionFailBody; any throwable is caught and discarded.
        permissionFailAround(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionFailBody(EventOtherCareActivity activity, String strPermission, JoinPoint point) {
        activity.showPermissionFailDialog();
    }

    public static final void permissionFailAround(EventOtherCareActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        // A permanent denial shows the same dialog that a single denial shows.
        permissionFailForeverAround(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionFailForeverBody(EventOtherCareActivity activity, String strPermission, JoinPoint point) {
        activity.showPermissionFailDialog();
    }

    public static final void permissionFailForeverAround(EventOtherCareActivity activity, String strPermission, JoinPoint point,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            permissionFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    /**
     * Both failure callbacks end here; modes other than 0 and 1 show no dialog.
     */
    public final void showPermissionFailDialog() {
        switch (permissionMode) {
            case 0:
                showCameraPermissionFailDialog();
                break;
            case 1:
                showStoragePermissionFailDialog();
                break;
        }
    }

    public final void showCameraPermissionFailDialog() {
        // The listener's click opens the app's settings page through goToPermissionSetting.
        DialogUtil.showPermissionRequestFailDialog(this, new CameraPermissionFailClickListener(this), null,
                getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    /**
     * Each goToPermissionSetting call replaces this launcher.
     */
    public ActivityResultLauncher<Intent> permissionSettingLauncher;

    public final void goToPermissionSetting() {
        // When the settings screen returns, the permissions for the current
        // permissionMode are requested again.
        permissionSettingLauncher = getActivityResultRegistry().register(TAG, new ActivityResultContracts.StartActivityForResult(), result -> {
            requestPermission();
        });
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI for this app opens the app's
        // details page in system settings.
        Intent intentPermission = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intentPermission.setData(uri);
        permissionSettingLauncher.launch(intentPermission);
    }

    public final void showStoragePermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(this, new StoragePermissionFailClickListener(this), null,
                getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message));
    }

    // onResume runs through the system click aspect, then the single click aspect
    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // ResumeSingleClickClosure reads {activity, point} in this order and passes them to
            // resumeSingleClickAround.
            Object[] state = {this, point};
            aspect.aroundSystemClick(new ResumeSingleClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * This is the middle step of the onResume chain: it wraps the resume work in the single click
     * aspect, and TrackResumeClosure runs resumeBody when that aspect proceeds.
     */
    public static final void resumeSingleClickAround(EventOtherCareActivity activity, JoinPoint point) {
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {activity, point};
            aspect.aroundSingleClick(new TrackResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void resumeBody(EventOtherCareActivity activity, JoinPoint point) {
        // The base onResume runs first; the page name depends on PreferenceSource.getNeedShowBC(),
        // and onPause ends the same name.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加其他" : "添加其他");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The name is chosen the same way as in resumeBody, so the page begin and end calls use
        // matching names.
        TrackingUtil.onPageEnd(this, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加其他" : "添加其他");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static body methods cannot use super, so this gives them access to the base-class
     * implementation.
     */
    private void superOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    /**
     * This plays the same role for onResume and is called from resumeBody.
     */
    private void superOnResume() {
        super.onResume();
    }

}
