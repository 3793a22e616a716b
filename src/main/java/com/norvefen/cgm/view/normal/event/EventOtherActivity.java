/*
 * Screen for adding or editing an "other" event made of a type chosen through EventSelect, a day
 * and time, a note of up to 50 characters and a list of pictures. initView fills the form either
 * from an Event passed in the intent or, for a new event, from a time extra. saveEvent builds an
 * Event from the form and hands it to EventListViewModel; the save-result observer set up in
 * initViewModel then reports the outcome and closes the screen. Adding a picture goes through
 * SelectPictureDialog, which sets selectedMode before the permission request, so getPermission and
 * the permission callbacks know whether to use the camera or the gallery. onResume and the three
 * permission callbacks run their bodies through aspect wrappers built from the static join point
 * parts.
 */
package com.norvefen.cgm.view.normal.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.PictureData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityAddEventOtherBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter;
import com.norvefen.cgm.view.normal.dialog.SelectPictureDialog;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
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

public class EventOtherActivity extends ToolbarActivity implements SelectPictureDialog.OnModeSelectListener {
    /**
     * Filled once by initStaticParts from the static initializer; each call of the matching method
     * turns its part into a new join point.
     */
    public static JoinPoint.StaticPart resumeStaticPart = null;
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;
    public static JoinPoint.StaticPart permissionFailForeverStaticPart = null;
    public static JoinPoint.StaticPart permissionFailStaticPart = null;

    static {
        initStaticParts();
    }

    public static final String TAG = EventOtherActivity.class.getSimpleName();

    /**
     * Assigned anew each time openAppSettings runs.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * Supplies only the year, month and day of the event; the hour and minute come from
     * textviewTime when saving.
     */
    public Date date;

    /**
     * Launch origin from the "from" extra: "widget" adds a tracking call on create and a trip home
     * on back, and "AI" marks an empty type in red and returns the saved event as a result.
     */
    public String from;

    /**
     * Stays -1 until a mode is chosen; with -1, getPermission returns null and the permission
     * bodies take neither branch.
     */
    public int selectedMode = -1;

