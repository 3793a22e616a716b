/*
 * Shows a list of recorded events, one row per Event, using nine row layouts chosen by the event's
 * eventId. setData supplies the list. getItemViewType returns the eventId, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder sends each holder to the bind method for its
 * class. Any eventId without its own layout falls through to the blood-glucose row. Every bind
 * method sets the time, the fix or edit label, a delete callback and the bottom divider, and sets
 * both the shown and hidden states each time because holders are reused. Row, picture and delete
 * taps leave through OnClickListener and OnDeleteClickListener, and removeEvent drops a row and
 * rebinds the whole list.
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
import com.norvefen.cgm.databinding.ItemAiEventDetailBaseInsulinBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailBgBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailFoodBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailGlpBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailMealInsulinBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailMedicineBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailOtherBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailSportBinding;
import com.norvefen.cgm.databinding.ItemAiEventDetailWeightBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.EventUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @ClassName AIEventAdapter
 * @Description 多件事展示列表
 */
public class AIEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The displayed list, kept by reference exactly as passed to setData. It is null until then,
     * and getItemCount treats null as zero rows. removeEvent and getAdapterData both work on this
     * same list object.
     */
    private List<Event> events;
    private final int SCROLLER_DURATION = 20;
    /**
     * Used as the Glide request context when thumbnails load in the food and other rows.
     */
    private Context context;
    /**
     * Both listeners are read inside the click lambdas when a tap happens, not when the row is
     * bound. A listener set after rows are bound still receives taps, and a null listener makes
     * taps do nothing.
     */
    private OnClickListener clickListener;
    private OnDeleteClickListener deleteClickListener;

    public AIEventAdapter(Context context) {
        this.context = context;
    }

    /**
     * 供图片点击监听获取列表点击回调。
     */
    public static OnClickListener getClickListener(AIEventAdapter adapter) {
        // Static accessor so that PictureClickListener can read the adapter's private listener
        // when a picture is tapped. It can return null when no listener has been set.
        return adapter.clickListener;
    }

    /**
     * 根据 eventId 判断数据类型。
     *
     * @param position 当前位置。
     * @return View type。
     */
    @Override
    public int getItemViewType(int position) {
        // The eventId itself is the view type, so onCreateViewHolder receives eventId values.
        // RecyclerView keeps a separate recycle pool for each distinct eventId, even for ids that
        // share the blood-glucose layout.
        return events.get(position).eventId;
    }

    /**
     * 根据 eventId 判断 ViewHolder。
     *
     * @param eventId Event id。
     * @return ViewHolder。
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int eventId) {
        // Checks run in order against the enumEvent ids. Each one inflates its binding with
        // attachToRoot false, because RecyclerView attaches item views itself.
        if (eventId == enumEvent.SPORT.getEventId()) {
            return new AIEventAdapter.SportViewHolder(ItemAiEventDetailSportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (eventId == enumEvent.DIET.getEventId()) {
            return new AIEventAdapter.FoodViewHolder(ItemAiEventDetailFoodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (eventId == enumEvent.MEDICINE.getEventId()) {
            return new AIEventAdapter.MedicineViewHolder(ItemAiEventDetailMedicineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (eventId == enumEvent.GLP.getEventId()) {
            return new AIEventAdapter.GlpViewHolder(ItemAiEventDetailGlpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (eventId == enumEvent.BASE_INSULIN.getEventId()) {
            return new AIEventAdapter.BaseInsulinViewHolder(ItemAiEventDetailBaseInsulinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (eventId == enumEvent.INSULIN.getEventId()) {
            return new AIEventAdapter.MealInsulinViewHolder(ItemAiEventDetailMealInsulinBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (eventId == enumEvent.OTHER.getEventId()) {
            return new AIEventAdapter.OtherViewHolder(ItemAiEventDetailOtherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        if (eventId == enumEvent.WEIGHT.getEventId()) {  //体重体脂
            return new AIEventAdapter.WeightViewHolder(ItemAiEventDetailWeightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // Every eventId not matched above gets the blood-glucose row. onBindViewHolder then binds
        // it with bindBgView, and tapping it reports isBgEvent true.
        return new AIEventAdapter.BgViewHolder(ItemAiEventDetailBgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Event 列表数据刷新到页面。
     *
     * @param holder   ViewHolder。
     * @param position 当前位置。
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Event event = events.get(position);

        // Dispatch is by holder class rather than by eventId, so the bind method always matches
        // the layout that onCreateViewHolder inflated for this view type.
        if (holder instanceof SportViewHolder) {
            bindSportView((SportViewHolder) holder, event, position);
        } else if (holder instanceof FoodViewHolder) {
            bindFoodView((FoodViewHolder) holder, event, position);
        } else if (holder instanceof MedicineViewHolder) {
            bindMedicineView((MedicineViewHolder) holder, event, position);
        } else if (holder instanceof GlpViewHolder) {
            bindGlpView((GlpViewHolder) holder, event, position);
        } else if (holder instanceof BgViewHolder) {
            bindBgView((BgViewHolder) holder, event, position);
        } else if (holder instanceof MealInsulinViewHolder) {
            bindMealInsulinView((MealInsulinViewHolder) holder, event, position);
        } else if (holder instanceof OtherViewHolder) {
            bindOtherView((OtherViewHolder) holder, event, position);
        } else if (holder instanceof BaseInsulinViewHolder) {
            bindBaseInsulinView((BaseInsulinViewHolder) holder, event, position);
        } else if (holder instanceof WeightViewHolder) {
            bindWeightView((WeightViewHolder) holder, event, position);
        }

        // position is captured when the row is bound. It stays accurate because setData and
        // removeEvent both rebind every row. isBgEvent is true for any row shown with the
        // blood-glucose layout.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(position, holder instanceof BgViewHolder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    /**
     * Stores the caller's list without copying it and redraws all rows. Later changes the caller
     * makes to that list appear only after another notify call.
     */
    public void setData(List<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * 获取当前页面展示的数据。
     *
     * @return 展示数据。
     */
    public List<Event> getAdapterData() {
        // Returns the same list object the adapter displays. Changes made through it alter the
        // adapter's data without triggering a redraw.
        return events;
    }

    /**
     * bindSportView。
     */
    private void bindSportView(@NonNull SportViewHolder holder, Event event, int position) {
        // eventTime is shown as 24-hour hours and minutes, and every row type formats its time the
        // same way.
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        // Events that pass EventUtil's required-field check show the edit label, and the others
        // show the fix label. Both views are set in each branch because a reused holder may still
        // show the opposite state.
        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }
        // Builds one summary line from calories and duration. For example, useCount "300" alone
        // gives "300千卡". With a positive duration as well, it becomes "300千卡 · " followed by
        // DateUtil's duration text.
        StringBuilder sb = new StringBuilder();
        // useCount holds a different quantity in each row type: kilocalories here, a dose in
        // milligrams or IU for medicine and insulin, body-fat percent for weight, and the remark
        // text for blood glucose.
        if (!TextUtils.isEmpty(event.useCount)) {
            sb.append(event.useCount);
            sb.append("千卡");
        }
        String elapseTime = "";
        // Duration is eventEndTime minus eventTime in milliseconds, so an end at or before the
        // start produces no duration text. eventTime must be non-null whenever eventEndTime is
        // set, or getTime fails.
        if (event.eventEndTime != null) {
            long leftTime = event.eventEndTime.getTime() - event.eventTime.getTime();
            if (leftTime > 0) {
                elapseTime = DateUtil.formatLeftTime(TimeUnit.MILLISECONDS, leftTime);
            }
        }
        if (!TextUtils.isEmpty(elapseTime)) {
            if (!TextUtils.isEmpty(sb.toString()))
                sb.append(" · ");
            sb.append(elapseTime);
        }
        // With neither calories nor duration, the label is hidden rather than left blank.
        if (TextUtils.isEmpty(sb.toString())) {
            holder.binding.textviewKalTime.setVisibility(View.GONE);
        } else {
            holder.binding.textviewKalTime.setVisibility(View.VISIBLE);
            holder.binding.textviewKalTime.setText(sb.toString());
        }

        // The literal string "null", in any letter case, is treated the same as an empty name.
        if (!TextUtils.isEmpty(event.typeName) && !event.typeName.equalsIgnoreCase("null")) {
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            holder.binding.textviewName.setText(event.typeName);
        } else {
            holder.binding.textviewName.setVisibility(View.GONE);
        }

        // The remark text is assigned even while the view is hidden. Only the visibility depends
        // on whether content is empty.
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        holder.binding.textviewMark.setText("备注：" + event.content);

        // Must come after the name and remark visibilities are set: the detail container hides
        // only when both of those children are GONE.
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewMark.getVisibility() == View.GONE && holder.binding.textviewName.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        // The delete callback reads the holder's position when the tap happens, not the captured
        // position. It can be RecyclerView.NO_POSITION if the row is no longer bound. The event
        // passed is the one bound here.
        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
        });
        // The last row drops its bottom divider. Because this compares against the current list
        // size, removing the last item requires the new last row to be rebound, and removeEvent's
        // full refresh does that.
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * bindFoodView。
     */
    private void bindFoodView(@NonNull FoodViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        // Calories show only when useCount is set and eatFlag is not "1". eatFlag "1" also shows
        // textviewNotEat and suppresses the food list and pictures further down.
        holder.binding.textviewKal.setVisibility(!TextUtils.isEmpty(event.useCount) && !TextUtils.equals(event.eatFlag, "1") ? View.VISIBLE : View.GONE);
        holder.binding.textviewKal.setText(TextUtils.isEmpty(event.useCount) ? null : (event.useCount + "千卡"));

        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }
        // eatTime codes "0" to "3" select the breakfast, lunch, dinner and extra-meal labels. Any
        // other non-empty code hides the label.
        if (!TextUtils.isEmpty(event.eatTime)) {
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            if (event.eatTime.equals("0")) {
                holder.binding.textviewName.setText(R.string.breakfast);
            } else if (event.eatTime.equals("1")) {
                holder.binding.textviewName.setText(R.string.lunch);
            } else if (event.eatTime.equals("2")) {
                holder.binding.textviewName.setText(R.string.dinner);
            } else if (event.eatTime.equals("3")) {
                holder.binding.textviewName.setText(R.string.extra_meal);
            } else {
                holder.binding.textviewName.setVisibility(View.GONE);
            }
        } else {
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        holder.binding.textviewNotEat.setVisibility(TextUtils.equals(event.eatFlag, "1") ? View.VISIBLE : View.GONE);

        // The detail block appears when there is a remark or a name, or when images exist and
        // eatFlag is not "1". For example, eatFlag "1" with only ImageInfos set hides the whole
        // block.
        if ((!TextUtils.isEmpty(event.content) ||
                !TextUtils.isEmpty(event.typeName))
                || (!TextUtils.equals(event.eatFlag, "1")
                        && !TextUtils.isEmpty(event.ImageInfos))) {
            holder.binding.constraintlayout.setVisibility(View.VISIBLE);
            // Without a typeName, the food line stays hidden even if getFoodInfo would return
            // entries.
            if (TextUtils.isEmpty(event.typeName)) {
                holder.binding.textviewFood.setVisibility(View.GONE);
            } else {
                holder.binding.textviewFood.setVisibility(View.VISIBLE);
                String foodName = event.typeName;
                // When eatFlag is not "1", the parsed food list replaces typeName. Entries are
                // joined with "、", and each adds "(amount unit)" only when both parts are
                // non-empty. For example, rice with amount 100 and unit g, followed by egg with no
                // units, gives "rice(100g)、egg". A null or empty list keeps typeName.
                if (!TextUtils.equals(event.eatFlag, "1")) {
                    List<FoodInfo> foodInfoList = event.getFoodInfo();
                    if (foodInfoList != null && !foodInfoList.isEmpty()) {
                        StringBuilder foodNameSb = new StringBuilder();
                        for (int i = 0; i < foodInfoList.size(); i++) {
                            FoodInfo foodInfo = foodInfoList.get(i);
                            String name = foodInfo.name;
                            foodNameSb.append(name);
                            if (foodInfo.units != null && !TextUtils.isEmpty(foodInfo.units.amount) && !TextUtils.isEmpty(foodInfo.units.amount_unit)) {
                                foodNameSb.append("(").append(foodInfo.units.amount).append(foodInfo.units.amount_unit).append(")");  //食物数量
                            }
                            if (i < foodInfoList.size() - 1) {
                                foodNameSb.append("、");
                            }
                        }
                        foodName = foodNameSb.toString();
                    }
                }
                holder.binding.textviewFood.setText(foodName);
            }
            if (TextUtils.isEmpty(event.content)) {
                holder.binding.textviewMark.setVisibility(View.GONE);
            } else {
                holder.binding.textviewMark.setVisibility(View.VISIBLE);
                holder.binding.textviewMark.setText("备注：" + event.content);
            }

            // Pictures are skipped when eatFlag is "1" or ImageInfos is empty.
            if (TextUtils.equals(event.eatFlag, "1")
                    || TextUtils.isEmpty(event.ImageInfos)) {
                holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
            } else {
                // There are four fixed slots, so at most the first four thumbnail URLs are shown.
                // Slots beyond the URL count become INVISIBLE, keeping their space. Two URLs fill
                // slots 0 and 1 and leave slots 2 and 3 blank.
                ImageView[] imageViews = new ImageView[]{
                        holder.binding.imageview1,
                        holder.binding.imageview2,
                        holder.binding.imageview3,
                        holder.binding.imageview4
                };

                List<String> urls = event.getThumbnailUrl();
                // ImageInfos can be non-empty while getThumbnailUrl returns nothing. In that case
                // the picture area is hidden.
                if (urls == null || urls.isEmpty()) {
                    holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
                } else {
                    // j counts slots, not URLs. Every slot is visited so that a reused holder's
                    // extra slots are blanked.
                    for (int j = 0; j < imageViews.length; j++) {
                        if (j < urls.size()) {
                            ImageView imageView = imageViews[j];

                            imageViews[j].setVisibility(View.VISIBLE);
                            int finalJ = j;
                            // Taps go through PictureClickListener, which passes SystemClickAspect
                            // first. It then reports the tapped view, the event's full image URL
                            // list and this slot index.
                            imageViews[j].setOnClickListener(new PictureClickListener(this, imageView, event, finalJ));
                            // Glide center-crops the image and then rounds its corners by 20
                            // pixels. The upload-photo drawable shows until the thumbnail arrives.
                            Glide.with(context).load(urls.get(j)).placeholder(R.drawable.ic_upload_photo)
                                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                                    .into(imageViews[j]);
                        } else {
                            imageViews[j].setVisibility(View.INVISIBLE);
                        }
                    }
                    holder.binding.constraintlayoutPicture.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.binding.constraintlayout.setVisibility(View.GONE);
        }

        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
        });
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * ViewHolder for sport item.
     */
    public class SportViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the inflated binding so the bind methods reach child views directly. Each holder
         * type in this adapter follows the same pattern.
         */
        private ItemAiEventDetailSportBinding binding;

        public SportViewHolder(@NonNull ItemAiEventDetailSportBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * ViewHolder for food item.
     */
    public class FoodViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailFoodBinding binding;

        public FoodViewHolder(@NonNull ItemAiEventDetailFoodBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 绑定 Medicine 数据。
     */
    private void bindMedicineView(@NonNull MedicineViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        // Name visibility depends on typeName alone. With an empty typeName the line stays hidden,
        // even when MedicineEventDetail produces text below.
        holder.binding.textviewName.setVisibility(TextUtils.isEmpty(event.typeName) ? View.GONE : View.VISIBLE);
        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }
        // eatTime codes "0" to "3" select the before-meal, after-meal, with-meal and before-sleep
        // strings. Any other non-empty code hides the label.
        if (!TextUtils.isEmpty(event.eatTime)) {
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
        } else {
            holder.binding.textviewMeal.setVisibility(View.GONE);
        }
        String displayText = "";
        // MedicineEventDetail is parsed with fastjson as a JSON array of MedicineInfo, and each
        // entry's toDisplayString is joined with "、". Any parse exception is swallowed and leaves
        // displayText empty.
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicineList = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicineList != null && !medicineList.isEmpty()) {
                    // 展示所有药物详细信息
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < medicineList.size(); i++) {
                        MedicineInfo medicineInfo = medicineList.get(i);
                        String medicineDisplay = medicineInfo.toDisplayString();
                        sb.append(medicineDisplay);
                        if (i < medicineList.size() - 1) {
                            sb.append("、");
                        }
                    }
                    displayText = sb.toString();
                }
            } catch (Exception e) {
                // 解析失败，displayText保持为空，使用原来的方式显示
            }
        }
        // 如果没有药物信息，使用原来的方式显示
        if (TextUtils.isEmpty(displayText)) {
            // For example, typeName "A" with useCount "5" gives "A(5毫克)". An empty typeName shows
            // "药物名称", and an empty useCount drops the part in brackets.
            displayText = (TextUtils.isEmpty(event.typeName) ? "药物名称" : event.typeName)
                    + (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "毫克)" : "");
        }

        holder.binding.textviewName.setText(displayText);

        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        holder.binding.textviewMark.setText("备注：" + event.content);

        // As in the sport row, this must follow the name and remark settings, since the container
        // hides only when both are GONE.
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);


        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null) {
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * ViewHolder for medicine item.
     */
    public class MedicineViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailMedicineBinding binding;

        public MedicineViewHolder(@NonNull ItemAiEventDetailMedicineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * ViewHolder for glp item.
     */
    public class GlpViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailGlpBinding binding;

        public GlpViewHolder(@NonNull ItemAiEventDetailGlpBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 绑定 glp 数据。
     */
    private void bindGlpView(@NonNull GlpViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        holder.binding.textviewName.setVisibility(TextUtils.isEmpty(event.typeName) ? View.GONE : View.VISIBLE);
        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }

        String displayText = "";
        if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
            try {
                // Parsing matches the medicine row, but only the first MedicineInfo is shown.
                // Later entries in the array are ignored.
                List<MedicineInfo> medicineList = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                if (medicineList != null && !medicineList.isEmpty()) {
                    // 展示第一个药物的详细信息
                    MedicineInfo medicineInfo = medicineList.get(0);
                    String medicineDisplay = medicineInfo.toDisplayString();
                    displayText = medicineDisplay;
                }
            } catch (Exception e) {
                // 解析失败，displayText保持为空，使用原来的方式显示
            }
        }
        // 如果没有药物信息，使用原来的方式显示
        if (TextUtils.isEmpty(displayText)) {
            // Same fallback as the medicine row, with the dose in 毫克.
            displayText = (TextUtils.isEmpty(event.typeName) ? "药物名称" : event.typeName)
                    + (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "毫克)" : "");
        }

        holder.binding.textviewName.setText(displayText);

        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        holder.binding.textviewMark.setText("备注：" + event.content);

        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);


        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null) {
                // 执行删除操作
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
            }
        });
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 绑定 长效胰岛素 数据。
     */
    private void bindBaseInsulinView(@NonNull BaseInsulinViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }

        // The whole name line, including any parsed insulin list, requires typeName to be
        // non-empty and not the string "null". Without it, MedicineEventDetail is not read at all.
        if (!TextUtils.isEmpty(event.typeName) && !event.typeName.equalsIgnoreCase("null")) {
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            String displayText = "";

            // 解析insulins数据并显示所有胰岛素信息
            if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
                try {
                    List<MedicineInfo> medicineList = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                    if (medicineList != null && !medicineList.isEmpty()) {
                        // 展示所有胰岛素详细信息
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < medicineList.size(); i++) {
                            MedicineInfo medicineInfo = medicineList.get(i);
                            String medicineDisplay = medicineInfo.toDisplayString();
                            sb.append(medicineDisplay);
                            if (i < medicineList.size() - 1) {
                                sb.append("、");
                            }
                        }
                        displayText = sb.toString();
                    }
                } catch (Exception e) {
                    // 解析失败，displayText保持为空，使用原来的方式显示
                }
            }

            // 如果没有药物信息，使用原来的方式显示
            if (TextUtils.isEmpty(displayText)) {
                // The fallback dose unit is IU. typeName "A" with useCount "10" gives "A(10IU)",
                // and an empty useCount gives just "A".
                displayText = event.typeName + (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "IU)" : "");
            }

            holder.binding.textviewName.setText(displayText);
        } else {
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        holder.binding.textviewMark.setText("备注：" + event.content);

        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
        });
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * ViewHolder for BaseInsulin item.
     */
    public class BaseInsulinViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailBaseInsulinBinding binding;

        public BaseInsulinViewHolder(@NonNull ItemAiEventDetailBaseInsulinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 绑定 餐时 胰岛素 数据。
     */
    private void bindMealInsulinView(@NonNull MealInsulinViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }

        // Any non-empty eatTime other than "0", "1" or "2" shows the extra-meal label, so "3" and
        // "7" both do.
        if (!TextUtils.isEmpty(event.eatTime)) {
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

        // Built the same way as the BaseInsulin row: every parsed entry joined with "、", otherwise
        // typeName with an IU dose.
        if (!TextUtils.isEmpty(event.typeName) && !event.typeName.equalsIgnoreCase("null")) {
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            String displayText = "";

            // 解析insulins数据并显示所有胰岛素信息
            if (!TextUtils.isEmpty(event.MedicineEventDetail)) {
                try {
                    List<MedicineInfo> medicineList = JSON.parseArray(event.MedicineEventDetail, MedicineInfo.class);
                    if (medicineList != null && !medicineList.isEmpty()) {

                        // 展示所有胰岛素详细信息
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < medicineList.size(); i++) {
                            MedicineInfo medicineInfo = medicineList.get(i);
                            String medicineDisplay = medicineInfo.toDisplayString();
                            sb.append(medicineDisplay);
                            if (i < medicineList.size() - 1) {
                                sb.append("、");
                            }
                        }
                        displayText = sb.toString();
                    }
                } catch (Exception e) {
                    // 解析失败，displayText保持为空，使用原来的方式显示
                }
            }

            // 如果没有药物信息，使用原来的方式显示
            if (TextUtils.isEmpty(displayText)) {
                displayText = event.typeName +
                        (!TextUtils.isEmpty(event.useCount) ? "(" + event.useCount + "IU)" : "");
            }

            holder.binding.textviewName.setText(displayText);
        } else {
            holder.binding.textviewName.setVisibility(View.GONE);

        }
        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        holder.binding.textviewMark.setText("备注：" + event.content);

        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);


        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
        });
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * ViewHolder for MealInsulin item.
     */
    public class MealInsulinViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailMealInsulinBinding binding;

        public MealInsulinViewHolder(@NonNull ItemAiEventDetailMealInsulinBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 绑定 Other 数据。
     */
    private void bindOtherView(@NonNull OtherViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));

        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(event.typeName)) {
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            holder.binding.textviewName.setText(event.typeName);
        } else {
            holder.binding.textviewName.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(event.content)) {
            holder.binding.textviewMark.setVisibility(View.GONE);
        } else {
            holder.binding.textviewMark.setVisibility(View.VISIBLE);
            holder.binding.textviewMark.setText("备注：" + event.content);
        }

        // Pictures follow the same four-slot rules as the food row. An empty thumbnail list hides
        // the area.
        if (TextUtils.isEmpty(event.ImageInfos)) {
            holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
        } else {

            ImageView[] imageViews = new ImageView[]{
                    holder.binding.imageview1,
                    holder.binding.imageview2,
                    holder.binding.imageview3,
                    holder.binding.imageview4
            };

            List<String> urls = event.getThumbnailUrl();
            if (urls == null || urls.isEmpty()) {
                holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
            } else {
                for (int j = 0; j < imageViews.length; j++) {
                    if (j < urls.size()) {
                        ImageView imageView = imageViews[j];

                        imageViews[j].setVisibility(View.VISIBLE);
                        // finalJ and imageView hold the slot's values so the lambda can capture
                        // them, since Java requires captured locals to be effectively final.
                        int finalJ = j;

                        // In this row, picture taps call the click listener directly rather than
                        // through PictureClickListener. They pass the full URL list from
                        // getImageUrl and the slot index.
                        imageViews[j].setOnClickListener(view -> {
                            if (clickListener != null)
                                clickListener.onPictureClick(imageView, event.getImageUrl(), finalJ);
                        });
                        Glide.with(context).load(urls.get(j)).placeholder(R.drawable.ic_upload_photo)
                                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20))))
                                .into(imageViews[j]);
                    } else {
                        imageViews[j].setVisibility(View.INVISIBLE);
                    }
                }
                holder.binding.constraintlayoutPicture.setVisibility(View.VISIBLE);
            }
        }

        // Placed after the picture block because the container also stays visible when only
        // pictures are present.
        holder.binding.constraintlayout.setVisibility(holder.binding.textviewName.getVisibility() == View.GONE && holder.binding.textviewMark.getVisibility() == View.GONE
                && holder.binding.constraintlayoutPicture.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
        });
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * ViewHolder for Other item.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailOtherBinding binding;

        public OtherViewHolder(@NonNull ItemAiEventDetailOtherBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 移除事件。
     *
     * @param position 当前位置。
     */
    public void removeEvent(int position) {
        // Removes the item from the shared list, the same one passed to setData, then rebinds
        // every row so captured positions and the last-row divider are recalculated. position must
        // be between 0 and size minus 1, or List.remove throws IndexOutOfBoundsException.
        events.remove(position);
        notifyDataSetChanged();
    }

    /**
     * OnClickListener, 点击列表的某一行。
     */
    public interface OnClickListener {
        /**
         * isBgEvent is true when the row was bound with the blood-glucose layout, which covers
         * every eventId that has no holder of its own.
         */
        void onItemClick(int position, boolean isBgEvent);

        /**
         * 预览图片。
         */
        void onPictureClick(ImageView imageView1, List<String> imageUrl, int position);
    }

    public interface OnDeleteClickListener {
        /**
         * position comes from getBindingAdapterPosition at tap time. The adapter does not remove
         * the row itself; the receiver can call removeEvent.
         */
        void onDeleteClick(int position, Event event);
    }

    /**
     * 绑定 血糖 数据。
     */
    private void bindBgView(@NonNull BgViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));


        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }

        /**
         * eatFlag 为 "1" 时显示“校准”标记。
         */
        if (TextUtils.equals(event.eatFlag, "1")) {
            // When eatFlag is "1", content holds "0" or "1" to pick the invalid-calibration or
            // calibration text rather than a remark. The remark shown further down comes from
            // useCount instead.
            holder.binding.textviewCalibration.setVisibility(View.VISIBLE);
            if (TextUtils.equals("0", event.content)) {
                holder.binding.textviewCalibration.setText("无效校准");
            } else if (TextUtils.equals("1", event.content)) {
                holder.binding.textviewCalibration.setText("校准");
            }
        } else {
            holder.binding.textviewCalibration.setVisibility(View.GONE);
        }
        // The number is set first and then replaced at the extremes. 33.3 or more shows the hi
        // string, and a very low reading such as 0.5 shows the lo string. A reading of 35.0 shows
        // hi, while 5.6 shows "5.6".
        holder.binding.textviewValue.setText(String.valueOf(event.resulGlu));

        if (event.resulGlu >= 33.3f) {
            holder.binding.textviewValue.setText(R.string.hi);
        } else if (event.resulGlu <= 0.6) {
            holder.binding.textviewValue.setText(R.string.lo);
        }

        // 获取自定义血糖限制值
        SettingRepository settingRepository = new SettingRepository();
        // Settings are fetched for the logged-in user on every bind. A missing record falls back
        // to a new Setting with its default limits.
        String objId = new UserRepository().getLoginUser().objId;
        Setting setting = settingRepository.getSetting(objId);
        if (setting == null) {
            setting = new Setting(); // 使用默认值
            Logger.w("AIEventAdapter", "onBindViewHolderBg: Setting not found, using default values");
        }

        // 使用自定义限制值（已转换为浮点数）
        float mmolMinLimit = FormatUtil.transformatToFloat(""+setting.limit_hypoglycemia_mm, true);
        // Like the low limit above, the high limit is turned into a string by concatenation and
        // parsed to a float by FormatUtil before being compared with the reading.
        float mmolMaxLimit = FormatUtil.transformatToFloat(""+setting.limit_hyperglycemia_mm, true);

        // The comparisons are strict, so a reading equal to a limit gets level_0. With a low limit
        // of 3.9, a reading of 3.8 gets level_2 and 3.9 gets level_0. The background is chosen
        // from resulGlu even when hi or lo is displayed.
        if (event.resulGlu < mmolMinLimit) {
            holder.binding.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_2);
        } else if (event.resulGlu > mmolMaxLimit) {
            holder.binding.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_1);
        } else {
            holder.binding.textviewValue.setBackgroundResource(R.drawable.bg_calibration_value_level_0);
        }

        // eatTime must be an integer string here, or Integer.parseInt throws
        // NumberFormatException. BgGlucose maps the number to the measure-point text.
        if (!TextUtils.isEmpty(event.eatTime)) {
            holder.binding.textviewMeasurePoint.setVisibility(View.VISIBLE);
            holder.binding.textviewMeasurePoint.setText(BgGlucose.getMeasurePointText(Integer.parseInt(event.eatTime)));
        } else {
            holder.binding.textviewMeasurePoint.setVisibility(View.GONE);
        }

        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
        });

        // The remark in this row comes from useCount, because content holds the calibration status
        // above.
        if (TextUtils.isEmpty(event.useCount)) {
            holder.binding.textviewRemark.setVisibility(View.GONE);
        } else {
            holder.binding.textviewRemark.setVisibility(View.VISIBLE);
            holder.binding.textviewRemark.setText("备注：" + event.useCount);
        }
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * ViewHolder for GL item.
     */
    public class BgViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailBgBinding binding;

        public BgViewHolder(@NonNull ItemAiEventDetailBgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 绑定 体重体脂 数据。
     */
    private void bindWeightView(@NonNull WeightViewHolder holder, Event event, int position) {
        holder.binding.textviewTime.setText(DateUtil.formatCustomPattern("HH:mm", event.eventTime));
        if (EventUtil.isEventRequiredFieldsValid(event)) {
            holder.binding.textviewFix.setVisibility(View.GONE);
            holder.binding.textviewEdit.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewFix.setVisibility(View.VISIBLE);
            holder.binding.textviewEdit.setVisibility(View.GONE);
        }
        // A source of "3" shows the scale tag, and every other value, including empty, hides it.
        if (!TextUtils.isEmpty(event.source) && TextUtils.equals(event.source, "3")) {
            holder.binding.textviewScaleTag.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewScaleTag.setVisibility(View.GONE);
        }
        // weight "60" with useCount "20" gives "体重(60千克)、体脂率(20%)". Either part alone appears
        // without the separator, and with neither the name line is hidden.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(event.weight)) {
            sb.append("体重(").append(event.weight).append("千克)");
        }
        if (!TextUtils.isEmpty(event.useCount)) {
            if (!TextUtils.isEmpty(sb.toString()))
                sb.append("、");
            sb.append("体脂率(").append(event.useCount).append("%)");
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            holder.binding.textviewName.setText(sb.toString());   //体重数据
        } else {
            holder.binding.textviewName.setVisibility(View.GONE);  //没有体重数据
        }

        holder.binding.textviewMark.setVisibility(TextUtils.isEmpty(event.content) ? View.GONE : View.VISIBLE);
        holder.binding.textviewMark.setText("备注：" + event.content);

        holder.binding.constraintlayout.setVisibility(holder.binding.textviewMark.getVisibility() == View.GONE && holder.binding.textviewName.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        holder.binding.imageviewDelete.setOnClickListener(v -> {
            if (deleteClickListener != null)
                deleteClickListener.onDeleteClick(holder.getBindingAdapterPosition(), event);
        });
        holder.binding.bottomLineView.setVisibility(position == events.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * ViewHolder for BW item.
     */
    public class WeightViewHolder extends RecyclerView.ViewHolder {
        private ItemAiEventDetailWeightBinding binding;

        public WeightViewHolder(@NonNull ItemAiEventDetailWeightBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
