/*
 * Screen for adding or editing a diet event: meal type, time, note, total calories, a food list
 * and up to four photos, or a "not eaten" flag instead. initView fills the views from an existing
 * event or from the time extra. Every change to foodList goes through refreshFoodUi, which
 * recomputes selectedFoodCalory and the calorie field that saveEvent later checks. Food picking,
 * food fixing and the app-settings detour each register a one-shot result launcher in the shared
 * activityResultLauncher field. Photo access starts in onModeSelect, which sets permissionType;
 * getPermission, the success path and the failure dialogs all branch on that value.
 */
package com.norvefen.cgm.view.care.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.helper.Logger;

import com.alibaba.fastjson.JSON;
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
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.remote.response.boohee.BooheeFoodDetail;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityEventFoodCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.DecimalDigitsInputFilter;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.PermissionTipUtil;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.Tool;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.event.EventPictureCareAdapter;
import com.norvefen.cgm.view.care.adapter.event.food.EventFoodCareAdapter;
import com.norvefen.cgm.view.care.dialog.SelectPictureCareDialog;
import com.norvefen.cgm.view.care.dialog.event.EventTimeCareDialog;
import com.norvefen.cgm.view.dialog.BooheeFoodEditDialog;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.dialog.CustomFoodEditDialog;
import com.norvefen.cgm.view.normal.adapter.event.EventPictureAdapter;
import com.norvefen.cgm.view.normal.event.EventAddCustomFoodActivity;
import com.norvefen.cgm.view.normal.event.food.AddFood;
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
import org.greenrobot.eventbus.EventBus;

/**
 * 添加饮食界面
 */