    // Join point descriptions used by the woven aspects
    public static void initStaticParts() {
        Factory factory = new Factory("EventOtherActivity.java", EventOtherActivity.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.EventOtherActivity", "", "",
                "", "void"), 109);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                "com.norvefen.cgm.view.normal.event.EventOtherActivity", "", "", "", "void"), 320);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                "com.norvefen.cgm.view.normal.event.EventOtherActivity", "java.lang.String", "strPermission", "", "void"),
                330);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                "com.norvefen.cgm.view.normal.event.EventOtherActivity", "java.lang.String", "strPermission", "", "void"),
                335);
    }

    /**
     * Opens the screen to edit an existing event, which initView reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventOtherActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a new event at the given epoch-millisecond time; without this extra
     * initView falls back to the current time.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventOtherActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public int getTitleId(){
        return R.string.other;
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public String[] getPermission() {
        String[] permissions = null;
        if (selectedMode == SelectPictureDialog.MODE_CAMERA) {
            permissions = ConstantsLibrary.CAMERA_PERMISSION;
        }else if (selectedMode == SelectPictureDialog.MODE_LIBRARY) {
            permissions = ConstantsLibrary.STORAGE_PERMISSION;
        }
        return permissions;
    }

    @Override
    public void onModeSelect(int mode) {
       // The mode is stored before requestPermission so that getPermission and the success body
       // see the new choice.
       selectedMode = mode;
       requestPermission();
    }

    public ActivityAddEventOtherBinding binding;
    public EventListViewModel eventListViewModel;
    public EventViewModel eventViewModel;
    public Event event;
    public EventPictureAdapter pictureAdapter;
    public EventFoodViewModel eventFoodViewModel;
    /**
     * True only when the intent carried no Event; a successful save then completes the
     * TaskController task.
     */
    public boolean isNewEvent;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // from is set before the base class's onCreate runs, so any code that runs inside it
        // already sees the value.
        from = getIntent().getStringExtra("from");
        if ("widget".equals(from)) {
            TrackingUtil.onEvent(EventOtherActivity.this,"小组件_记其他");
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        initViewModel();
    }

    public final void initViewModel() {
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);
        eventFoodViewModel = new ViewModelProvider(this).get(EventFoodViewModel.class);
        // The picture observer calls pictureAdapter, so it must not fire before initView has
        // created the adapter.
        eventFoodViewModel.getPicture().observe(this, pictureDataList -> {
            pictureAdapter.addData(pictureDataList);
        });
        // A null result is ignored. A failure hides the progress dialog, shows ret.msg or the
        // generic failure text, and keeps the screen open so the user can try again.
        eventListViewModel.getEventSaveResult().observe(this, ret -> {
            if (ret == null)return;
            if (!ret.success) {
                dismissSaveProgress();
                showMessage(TextUtils.isEmpty(ret.msg)? getString(R.string.save_fail):ret.msg);
                return;
            }
            // For the AI origin, the saved event in ret.data goes back to the caller with
            // RESULT_OK; the success message, task completion and upload sync are skipped.
            if (TextUtils.equals(from, "AI")) {
                dismissSaveProgress();
                Intent intent = new Intent();
                intent.putExtra("event", (Event) ret.data);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            dismissSaveProgress();
            showMessage(R.string.save_success);
            if (isNewEvent) {
                TaskController.getInstance().completeTask();
            }
            // Reports the chosen type name to the frequent-event library, then asks the list model
            // to sync uploads before the screen closes.
            eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_OTHER, binding.textviewType.getText().toString());
            eventListViewModel.syncUpload();
            finish();
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityAddEventOtherBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        event = (Event) getIntent().getSerializableExtra("event");
        // No Event extra means a new event, dated from the time extra or from now.
        if (event == null) {
            isNewEvent = true;
            date = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
        }else{
            date = event.eventTime;
            binding.textviewType.setText(event.typeName);
            // An AI-sourced event that arrives without a type gets a red hint to prompt a choice.
            if (TextUtils.equals(from, "AI") && TextUtils.isEmpty(event.typeName)) {
                binding.textviewType.setHintTextColor(getColor(R.color.color_F53B3B));
            }
            binding.edittextMark.setText(TextUtils.isEmpty(event.content)?"":event.content);
            // The counter reflects the existing note, e.g. a 12-character note shows "12/50".
            binding.textviewCount.setText(TextUtils.isEmpty(event.content)?"0/50":event.content.length()+"/50");
        }
        // The date label reads "today" for today, uses a month-and-day pattern for other days this
        // year, and adds the year otherwise.
        if (DateUtil.isToday(date)) {
            binding.textviewDate.setText(R.string.today_3);
        }else if (DateUtil.isThisYear(date)) {
            binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", date));
        }else{
            //非今年
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", date));
        }
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", date));
        // Rebuilds the shown time on date's day by splitting the "HH:mm" text, e.g. "08:30" gives
        // hour 8 and minute 30, and opens the picker with it. The picker's callback only rewrites
        // textviewTime, and date itself is left as it is.
        binding.textviewTime.setOnClickListener(view->{
            String time = binding.textviewTime.getText().toString();
            //获取当前选定的年月日
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(date);
            Date currentSelectTime = DateUtil.getDate(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE), Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]), 0, 0);
            EventTimeDialog dialog = EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.other), currentSelectTime);
            dialog.setCallBack((newHour, newMinute) -> binding.textviewTime.setText(DateUtil.formatTime(newHour, newMinute)));
        });

        pictureAdapter = new EventPictureAdapter(this);
        //图片列表数据初始化
        pictureAdapter.setData(event);
        pictureAdapter.setOnPhotoClickListener(new EventPictureAdapter.OnPhotoClickListener() {
            @Override
            public void onClick(ImageView imageView, int index) {
                // Opens PhotoViewer on the adapter's picture URLs at the tapped index, with the
                // recycler view as the image container; a null or empty list does nothing.
                List<PictureData> dataList = EventOtherActivity.getPictureAdapter(EventOtherActivity.this).getData();
                if (dataList == null || dataList.isEmpty())return;
                PhotoViewer.INSTANCE.setData((ArrayList<String>) dataList.stream().map(pictureData -> pictureData.UrlPath).collect(Collectors.toList()))
                        .setCurrentPage(index)
                        .setImgContainer(EventOtherActivity.getBinding(EventOtherActivity.this).recyclerviewPicture)
                        .setShowImageViewInterface((iv, url) -> {loadPhoto(iv,url);})
                        .start(EventOtherActivity.this);
            }

            @Override
            public void onUpload() {
                // Passes this activity as the mode listener, so the choice comes back through
                // onModeSelect.
                SelectPictureDialog.show(getSupportFragmentManager(), EventOtherActivity.this);
            }
        });
        // Pictures lay out in a three-column grid; both spacing values are 3 dp converted to
        // pixels.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dip2px(this, 3),DensityUtil.dip2px(this, 3));
        decoration.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerviewPicture.setLayoutManager(new GridLayoutManager(this,3));
        binding.recyclerviewPicture.addItemDecoration(decoration);
        binding.recyclerviewPicture.setAdapter(pictureAdapter);

        //备注长度输入限制50
        binding.edittextMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        // Keeps the counter in step with the note; the length filter limits input to 50, so the
        // counter runs from 0/50 to 50/50.
        binding.edittextMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.textviewCount.setText(editable.length()+"/50");
            }
        });

        // Passes the current type to EventSelect; the chosen type comes back through
        // onActivityResult.
        binding.textviewType.setOnClickListener(v -> EventSelect.start(this, Constant.EVENT_ADD_OTHER, binding.textviewType.getText().toString()));
        //完成
        binding.textviewSave.setOnClickListener(v -> {
            saveEvent();
        });
    }

    public final void saveEvent() {
        // Saving is refused without a type, and the hint turns red to show what is missing.
        if (TextUtils.isEmpty(binding.textviewType.getText().toString())) {
            showMessage(R.string.chose_type);
            binding.textviewType.setHintTextColor(getColor(R.color.color_F53B3B));
            return;
        }
        // The time keeps date's day, takes hour and minute from textviewTime and seconds from the
        // current clock, e.g. text "14:05" while the clock reads 37 seconds gives 14:05:37 on
        // date's day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]));
        calendar.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
        String source = EventUtil.resolveSource(event, from);
        Event newEvent = EventUtil.getAiEditEvent(this, event, enumEvent.OTHER.getEventId(), calendar.getTime(), binding.edittextMark.getText().toString(), null, binding.textviewType.getText().toString(), "", null, source, "", "", "", "");
        // An edited event's objId is copied onto the rebuilt event.
        if (event != null) {
            newEvent.objId = event.objId;
        }
        List<PictureData> dataList = pictureAdapter.getData();
        // The progress dialog stays up until the save-result observer dismisses it, which it does
        // on every non-null result.
        showSaveProgress();
        eventListViewModel.saveNewOtherEvent(newEvent, dataList);
    }

    public final void showSaveProgress() {
        showProgressDialog(R.string.please_wait);
    }

    public final void dismissSaveProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is only read when resultCode is RESULT_OK; a result without "selected" leaves the
        // type unchanged.
        if (requestCode == EventSelect.REQUEST_CODE_EVENT_SELECT && resultCode == RESULT_OK) {
            if (data.hasExtra("selected")) {
                binding.textviewType.setText(data.getStringExtra("selected"));
            }
        }
    }

    // Runs onResume through the system click aspect, then the single click aspect
    @Override
    public void onResume() {
        try {
            // The closure carries the activity and a join point built from resumeStaticPart; any
            // Throwable from the aspects is rethrown unchanged.
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new AroundResumeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Second layer, reached when the system click aspect proceeds: it wraps onResumeBody in a
     * ResumeBodyClosure for the single click aspect.
     */
    public static final void aroundResume(EventOtherActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new ResumeBodyClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs the base class resume through callSuperOnResume, then starts page tracking under a name
     * chosen by PreferenceSource.getNeedShowBC.
     */
    public static final void onResumeBody(EventOtherActivity activity, JoinPoint point) {
        activity.callSuperOnResume();
        TrackingUtil.onPageBegin(activity, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加其他" : "添加其他");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same name choice as onResumeBody, so each page begin is paired with an end
        // under the same name.
        TrackingUtil.onPageEnd(this, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加其他" : "添加其他");
    }

    @Override
    public void onPermissionRequestSuccess() {
        // No closure is built here; the join point is cast to ProceedingJoinPoint and passed
        // straight to the static around method.
        JoinPoint point = Factory.makeJP(permissionSuccessStaticPart, this, this);
        aroundPermissionRequestSuccess(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    // Hides the permission tip before running the body
    public static final void aroundPermissionRequestSuccess(EventOtherActivity activity, JoinPoint point,
            PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        // Clears the tip's mNeedShow flag and dismisses its dialog through PermissionTipUtil's
        // accessor methods, then runs the body; any Throwable from these steps is logged under TAG
        // and not rethrown.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestSuccessBody(activity, proceedingPoint);
        } catch (Throwable e) {
            Logger.e(TAG, "permission success ", e);
        }
    }

    public static final void onPermissionRequestSuccessBody(EventOtherActivity activity, JoinPoint point) {
        // The base class success handler runs first. The camera opens for camera mode; for library
        // mode the gallery is asked for 4 minus the pictures already held, e.g. 1 picture leaves
        // room for 3, or 4 when the adapter list is null.
        activity.callSuperOnPermissionRequestSuccess();
        if (activity.selectedMode == SelectPictureDialog.MODE_CAMERA) {
            activity.eventFoodViewModel.takePhoto(activity);
        }else if (activity.selectedMode == SelectPictureDialog.MODE_LIBRARY) {
            activity.eventFoodViewModel.pickFromGallery(activity, activity.pictureAdapter.getData() == null ? 4 : 4 - activity.pictureAdapter.getData().size());
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        // Same wrapping as onPermissionRequestSuccess, with the denied permission name carried in
        // the join point.
        JoinPoint point = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        aroundPermissionRequestFail(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionRequestFail(EventOtherActivity activity, String strPermission,
            JoinPoint point, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        // Same steps as the success wrapper, but any Throwable is caught and dropped without
        // logging.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    public static final void onPermissionRequestFailBody(EventOtherActivity activity, String strPermission, JoinPoint point) {
        // The permission name is not used; the dialog depends only on selectedMode.
        activity.showPermissionFailDialog();
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        // A permanent denial goes through the same wrapping as a single denial.
        JoinPoint point = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        aroundPermissionRequestFailForever(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void aroundPermissionRequestFailForever(EventOtherActivity activity, String strPermission,
            JoinPoint point, PermissionTipUtil tipUtil, ProceedingJoinPoint proceedingPoint) {
        // Same steps as aroundPermissionRequestFail, including dropping any Throwable.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipUtil,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipUtil);
            onPermissionRequestFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    public static final void onPermissionRequestFailForeverBody(EventOtherActivity activity, String strPermission, JoinPoint point) {
        // Shows the same dialog as a single denial.
        activity.showPermissionFailDialog();
    }

    public final void showPermissionFailDialog(){
        // Shows nothing when selectedMode is neither camera nor library.
        if (this.selectedMode == SelectPictureDialog.MODE_CAMERA) {
            showCameraPermissionFailDialog();
        }else if (this.selectedMode == SelectPictureDialog.MODE_LIBRARY) {
            showStoragePermissionFailDialog();
        }
    }

    public final void goHome(){
        startActivity(new Intent(this, Home.class));
    }

    @Override
    public void onBackPressed() {
        // When started from the widget, Home is started first, then the normal back handling runs.
        if ("widget".equals(from)) {
            goHome();
        }
        super.onBackPressed();
    }

    public final void showCameraPermissionFailDialog() {
        // Each dialog gets a new listener bound to this activity, whose click leads to
        // openAppSettings.
        DialogUtil.showPermissionRequestFailDialog(this, new CameraPermissionSettingsListener(this), null, getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    public final void showStoragePermissionFailDialog() {
        DialogUtil.showPermissionRequestFailDialog(this, new StoragePermissionSettingsListener(this), null, getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message));
    }

    public final void openAppSettings() {
        // Registered under TAG; any return from the settings screen asks for the permission
        // again.
        settingsLauncher = getActivityResultRegistry().register(TAG, new ActivityResultContracts.StartActivityForResult(), result -> {
            requestPermission();
        });
        // Opens this app's details page in system settings through a package URI built from
        // getPackageName().
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        settingsLauncher.launch(intent);
    }

    private void loadPhoto(ImageView iv, String src){
        // Called by PhotoViewer for each image: center-cropped with Glide, with corners rounded by
        // a radius of 20 pixels.
        Glide.with(this).load(src).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))).into(iv);
    }

    /**
     * Static accessor used by the anonymous photo-click listener.
     */
    public static EventPictureAdapter getPictureAdapter(EventOtherActivity activity) {
        return activity.pictureAdapter;
    }

    /**
     * Static accessor used by the anonymous photo-click listener to reach the recycler view.
     */
    public static ActivityAddEventOtherBinding getBinding(EventOtherActivity activity) {
        return activity.binding;
    }

    /**
     * Entry point used by the click bodies of both settings listeners.
     */
    public static void openAppSettingsFromListener(EventOtherActivity activity) {
        activity.openAppSettings();
    }

    /**
     * Throws any Throwable unwrapped, checked ones included, because the cast to T is unchecked;
     * the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static body methods cannot use super, so these private helpers reach the base class
     * implementations for them.
     */
    private void callSuperOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
