/*
 * Shows a list of logged events in a RecyclerView, each kind with its own row layout and display
 * rules. setData stores the caller's list and refreshes everything; getItemViewType returns each
 * event's eventId, onCreateViewHolder maps that id to one of nine holder types, and
 * onBindViewHolder picks a bind method by holder class. The bind methods read event fields such as
 * source, eatFlag, eatTime, typeName and useCount to decide text and visibility, and attach
 * delete, input, picture and analysis handlers. Those handlers read clickListener and
 * deleteListener when tapped, so listeners set after binding still receive callbacks.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucose;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.food.FoodInfo;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.databinding.ItemEventDetailBaseInsulinBinding;
import com.norvefen.cgm.databinding.ItemEventDetailBgBinding;
import com.norvefen.cgm.databinding.ItemEventDetailFoodBinding;
import com.norvefen.cgm.databinding.ItemEventDetailGlpBinding;
import com.norvefen.cgm.databinding.ItemEventDetailMealInsulinBinding;
import com.norvefen.cgm.databinding.ItemEventDetailMedicineBinding;
import com.norvefen.cgm.databinding.ItemEventDetailOtherBinding;
import com.norvefen.cgm.databinding.ItemEventDetailSportBinding;
import com.norvefen.cgm.databinding.ItemEventDetailWeightBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 事件列表适配器，按事件类型绑定不同的条目布局
 */

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by Glide to load thumbnails and to resolve the carbohydrate unit string in
     * getCarbohydrateText.
     */
    public Context context;
    /**
     * The caller's own list, held by reference because setData does not copy it, so removeEvent
     * also changes the caller's list; null until setData is called.
     */
    public List<Event> events;
    /**
     * Receives delete taps from the swipe menu of every row type; may be null, and each handler
     * checks it at tap time.
     */
    public OnDeleteClickListener deleteListener;
    /**
     * Receives row, input, picture and analysis taps; may be null. Handlers read it when tapped
     * rather than capturing it at bind time.
     */
    public OnClickListener clickListener;

    /**
     * 侧滑菜单滚动时长
     */
    public final int SCROLLER_DURATION = 20;
    /**
     * 事件列表构造函数
     * @param context
     */
    public EventListAdapter(Context context) {
        // Only the context is set; events stays null, so the list shows no rows until setData is
        // called.
        this.context = context;
    }

    /**
     * Static accessor that the separate input and picture listener classes use to reach
     * clickListener; it returns the current value on each call.
     */
    public static OnClickListener getClickListener(EventListAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it affect the adapter's
     * rows.
     */
    public List<Event> getAdapterData() {
        return events;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never reads events before setData.
        return events == null ? 0 : events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the event's raw eventId, which onCreateViewHolder must map back using
        // the same enumEvent ids; events is non-null whenever getItemCount reported this position.
        return events.get(position).eventId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's class, so the bind method always matches the layout that
        // onCreateViewHolder made for this view type.
        Event event = events.get(position);
        if (holder instanceof SportViewHolder) {
            bindSportView((SportViewHolder) holder, event);
        } else if (holder instanceof FoodViewHolder) {
            bindFoodView((FoodViewHolder) holder, event);
        } else if (holder instanceof MedicineViewHolder) {
            bindMedicineView((MedicineViewHolder) holder, event);
        } else if (holder instanceof GlpViewHolder) {
            bindGlpView((GlpViewHolder) holder, event);
        } else if (holder instanceof BaseInsulinViewHolder) {
            bindBaseInsulinView((BaseInsulinViewHolder) holder, event);
        } else if (holder instanceof MealInsulinViewHolder) {
            bindMealInsulinView((MealInsulinViewHolder) holder, event);
        } else if (holder instanceof OtherViewHolder) {
            bindOtherView((OtherViewHolder) holder, event);
        } else if (holder instanceof WeightViewHolder) {
            bindWeightView((WeightViewHolder) holder, event);
        } else if (holder instanceof BgViewHolder) {
            bindBgView((BgViewHolder) holder, event);
        }

        // Replaced on every bind, so a recycled row never keeps the click handler of its previous
        // event. The flag is true only for BgViewHolder rows, which also covers any eventId not
        // matched in onCreateViewHolder.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(event, holder instanceof BgViewHolder);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each id is compared in turn; any viewType matching none of the eight listed ids falls
        // through to BgViewHolder. Layouts are inflated with attachToRoot false because
        // RecyclerView attaches item views itself.
        if (viewType == enumEvent.SPORT.getEventId()) {
            return new SportViewHolder(ItemEventDetailSportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.DIET.getEventId()) {
            return new FoodViewHolder(ItemEventDetailFoodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.MEDICINE.getEventId()) {
            return new MedicineViewHolder(ItemEventDetailMedicineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.GLP.getEventId()) {
            return new GlpViewHolder(ItemEventDetailGlpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.BASE_INSULIN.getEventId()) {
            return new BaseInsulinViewHolder(ItemEventDetailBaseInsulinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.INSULIN.getEventId()) {
            return new MealInsulinViewHolder(ItemEventDetailMealInsulinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.OTHER.getEventId()) {
            return new OtherViewHolder(ItemEventDetailOtherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.WEIGHT.getEventId()) {
            return new WeightViewHolder(ItemEventDetailWeightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new BgViewHolder(ItemEventDetailBgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * 获取碳水化合物文本
     *
     * @param event 事件
     * @return 碳水化合物文本
     */
    public final String getCarbohydrateText(Event event) {
        // Sums the carbohydrate strings of all food entries; returns null when the list is missing
        // or empty so the caller can hide the view.
        List<FoodInfo> foodInfo = event.getFoodInfo();
        if (foodInfo == null || foodInfo.isEmpty()) {
            return null;
        }
        float carbohydrate = 0;
        for (FoodInfo info : foodInfo) {
            // Null entries and blank values are skipped; an unparsable value is logged and
            // skipped, so one bad entry does not drop the others from the total.
            if (info != null && !TextUtils.isEmpty(info.carbohydrate)) {
                try {
                    carbohydrate += Float.parseFloat(info.carbohydrate);
                } catch (NumberFormatException e) {
                    Logger.e("EventListAdapter", "parse carbohydrate error", e);
                }
            }
        }

        carbohydrate = Tool.getDecimal(carbohydrate, 1); // 保留1位小数
        // A zero or negative total, for example when every entry was blank or unparsable, returns
        // null so no carbohydrate line is shown.
        if (carbohydrate <= 0) {
            return null;
        }
        // String.valueOf on a whole float ends in ".0", which replace removes: 20.0 prints as "20"
        // while 12.3 stays "12.3"; the gram_carbohydrate string is then appended.
        return String.valueOf(carbohydrate).replace(".0", "") + context.getString(R.string.gram_carbohydrate);
    }

    public final void bindBgView(BgViewHolder holder, Event event) {
        // Header steps shared by every bind method: the input button shows only for source "5",
        // the top divider hides on the first row by layout position, and swipe is reset before the
        // lock rules below.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        // A reused holder may still have its swipe menu open from the event it showed before;
        // closing it here resets that, and swipe is re-enabled before any rule below can lock it
        // again, so moving setSwipeEnable(true) lower would undo those locks.
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        // Event time is shown as 24-hour hours and minutes, for example 14:05.
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        // Source "1" shows the hospital-record tag and locks swipe, so its delete menu cannot be
        // opened.
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }

        // eatFlag "1" shows the calibration label and locks swipe; content "0" and "1" pick the
        // label text, and any other content leaves the text unchanged here.
        if (TextUtils.equals(event.eatFlag, "1")) {
            holder.binding.textviewCalibration.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
            if (TextUtils.equals("0", event.content)) {
                holder.binding.textviewCalibration.setText("无效校准");
            } else if (TextUtils.equals("1", event.content)) {
                holder.binding.textviewCalibration.setText("校准");
            }
        } else {
            holder.binding.textviewCalibration.setVisibility(View.GONE);
        }

        // The numeric value is set first so the source "2" check below can overwrite it with HI or
        // LO.
        holder.binding.textviewValue.setText(String.valueOf(event.resulGlu));
        // 来源为2时按上下限显示HI/LO，且禁止侧滑
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "2")) {
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
            // Example: 35.0 shows HI, 0.5 shows LO and 5.6 keeps "5.6"; the boundaries 33.3 and
            // 0.6 themselves count as HI and LO.
            if (event.resulGlu >= 33.3f) {
                holder.binding.textviewValue.setText(R.string.hi);
            } else if (event.resulGlu <= 0.6) {
                holder.binding.textviewValue.setText(R.string.lo);
            }
        }

        // New repository objects are made and the setting is read for the logged-in user on every
        // bind of a BG row.
        SettingRepository settingRepository = new SettingRepository();
        UserRepository userRepository = new UserRepository();
        Setting setting = settingRepository.getSetting(userRepository.getLoginUser().objId);

        // Setting表中找不到对应用户setting数据时使用默认值
        if (setting == null) {
            setting = new Setting(); // 使用默认设置
            Logger.w("EventListAdapter", "onBindViewHolderBg: Setting not found, using default values");
        }
        // Both limits are converted through their string form; the background chosen below uses
        // the numeric resulGlu even when HI or LO text is shown.
        float minValue = FormatUtil.transformatToFloat(setting.limit_hypoglycemia_mm + "", true);
        float maxValue = FormatUtil.transformatToFloat(setting.limit_hyperglycemia_mm + "", true);
        // Comparisons are strict: with limits 3.9 and 10.0, a value of 3.8 gets level_2, 10.1 gets
        // level_1, and exactly 3.9 or 10.0 gets level_0.
        if (event.resulGlu < minValue) {
            holder.binding.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_2);
        } else if (event.resulGlu > maxValue) {
            holder.binding.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_1);
        } else {
            holder.binding.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_0);
        }

        // eatTime must hold an integer string here; Integer.parseInt throws NumberFormatException
        // on anything else, which would end the bind.
        if (!TextUtils.isEmpty(event.eatTime)) {
            holder.binding.textviewMeasurePoint.setVisibility(View.VISIBLE);
            holder.binding.textviewMeasurePoint.setText(BgGlucose.getMeasurePointText(Integer.parseInt(event.eatTime)));
        } else {
            holder.binding.textviewMeasurePoint.setVisibility(View.GONE);
        }

        // The menu closes first, then the listener gets the adapter position at tap time and the
        // event bound here; the adapter removes nothing itself, so the listener decides whether to
        // call removeEvent.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // For BG rows useCount carries the remark text shown under the value.
        if (TextUtils.isEmpty(event.useCount)) {
            holder.binding.textviewRemark.setVisibility(View.GONE);
        } else {
            holder.binding.textviewRemark.setVisibility(View.VISIBLE);
            holder.binding.textviewRemark.setText("备注：" + event.useCount);
        }
        // A new BgInputClickListener is made per bind, tying the tap to this holder and event.
        holder.binding.constraintlayoutInput.setOnClickListener(new BgInputClickListener(this, holder, event));
    }

    //移除事件
    public void removeEvent(int position){
        // position must be a valid index into events or List.remove throws. The whole list is then
        // rebound, so every row recomputes its first-row divider.
        events.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 基础胰岛素事件绑定
     * @param holder
     * @param event
     */
    public final void bindBaseInsulinView(BaseInsulinViewHolder holder, Event event) {
        // Same header as bindBgView: input button for source "5", first-row divider, menu reset,
        // swipe re-enabled before the source "1" lock, then the time.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);

        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        //药剂名称-用量
        //------typeName-useCount
        //1、显示名称-typeName
        if(!TextUtils.isEmpty(event.typeName) && !event.typeName.equalsIgnoreCase("null")){
            // typeName that is empty or the text "null" in any case hides the name line, and
            // MedicineEventDetail is then not read at all.
            holder.binding.textviewName.setVisibility(View.VISIBLE);

            // 解析药物详细信息
            String medicineDisplayText = "";
            // MedicineEventDetail holds a JSON array of MedicineInfo; each entry's display string
            // is joined with "、". A parse error is swallowed and leaves the detail text empty.
            if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
                try {
                    List<MedicineInfo> medicineInfos = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                    if (medicineInfos != null && !medicineInfos.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < medicineInfos.size(); i++) {
                            MedicineInfo medicineInfo = medicineInfos.get(i);
                            builder.append(medicineInfo.toDisplayString());
                            if (i < medicineInfos.size() - 1) {
                                builder.append("、");
                            }
                        }
                        medicineDisplayText = builder.toString();
                    }
                } catch (Exception e) {
                    // JSON解析失败，使用默认显示
                }
            }
            // 如果有详细信息则显示详细信息，否则显示原有逻辑
            String displayText = !TextUtils.isEmpty(medicineDisplayText) ? medicineDisplayText :
                event.typeName + (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "IU)" : "");
            // Detail text wins when non-empty; otherwise typeName with the dose in IU, so typeName
            // "A" with useCount "10" gives "A(10IU)", and just "A" when useCount is empty.
            holder.binding.textviewName.setText(displayText);

        }else{
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        //2、备注信息-----------content
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        // Text is set even when content is empty; only the visibility above decides whether it
        // shows.
        holder.binding.textviewMark.setText("备注：" + event.content);

        // 解决内容为空，占不占用界面
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE?
                View.GONE: View.VISIBLE);

        // Same delete handling as BG rows: close the menu, then report tap-time position and bound
        // event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // Input taps go through BaseInsulinInputClickListener rather than a lambda.
        holder.binding.constraintlayoutInput.setOnClickListener(new BaseInsulinInputClickListener(this, holder, event));
    }

    /**
     * 设置事件列表内容
     * @param events
     */
    public void setData(List<Event> events) {
        // Keeps the reference without copying; null is allowed and shows zero rows. Every row is
        // rebound.
        this.events = events;
        notifyDataSetChanged();// 刷新整个列表
    }

    /**
     * 设置点击事件监听器
     * @param onClickListener
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        // Replaces any previous listener; null stops these callbacks, since every handler checks
        // for null at tap time.
        this.clickListener = onClickListener;
    }

    /**
     * 设置删除事件监听器
     * @param onDeleteClickListener
     */
    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        // Replaces any previous listener; with null, delete taps only close the swipe menu.
        this.deleteListener = onDeleteClickListener;
    }

    /**
     * 餐时胰岛素事件绑定
     * @param holder
     * @param event
     */
    public final void bindMealInsulinView(MealInsulinViewHolder holder, Event event) {
        // Same header steps as the other bind methods, including swipe re-enabled before the
        // source "1" lock.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(event.eatTime)) {
            // eatTime "0", "1", "2" map to breakfast, lunch and dinner; any other non-empty value,
            // such as "3", shows the extra-meal label.
            holder.binding.textviewMeal.setVisibility(View.VISIBLE);
            if (event.eatTime.equals("0")) {
                holder.binding.textviewMeal.setText(R.string.breakfast);
            } else if (event.eatTime.equals("1")) {
                holder.binding.textviewMeal.setText(R.string.lunch);
            } else if (event.eatTime.equals("2")) {
                holder.binding.textviewMeal.setText(R.string.dinner);
            } else {
                holder.binding.textviewMeal.setText(R.string.extra_meal);
            }
        } else {
            holder.binding.textviewMeal.setVisibility(View.GONE);
        }
        //药剂名称-用量
        //------typeName-useCount
        //1、显示名称-typeName
        if(!TextUtils.isEmpty(event.typeName) && !event.typeName.equalsIgnoreCase("null")){
            // Same name rules as bindBaseInsulinView: the detail list joined with "、", else
            // typeName with an IU dose.
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            
            // 解析药物详细信息
            String medicineDisplayText = "";
            if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
                try {
                    List<MedicineInfo> medicineInfos = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                    if (medicineInfos != null && !medicineInfos.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < medicineInfos.size(); i++) {
                            MedicineInfo medicineInfo = medicineInfos.get(i);
                            builder.append(medicineInfo.toDisplayString());
                            if (i < medicineInfos.size() - 1) {
                                builder.append("、");
                            }
                        }
                        medicineDisplayText = builder.toString();
                    }
                } catch (Exception e) {
                    // JSON解析失败，使用默认显示
                }
            }
            // 如果有详细信息则显示详细信息，否则显示原有逻辑
            String displayText = !TextUtils.isEmpty(medicineDisplayText) ? medicineDisplayText :
                event.typeName + (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "IU)" : "");
            holder.binding.textviewName.setText(displayText);
        }else{
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        //2、备注信息-----------content
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        // Text is set regardless; visibility from content decides whether it shows.
        holder.binding.textviewMark.setText("备注：" + event.content);
        // 解决内容为空，占不占用界面
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE?
                View.GONE: View.VISIBLE);

        // Delete tap closes the menu and reports tap-time position with the bound event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // Input taps go through MealInsulinInputClickListener.
        holder.binding.constraintlayoutInput.setOnClickListener(new MealInsulinInputClickListener(this, holder, event));
    }

    /**
     * 其他事件绑定
     * @param holder
     * @param event
     */
    public final void bindOtherView(OtherViewHolder holder, Event event) {
        // Same header steps as the other bind methods.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        //1、显示名称-typeName
        if(!TextUtils.isEmpty(event.typeName)){
            // Unlike the insulin and sport rows, a typeName of the text "null" is shown as is
            // here.
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            holder.binding.textviewName.setText(event.typeName);

        }else{
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        //2、备注信息-----------content
        if(TextUtils.isEmpty(event.content)){
            holder.binding.textviewMark.setVisibility(View.GONE);
        }else{
            holder.binding.textviewMark.setVisibility(View.VISIBLE);
            holder.binding.textviewMark.setText("备注：" + event.content);
        }
        //照片处理
        if(TextUtils.isEmpty(event.ImageInfos)){
            // Without ImageInfos the picture area hides and the four slots are left as they were.
            holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
        }else{
            // Up to four thumbnails are shown and extra URLs are ignored; slots past the URL count
            // become INVISIBLE rather than GONE, so two URLs fill slots 0 and 1 and leave 2 and 3
            // blank but still taking space.
            final ImageView[] ivs = { holder.binding.imageview1, holder.binding.imageview2, holder.binding.imageview3, holder.binding.imageview4 };
            List<String> thumbnailUrls = event.getThumbnailUrl();
            if (thumbnailUrls != null && !thumbnailUrls.isEmpty()) {
                for (int i = 0; i < ivs.length; i++) {
                    if (i < thumbnailUrls.size()) {
                        final ImageView iv = ivs[i];
                        iv.setVisibility(View.VISIBLE);
                        final int index = i;
                        // Each thumbnail reports the event's full image URL list and its own slot
                        // index; index copies i because the lambda needs an effectively final
                        // value.
                        iv.setOnClickListener(v -> {
                            if (clickListener != null) {
                                clickListener.onPictureClick(iv, event.getImageUrl(), index);
                            }
                        });
                        // Glide center-crops each thumbnail and rounds its corners with radius 20,
                        // showing the upload placeholder while loading.
                        Glide.with(context)
                                .load(thumbnailUrls.get(i))
                                .placeholder(R.drawable.ic_upload_photo)
                                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                                .into(ivs[i]);
                    } else {
                        ivs[i].setVisibility(View.INVISIBLE);
                    }
                }
                holder.binding.constraintlayoutPicture.setVisibility(View.VISIBLE);
            } else {
                // ImageInfos present but no thumbnail URLs also hides the picture area.
                holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
            }
        }
        // 解决内容为空，占不占用界面
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE
                && holder.binding.constraintlayoutPicture.getVisibility() == View.GONE? View.GONE: View.VISIBLE);

        // Delete tap closes the menu and reports tap-time position with the bound event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // This row handles the input tap with a direct lambda, not an aspect-routed listener
        // class; it still tags the input image with the tap-time position before calling
        // onFamilyInputClick.
        holder.binding.constraintlayoutInput.setOnClickListener(v -> {
            if (clickListener != null) {
                int position = holder.getBindingAdapterPosition();
                holder.binding.imageviewInput.setTag(position);
                clickListener.onFamilyInputClick(position, event, holder.binding.imageviewInput);
            }
        });
    }

    /**
     * 体重脂率事件绑定
     * @param holder
     * @param event
     */
    public final void bindWeightView(WeightViewHolder holder, Event event) {
        // Same header steps as the other bind methods.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        // 来源为3时显示体脂秤标识
        if(!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "3")){
            holder.binding.textviewScaleTag.setVisibility(View.VISIBLE);
        }else{
            holder.binding.textviewScaleTag.setVisibility(View.GONE);
        }
        //1、显示名称-weight-千克，useCount体脂率
        StringBuilder stringBuilder = new StringBuilder();
        // Builds the name line from weight in kilograms and body-fat rate in percent joined by
        // "、": weight "60" and useCount "25" give "体重(60千克)、体脂率(25%)", and useCount alone gives
        // "体脂率(25%)".
        if(!TextUtils.isEmpty(event.weight)){
            stringBuilder.append("体重(");
            stringBuilder.append(event.weight);
            stringBuilder.append("千克)");
        }
        if(!TextUtils.isEmpty(event.useCount)){
            if(!TextUtils.isEmpty(stringBuilder.toString())){
                stringBuilder.append("、");
            }
            stringBuilder.append("体脂率(");
            stringBuilder.append(event.useCount);
            stringBuilder.append("%)");
        }
        // An empty builder means neither value was present, so the name line hides.
        if(!TextUtils.isEmpty(stringBuilder.toString())){
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            holder.binding.textviewName.setText(stringBuilder.toString());
        }else{
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        //2、备注信息-----------content
        if(TextUtils.isEmpty(event.content)){
            holder.binding.textviewMark.setVisibility(View.GONE);
        }else{
            holder.binding.textviewMark.setVisibility(View.VISIBLE);
            holder.binding.textviewMark.setText("备注：" + event.content);
        }
        // 解决内容为空，占不占用界面
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE?
                View.GONE: View.VISIBLE);

        // Delete tap closes the menu and reports tap-time position with the bound event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // Input tap handled inline as in bindOtherView, tagging the input image with the tap-time
        // position.
        holder.binding.constraintlayoutInput.setOnClickListener(v -> {
            if (clickListener != null) {
                int position = holder.getBindingAdapterPosition();
                holder.binding.imageviewInput.setTag(position);
                clickListener.onFamilyInputClick(position, event, holder.binding.imageviewInput);
            }
        });
    }

    /**
     * 饮食事件绑定
     * @param holder
     * @param event
     */
    public final void bindFoodView(FoodViewHolder holder, Event event) {
        // Same header steps as the other bind methods.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        // Counts as a food-recognition record when useCount is set and eatFlag is not "1"; only
        // then are the kcal and carbohydrate lines shown.
        boolean isFoodRecognition = !TextUtils.isEmpty(event.useCount) && !TextUtils.equals(event.eatFlag, "1");
        holder.binding.textviewKal.setVisibility(isFoodRecognition ? View.VISIBLE : View.GONE);
        // The kcal text is set from useCount even when the view is hidden.
        holder.binding.textviewKal.setText(TextUtils.isEmpty(event.useCount) ? null : event.useCount + "千卡");
        // getCarbohydrateText runs only for recognition records and returns null to hide the line
        // when no positive total exists.
        String carbohydrateText = isFoodRecognition ? getCarbohydrateText(event) : null;
        if (!TextUtils.isEmpty(carbohydrateText)) {
            holder.binding.textviewCarbohydrate.setVisibility(View.VISIBLE);
            holder.binding.textviewCarbohydrate.setText(carbohydrateText);
        } else {
            holder.binding.textviewCarbohydrate.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the analysis button's space for eatFlag "1" records.
        holder.binding.textviewDietAnalysis.setVisibility(TextUtils.equals(event.eatFlag, "1") ? View.INVISIBLE : View.VISIBLE);
        holder.binding.textviewDietAnalysis.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDietAnalysisClick(event);
            }
        });
        //1、饮食分类
        if(!TextUtils.isEmpty(event.eatTime)){
            // Meal label from eatTime as in bindMealInsulinView: "0", "1", "2" map to breakfast,
            // lunch, dinner and any other non-empty value to extra meal.
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            if (event.eatTime.equals("0")) {
                holder.binding.textviewName.setText(R.string.breakfast);
            } else if (event.eatTime.equals("1")) {
                holder.binding.textviewName.setText(R.string.lunch);
            } else if (event.eatTime.equals("2")) {
                holder.binding.textviewName.setText(R.string.dinner);
            } else {
                holder.binding.textviewName.setText(R.string.extra_meal);
            }
        }else{
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        // 未摄入 显示
        holder.binding.textviewNotEat.setVisibility(TextUtils.equals(event.eatFlag, "1") ? View.VISIBLE : View.GONE);
        // 没有内容则隐藏
        if (TextUtils.isEmpty(event.content) && TextUtils.isEmpty(event.typeName)
                && (TextUtils.equals(event.eatFlag, "1") || TextUtils.isEmpty(event.ImageInfos))) {
            // The content block hides when there is no remark, no typeName, and either eatFlag is
            // "1" or there are no images; the views inside are then not updated.
            holder.binding.constraintlayout.setVisibility(View.GONE);
        } else {
            holder.binding.constraintlayout.setVisibility(View.VISIBLE);
            //2、饮食信息
            if(TextUtils.isEmpty(event.typeName)){
                holder.binding.textviewFood.setVisibility(View.GONE);
            }else{
                holder.binding.textviewFood.setVisibility(View.VISIBLE);
                // typeName is the fallback; when eatFlag is not "1" and food entries exist it is
                // replaced by names with amounts, so rice with amount 100 and unit g followed by
                // egg without units gives "rice(100g)、egg".
                String foodText = event.typeName;
                if (!TextUtils.equals(event.eatFlag, "1")) {
                    List<FoodInfo> foodInfo = event.getFoodInfo();
                    if (foodInfo != null && !foodInfo.isEmpty()) {
                        StringBuilder displayBuilder = new StringBuilder();
                        for (int i = 0; i < foodInfo.size(); i ++) {
                            FoodInfo food = foodInfo.get(i);
                            displayBuilder.append(food.name);
                            // An amount is appended only when units exists and both amount and
                            // amount_unit are non-empty.
                            if (food.units != null && !TextUtils.isEmpty(food.units.amount) && !TextUtils.isEmpty(food.units.amount_unit)) {
                                displayBuilder.append("(").append(food.units.amount).append(food.units.amount_unit).append(")");
                            }
                            if (i < foodInfo.size() - 1) {
                                displayBuilder.append("、");
                            }
                        }
                        foodText = displayBuilder.toString();
                    }
                }
                holder.binding.textviewFood.setText(foodText);
            }
            //3、备注信息-----------content
            if(TextUtils.isEmpty(event.content)){
                holder.binding.textviewMark.setVisibility(View.GONE);
            }else{
                holder.binding.textviewMark.setVisibility(View.VISIBLE);
                holder.binding.textviewMark.setText("备注：" + event.content);
            }
            //4、照片处理
            if (TextUtils.equals(event.eatFlag, "1") || TextUtils.isEmpty(event.ImageInfos)) {
                // eatFlag "1" records never show pictures, even with ImageInfos set.
                holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
            } else {
                final ImageView[] ivs = { holder.binding.imageview1, holder.binding.imageview2, holder.binding.imageview3, holder.binding.imageview4 };
                List<String> thumbnailUrls = event.getThumbnailUrl();
                if (thumbnailUrls != null && !thumbnailUrls.isEmpty()) {
                    for (int i = 0; i < ivs.length; i++) {
                        if (i < thumbnailUrls.size()) {
                            final ImageView iv = ivs[i];
                            iv.setVisibility(View.VISIBLE);
                            // Picture taps here use EventListPictureClickListener, which routes
                            // through SystemClickAspect, unlike the lambda in bindOtherView.
                            iv.setOnClickListener(new EventListPictureClickListener(this, iv, event, i));
                            Glide.with(context)
                                    .load(thumbnailUrls.get(i))
                                    .placeholder(R.drawable.ic_upload_photo)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                                    .into(ivs[i]);
                        } else {
                            ivs[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.binding.constraintlayoutPicture.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
                }
            }
        }

        // Delete tap closes the menu and reports tap-time position with the bound event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // Input taps go through FoodInputClickListener.
        holder.binding.constraintlayoutInput.setOnClickListener(new FoodInputClickListener(this, holder, event));
    }

    /**
     * 类司美肽事件绑定
     * @param holder
     * @param event
     */
    public final void bindGlpView(GlpViewHolder holder, Event event) {
        // Same header steps as the other bind methods.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        //药剂名称-用量
        //------typeName-useCount
        //1、显示名称-typeName
        holder.binding.textviewName.setVisibility(TextUtils.isEmpty(event.typeName) ? View.GONE : View.VISIBLE);
        
        // 解析药物详细信息，只显示第一个药物
        String displayText = null;
        // Only the first MedicineInfo in the array is shown; a parse error is swallowed and the
        // fallback text is used.
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicineInfos = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicineInfos != null && !medicineInfos.isEmpty()) {
                    MedicineInfo medicineInfo = medicineInfos.get(0);
                    displayText = medicineInfo.toDisplayString();
                }
            } catch (Exception e) {
                // JSON解析失败，忽略并使用默认显示
            }
        }
        
        // 如果有详细信息则显示详细信息，否则显示原有逻辑
        if (!TextUtils.isEmpty(displayText)) {
            // Name visibility was decided from typeName alone, so detail text set here stays
            // hidden when typeName is empty.
            holder.binding.textviewName.setText(displayText);
        } else {
            // The fallback uses the "药物名称" placeholder when typeName is empty and appends the dose
            // in mg, so typeName "X" with useCount "2" gives "X(2毫克)".
            String medicineName = TextUtils.isEmpty(event.typeName) ? "药物名称" : event.typeName;
            holder.binding.textviewName.setText(medicineName + (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "毫克)" : ""));
        }
        //2、备注信息-----------content
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        // Text is set regardless; visibility from content decides whether it shows.
        holder.binding.textviewMark.setText("备注：" + event.content);
        // 解决内容为空，占不占用界面
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE?
                View.GONE: View.VISIBLE);

        // Delete tap closes the menu and reports tap-time position with the bound event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // Input taps go through GlpInputClickListener.
        holder.binding.constraintlayoutInput.setOnClickListener(new GlpInputClickListener(this, holder, event));
    }

    /**
     * 药物事件绑定
     * @param holder
     * @param event
     */
    public final void bindMedicineView(MedicineViewHolder holder, Event event) {
        // Same header steps as the other bind methods.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        //1、药物服用情况
        if(!TextUtils.isEmpty(event.eatTime)){
            // eatTime "0" to "3" map to before meal, after meal, with meal and before sleep; any
            // other value hides the line instead of using a default label.
            holder.binding.textviewMeal.setVisibility(View.VISIBLE);
            if (event.eatTime.equals("0")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_before_meal);
            } else if (event.eatTime.equals("1")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_after_meal);
            } else if (event.eatTime.equals("2")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_with_meal);
            } else if (event.eatTime.equals("3")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_before_sleep);
            } else {
                holder.binding.textviewMeal.setVisibility(View.GONE);
            }
        }else{
            holder.binding.textviewMeal.setVisibility(View.GONE);
        }
        //2、显示名称-typeName
        holder.binding.textviewName.setVisibility(TextUtils.isEmpty(event.typeName) ? View.GONE : View.VISIBLE);
        
        // 解析药物详细信息
        String displayText = null;
        // Unlike bindGlpView, every entry is shown, joined with "、".
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicineInfos = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicineInfos != null && !medicineInfos.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < medicineInfos.size(); i++) {
                        MedicineInfo medicineInfo = medicineInfos.get(i);
                        builder.append(medicineInfo.toDisplayString());
                        if (i < medicineInfos.size() - 1) {
                            builder.append("、");
                        }
                    }
                    displayText = builder.toString();
                }
            } catch (Exception e) {
                // JSON解析失败，忽略并使用默认显示
            }
        }
        
        // 如果有详细信息则显示详细信息，否则显示原有逻辑
        if (!TextUtils.isEmpty(displayText)) {
            holder.binding.textviewName.setText(displayText);
        } else {
            String medicineName = TextUtils.isEmpty(event.typeName) ? "药物名称" : event.typeName;
            // Same fallback as GLP rows: typeName or the placeholder, with the dose in mg when
            // useCount is set.
            holder.binding.textviewName.setText(medicineName + (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "毫克)" : ""));
        }
        //2、备注信息-----------content
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        holder.binding.textviewMark.setText("备注：" + event.content);
        // 解决内容为空，占不占用界面
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE?
                View.GONE: View.VISIBLE);

        // Delete tap closes the menu and reports tap-time position with the bound event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // Input taps go through MedicineInputClickListener.
        holder.binding.constraintlayoutInput.setOnClickListener(new MedicineInputClickListener(this, holder, event));
    }

    /**
     * 运动事件绑定
     * @param holder
     * @param event
     */
    public final void bindSportView(SportViewHolder holder, Event event) {
        // Same header steps as the other bind methods.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(event.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.swiperefreshlayout.smoothCloseMenu();
        holder.binding.swiperefreshlayout.setSwipeEnable(true);
        holder.binding.swiperefreshlayout.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        // The analysis button is wired on every bind and reports the bound event.
        holder.binding.textviewSportAnalysis.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSportAnalysisClick(event);
            }
        });
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "1")) {
            holder.binding.textviewHospitalRecord.setVisibility(View.VISIBLE);
            holder.binding.swiperefreshlayout.setSwipeEnable(false);
        } else {
            holder.binding.textviewHospitalRecord.setVisibility(View.GONE);
        }
        //1、显示千卡，时间
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(event.useCount)) {
            // useCount carries the calories, shown with the 千卡 unit.
            stringBuilder.append(event.useCount);
            stringBuilder.append("千卡");
        }
        String stime = "";
        if(event.eventEndTime != null) {
            // Duration is end minus start in milliseconds and is shown only when positive, for
            // example 1,800,000 for a 30-minute session; an end at or before the start leaves it
            // empty. eventTime must be set whenever eventEndTime is.
            long milliseconds = event.eventEndTime.getTime() - event.eventTime.getTime();
            if(milliseconds > 0) {
                stime = DateUtil.formatLeftTime(TimeUnit.MILLISECONDS, milliseconds);
            }
        }
        if(!TextUtils.isEmpty(stime)) {
            if(!TextUtils.isEmpty(stringBuilder.toString())) {
                // 用空格和·分隔
                stringBuilder.append(" " + (char) 0xB7 + " ");
            }
            // The separator is added only when calories text already precedes the duration.
            stringBuilder.append(stime);
        }
        if(TextUtils.isEmpty(stringBuilder.toString())){
            // Hidden when neither calories nor a positive duration exists.
            holder.binding.textviewKalTime.setVisibility(View.GONE);
        }else{
            holder.binding.textviewKalTime.setVisibility(View.VISIBLE);
            holder.binding.textviewKalTime.setText(stringBuilder.toString());
        }
        //2、显示运动名称
        if(!TextUtils.isEmpty(event.typeName) && !event.typeName.equalsIgnoreCase("null")){
            // typeName that is empty or the text "null" in any case hides the sport name.
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            holder.binding.textviewName.setText(event.typeName);
        }else{
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        //3、备注信息-----------content
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        // Text is set regardless; visibility from content decides whether it shows.
        holder.binding.textviewMark.setText("备注：" + event.content);
        // 解决内容为空，占不占用界面
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewMark.getVisibility() == View.GONE && holder.binding.textviewName.getVisibility() == View.GONE?
                View.GONE: View.VISIBLE);


        // Delete tap closes the menu and reports tap-time position with the bound event.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            holder.binding.swiperefreshlayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                deleteListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });

        // Input taps go through SportInputClickListener.
        holder.binding.constraintlayoutInput.setOnClickListener(new SportInputClickListener(this, holder, event));
    }

    /**
     * Keeps the generated binding so bind methods reach row views directly. Like the other holders
     * it is an inner class, so each instance keeps a reference to its adapter.
     */
    public class SportViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailSportBinding binding;

        public SportViewHolder(@NonNull ItemEventDetailSportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class FoodViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailFoodBinding binding;

        public FoodViewHolder(@NonNull ItemEventDetailFoodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class MedicineViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailMedicineBinding binding;

        public MedicineViewHolder(@NonNull ItemEventDetailMedicineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class GlpViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailGlpBinding binding;

        public GlpViewHolder(@NonNull ItemEventDetailGlpBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * 基础胰岛素事件视图集合
     */
    public class BaseInsulinViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailBaseInsulinBinding binding;

        public BaseInsulinViewHolder(@NonNull ItemEventDetailBaseInsulinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class MealInsulinViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailMealInsulinBinding binding;

        public MealInsulinViewHolder(@NonNull ItemEventDetailMealInsulinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class OtherViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailOtherBinding binding;

        public OtherViewHolder(@NonNull ItemEventDetailOtherBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class WeightViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailWeightBinding binding;

        public WeightViewHolder(@NonNull ItemEventDetailWeightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Also created for any viewType that onCreateViewHolder does not match.
     */
    public class BgViewHolder extends RecyclerView.ViewHolder {
        public ItemEventDetailBgBinding binding;

        public BgViewHolder(@NonNull ItemEventDetailBgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * position comes from getBindingAdapterPosition at tap time and event is the one bound to the
     * row; the adapter does not remove the item itself.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position, Event event);
    }

    /**
     * 点击事件接口
     */
    public interface OnClickListener {
        /**
         * scan is true only when the tapped row is a BgViewHolder.
         */
        void onItemClick(Event event, boolean scan);

        /**
         * position is also stored as the tag of v, the row's input image.
         */
        void onFamilyInputClick(int position, Event event, View v);

        void onSportAnalysisClick(Event event);

        /**
         * urls is the event's full image URL list and position the tapped slot, 0 to 3.
         */
        void onPictureClick(ImageView view, List<String> urls, int position);

        void onDietAnalysisClick(Event event);
    }
}