public class EventFoodCareActivity extends ToolbarActivity implements SelectPictureCareDialog.OnModeSelectListener, RadioGroup.OnCheckedChangeListener, EventFoodCareAdapter.OnItemClickListener {
    /**
     * Static parts for onResume and the three permission callbacks, created once in
     * initJoinPoints; each call to those methods builds its join point from one of them.
     */
    public static JoinPoint.StaticPart resumeJoinPoint = null;
    public static JoinPoint.StaticPart permissionSuccessJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailForeverJoinPoint = null;
    public static JoinPoint.StaticPart permissionFailJoinPoint = null;
    public ActivityEventFoodCareBinding binding;
    /**
     * Meal code set by onCheckedChanged: "0" breakfast, "1" lunch, "2" dinner, "3" extra. It stays
     * null until a button is checked, and saveEvent refuses to save while it is empty.
     */
    public String eatTime = null;
    public Event event;
    public Date eventDate;
    public EventFoodViewModel viewModel;
    /**
     * Recomputed on every refreshFoodUi call; saveEvent uses it as the lower bound for a typed
     * total and requires a typed total whenever it is above 0.
     */
    public float selectedFoodCalory;// 已选的食物的真实总热量
    /**
     * May be null. The picker result, onNewIntent or the edited event replace it, while the edit
     * dialogs and onDelete change it in place.
     */
    public List<FoodInfo> foodList;
    /**
     * Filled only from the picker result and reset to empty lists each time the picker opens;
     * saveEvent passes them to updateUserDietLib.
     */
    public List<FoodInfo> commonFoodList;
    public List<FoodInfo> customFoodList;
    public EventFoodCareAdapter foodAdapter;
    public EventPictureCareAdapter pictureAdapter;
    /**
     * onModeSelect sets it before requestPermission, so getPermission, the success body and the
     * failure dialogs all act on the same choice.
     */
    public int permissionType = -1;// 当前请求的权限；-1：未请求，0：相机，1：相册
    /**
     * One field shared by three flows; each flow registers a fresh launcher here under the same
     * key and unregisters it inside its own callback.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * "widget" adds a tracking event in onCreate and a jump to Home on back; "AI" becomes the last
     * flag passed to saveEvent.
     */
    public String fromSource;// 调用的入口

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        // The method names and parameter lists given here describe onResume and the three
        // permission callbacks whose join points are made from these static parts.
        Factory factory = new Factory("EventFoodCareActivity.java", EventFoodCareActivity.class);
        resumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.care.event.EventFoodCareActivity", "", "",
                        "", "void"), 144);
        permissionSuccessJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestSuccess",
                        "com.norvefen.cgm.view.care.event.EventFoodCareActivity", "", "", "", "void"), 479);
        permissionFailForeverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFailForever",
                        "com.norvefen.cgm.view.care.event.EventFoodCareActivity", "java.lang.String", "strPermission", "", "void"),
                490);
        permissionFailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onPermissionRequestFail",
                        "com.norvefen.cgm.view.care.event.EventFoodCareActivity", "java.lang.String", "strPermission", "", "void"),
                495);
    }

    @Override
    public int getTitleId() {
        return R.string.diet;
    }

    /**
     * New event at an epoch-millisecond time, which initView reads back from the "time" extra.
     */
    public static void start(Context context, long time) {
        Intent intent = new Intent(context, EventFoodCareActivity.class);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    /**
     * Edit mode: initView takes the date, meal, note, eaten flag, foods and saved total from this
     * event, and the delete item becomes visible.
     */
    public static void start(Context context, Event event) {
        Intent intent = new Intent(context, EventFoodCareActivity.class);
        intent.putExtra("event", event);
        context.startActivity(intent);
    }

    /**
     * In this class, only onNewIntent reads these two extras; it turns them into the food list.
     */
    public static void start(Context context, List<BooheeFoodDetail.EatingItemsDTO> foods, String selectedFoodJson) {
        Intent intent = new Intent(context, EventFoodCareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("foods", (Serializable) foods);
        bundle.putSerializable("selectedFoodJson", selectedFoodJson);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // fromSource is read before super.onCreate, so it is already set for anything that call
        // triggers.
        fromSource = this.getIntent().getStringExtra("from");
        if ("widget".equals(fromSource)) {
            TrackingUtil.onEvent(this, "小组件_记饮食");
        }
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.window_background);
        // The view model is created after super.onCreate; its picture observer appends each
        // emitted list of paths to pictureAdapter.
        initViewModel();
    }

    @Override
    public void onResume() {
        // The real onResume runs through two nested around advices. SystemClickAspect gets a
        // SingleClickAdviceClosure, whose run hands a ResumeTrackingClosure to SingleClickAspect,
        // and that closure finally calls super.onResume and starts page tracking. If either advice
        // does not proceed, super.onResume is not reached.
        try {
            JoinPoint joinPoint = Factory.makeJP(resumeJoinPoint, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.aroundSystemClick(new SingleClickAdviceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice chain leaves this method unchanged.
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * 在单击切面内执行 onResume 的页面统计
     */
    public static final void singleClickAdvice(EventFoodCareActivity activity, JoinPoint joinPoint) {
        // Middle layer of the resume chain: only when SingleClickAspect proceeds does the
        // ResumeTrackingClosure reach adviseResumeTracking.
        try {
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {activity, joinPoint};
            aspect.aroundSingleClick(new ResumeTrackingClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    public static final void adviseResumeTracking(EventFoodCareActivity activity, JoinPoint joinPoint) {
        // super.onResume runs before page tracking begins; onPause ends the tracking under the
        // same page name.
        activity.callSuperOnResume();
        TrackingUtil.onPageBegin(activity, "添加饮食页");
    }

    @Override
    public void onPause() {
        // Closes the page timing that adviseResumeTracking opened, using the same page name.
        super.onPause();
        TrackingUtil.onPageEnd(this, "添加饮食页");
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(EventFoodViewModel.class);
        // Photos from the camera or gallery arrive here and are appended to the picture grid.
        viewModel.getPicture().observe(this, strings -> pictureAdapter.addData(strings));

        if (foodList != null && !foodList.isEmpty())
            viewModel.updataFoodInfo(foodList);
    }

    @Override
    public void initView() {
        super.initView();
        // The binding must be inflated and set as the content before any view below is used.
        binding = ActivityEventFoodCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The listener is attached before any check or setChecked call. That way both the edited
        // event's meal and the hour-based default reach eatTime through onCheckedChanged.
        binding.radiogroupDiet.setOnCheckedChangeListener(this);
        event = (Event) getIntent().getSerializableExtra("event");
        foodAdapter = new EventFoodCareAdapter(this);
        foodAdapter.setOnItemClickListener(this);
        if (event == null) {
            // New event: the date comes from the "time" extra, or from now when it is absent, and
            // the meal type comes from the current hour.
            eventDate = new Date(getIntent().getLongExtra("time", System.currentTimeMillis()));
            selectMealTypeByTime();
        } else {
            eventDate = event.eventTime;
            // Maps the stored meal code back to its radio button. An unknown code leaves the group
            // unchecked, yet eatTime is still copied from the event just below.
            if ("0".equals(event.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonBreakfast.getId());
            } else if ("1".equals(event.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonLunch.getId());
            } else if ("2".equals(event.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonDinner.getId());
            } else if ("3".equals(event.eatTime)) {
                binding.radiogroupDiet.check(binding.radiobuttonExtra.getId());
            }

            eatTime = event.eatTime;
            foodList = event.getFoodInfo();
            binding.edittextMark.setText(TextUtils.isEmpty(event.content) ? "" : event.content);
            // The counter shows the saved note's length against the 50-character cap, e.g. a
            // 12-character note shows "12/50".
            binding.textviewCount.setText(TextUtils.isEmpty(event.content) ? "0/50" : event.content.length() + "/50");

            // eatFlag "1" means not eaten. The food section is hidden, in the same way as the
            // checkbox listener set further down.
            if (event.eatFlag.equals("1")) {
                binding.checkboxNotEat.setChecked(true);
                binding.constraintlayoutFood.setVisibility(View.GONE);
            } else {
                binding.checkboxNotEat.setChecked(false);
                binding.constraintlayoutFood.setVisibility(View.VISIBLE);
            }
        }

        binding.recyclerViewFood.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        binding.recyclerViewFood.setAdapter(foodAdapter);
        // Adds 12dp below every food row except the last; with three rows, positions 0 and 1 get
        // 12dp and position 2 gets 0.
        binding.recyclerViewFood.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) ? 0 : DensityUtil.dip2px(EventFoodCareActivity.this, 12);
            }
        });

        // Date label: the "today" string for today, month and day within this year, otherwise
        // year, month and day.
        if (DateUtil.isToday(eventDate))
            binding.textviewDate.setText(R.string.today_3);
        else if (DateUtil.isThisYear(eventDate))
            binding.textviewDate.setText(DateUtil.formatCustomPattern("M月d日", eventDate));
        else
            binding.textviewDate.setText(DateUtil.formatCustomPattern("yyyy年M月d日", eventDate));

        binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", eventDate));
        // The picker opens at the label's HH:mm on eventDate's day. The chosen time only updates
        // the label, and saveEvent later reads the hour and minute back from it.
        binding.textviewTime.setOnClickListener(view -> {
            String time = binding.textviewTime.getText().toString();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(eventDate);
            // Hour and minute are split from the label, e.g. "08:30" gives 8 and 30.
            Date selectedDate = DateUtil.getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), Integer.parseInt(time.split(":")[0]), Integer.parseInt(time.split(":")[1]), 0, 0);
            EventTimeCareDialog dialog = EventTimeCareDialog.show(getSupportFragmentManager(), getString(R.string.diet), selectedDate);
            dialog.setCallBack((hour, minute) -> {
                String t = DateUtil.formatTime(hour, minute);
                binding.textviewTime.setText(t);
            });
        });

        // The length filter caps the note at 50 characters and the emoji filter screens input; the
        // watcher keeps the "n/50" counter in step.
        binding.edittextMark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), new UserActivity.EmojiInputFilter()});
        binding.edittextMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.textviewCount.setText(editable.length() + "/50");
            }
        });

        binding.textviewFood.setOnClickListener(v -> openFoodPicker());

        // Checking "not eaten" only hides the food section; the foods stay in foodList, and
        // saveEvent sends null foods and pictures in that case.
        binding.checkboxNotEat.setOnCheckedChangeListener((buttonView, isChecked) -> binding.constraintlayoutFood.setVisibility(isChecked ? View.GONE : View.VISIBLE));

        binding.textviewSave.setOnClickListener(v -> saveEvent());

        binding.edittextKcal.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(5, 2)));

        pictureAdapter = new EventPictureCareAdapter(this);
        // The adapter receives the edited event, or null for a new one.
        pictureAdapter.setData(event);
        pictureAdapter.setOnPhotoClickListener(new EventPictureAdapter.OnPhotoClickListener() {
            @Override
            public void onUpload() {
                SelectPictureCareDialog.show(getSupportFragmentManager(), getString(R.string.food_picture), EventFoodCareActivity.this);
            }

            @Override
            public void onClick(ImageView imgView, int tag) {
                // Opens a full-screen viewer over every picture path, starting at the tapped
                // position; nothing happens when the grid has no pictures.
                List<PictureData> pictureData = pictureAdapter.getData();
                if (pictureData != null && pictureData.size() > 0) {
                    ArrayList<String> strurlPathlist = (ArrayList<String>) pictureData.stream().map(url -> url.UrlPath).collect(Collectors.toList());

                    PhotoViewer.INSTANCE
                            .setData(strurlPathlist)
                            .setCurrentPage(tag) // 这里可以设置当前需要显示的位置
                            .setImgContainer(binding.recyclerviewPicture) // ImageView 父控件（Gallery/RecyclerView/ListView/GridView）
                            .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                                @Override
                                public void show(@NonNull ImageView imageView, @NonNull String url) {
                                    // Each viewer image is centre-cropped and given 20-pixel
                                    // rounded corners.
                                    Glide.with(EventFoodCareActivity.this).load(url).apply(RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCorners(20)))).into(imageView);
                                }
                            })
                            .start(EventFoodCareActivity.this);
                }
            }
        });

        // 3dp spacing for the three-column photo grid.
        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtil.dip2px(EventFoodCareActivity.this, 3), DensityUtil.dip2px(EventFoodCareActivity.this, 3));
        decoration.setOrientation(LinearLayout.HORIZONTAL);
        binding.recyclerviewPicture.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerviewPicture.addItemDecoration(decoration);
        binding.recyclerviewPicture.setAdapter(pictureAdapter);

        // Runs only after foodAdapter and its list are set up, because it fills the adapter and
        // the calorie field from foodList.
        refreshFoodUi();
        // Runs after refreshFoodUi, which may have put the food total in the calorie box. An
        // edited event's saved useCount then overwrites it: foods totalling 350 with a saved 420
        // show 420. A new event clears the box.
        binding.edittextKcal.setText(event == null ? null : event.useCount);
    }

    /**
     * 打开食物选择
     */
    public final void openFoodPicker() {
        // Both lists are reset so that only what this picker session returns reaches
        // updateUserDietLib.
        commonFoodList = new ArrayList<>();
        customFoodList = new ArrayList<>();
        String foods_json = null;
        if (foodList != null && !foodList.isEmpty()) {
            // The current foods go to the picker as a JSON array; with none, no "food" extra is
            // sent.
            foods_json = JSON.parseArray(JSON.toJSONString(foodList)).toJSONString();
        }
        // Registered under a fixed key and unregistered at the end of the callback whatever the
        // result, so every opening uses a new registration.
        activityResultLauncher = getActivityResultRegistry().register("EventFoodCareActivity", new ActivityResultContracts.StartActivityForResult(), result -> {
            // 此回调运行在主线程
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                if (intent != null) {
                    String select = intent.getStringExtra("food");
                    // An empty "food" extra clears the selection instead of keeping the old list;
                    // the common and custom extras below follow the same rule.
                    if (!TextUtils.isEmpty(select)) {
                        foodList = JSON.parseArray(select, FoodInfo.class);
                    } else {
                        foodList = new ArrayList<>();
                    }

                    String select1 = intent.getStringExtra("food_common");
                    if (!TextUtils.isEmpty(select1)) {
                        commonFoodList = JSON.parseArray(select1, FoodInfo.class);
                    } else {
                        commonFoodList = new ArrayList<>();
                    }

                    String select2 = intent.getStringExtra("food_custom");
                    if (!TextUtils.isEmpty(select2)) {
                        customFoodList = JSON.parseArray(select2, FoodInfo.class);
                    } else {
                        customFoodList = new ArrayList<>();
                    }

                    // Recomputes the calorie total, the label and the calorie field from the new
                    // list.
                    refreshFoodUi();
                }
            }

            activityResultLauncher.unregister();
        });

        Intent intent = new Intent(EventFoodCareActivity.this, AddFood.class);
        if (!TextUtils.isEmpty(foods_json))
            intent.putExtra("food", foods_json);
        // Passes the current meal code, which is null when no meal is chosen.
        intent.putExtra("time", eatTime);
        activityResultLauncher.launch(intent);
    }

    /**
     * 根据当前时间选择所属餐别
     */
    public final void selectMealTypeByTime() {
        // Uses the current clock hour, not eventDate. The ranges are half-open: hours 5 to 9 are
        // breakfast, 10 to 13 lunch, 14 to 19 dinner, and everything else is extra. For example,
        // 9:59 gives breakfast and 10:00 gives lunch.
        int hourOfDay = DateUtil.getHour(new Date());
        if (hourOfDay >= 5 && hourOfDay < 10) { //早餐5：00--10：00
            binding.radiobuttonBreakfast.setChecked(true);
        } else if (hourOfDay >= 10 && hourOfDay < 14) {//午餐10：00--14：00
            binding.radiobuttonLunch.setChecked(true);
        } else if (hourOfDay >= 14 && hourOfDay < 20) {//晚餐14:00--20:00
            binding.radiobuttonDinner.setChecked(true);
        } else {//加餐
            binding.radiobuttonExtra.setChecked(true);
        }
    }

    public final void showFoodEditDialog(FoodInfo info) {
        // Custom foods and other foods open different dialogs, but both listeners act alike.
        // Confirm copies the edited values onto the matching foodList entry, delete removes that
        // entry, and each refreshes the totals. Nothing changes when no entry matches.
        if (info.isCustomFood()) {
            CustomFoodEditDialog.show(getSupportFragmentManager(), info, false, new CustomFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo foodInfo) {
                    FoodInfo data = findSameFood(foodInfo);
                    if (data != null) {
                        data.copy(foodInfo);
                        refreshFoodUi();
                    }
                }

                @Override
                public void onDelete(FoodInfo foodInfo) {
                    FoodInfo data = findSameFood(info);
                    if (data != null) {
                        foodList.remove(data);
                        refreshFoodUi();
                    }
                }
            });
        } else {
            BooheeFoodEditDialog.show(getSupportFragmentManager(), info, new BooheeFoodEditDialog.OnFoodEditListener() {
                @Override
                public void onConfirm(FoodInfo foodInfo) {
                    FoodInfo data = findSameFood(foodInfo);
                    if (data != null) {
                        data.copy(foodInfo);
                        refreshFoodUi();
                    }
                }

                @Override
                public void onDelete(FoodInfo foodInfo) {
                    FoodInfo data = findSameFood(info);
                    if (data != null) {
                        foodList.remove(data);
                        refreshFoodUi();
                    }
                }
            });
        }
    }

    /**
     * 寻找重复
     */
    public final FoodInfo findSameFood(FoodInfo info) {
        // Returns the first entry that canRegardedAsTheSame accepts, or null for a null list, an
        // empty list or no match.
        if (foodList == null || foodList.isEmpty()) {
            return null;
        }

        for (FoodInfo data : foodList) {
            if (data.canRegardedAsTheSame(info)) {
                return data;
            }
        }

        return null;
    }

    /**
     * 保存事件。
     * 新增事件时：如果点击”未进食“，则直接创建一条记录
     */
    public final void saveEvent() {
        // Checks run in order: meal type first, then calories. A typed total must be at least the
        // foods' total and below 100000. With no typed total, saving is allowed only while the
        // foods' total is 0. Example: foods at 350.5 with 300 typed are rejected, while 350.5
        // typed passes.
        if (TextUtils.isEmpty(eatTime)) {
            showMessage(R.string.chose_type);
            return;
        }
        String numberStr = binding.edittextKcal.getText().toString();
        if (!TextUtils.isEmpty(numberStr)) {
            // The typed text is parsed as a float and passed through Tool.getDecimal with 2 digits
            // before the comparisons.
            float sum = Tool.getDecimal(Float.valueOf(numberStr), 2);
            if (sum < selectedFoodCalory) {
                showToast("总热量应大于已选食物热量");
                return;
            }

            if (sum >= 100000) {
                showToast("总热量已大于99999，请核实后输入");
                return;
            }
        } else {
            if (selectedFoodCalory > 0) {
                showToast("请输入总热量");
                return;
            }
        }

        // The saved time is eventDate's day, with the hour and minute read back from the time
        // label and the seconds taken from the current clock.
        Calendar eventTime = Calendar.getInstance();
        eventTime.setTimeInMillis(eventDate.getTime());
        eventTime.set(Calendar.HOUR_OF_DAY, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[0]));
        eventTime.set(Calendar.MINUTE, Integer.parseInt(binding.textviewTime.getText().toString().split(":")[1]));
        eventTime.set(Calendar.SECOND, Calendar.getInstance().get(Calendar.SECOND));

        boolean noEat = binding.checkboxNotEat.isChecked();
        // When not eaten, the calorie text is sent empty, and the pictures and foods are sent as
        // null.
        String userCount = noEat ? "" : binding.edittextKcal.getText().toString();

        showSavingProgress();

        //更新用户饮食库
        if (!noEat && !noEat) {
            viewModel.updateUserDietLib(foodList, commonFoodList, customFoodList);
        }

        // A new event sends an empty id; an entry source of "AI" sets the final flag.
        viewModel.saveEvent(event != null ? event.objId : "", enumEvent.DIET.getEventId(),
                        eventTime.getTime(),
                        binding.edittextMark.getText().toString(),
                        eatTime, userCount, null,
                        "0", (noEat ? "1" : "0"), noEat ? null : pictureAdapter.getData(),
                        noEat ? null : foodList, TextUtils.equals(fromSource, "AI"))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(ret -> {
                    // On failure, the returned message is shown in preference to the generic
                    // failure text. On success, an EventBus message with what = 100 is posted and
                    // a sync upload starts. The screen closes in both cases.
                    if (!ret.success) {
                        if (TextUtils.isEmpty(ret.msg)) {
                            showMessage(R.string.save_fail);
                        } else {
                            showMessage(ret.msg);
                        }
                    } else {
                        showMessage(R.string.save_success);
                        Message message = Message.obtain();
                        message.what = 100;
                        EventBus.getDefault().post(message);
                        viewModel.syncUpload();
                    }
                    onBackPressed();
                }, e -> {
                    // On a stream error the progress is hidden and the error message is shown, and
                    // the screen stays open.
                    hideProgress();
                    Logger.e("EventFoodCareActivity", "save ", e);
                    showMessage(GlobalError.getErrorMessage(e));
                }, this::hideProgress);
    }

    public final void showSavingProgress() {
        showProgressDialog(R.string.please_wait);
    }

    /**
     * 更新已选食物的UI
     */
    public final void refreshFoodUi() {
        // Null or empty list: the "new" marker follows the stored preference, and the total,
        // label, calorie field and adapter are cleared. The preference is then turned off, so
        // later empty refreshes hide the marker.
        if (foodList == null || foodList.isEmpty()) {

            //改新功能标记
            binding.imageviewNew.setVisibility(PreferenceSource.getShowNewFood() ? View.VISIBLE : View.GONE);

            selectedFoodCalory = 0;
            binding.textviewFood.setText(null);
            binding.divider1.setVisibility(View.VISIBLE);
            binding.recyclerViewFood.setVisibility(View.GONE);
            binding.edittextKcal.setText(null);
            foodAdapter.setData(new ArrayList<>());

            PreferenceSource.setShowNewFood(false);
            return;
        } else {
            binding.imageviewNew.setVisibility(View.GONE);
        }
        float countCalory = 0;
        boolean hasError = false;
        // Each food's calory passes through Tool.getDecimal with 1 digit before it is added. A
        // food with no unit or an empty calory is left out of the sum and sets hasError.
        for (FoodInfo foodInfo : foodList) {
            if (foodInfo.units == null || TextUtils.isEmpty(foodInfo.units.calory)) {
                hasError = true;
            } else {
                countCalory += Tool.getDecimal(Float.valueOf(foodInfo.units.calory), 1);
            }
        }
        // The sum is passed through Tool.getDecimal once more, and the label shows the number of
        // foods.
        selectedFoodCalory = Tool.getDecimal(countCalory, 1);
        binding.textviewFood.setText(getString(R.string.total_food_format, foodList.size()));
        binding.divider1.setVisibility(View.GONE);
        binding.recyclerViewFood.setVisibility(View.VISIBLE);
        foodAdapter.setData(foodList);
        // When any food lacks calories, the field stays editable and shows the partial total, or
        // blank at 0. Otherwise it is locked to the computed total. Removing ".0" turns 200.0 into
        // 200 and leaves 200.5 as it is.
        if (hasError) {
            binding.edittextKcal.setEnabled(true);
            binding.edittextKcal.setText(selectedFoodCalory == 0 ? null : String.valueOf(selectedFoodCalory).replace(".0", ""));
        } else {
            binding.edittextKcal.setEnabled(false);
            binding.edittextKcal.setText(String.valueOf(selectedFoodCalory).replace(".0", ""));
        }
    }

    /**
     * 监听餐别变化
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Keeps eatTime in step with the checked button; any other id leaves it unchanged.
        switch (id) {
            case R.id.radiobutton_breakfast:
                eatTime = "0";
                break;
            case R.id.radiobutton_lunch:
                eatTime = "1";
                break;
            case R.id.radiobutton_dinner:
                eatTime = "2";
                break;
            case R.id.radiobutton_extra:
                eatTime = "3";
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirmNumber(FoodInfo foodInfo) {
        // Tapping a food's amount opens the edit dialog for that food.
        showFoodEditDialog(foodInfo);
    }

    @Override
    public void onDelete(FoodInfo foodInfo) {
        // Removes the food by equals; a food not in the list, or a null list, changes nothing.
        if (foodList != null && foodList.contains(foodInfo)) {
            foodList.remove(foodInfo);
            refreshFoodUi();
        }
    }

    public final void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // When the screen was entered from the widget, Home is started before the normal back
        // handling.
        if ("widget".equals(fromSource)) {
            returnToHome();
        }
        super.onBackPressed();
    }

    public final void returnToHome() {
        Home.start(this, true);
    }

    @Override
    public String[] getPermission() {
        // Camera permissions for 0 and storage for 1; null while no picture mode has been chosen.
        if (permissionType == 0) {
            return ConstantsLibrary.CAMERA_PERMISSION;
        } else if (permissionType == 1) {
            return ConstantsLibrary.STORAGE_PERMISSION;
        }
        return null;
    }

    @Override
    public void onModeSelect(int mode) {
        // The mode is stored before the request, because each permission callback reads
        // permissionType rather than a parameter.
        permissionType = mode;
        requestPermission();
    }

    @Override
    public void onPermissionRequestSuccess() {
        // Builds the join point and runs the permission-tip advice directly; that advice closes
        // the tip dialog and then runs the success body.
        JoinPoint joinPoint = Factory.makeJP(permissionSuccessJoinPoint, this, this);
        permissionSuccessAdvice(this, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 关闭权限提示弹窗后执行权限成功回调
     */
    public static final void permissionSuccessAdvice(EventFoodCareActivity activity, JoinPoint joinPoint, PermissionTipUtil tipAspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // The tip flag is turned off and the tip dialog dismissed before the real callback
            // runs. A Throwable thrown here or in the body ends the callback and is not rethrown.
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipAspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipAspect);
            permissionSuccessBody(activity, proceedingJoinPoint);
        } catch (Throwable ignored) {
        }
    }

    public static final void permissionSuccessBody(EventFoodCareActivity activity, JoinPoint joinPoint) {
        // The base handling runs first, then the camera or the gallery. The gallery gets the free
        // slots of a four-photo limit: with 1 photo it may pick 3, and with no list it may pick 4.
        activity.callSuperOnPermissionRequestSuccess();
        if (activity.permissionType == 0)
            activity.viewModel.takePhoto(activity);
        else if (activity.permissionType == 1)
            activity.viewModel.pickFromGallery(activity, activity.pictureAdapter.getData() != null ? (4 - activity.pictureAdapter.getData().size()) : 4);
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        // Follows the same advice steps as the success path and ends in the failure dialog.
        JoinPoint joinPoint = Factory.makeJP(permissionFailForeverJoinPoint, this, this, strPermission);
        permissionFailForeverAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 关闭权限提示弹窗后执行权限永久拒绝回调
     */
    public static final void permissionFailForeverAdvice(EventFoodCareActivity activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same tip-dialog shutdown as the success advice; any Throwable is caught and not
        // rethrown.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipAspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipAspect);
            permissionFailForeverBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {
        }
    }

    public static final void permissionFailForeverBody(EventFoodCareActivity activity, String strPermission, JoinPoint joinPoint) {
        // A permanent refusal shows the same dialog as a plain refusal.
        activity.showPermissionFailDialog();
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        JoinPoint joinPoint = Factory.makeJP(permissionFailJoinPoint, this, this, strPermission);
        // Same advice steps as the other two callbacks, ending in the failure dialog.
        permissionFailAdvice(this, strPermission, joinPoint, PermissionTipUtil.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 关闭权限提示弹窗后执行权限拒绝回调
     */
    public static final void permissionFailAdvice(EventFoodCareActivity activity, String strPermission, JoinPoint joinPoint,
            PermissionTipUtil tipAspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same tip-dialog shutdown as the success advice; any Throwable is caught and not
        // rethrown.
        try {
            PermissionTipUtil.ajc$inlineAccessFieldSet$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$mNeedShow(tipAspect,
                    false);
            PermissionTipUtil.ajc$inlineAccessMethod$com_norvefen_cgm_utils_PermissionTipUtil$com_norvefen_cgm_utils_PermissionTipUtil$dismissDialog(tipAspect);
            permissionFailBody(activity, strPermission, proceedingJoinPoint);
        } catch (Throwable ignored) {
        }
    }

    public static final void permissionFailBody(EventFoodCareActivity activity, String strPermission, JoinPoint joinPoint) {
        // A plain refusal also shows the failure dialog chosen by permissionType.
        activity.showPermissionFailDialog();
    }

    public final void showPermissionFailDialog() {
        // The dialog is chosen by permissionType; while it is -1, no dialog is shown.
        if (permissionType == 0) {
            showCameraPermissionFailDialog();
        } else if (permissionType == 1) {
            showStoragePermissionFailDialog();
        }
    }

    public final void showCameraPermissionFailDialog() {
        // The listener's click opens app settings through openAppSettings.
        DialogUtil.showPermissionRequestFailDialog(this,
                new CameraPermissionFailListener(this),
                null,
                getString(R.string.camera_permission_fail_title),
                getString(R.string.camera_permission_fail_message));
    }

    public final void showStoragePermissionFailDialog() {
        // The storage listener's click also opens app settings, through the same method.
        DialogUtil.showPermissionRequestFailDialog(this,
                new StoragePermissionFailListener(this),
                null,
                getString(R.string.storage_permission_fail_title),
                getString(R.string.storage_permission_fail_message));
    }

    /**
     * Opens this app's system details screen. Permission is requested again when the screen
     * returns, whatever its result code.
     */
    public final void openAppSettings() {
        // Registers a fresh launcher in the shared field. Its callback calls requestPermission,
        // which reuses the current permissionType, and then unregisters it.
        activityResultLauncher = getActivityResultRegistry().register("EventFoodCareActivity", new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                EventFoodCareActivity.this.requestPermission();

                activityResultLauncher.unregister();
            }
        });
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's name selects its own details screen.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        activityResultLauncher.launch(intent);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // The toolbar takes the same window background colour that onCreate gives the status bar.
        getToolbar().setBackgroundColor(getColor(R.color.window_background));
    }

    @Override
    public void onFixInfo(FoodInfo foodInfo) {

        CommonDialog.showCustomDialog("", getString(R.string.fix_food_info), getString(R.string.cancel), getString(R.string.go_to_fix), true, new CommonDialog.OnBtnClickListener() {
            @Override
            public void doCancel() {
                openFixFoodInfo(foodInfo);
            }

            @Override
            public void doConfirm() {
            }
        });
    }

    /**
     * 打开事件信息编辑
     */
    public final void openFixFoodInfo(FoodInfo foodInfo) {
        // On RESULT_OK, the entry that matches the original foodInfo is updated from the returned
        // "food" JSON, if any, and the totals are refreshed. With no match nothing changes. The
        // launcher unregisters after any result.
        activityResultLauncher = getActivityResultRegistry().register("EventFoodCareActivity", new ActivityResultContracts.StartActivityForResult(), result -> {
            // 此回调运行在主线程
            if (result.getResultCode() == RESULT_OK) {
                Intent intent = result.getData();
                FoodInfo data = findSameFood(foodInfo);
                if (data != null) {
                    if (intent != null) {
                        String select = intent.getStringExtra("food");

                        if (!TextUtils.isEmpty(select)) {
                            FoodInfo retuenFoodInfo = JSON.parseObject(select, FoodInfo.class);
                            data.copy(retuenFoodInfo);
                        }
                    }

                    refreshFoodUi();
                }
            }

            activityResultLauncher.unregister();
        });

        Intent intent = new Intent(EventFoodCareActivity.this, EventAddCustomFoodActivity.class);
        // With a food given, the screen opens in "Update" mode on it; with null, those extras are
        // left out.
        if (foodInfo != null) {
            intent.putExtra("foodInfo", foodInfo);
            intent.putExtra("editType", "Update");
        }
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only acts when the new intent has "foods". A non-empty list replaces foodList with
        // converted items, and the selected-food JSON is appended after them. With an empty list,
        // the selected foods are appended to whatever foodList already holds, if it is not null.
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey("foods")) {
            List<BooheeFoodDetail.EatingItemsDTO> foods = (List<BooheeFoodDetail.EatingItemsDTO>) bundle.getSerializable("foods");
            if (foods != null && foods.size() > 0) {
                foodList = new ArrayList<>();
                for (BooheeFoodDetail.EatingItemsDTO foodItem : foods) {
                    FoodInfo foodInfo = new FoodInfo();
                    // Each item becomes a "food" type FoodInfo, with its nutrients, calorie,
                    // amount and unit stored as strings built by concatenation.
                    foodInfo.setType("food");
                    foodInfo.name = foodItem.food_name;
                    foodInfo.code = foodItem.code;
                    foodInfo.thumb_image_url = foodItem.thumb_img_url;

                    foodInfo.fat = "" + foodItem.fat;
                    foodInfo.protein = "" + foodItem.protein;
                    foodInfo.carbohydrate = "" + foodItem.carbohydrate;

                    FoodInfo.units units1 = new FoodInfo.units();
                    units1.calory = "" + foodItem.calorie;
                    units1.amount = "" + foodItem.amount;
                    units1.amount_unit = foodItem.unit_name;

                    foodInfo.units = units1;
                    foodList.add(foodInfo);
                }
            }

            if (bundle.containsKey("selectedFoodJson")) {
                String selectedFoodJson = bundle.getString("selectedFoodJson");
                if (!TextUtils.isEmpty(selectedFoodJson)) {
                    List<FoodInfo> selectedFood = JSON.parseArray(selectedFoodJson, FoodInfo.class);
                    if (foodList != null) {
                        foodList.addAll(selectedFood);
                    }
                }
            }

            // Recomputes the totals and rows for the new list.
            refreshFoodUi();
        }
    }

    /**
     * 显示删除按钮
     */
    public final void showDeleteMenuItem() {
        // The menu may not exist yet; in that case nothing happens, as also in hideDeleteMenuItem.
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.item_delete_event);
            if (item != null) {
                item.setVisible(true);
            }
        }
    }

    /**
     * 隐藏删除按钮
     */
    public final void hideDeleteMenuItem() {
        Menu menu = getMenu();
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.item_delete_event);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_delete_event, menu);
        MenuItem item = menu.findItem(R.id.item_delete_event);
        // Restyles the delete title as red, bold and 20dp across its whole length.
        SpannableString spannableString = new SpannableString(item.getTitle());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E91818")), 0, spannableString.length(), 0);
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setTitle(spannableString);

        // The delete item is shown only when an existing event is being edited.
        if (event == null) {
            hideDeleteMenuItem();
        } else {
            showDeleteMenuItem();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_delete_event) {
            // Asks for confirmation, then deletes by the event's id. On success it posts the same
            // what = 100 message and starts the same sync as a save. The screen closes whether or
            // not the delete succeeded.
            TrackingUtil.onEvent(this, "关怀模式事件详情删除");

            CommonDialog.showDialog("", "确定删除吗", "取消", "确定", 1, new CommonDialog.OnBtnClickListener() {
                @Override
                public void doCancel() {

                }

                @Override
                public void doConfirm() {
                    viewModel.delete(event.objId)
                            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventFoodCareActivity.this)))
                            .subscribe(success -> {
                                        if (!success) {
                                            showMessage("删除失败");
                                        } else {
                                            showMessage("删除成功");
                                            Message message = Message.obtain();
                                            message.what = 100;
                                            EventBus.getDefault().post(message);
                                            viewModel.syncUpload();
                                        }
                                        onBackPressed();
                                    }
                            );
                }
            });
        }
        // The superclass still receives every item, the delete item included.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it; the return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These two helpers let the static advice methods reach the superclass implementations, which
     * they cannot call through super themselves.
     */
    private void callSuperOnPermissionRequestSuccess() {
        super.onPermissionRequestSuccess();
    }

    private void callSuperOnResume() {
        super.onResume();
    }

}
