/*
 * Screen for adding or editing a diet event, holding a meal slot, a time, a not-eaten flag, a food
 * list with its calorie total, a note and pictures. initView fills the views from the intent or
 * from the edited Event. The add-food page, the edit dialogs, the custom-food edit page and
 * onNewIntent all change the foods list, and each change is followed by refreshFoodList, which
 * redraws the list and recomputes selectedKcal. saveEvent checks the meal and the calorie total
 * and hands the Event to EventFoodViewModel, whose save result closes the page. onResume and the
 * permission callbacks pass through the click and permission-tip aspects before their bodies run.
 */
package com.norvefen.cgm.view.normal.event.food;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventFoodBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.BooheeFoodEditDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CustomFoodEditDialog;
import com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter;
import com.norvefen.cgm.view.normal.adapter.event.food.EventFoodAdapter;
import com.norvefen.cgm.view.normal.dialog.SelectPictureDialog;
import com.norvefen.cgm.view.normal.dialog.event.EventTimeDialog;
import com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.view.widget.recyclerview.SpaceItemDecoration;
import com.norvefen.cgm.vm.event.EventFoodViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 添加饮食事件页
 */
public class EventFoodActivity extends ToolbarActivity implements SelectPictureDialog.OnModeSelectListener,
        RadioGroup.OnCheckedChangeListener, EventFoodAdapter.OnItemClickListener {

    // 切面织入用的连接点
    public static JoinPoint.StaticPart resumeStaticPart = null;

    /**
     * Like resumeStaticPart, these describe the three permission callbacks. initStaticParts fills
     * them once from the static block, and each callback passes its part to Factory.makeJP on
     * every call.
     */
    public static JoinPoint.StaticPart permissionSuccessStaticPart = null;

    public static JoinPoint.StaticPart permissionFailForeverStaticPart = null;

    public static JoinPoint.StaticPart permissionFailStaticPart = null;

    /**
     * Created in initView. selectMeal, refreshFoodList, saveEvent and the listeners all reach the
     * views through it, so none of them may run before initView.
     */
    public ActivityEventFoodBinding binding;

    public EventFoodViewModel viewModel;

    /**
     * Day of the meal. saveEvent overwrites its hour, minute and second, because the time dialog
     * updates the time label and not this field.
     */
    public Date eatDate;

    /**
     * Meal code "0" to "3" for breakfast, lunch, dinner or extra, set from the radio group in
     * onCheckedChanged. saveEvent refuses to save while it is empty.
     */
    public String mealType = null;

    /**
     * Foods currently on the event, or null. The add-food result and onNewIntent replace it, and
     * deletes and edits change it in place. refreshFoodList renders it, and it is sent with the
     * save unless not-eaten is checked.
     */
    public List<FoodInfo> foods;

    //常用食物
    public List<FoodInfo> commonFoods;

    //自定义食物
    public List<FoodInfo> customFoods;

    //已选食物热量和
    public float selectedKcal;

    /**
     * Event being edited, taken from the "event" extra, and null for a new record. saveEvent
     * copies its objId onto the saved event.
     */
    public Event event;

    /**
     * True only when no event was passed in. In that case a successful non-AI save also calls
     * TaskController.completeTask.
     */
    public boolean newRecord;

    public EventFoodAdapter foodAdapter;

    public EventPictureAdapter pictureAdapter;

    /**
     * Value of the "from" extra. "widget" fires the launch tracking event and sends the back
     * action to Home. "AI" makes a successful save return the saved Event as the activity result.
     */
    public String source;

    /**
     * Shared by openAddFood and openAppSettings, which both register under the key
     * "EventFoodActivity". Registering the same key again replaces the earlier callback, so the
     * next result reaches whichever of the two registered last.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Registered from onCreate. It receives the edit of a single food returned by
     * EventAddCustomFoodActivity.
     */
    public ActivityResultLauncher<Intent> fixInfoLauncher;

    /**
     * Food whose edit page is open. It is matched against foods when the result comes back, and
     * cleared after every result, whatever its code.
     */
    public FoodInfo pendingFixFood;

    /**
     * Picture mode chosen in the picker dialog, camera or gallery, and -1 until the first choice.
     * With -1, getPermission returns null and the fail dialogs show nothing.
     */
    public int permissionType = -1;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EventFoodActivity.java", EventFoodActivity.class);
        resumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.food.EventFoodActivity", "",
                        "", "", "void"), 126);
        permissionSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.normal.event.food.EventFoodActivity", "", "", "", "void"), 478);
        permissionFailForeverStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.normal.event.food.EventFoodActivity", "java.lang.String", "strPermission", "",
                        "void"), 489);
        permissionFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.normal.event.food.EventFoodActivity", "java.lang.String", "strPermission", "",
                        "void"), 494);
    }

    /**
     * Opens the page for a new record. The "time" extra is in epoch milliseconds, and initView
     * falls back to the current time when it is missing.
     */
    public static void start(Context context, long date) {
        Intent intent = new Intent(context, EventFoodActivity.class);
        intent.putExtra("time", date);
        context.startActivity(intent);
    }

    /**
     * Also passes a meal code as "eat_time". initView hands it to selectMeal, so a code outside
     * "0" to "3" falls back to choosing by the current hour.
     */
    public static void start(Context context, long date, String eatTime) {
        Intent intent = new Intent(context, EventFoodActivity.class);
        intent.putExtra("time", date);
        intent.putExtra("eat_time", eatTime);
        context.startActivity(intent);
    }

    /**
     * Opens the page to edit an existing event, which initView reads back from the "event" extra.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventFoodActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    /**
     * The "foods" and "selectedFoodJson" extras are read in onNewIntent. initView does not look at
     * them.
     */
    public static void start(Context context, List<BooheeFoodDetail.EatingItemsDTO> foods, String selectedFoodJson) {
        Intent intent = new Intent(context, EventFoodActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("foods", (Serializable) foods);
        bundle.putSerializable("selectedFoodJson", selectedFoodJson);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(getColor(R.color.transparent));
    }

    @Override
    public boolean onImmersionStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityEventFoodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The listener is attached before selectMeal runs below, so checking a button there goes
        // through onCheckedChanged and fills mealType.
        binding.radiogroupDiet.setOnCheckedChangeListener(this);
        //获取前页编辑事件
        event = (Event) getIntent().getSerializableExtra("event");

        foodAdapter = new EventFoodAdapter(this);
        foodAdapter.setOnItemClickListener(this);

        if (event == null) {
            newRecord = true;
            //获取前页选择时间
            long time = getIntent().getLongExtra("time", System.currentTimeMillis());
            eatDate = new Date(time);
            mealType = getIntent().getStringExtra("eat_time");
            // For a new record, mealType holds only the "eat_time" value here. selectMeal then
            // checks a button, chosen either from that code or from the current hour, and the
            // check overwrites mealType.
            selectMeal(mealType);
        } else {
            eatDate = event.eventTime;
            foods = event.getFoodInfo();
            binding.edittextMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // Shows the note length against the 50-character limit set by the LengthFilter below,
            // for example "12/50".
            binding.textviewCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");
            // eatFlag "1" marks a not-eaten record, matching the "1" or "0" that saveEvent writes,
            // and the food section is hidden for it.
            if (event.eatFlag.equals("1")) {
                binding.checkboxNotEat.setChecked(true);
                binding.constraintlayoutFood.setVisibility(View.GONE);
            } else {
                binding.checkboxNotEat.setChecked(false);
                binding.constraintlayoutFood.setVisibility(View.VISIBLE);
            }
            // Restores the saved meal code through selectMeal, which also fills mealType via
            // onCheckedChanged.
            selectMeal(event.eatTime);
        }

        binding.recyclerViewFood.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        binding.recyclerViewFood.setAdapter(foodAdapter);
        // Adds a 12 dp gap below every food card except the last, which gets none.
        binding.recyclerViewFood.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 设置底部间隙
                outRect.bottom = parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 ?
                        0 :
                        DensityUtil.dip2px(EventFoodActivity.this, 12f);

            }
        });

        // 时间修改
        if (DateUtil.isToday(eatDate)) {
            // The date label shows the "today" text for today, month and day for other dates this
            // year, and year, month and day otherwise.
            binding.textviewDate.setText(R.string.today_3);
        } else {
            if (DateUtil.isThisYear(eatDate)) {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", eatDate));
            } else {
                binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eatDate));
            }
        }
        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", eatDate));
        // Rebuilds a Date from eatDate's year, month and day plus the label's hours and minutes to
        // seed the dialog. The picked time only rewrites the label, and saveEvent reads it back
        // from there. Both places split the label on ":", so it must stay in HH:mm form.
        binding.textviewTime.setOnClickListener(v -> {
            String time = binding.textviewTime.getText().toString();
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.setTime(eatDate);
            Date tempDate = DateUtil.getDate(calendarFrom.get(Calendar.YEAR),
                    calendarFrom.get(Calendar.MONTH),
                    calendarFrom.get(Calendar.DATE),
                    Integer.parseInt(time.split(":")[0]),
                    Integer.parseInt(time.split(":")[1]),
                    0, 0);
            EventTimeDialog timeDialog = EventTimeDialog.show(getSupportFragmentManager(), getString(R.string.diet), tempDate);
            timeDialog.setCallBack((hour, minute) -> {
                binding.textviewTime.setText(DateUtil.formatTime(hour, minute));
            });
        });

        // 随手记限制+emoji限制
        binding.edittextMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.edittextMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter in step with the text, for example "7/50" after seven
                // characters.
                binding.textviewCount.setText(s.length() + "/50");
            }
        });

        // 添加食物
        binding.textviewFood.setOnClickListener(v -> {
            openAddFood();
        });

        // 未进食
        binding.checkboxNotEat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only hides the food section. Foods and pictures stay in memory, and saveEvent leaves
            // them out while the box is checked.
            if (isChecked) {
                binding.constraintlayoutFood.setVisibility(View.GONE);
            } else {
                binding.constraintlayoutFood.setVisibility(View.VISIBLE);
            }
        });

        // 保存
        binding.textviewSave.setOnClickListener(v -> {
            saveEvent();
        });

        // 限制输入个数
        binding.edittextKcal.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(5, 2)));

        // For a new record, setData receives a null event.
        pictureAdapter = new EventPictureAdapter(this);
        pictureAdapter.setData(event);
        pictureAdapter.setOnPhotoClickListener(new EventPictureAdapter.OnPhotoClickListener() {
            @Override
            public void onClick(ImageView imageView, int position) {
                // Opens the full-screen viewer over all picture URLs, starting at the tapped
                // position. Nothing happens when the list is empty.
                List<PictureData> data = pictureAdapter.getData();
                if (data != null && data.size() > 0) {
                    PhotoViewer.INSTANCE.setData((ArrayList<String>) data.stream().map(pictureData -> {
                                return pictureData.UrlPath;
                            })
                            .collect(Collectors.toList()))
                            .setCurrentPage(position)
                            .setImgContainer(binding.recyclerviewPicture)
                            .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                                @Override
                                public void show(@NonNull ImageView iv, @NonNull String url) {
                                    // Each viewer image is loaded with Glide, center-cropped and
                                    // then given 20-pixel rounded corners.
                                    Glide.with(EventFoodActivity.this)
                                            .load(url)
                                            .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                                                    new RoundedCorners(20))))
                                            .into(iv);
                                }
                            })
                            .start(EventFoodActivity.this);
                }
            }

            @Override
            public void onUpload() {
                // The picker reports the chosen mode back to onModeSelect, because this activity
                // is its listener.
                SelectPictureDialog.show(getSupportFragmentManager(), EventFoodActivity.this);
            }
        });
        // Pictures sit in a three-column grid with 3 dp spacing.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtil.dip2px(this, 3f), DensityUtil.dip2px(this, 3f));
        itemDecoration.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerviewPicture.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerviewPicture.addItemDecoration(itemDecoration);
        binding.recyclerviewPicture.setAdapter(pictureAdapter);

        // 刷新食物列表
        refreshFoodList();

        // Runs after refreshFoodList. For an edited event, the stored useCount replaces whatever
        // total the refresh put in the field. For a new record, the field is cleared.
        binding.edittextKcal.setText(event == null ? null : event.useCount);
    }

    @Override
    public int getTitleId() {
        return R.string.diet;
    }

    public final void initViewModel() {
        // Called from onCreate after super.onCreate. Its observers use pictureAdapter, which
        // initView creates.
        viewModel = new ViewModelProvider(this).get(EventFoodViewModel.class);
        // Each picture delivered by the view model is appended to the grid.
        viewModel.getPicture().observe(this, s -> {
            pictureAdapter.addData(s);
        });
        viewModel.getEventSaveResult().observe(this, ret -> {
            // Null results are ignored.
            if (ret == null) {
                return;
            }
            if (ret.success) {
                // From "AI", a successful save returns the saved Event with RESULT_OK and closes
                // the page without a toast, task completion or sync. Any other source shows a
                // toast, completes the task for new records, starts syncUpload and then closes.
                if (TextUtils.equals(source, "AI")) {
                    hideProgressDialog();
                    Intent intent = new Intent();
                    intent.putExtra("event", (Event) ret.data);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else {
                    hideProgressDialog();
                    showMessage(R.string.save_success);
                    if (newRecord) {
                        TaskController.getInstance().completeTask();
                    }
                    viewModel.syncUpload();
                    onBackPressed();
                }
            } else {
                hideProgressDialog();
                // Shows the returned message when present, otherwise the generic failure text, and
                // the page stays open.
                showMessage(TextUtils.isEmpty(ret.msg) ? getString(R.string.save_fail) : ret.msg);
            }
        });
        // For an edited event, passes its stored foods to the view model right after the view
        // model is created.
        if (foods != null && !foods.isEmpty()) {
            viewModel.updataFoodInfo(foods);
        }
    }

    @Override
    public String[] getPermission() {
        // Returns the permission set for the mode stored by onModeSelect. While permissionType is
        // still -1, it returns null.
        switch (permissionType) {
            case SelectPictureDialog.MODE_CAMERA:
                return ConstantsLibrary.CAMERA_PERMISSION;
            case SelectPictureDialog.MODE_LIBRARY:
                return ConstantsLibrary.STORAGE_PERMISSION;
            default:
                return null;
        }
    }

    @Override
    public void onModeSelect(int type) {
        // The mode is stored before requestPermission, so getPermission and the permission
        // callbacks below see the chosen mode.
        permissionType = type;
        requestPermission();
    }

    // 经权限提示切面执行
    @Override
    public void onPermissionRequestSuccess() {
        // Builds the join point and runs the permission-tip advice directly. The picture work is
        // in permissionSuccessBody, which the advice calls last.
        JoinPoint point = Factory.makeJP(permissionSuccessStaticPart, this, this);
        permissionSuccessAdvice(this, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionSuccessBody(EventFoodActivity activity, JoinPoint point) {
        // Reaches the superclass callback through superOnPermissionRequestSuccess, then starts the
        // chosen picture source.
        activity.superOnPermissionRequestSuccess();
        switch (activity.permissionType) {
            case SelectPictureDialog.MODE_CAMERA:
                activity.viewModel.takePhoto(activity);
                break;
            case SelectPictureDialog.MODE_LIBRARY:
                // Gallery selection is limited to the free slots out of four. With three pictures
                // already in the grid, the picker is asked for 4 - 3 = 1. With no data list, it is
                // asked for 4.
                activity.viewModel.pickFromGallery(activity, activity.pictureAdapter.getData() != null ? 4 - activity.pictureAdapter.getData().size() : 4);
                break;
            default:
                break;
        }
    }

    public static final void permissionSuccessAdvice(EventFoodActivity activity, JoinPoint point, PermissionTipUtil util,
                                                     ProceedingJoinPoint proceedingPoint) {
        try {
            // Clears the tip's show flag and dismisses the tip dialog before the body runs.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionSuccessBody(activity, proceedingPoint);
        } catch (Throwable e) {}
    }

    // 经权限提示切面执行
    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailStaticPart, this, this, strPermission);
        permissionFailAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionFailBody(EventFoodActivity activity, String strPermission, JoinPoint point) {
        // A denied request shows the settings dialog for the current mode, the same as a
        // permanently denied one.
        activity.showPermissionFailDialog();
    }

    public static final void permissionFailAdvice(EventFoodActivity activity, String strPermission, JoinPoint point,
                                                  PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            // Same tip handling as the success path: the show flag is cleared and the dialog
            // dismissed, and then the body runs.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionFailBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    // 经权限提示切面执行
    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        JoinPoint point = Factory.makeJP(permissionFailForeverStaticPart, this, this, strPermission);
        permissionFailForeverAdvice(this, strPermission, point, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) point);
    }

    public static final void permissionFailForeverBody(EventFoodActivity activity, String strPermission, JoinPoint point) {
        activity.showPermissionFailDialog();
    }

    public static final void permissionFailForeverAdvice(EventFoodActivity activity, String strPermission, JoinPoint point,
                                                         PermissionTipUtil util, ProceedingJoinPoint proceedingPoint) {
        try {
            // Same tip handling as the other two permission paths before the body shows the
            // settings dialog.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(util,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(util);
            permissionFailForeverBody(activity, strPermission, proceedingPoint);
        } catch (Throwable e) {}
    }

    //显示权限缺失提示
    public final void showPermissionFailDialog() {
        // Only the camera and gallery modes show a dialog. Any other permissionType, including -1,
        // shows nothing.
        switch (permissionType) {
            case SelectPictureDialog.MODE_CAMERA:
                showCameraPermissionFailDialog();
                break;
            case SelectPictureDialog.MODE_LIBRARY:
                showStoragePermissionFailDialog();
                break;
        }
    }

    //显示相机权限缺失提示
    public final void showCameraPermissionFailDialog() {
        // The dialog's settings button is a CameraSettingsClickListener, which reaches
        // openAppSettings through the click aspect.
        DialogUtil.showPermissionRequestFailDialog(this, new CameraSettingsClickListener(this), null, getString(R.string.camera_permission_fail_title), getString(R.string.camera_permission_fail_message));
    }

    //显示相册权限缺失提示
    public final void showStoragePermissionFailDialog() {
        // The gallery dialog uses a StorageSettingsClickListener in the same way.
        DialogUtil.showPermissionRequestFailDialog(this, new StorageSettingsClickListener(this), null, getString(R.string.storage_permission_fail_title), getString(R.string.storage_permission_fail_message));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // source is read before super.onCreate. It is used by the tracking call below, by the save
        // observer and by onBackPressed.
        source = getIntent().getStringExtra("from");
        if ("widget".equals(source)) {
            TrackingUtil.onEvent(this, "小组件_记饮食");
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightModeOrigin(getWindow(), true);
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // launcher is registered here rather than when an edit is opened.
        registerFixInfoLauncher();
        initViewModel();
    }


    //跳转到修改自定义记录页
    public final void startCustomFoodEdit(FoodInfo foodInfo) {
        // Remembered so the fix-info result can find this food in foods again.
        pendingFixFood = foodInfo;
        Intent intent = new Intent(this, EventAddCustomFoodActivity.class);
        if (foodInfo != null) {
            intent.putExtra("foodInfo", foodInfo);
            // A food without a UID is opened as "Add", and one with a UID as "Update". A null food
            // opens the page without either extra.
            intent.putExtra("editType", TextUtils.isEmpty(foodInfo.UID) ? "Add" : "Update");
        }
        fixInfoLauncher.launch(intent);
    }

    //添加饮食
    public final void openAddFood() {
        String s = null;
        // Both lists are reset on every open. If the add-food page returns without RESULT_OK, they
        // stay empty.
        commonFoods = new ArrayList<>();
        customFoods = new ArrayList<>();
        if (foods != null && !foods.isEmpty()) {
            // The current foods go to the add-food page as a JSON array string. An empty or null
            // list sends no "food" extra.
            JSONArray array = JSON.parseArray(JSON.toJSONString(foods));
            s = array.toJSONString();
        }
        // Registered at click time through the registry with a fixed key. This replaces any
        // callback that openAppSettings left on the same key.
        resultLauncher = getActivityResultRegistry().register("EventFoodActivity", new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {
                    // Each of the three lists is replaced by the returned JSON, or by an empty
                    // list when its extra is missing or empty. Returning no "food" therefore
                    // clears the selection.
                    String jsonStringFood = intent.getStringExtra("food");
                    if (!TextUtils.isEmpty(jsonStringFood)) {
                        foods = JSON.parseArray(jsonStringFood, FoodInfo.class);
                    } else {
                        foods = new ArrayList<>();
                    }
                    String jsonStringFoodCommon = intent.getStringExtra("food_common");
                    if (!TextUtils.isEmpty(jsonStringFoodCommon)) {
                        commonFoods = JSON.parseArray(jsonStringFoodCommon, FoodInfo.class);
                    } else {
                        commonFoods = new ArrayList<>();
                    }
                    String jsonStringFoodCustom = intent.getStringExtra("food_custom");
                    if (!TextUtils.isEmpty(jsonStringFoodCustom)) {
                        customFoods = JSON.parseArray(jsonStringFoodCustom, FoodInfo.class);
                    } else {
                        customFoods = new ArrayList<>();
                    }
                    //选择食物页返回，刷新食物
                    refreshFoodList();
                }
            }
        });
        Intent addIntent = new Intent(this, AddFood.class);
        if (!TextUtils.isEmpty(s)) addIntent.putExtra("food", s);
        // mealType is passed as "time" and may be null if no meal is checked.
        addIntent.putExtra("time", mealType);
        resultLauncher.launch(addIntent);
    }

    @Override
    public void onConfirmNumber(FoodInfo foodInfo) {
        // Opens the edit dialog that matches the food's kind.
        showFoodEditDialog(foodInfo);
    }

    @Override
    public void onDelete(FoodInfo foodInfo) {
        // Uses FoodInfo.equals through contains and remove, and a food not in the list is ignored.
        if (foods == null || !foods.contains(foodInfo)) {
            return;
        }
        foods.remove(foodInfo);
        refreshFoodList();
    }

    /**
     * 修改食物信息回调
     */
    @Override
    public void onFixInfo(FoodInfo foodInfo) {
        // A food with a UID asks first, and the edit page opens from the dialog's doCancel
        // callback while doConfirm does nothing. A food without a UID opens the edit page at once.
        if (!TextUtils.isEmpty(foodInfo.UID)) {
            CommonDialog.showCustomDialog("", getString(R.string.fix_food_info), getString(R.string.cancel), getString(R.string.go_to_fix), true, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doCancel() {
                    startCustomFoodEdit(foodInfo);
                }

                @Override
                public void doConfirm() {

                }
            });
        } else {
            startCustomFoodEdit(foodInfo);
        }
    }

    /**
     * 展示食物编辑框
     */
    public final void showFoodEditDialog(FoodInfo foodInfo) {
        // Custom foods use CustomFoodEditDialog, and all other foods use the other dialog. In
        // both, confirm copies the edited fields into the matching list entry, so the list keeps
        // its own object.
        if (foodInfo.isCustomFood()) {
            CustomFoodEditDialog.show(getSupportFragmentManager(), foodInfo, false, new CustomFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo foodInfo1) {
                    // Matching uses canRegardedAsTheSame, so an edited copy still finds its
                    // original entry. If nothing matches, the edit is dropped.
                    FoodInfo fd = findMatchingFood(foodInfo1);
                    if (fd != null) {
                        fd.copy(foodInfo1);
                        refreshFoodList();
                    }
                }

                @Override
                public void onDelete(FoodInfo foodInfo1) {
                    // Looks up the outer foodInfo, the one the dialog was opened for, not the
                    // dialog's argument.
                    FoodInfo fd = findMatchingFood(foodInfo);
                    if (fd != null) {
                        foods.remove(fd);
                        refreshFoodList();
                    }
                }
            });
        } else {
            BooheeFoodEditDialog.show(getSupportFragmentManager(), foodInfo, new BooheeFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo foodInfo1) {
                    FoodInfo fd = findMatchingFood(foodInfo1);
                    if (fd != null) {
                        fd.copy(foodInfo1);
                        refreshFoodList();
                    }
                }

                @Override
                public void onDelete(FoodInfo foodInfo1) {
                    FoodInfo fd = findMatchingFood(foodInfo);
                    if (fd != null) {
                        foods.remove(fd);
                        refreshFoodList();
                    }
                }
            });
        }
    }

    public final void registerFixInfoLauncher() {
        fixInfoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                // Looks up the entry matching pendingFixFood. If it is no longer in foods, the
                // result is ignored.
                FoodInfo foodInfo = findMatchingFood(pendingFixFood);
                if (foodInfo != null) {
                    if (data != null) {
                        String json = data.getStringExtra("food");
                        if (!TextUtils.isEmpty(json)) {
                            FoodInfo fd = JSON.parseObject(json, FoodInfo.class);
                            // Copies the returned fields into the existing entry, so the entry's
                            // identity and position in the list are kept. With no JSON, the list
                            // is only redrawn.
                            foodInfo.copy(fd);
                        }
                    }
                    refreshFoodList();
                }
            }
            // Cleared for every result code, including a cancel.
            pendingFixFood = null;
        });
    }

    //选中餐段
    public final void selectMeal(String mealCode) {
        // Codes "0" to "3" check breakfast, lunch, dinner or extra. Null or any other value picks
        // by the current hour.
        if ("0".equals(mealCode)) {
            binding.radiogroupDiet.check(binding.radiobuttonBreakfast.getId());
        } else if ("1".equals(mealCode)) {
            binding.radiogroupDiet.check(binding.radiobuttonLunch.getId());
        } else if ("2".equals(mealCode)) {
            binding.radiogroupDiet.check(binding.radiobuttonDinner.getId());
        } else if ("3".equals(mealCode)) {
            binding.radiogroupDiet.check(binding.radiobuttonExtra.getId());
        } else {
            selectMealByTime();
        }
    }

    //通过时间选中餐段
    public final void selectMealByTime() {
        // Uses the current clock, not eatDate. Hours 5 to 9 give breakfast, 10 to 13 lunch, 14 to
        // 19 dinner, and every other hour extra. For example, 13:59 is lunch and 20:00 is extra.
        int h = DateUtil.getHour(new Date());
        if (h >= 5 && h < 10) {
            binding.radiobuttonBreakfast.setChecked(true);
        } else if (h >= 10 && h < 14) {
            binding.radiobuttonLunch.setChecked(true);
        } else if (h >= 14 && h < 20) {
            binding.radiobuttonDinner.setChecked(true);
        } else {
            binding.radiobuttonExtra.setChecked(true);
        }
    }

    //刷新食物
    public final void refreshFoodList() {
        // 刷新食物信息
        if (foods == null || foods.isEmpty()) {
            // With an empty list, the total is 0 and the calorie field is enabled and cleared.
            selectedKcal = 0;
            // The new-food badge follows the stored flag, which is set to false at the end of this
            // branch.
            binding.imageviewNew.setVisibility(PreferenceSource.getShowNewFood() ? View.VISIBLE : View.GONE);
            binding.textviewFood.setText(null);
            binding.divider1.setVisibility(View.VISIBLE);
            binding.recyclerViewFood.setVisibility(View.GONE);
            binding.edittextKcal.setEnabled(true);
            binding.edittextKcal.setText(null);
            foodAdapter.setData(new ArrayList<>());
            PreferenceSource.setShowNewFood(false);
        } else {
            binding.imageviewNew.setVisibility(View.GONE);
            // Shows the food count through total_food_format.
            binding.textviewFood.setText(getString(R.string.total_food_format, foods.size()));
            binding.divider1.setVisibility(View.GONE);
            binding.recyclerViewFood.setVisibility(View.VISIBLE);
            foodAdapter.setData(foods);

            //计算食物热量和
            boolean hasMissingCalorie = false;
            float kcal = 0;
            // Each calory string is parsed and passed through Tool.getDecimal with 1 before
            // adding, and the sum is passed through it once more. A food with null units or an
            // empty calory marks the total as incomplete.
            for (FoodInfo foodInfo : foods) {
                if (foodInfo.units != null && !TextUtils.isEmpty(foodInfo.units.calory)) {
                    kcal += Tool.getDecimal(Float.parseFloat(foodInfo.units.calory), 1);
                } else {
                    hasMissingCalorie = true;
                }
            }
            kcal = Tool.getDecimal(kcal, 1);
            selectedKcal = kcal;
            // If any food lacked calories, the field stays editable and shows the partial sum, or
            // nothing when the sum is 0. Otherwise it is locked to the sum. Dropping ".0" shows
            // 250.0 as "250", while 12.5 stays "12.5".
            if (hasMissingCalorie) {
                binding.edittextKcal.setEnabled(true);
                binding.edittextKcal.setText(kcal == 0 ? null : String.valueOf(kcal).replace(".0", ""));
            } else {
                binding.edittextKcal.setEnabled(false);
                binding.edittextKcal.setText(String.valueOf(kcal).replace(".0", ""));
            }
        }
    }

    //保存事件
    public final void saveEvent() {
        // 餐别未选
        if (TextUtils.isEmpty(mealType)) {
            // Refuses to save until a meal button has set mealType.
            showMessage(R.string.chose_type);
            return;
        }
        // 判断输入的热量是否比所选食物热量要小
        if (!TextUtils.isEmpty(binding.edittextKcal.getText().toString())) {
            // The typed total must be at least selectedKcal and below 100000, so foods summing to
            // 350.5 with a typed 300 are rejected. An empty field is accepted only when
            // selectedKcal is 0. These checks run even when not-eaten is checked.
            float inputKcal = Float.parseFloat(binding.edittextKcal.getText().toString());
            float inputKcalValue = Tool.getDecimal(inputKcal, 2);
            if (inputKcalValue < selectedKcal) {
                showToast("总热量应大于已选食物热量");
                return;
            }
            if (inputKcalValue >= 100000) {
                showToast("总热量已大于99999，请核实后输入");
                return;
            }
        } else if (selectedKcal > 0) {
            showToast("请输入总热量");
            return;
        }

        // The event time is eatDate's day with hours and minutes from the label and seconds from
        // the current clock. Milliseconds stay those of eatDate.
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(eatDate.getTime());
        String time = binding.textviewTime.getText().toString();
        temp.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
        temp.set(Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
        temp.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));
        boolean notEat = binding.checkboxNotEat.isChecked();
        // A not-eaten record saves an empty calorie string, no pictures and no foods, and skips
        // the diet-library update.
        String kcal = notEat ? "" : binding.edittextKcal.getText().toString();
        // 保存事件
        showSaveProgress();
        if (!notEat) {
            //更新常用食物及自定义食物
            viewModel.updateUserDietLib(foods, commonFoods, customFoods);
        }
        String eventSource = EventUtil.resolveSource(event, source);
        Event mEvent = EventUtil.getAiEditEvent(this, event, enumEvent.DIET.getEventId(), temp.getTime(), binding.edittextMark.getText().toString(), mealType, "",
                kcal, null, eventSource, notEat ? "1" : "0", "", "", "");
        if (event != null) {
            // The saved event keeps the edited event's objId.
            mEvent.objId = event.objId;
        }
        // The outcome arrives through the getEventSaveResult observer in initViewModel, which
        // hides the progress dialog.
        viewModel.saveEvent(mEvent, notEat ? null : pictureAdapter.getData(), notEat ? null : foods);
    }

    /**
     * 确认传入的FoodInfo是否在食物列表中
     */
    public final FoodInfo findMatchingFood(FoodInfo foodInfo) {
        //需要确认foodInfo是否在food列表中
        if (foods != null && !foods.isEmpty()) {
            for (FoodInfo fd : foods) {
                // Returns the first entry that canRegardedAsTheSame accepts. It returns null for
                // an empty or null list, or when nothing matches.
                if (fd.canRegardedAsTheSame(foodInfo)) {
                    //确认食物列表中能寻找到该食物
                    return fd;
                }
            }
        }
        return null;
    }

    // 经点击切面执行
    @Override
    public void onResume() {
        try {
            // The body runs only if both aspects proceed. SystemClickAspect runs
            // GuardResumeClickClosure, whose guardResumeClick runs SingleClickAspect with
            // TrackPageBeginClosure, which finally calls trackPageBegin.
            JoinPoint point = Factory.makeJP(resumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, point};
            aspect.aroundSystemClick(new GuardResumeClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void guardResumeClick(EventFoodActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] state = {activity, point};
        aspect.aroundSingleClick(new TrackPageBeginClosure(state).linkClosureAndJoinPoint(69648));
    }

    public static final void trackPageBegin(EventFoodActivity activity, JoinPoint point) {
        // superOnResume reaches the superclass onResume from this static method, and page tracking
        // begins after it.
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加饮食页" : "添加饮食页");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page-name choice as trackPageBegin, so the begin and end calls pair up.
        TrackingUtil.onPageEnd(this, PreferenceSource.getNeedShowBC() ? "院端事件记录_添加饮食页" : "添加饮食页");
    }

    @Override
    public void onBackPressed() {
        // When the page was opened from the widget, leaving it, including after a save, first
        // opens Home.
        if ("widget".equals(source)) {
            openHome();
        }
        super.onBackPressed();
    }

    public final void openHome() {
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Only intents carrying "foods" change the list. A non-empty list replaces foods with
        // converted entries of type "food", with numbers turned into strings and calorie, amount
        // and unit placed in units.
        if (bundle.containsKey("foods")) {
            List<BooheeFoodDetail.EatingItemsDTO> list = (List<BooheeFoodDetail.EatingItemsDTO>) bundle.getSerializable("foods");
            if (list != null && list.size() > 0) {
                List<FoodInfo> foodInfos = new ArrayList<>();
                for (BooheeFoodDetail.EatingItemsDTO eatingItemsDTO : list) {
                    FoodInfo foodInfo = new FoodInfo();
                    foodInfo.setType("food");
                    foodInfo.name = eatingItemsDTO.food_name;
                    foodInfo.code = eatingItemsDTO.code;
                    foodInfo.thumb_image_url = eatingItemsDTO.thumb_img_url;
                    foodInfo.fat = eatingItemsDTO.fat + "";
                    foodInfo.protein = eatingItemsDTO.protein + "";
                    foodInfo.carbohydrate = eatingItemsDTO.carbohydrate + "";
                    FoodInfo.units units = new FoodInfo.units();
                    units.calory = eatingItemsDTO.calorie + "";
                    units.amount = eatingItemsDTO.amount + "";
                    units.amount_unit = eatingItemsDTO.unit_name;
                    foodInfo.units = units;
                    foodInfos.add(foodInfo);
                }
                foods = foodInfos;
            }
            // selectedFoodJson items are appended after the converted ones, so two items in
            // "foods" plus one in the JSON give three foods. If "foods" was empty and foods was
            // null, the JSON is ignored.
            if (bundle.containsKey("selectedFoodJson")) {
                String selectedFoodJson = bundle.getString("selectedFoodJson");
                if (!TextUtils.isEmpty(selectedFoodJson)) {
                    List<FoodInfo> foodInfos = JSON.parseArray(selectedFoodJson, FoodInfo.class);
                    if (foods != null) {
                        foods.addAll(foodInfos);
                    }
                }
            }
            // Runs whenever the "foods" key is present, even if the list was empty.
            refreshFoodList();
        }
    }

    //打开应用设置
    public final void openAppSettings() {
        //创建权限页面并注册权限回调
        resultLauncher = getActivityResultRegistry().register("EventFoodActivity", new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                //拿到用户设置，继续请求权限
                requestPermission();
            }
        });
        // Opens this app's details page in system settings. The permission is requested again when
        // it returns, whatever its result code.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        resultLauncher.launch(intent);
    }

    public final void hideProgressDialog() {
        dismissProgressDialog();
    }

    public final void showSaveProgress() {
        showProgressDialog(R.string.please_wait);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio button to its meal code. An unknown id leaves mealType unchanged.
        switch (checkedId) {
            case R.id.radiobutton_breakfast:
                mealType = "0";
                break;
            case R.id.radiobutton_lunch:
                mealType = "1";
                break;
            case R.id.radiobutton_dinner:
                mealType = "2";
                break;
            case R.id.radiobutton_extra:
                mealType = "3";
        }
    }

    /**
     * Rethrows the Throwable unchanged through an unchecked generic cast, so checked exceptions
     * from the aspects escape onResume without wrapping. The return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges to the superclass implementation for the static bodies, which cannot call super
     * themselves.
     */
    private void superOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void superOnResume() {
        super.onResume();
    }
}
