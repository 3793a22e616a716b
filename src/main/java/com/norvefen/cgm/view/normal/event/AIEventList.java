/*
 * Confirmation screen for a batch of events handed in through start, where the user can open each
 * event in an editor, delete it, view its pictures and then save the whole batch. initView reads
 * the list, finishes at once if it is empty, and then builds the list view and the view models;
 * the events list, the adapter and selectedPosition are shared by the click, result and save
 * paths. Tapping an item opens an editor with request code 1 or 2, and onActivityResult writes the
 * result back at selectedPosition. Save clicks pass through SystemClickAspect to saveEvents, and
 * the save-result observer then updates frequent-event libraries, broadcasts a refresh, uploads
 * and leaves. onResume is routed through SystemClickAspect and then SingleClickAspect before
 * super.onResume and page tracking run.
 */
package com.norvefen.cgm.view.normal.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.wanglu.photoviewerlibrary.PhotoViewer;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ActivityAiEventListBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.TaskController;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.adapter.event.AIEventAdapter;
import com.norvefen.cgm.view.normal.event.food.EventFoodActivity;
import com.norvefen.cgm.view.widget.picture.PictureViewer;
import com.norvefen.cgm.vm.EventListViewModel;
import com.norvefen.cgm.vm.EventViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class AIEventList extends ToolbarActivity implements View.OnClickListener {
    /**
     * Join-point descriptions for onClick and onResume, created once by the static initializer and
     * reused on every call to build a fresh join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public EventListViewModel eventListViewModel;
    public EventViewModel eventViewModel;
    public ActivityAiEventListBinding binding;
    public AIEventAdapter adapter;
    /**
     * Working list shown by the adapter: the same instance is passed to adapter.setData, shrunk by
     * deletes, updated in place by onActivityResult and sent whole by saveEvents.
     */
    public List<Event> events;
    /**
     * Index of the last tapped item, kept so onActivityResult knows which entry to update; while
     * it is -1 no result is applied.
     */
    public int selectedPosition = -1;

    static {
        // Must run before any onClick or onResume builds a join point, because those use the
        // static parts created here.
        ajc$preClinit();
    }

    /**
     * Reached only through SaveClickClosure; the id check means only the save button triggers
     * tracking and saving.
     */
    public static final void onSaveClicked(AIEventList list, View view, JoinPoint point) {
        if (view.getId() == R.id.btn_save) {
            TrackingUtil.onEvent(list, "事件记录确认_保存");

            list.saveEvents();
        }
    }

    /**
     * Calls the superclass onResume before page tracking starts; onPause ends the same tracked
     * page.
     */
    public static final void trackResumePage(AIEventList list, JoinPoint point) {
        list.superOnResume();
        TrackingUtil.onPageBegin(list, "语音录入-事件记录确认页");
    }

    /**
     * Second wrapping layer on resume: whether trackResumePage runs depends on SingleClickAspect's
     * around advice proceeding.
     */
    public static final void resumeWithSingleClick(AIEventList list, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {list, point};
        aspect.aroundSingleClick(new AIEventList$TrackResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    // 创建 onClick 与 onResume 的切点静态信息
    public static void ajc$preClinit() {
        // The signatures name the intercepted methods, their owner class and their parameter
        // types, with the join-point kind set to method execution.
        Factory factory = new Factory("AIEventList.java", AIEventList.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.event.AIEventList",
                "android.view.View", "view", "", "void"), 280);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.event.AIEventList", "", "", "",
                "void"), 346);
    }

    /**
     * Copies the caller's list into a new ArrayList, which is Serializable, so any List can be
     * passed; initView reads it back under the same key.
     */
    public static void start(Context context, List<Event> eventList){
        Intent intent = new Intent(context, AIEventList.class);
        intent.putExtra("extra_event_list", new ArrayList<>(eventList));
        context.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.event_record;
    }

    @Override
    public void initView() {
        super.initView();
        // The binding must exist before initEventListView touches its views.
        binding = ActivityAiEventListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnSave.setOnClickListener(this);

        // 接收传递过来的事件列表
        events = (List<Event>) getIntent().getSerializableExtra("extra_event_list");

        // Returning here keeps initEventListView and initViewModel from running without events.
        if (events == null || events.isEmpty()) {
            finish();
            return;
        }

        for (Event event : events) {
            // 除指血外的事件来源标记为 "4"
            if (event.eventId!=enumEvent.BG.getEventId()){
                event.source="4";
            }
        }

        // The view models come second; the save observer iterates events, which is already filled
        // by now.
        initEventListView(); // 初始化视图
        initViewModel(); // 初始化 ViewModel
    }

    // 点击处理经 SystemClickAspect 包裹后执行
    @Override
    public void onClick(View view) {
        try {
            // This is both the this object and the target of the join point, and the view is its
            // only argument; the closure args match the parameters of onSaveClicked.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new AIEventList$SaveClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked exceptions included, without wrapping;
            // the throw keyword is there only because sneakyThrow never returns normally.
            throw sneakyThrow(throwable);
        }
    }

    public final void initEventListView() {
        // 设置日期：取首个事件的时间，没有则取当前日期
        if(events!=null&&!events.isEmpty()){
            // The header date comes from the first event only; when its time is null, today's date
            // is used, formatted with unpadded month and day.
            Date date=events.get(0).eventTime;
            if (date!=null){
                binding.tvDate.setText(DateUtil.formatCustomPattern("yyyy/M/d",date));
            }else {
                binding.tvDate.setText(DateUtil.formatCustomPattern("yyyy/M/d",new Date()));
            }
        }
        adapter = new AIEventAdapter(this);
        // 允许RecyclerView根据子类高度自适应显示
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }
        };

        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnClickListener(new AIEventAdapter.OnClickListener() {
            @Override
            public void onItemClick(int position, boolean isBg) {
                // Stored so the editor's result can be written back to this index.
                selectedPosition = position;
                // The adapter data is the events list, so this is the same object that is stored
                // in events.
                Event event = adapter.getAdapterData().get(selectedPosition);

                Intent intent = new Intent();
                // 根据事件类型跳转到不同的界面
                if (isBg){
                    TrackingUtil.onEvent(AIEventList.this, "事件记录确认_指血去完善");

                    // A finger-stick event is mapped to a BgGlucose: eatTime becomes the measuring
                    // point id (empty gives 0, and non-numeric text throws NumberFormatException),
                    // eatFlag "1" marks it as a reference value, and useCount becomes the remarks.
                    // It uses request code 2.
                    BgGlucose bgGlucose=new BgGlucose();
                    bgGlucose.measure_time =event.eventTime;
                    bgGlucose.blood_glucose_level=event.resulGlu;
                    bgGlucose.dataSource=0;
                    bgGlucose.measuring_point_id=(TextUtils.isEmpty(event.eatTime)?0:Integer.parseInt(event.eatTime));
                    bgGlucose.is_reference=!TextUtils.isEmpty(event.eatFlag)&&event.eatFlag.equals("1");
                    bgGlucose.Remarks=event.useCount;
                    intent.setClass(AIEventList.this, BgGlucoseActivity.class);
                    intent.putExtra("bgGlucose", bgGlucose);
                    intent.putExtra("from", "AI");
                    startActivityForResult(intent, 2);
                }else {
                    // Each other event type picks its own editor and tracking tag; all of them
                    // pass the whole event and use request code 1.
                    if (event.eventId == enumEvent.DIET.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_饮食去完善");

                        intent.setClass(AIEventList.this, EventFoodActivity.class);
                    } else if (event.eventId == enumEvent.SPORT.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_运动去完善");

                        intent.setClass(AIEventList.this, EventSportActivity.class);
                    } else if (event.eventId == enumEvent.MEDICINE.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_口服药去完善");

                        intent.setClass(AIEventList.this, EventMedicineActivity.class);
                    } else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_基础胰岛素去完善");

                        intent.setClass(AIEventList.this, EventJcydsActivity.class);
                    } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_餐时胰岛素去完善");

                        intent.setClass(AIEventList.this, EventCsydsActivity.class);
                    } else if (event.eventId == enumEvent.GLP.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_GLP-1RA去完善");

                        intent.setClass(AIEventList.this, EventGlpActivity.class);
                    } else if (event.eventId == enumEvent.OTHER.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_其他去完善");

                        intent.setClass(AIEventList.this, EventOtherActivity.class);
                    } else if (event.eventId == enumEvent.WEIGHT.getEventId()) {
                        TrackingUtil.onEvent(AIEventList.this, "事件记录确认_体重去完善");

                        intent.setClass(AIEventList.this, EventWeightActivity.class);
                    }
                    intent.putExtra("event", event);
                    intent.putExtra("from", "AI");
                    startActivityForResult(intent, 1);
                }

            }

            @Override
            public void onPictureClick(ImageView view, List<String> pics, int position) {
                // Opens the picture viewer at the tapped index with the list as its container;
                // each image is loaded by Glide with a placeholder.
                PictureViewer.Companion.getInstance()
                        .setClickImg(view)
                        .setData((ArrayList<String>) pics)
                        .setCurrentPage(position)
                        .setImgContainer(binding.recyclerview)
                        .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                            @Override
                            public void show(@androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull String url) {
                                Glide.with(AIEventList.this)
                                        .load(url)
                                        .placeholder(R.drawable.ic_place_holder)
                                        .into(imageView);
                            }
                        })
                        .start(AIEventList.this);
            }
        });

        // Removes the first element equal to the event, refreshes the adapter and, once nothing is
        // left, shows the empty text and disables save.
        adapter.setOnDeleteClickListener((pos, event) -> {
            events.remove(event);
            adapter.setData(events);
            if (events.isEmpty()){
                binding.textviewNoData.setVisibility(View.VISIBLE);

                binding.btnSave.setEnabled(false);
            }
        });

        // Sets the initial data and the matching empty-state and save-button state.
        adapter.setData(events);
        if (events.isEmpty()){
            binding.textviewNoData.setVisibility(View.VISIBLE);

            binding.btnSave.setEnabled(false);
        }else {
            binding.textviewNoData.setVisibility(View.GONE);
            binding.btnSave.setEnabled(true);
        }
    }

    /**
     * Checks run in order: the required fields of every event, then the insulin type limit of 2,
     * then the medicine limit of 10. The first failure shows its message and stops; only when all
     * checks pass is saveAiEvent called, and its outcome arrives through the observer set in
     * initViewModel.
     */
    public final void saveEvents() {
        if (events != null&&!events.isEmpty()) {
            boolean allValid = true;
            for (Event event : events) {
                // Stops at the first event with missing required fields.
                if (!EventUtil.isEventRequiredFieldsValid(event)) {
                    allValid = false;
                    break;
                }
            }
            if (!allValid) {
                showMessage("请完善信息后保存");
                return;
            }
            if (EventUtil.isInsulinCountExceedLimit(events)) {
                showMessage("最多选择2种胰岛素");
                return;
            }
            if (EventUtil.isMedicineCountExceedLimit(events)) {
                showMessage("最多选择10种药品");
                return;
            }
            eventListViewModel.saveAiEvent(events);
        } else {
            showMessage("没有可保存的事件");
        }
    }

    public final void initViewModel() {
        // Scoped to this activity, so the same view model instances survive a configuration
        // change.
        eventListViewModel = new ViewModelProvider(this).get(EventListViewModel.class);
        eventViewModel = new ViewModelProvider(this).get(EventViewModel.class);

        // A null result and a result with success false both lead to the failure message.
        eventListViewModel.getEventSaveResult().observe(this, ret ->{
            if (ret!=null&&ret.success){
                showMessage("保存成功");

                // The task controller is told the current task is complete before any library
                // updates are sent.
                TaskController.getInstance().completeTask();

                // Only sport, medicine, base insulin, mealtime insulin, GLP and other events send
                // a library entry: sport and other send typeName, and the rest send their medicine
                // names.
                for (Event event : events) {
                    if (event.eventId == enumEvent.DIET.getEventId()){

                    }else if (event.eventId == enumEvent.SPORT.getEventId()) {
                        eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_SPORT,event.typeName);

                    }else if (event.eventId == enumEvent.MEDICINE.getEventId()){
                        StringBuilder medicine=new StringBuilder();
                        // The separator goes between names only; for names A, B and C the text is
                        // "A、B、C", and an empty medicine list gives "".
                        for (int i = 0; i < event.getMedicineInfo().size(); i++) {
                            medicine.append(event.getMedicineInfo().get(i).MedicineName);
                            if (i<event.getMedicineInfo().size()-1){
                                medicine.append("、");
                            }
                        }
                        eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_MEDICINE,medicine.toString());

                    }else if (event.eventId == enumEvent.BASE_INSULIN.getEventId()){
                        StringBuilder insulin=new StringBuilder();
                        // Same joining as for medicine, sent under the base insulin key.
                        for (int i = 0; i < event.getMedicineInfo().size(); i++) {
                            insulin.append(event.getMedicineInfo().get(i).MedicineName);
                            if (i<event.getMedicineInfo().size()-1){
                                insulin.append("、");
                            }
                        }
                        eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_INSULIN,insulin.toString());

                    } else if (event.eventId == enumEvent.INSULIN.getEventId()) {
                        StringBuilder insulin=new StringBuilder();
                        // Same joining, sent under the mealtime insulin key.
                        for (int i = 0; i < event.getMedicineInfo().size(); i++) {
                            insulin.append(event.getMedicineInfo().get(i).MedicineName);
                            if (i<event.getMedicineInfo().size()-1){
                                insulin.append("、");
                            }
                        }
                        eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_INSULIN_MEAL,insulin.toString());

                    } else if (event.eventId == enumEvent.GLP.getEventId()) {
                        StringBuilder insulin=new StringBuilder();
                        // Same joining, sent under the GLP key.
                        for (int i = 0; i < event.getMedicineInfo().size(); i++) {
                            insulin.append(event.getMedicineInfo().get(i).MedicineName);
                            if (i<event.getMedicineInfo().size()-1){
                                insulin.append("、");
                            }
                        }
                        eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_GLP,insulin.toString());

                    } else if (event.eventId == enumEvent.WEIGHT.getEventId()){

                    }else if (event.eventId == enumEvent.OTHER.getEventId()){
                        eventViewModel.sendUserAddFrequentEventLibrary(Constant.EVENT_ADD_OTHER,event.typeName);
                    }
                }

                // A pooled Message is posted on the default EventBus with the list-refresh code,
                // for any subscriber that shows event lists.
                Message message = Message.obtain();
                message.what = Constant.EVENT_REFRESH_LIST;
                EventBus.getDefault().post(message);

                // The upload is started before leaving; onBackPressed also records the back
                // tracking event, so a successful save logs it too.
                eventListViewModel.syncUpload();

                onBackPressed();
            }else {
                showMessage("保存失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode==1){
                // Request 1 comes from a type editor, and its returned event replaces the entry at
                // selectedPosition wholesale.
                Event updatedEvent = (Event) data.getSerializableExtra("event");
                if (updatedEvent != null && selectedPosition != -1) {
                    events.set(selectedPosition, updatedEvent);
                    adapter.setData(events);
                }
            }else if (requestCode == 2) {
                // Request 2 comes from the blood glucose editor: only time, value, eat time,
                // remarks and the reference flag are copied, so the original eventId and source
                // stay.
                Event updatedEvent = (Event) data.getSerializableExtra("event");
                if (updatedEvent != null && selectedPosition != -1) {
                    Event originalEvent=events.get(selectedPosition);
                    originalEvent.eventTime=updatedEvent.eventTime;
                    originalEvent.resulGlu=updatedEvent.resulGlu;
                    originalEvent.eatTime=updatedEvent.eatTime;
                    originalEvent.useCount=updatedEvent.useCount;
                    originalEvent.eatFlag=updatedEvent.eatFlag;

                    // Sets the same object back and then refreshes the adapter with the updated
                    // list.
                    events.set(selectedPosition, originalEvent);
                    adapter.setData(events);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Recorded before the superclass handles back, which may finish the activity.
        TrackingUtil.onEvent(this, "事件记录确认_返回");
        super.onBackPressed();
    }

    // 经 SystemClickAspect 与 SingleClickAspect 包裹后执行 super.onResume 和页面统计
    @Override
    public void onResume() {
        try {
            // The resume join point carries no arguments; the chain is system-click advice, then
            // the resume closure, then single-click advice, and finally trackResumePage.
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new AIEventList$ResumeClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        // Ends the page tracking that trackResumePage began.
        super.onPause();
        TrackingUtil.onPageEnd(this, "语音录入-事件记录确认页");
    }

    // 原样重新抛出异常，无需声明受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets static code reach ToolbarActivity's onResume directly; calling onResume instead would
     * go back into this class's override and the aspect chain.
     */
    private void superOnResume() {
        super.onResume();
    }
}
