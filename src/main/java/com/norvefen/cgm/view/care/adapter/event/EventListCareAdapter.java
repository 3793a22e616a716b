/*
 * Shows a list of Event records in a RecyclerView as swipeable rows, with one layout for each
 * event kind: sport, diet, medicine, GLP-1, base insulin, insulin, other, weight and glucose.
 * getItemViewType returns each Event's eventId, onCreateViewHolder maps that id to the matching
 * holder and binding (any id it does not recognise gets the glucose row), and onBindViewHolder
 * sends the holder to one bind method by its class. Each bind method first clears state left over
 * from recycling, then fills text and images from the Event fields, then installs its click
 * handlers. A delete from the right swipe button goes to OnDeleteClickListener; taps on the row,
 * its pictures and its input area go to OnClickListener. The list passed to setData is kept by
 * reference, and removeEvent edits that same list.
 */
package com.norvefen.cgm.view.care.adapter.event;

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
import com.norvefen.cgm.databinding.ItemDailyDetailsCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailFoodCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailGlpCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailInsulinCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailJcydsCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailMedicineCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailOtherCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailSportCareBinding;
import com.norvefen.cgm.databinding.ItemEventDetailWeightCareBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.Tool;

import java.util.List;

/**
 * 事件列表适配器
 */
public class EventListCareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the right-side swipe button taps from every row type; when null, the swipe menu
     * still closes but no delete is reported.
     */
    public OnDeleteClickListener deleteListener;
    /**
     * Receives row taps, input-area taps and picture taps; row and input taps check it for null,
     * but the picture lambdas call it directly.
     */
    public OnClickListener clickListener;
    /**
     * Used only by Glide to load thumbnails and by getCarbohydrateText to read the gram string
     * resource.
     */
    public Context context;

    /**
     * The caller's own list object, not a copy: removeEvent removes from it, and the delete
     * handlers look up positions in it with indexOf.
     */
    public List<Event> events;

    public EventListCareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole list and redraws every row; no diffing is done, so every row rebinds and
     * its divider lines are computed again.
     */
    public void setData(List<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    /**
     * Passed to setScrollerDuration on the swipe layout of most row types as each one is bound.
     */
    public final int SCROLLER_DURATION = 20;


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no positions and getItemViewType
        // never reads the null list.
        return events == null ? 0 : events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is simply the event's eventId, which onCreateViewHolder compares against
        // the enumEvent ids to choose a layout.
        return this.events.get(position).eventId;
    }

    /**
     * The holder classes do not extend one another, so only one instanceof test can match and the
     * order of the tests does not change the result.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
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
        } else if (holder instanceof InsulinViewHolder) {
            bindDetailInsulinView((InsulinViewHolder) holder, event);
        } else if (holder instanceof OtherViewHolder) {
            bindDetailOtherView((OtherViewHolder) holder, event);
        } else if (holder instanceof WeightViewHolder) {
            bindDetailWeightView((WeightViewHolder) holder, event);
        } else if (holder instanceof DailyViewHolder) {
            bindBgView((DailyViewHolder) holder, event);
        }
    }

    /**
     * 肢体运动
     */
    public final void bindSportView(SportViewHolder holder, Event bean) {
        // Shows the input area only when source equals "5". The divider lines are then set by row
        // position: the first row hides its top line and the last row hides its bottom line, so
        // with three rows only the middle row shows both.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // Holders are recycled, so a swipe menu left open on an earlier row is closed, and swiping
        // is turned back on before any source check below can turn it off again for this row.
        holder.binding.layoutSwipe.smoothCloseMenu();
        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        // The time is shown as hours and minutes only; the date part of eventTime is not shown.
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        // A source of "1" shows the ivFrom marker and turns off swiping, which hides the delete
        // button for that row.
        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        // The duration stays 0 when there is no end time, and then the minutes label is hidden.
        // For example, an end time 45 minutes after the start shows "45分钟", as computed by
        // DateUtil.getMinuteBetween.
        long durationMillis = 0;
        if (bean.eventEndTime != null) {
            durationMillis = bean.eventEndTime.getTime() - bean.eventTime.getTime();
        }
        // useCount holds the calorie figure here and is shown with the 千卡 suffix, so "300" becomes
        // "300千卡"; an empty value hides the label.
        String ka = bean.useCount;
        if(TextUtils.isEmpty(ka)){
            holder.binding.tvKa.setVisibility(View.GONE);
        } else {
            holder.binding.tvKa.setVisibility(View.VISIBLE);
            holder.binding.tvKa.setText(ka + "千卡");
        }

        if(TextUtils.isEmpty(bean.content)){
            holder.binding.textMemo.setVisibility(View.GONE);
        }else {
            holder.binding.textMemo.setVisibility(View.VISIBLE);
            holder.binding.textMemo.setText("备注：" + bean.content);
        }

        if (durationMillis > 0) {
            holder.binding.tvSportTime.setVisibility(View.VISIBLE);
            holder.binding.tvSportTime.setText(DateUtil.getMinuteBetween(bean.eventEndTime, bean.eventTime) + "分钟");

        } else {
            holder.binding.tvSportTime.setVisibility(View.GONE);
        }
        // An empty typeName hides the label, but setText still runs, so the view never keeps text
        // from a recycled row.
        holder.binding.tvSport.setVisibility(TextUtils.isEmpty(bean.typeName) ? View.GONE : View.VISIBLE);
        holder.binding.tvSport.setText(bean.typeName);
        // objId and the position are taken from bean, so a tap while the row has no adapter
        // position (-1) still deletes its own event.
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        // Row taps report isBg as false; only the glucose row reports true.
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        // A new listener object is made on every bind, so it always carries this bind's holder and
        // Event.
        holder.binding.constraintlayoutInput.setOnClickListener(new FamilyInputClickListenerSport(this, holder, bean));
    }

    /**
     * Sends input-area taps for sport rows to onFamilyInputClick. It gives the holder's current
     * adapter position, the Event captured at bind time and the time TextView. There is one such
     * class for each holder type because each binding has its own generated type.
     */
    private static class FamilyInputClickListenerSport implements android.view.View.OnClickListener {

        EventListCareAdapter adapter;
        SportViewHolder holder;
        Event item;

        public FamilyInputClickListenerSport(EventListCareAdapter adapter, SportViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if (adapter.clickListener != null) {
                // getBindingAdapterPosition is read when the tap happens, not when the row is
                // bound, so it follows later moves; it can be RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(),  item, holder.binding.textTime);
            }
        }
    }


    /**
     * Removes from the shared list and then rebinds every row, so the row that becomes last loses
     * its bottom divider and all delete handlers see the new indices.
     */
    public void removeEvent(int position) {
        events.remove(position);
        notifyDataSetChanged();
    }

    public static class SportViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailSportCareBinding binding;

        public SportViewHolder(@NonNull ItemEventDetailSportCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each branch inflates its binding with attachToRoot false, which RecyclerView requires
        // because it adds the item view to the parent itself.
        if (viewType == enumEvent.SPORT.getEventId()){
            return new SportViewHolder(ItemEventDetailSportCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if(viewType == enumEvent.DIET.getEventId()){
            return new FoodViewHolder(ItemEventDetailFoodCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.MEDICINE.getEventId()) {
            return new MedicineViewHolder(ItemEventDetailMedicineCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.GLP.getEventId()) {
            return new GlpViewHolder(ItemEventDetailGlpCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.BASE_INSULIN.getEventId()) {
            return new BaseInsulinViewHolder(ItemEventDetailJcydsCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.INSULIN.getEventId()) {
            return new InsulinViewHolder(ItemEventDetailInsulinCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.OTHER.getEventId()) {
            return new OtherViewHolder(ItemEventDetailOtherCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == enumEvent.WEIGHT.getEventId()) {
            return new WeightViewHolder(ItemEventDetailWeightCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else  {
            // Any eventId that is not one of the eight ids above, including the glucose event's
            // own id, gets the glucose layout, and bindBgView will bind it.
            return new DailyViewHolder(ItemDailyDetailsCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        }
    }

    /**
     * position comes from events.indexOf, date carries the event's objId, and eventId gives the
     * kind of the deleted event.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(int position, String date, int eventId);
    }

    public interface OnClickListener {
        /**
         * isBg is true only for taps on the glucose row.
         */
        void onItemClick(Event event, boolean isBg);

        /**
         * The first argument is the holder's adapter position at tap time, and the view is the
         * row's time TextView.
         */
        void onFamilyInputClick(int id, Event event, View view);

        /**
         * paths is the full image URL list from Event.getImageUrl, while the views show
         * thumbnails; index is the tapped slot, from 0 to 3.
         */
        void onPictureClick(ImageView imageView, List<String> paths, int index);
    }


    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.deleteListener = onDeleteClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * A static accessor returning the adapter's current click listener, which may be null.
     */
    public static OnClickListener getClickListener(EventListCareAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Unlike most other bind methods, the diet row uses getBindingAdapterPosition for its divider
     * checks; the other rows use getLayoutPosition.
     */
    public final void bindFoodView(FoodViewHolder holder, Event bean) {
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getBindingAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getBindingAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();
        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        // eatTime codes "0", "1" and "2" give the breakfast, lunch and dinner strings, any other
        // non-empty code gives extra meal, and an empty value gives the plain diet label.
        if(!TextUtils.isEmpty(bean.eatTime)){
            if (bean.eatTime.equals("0")) {
                holder.binding.textviewDiet.setText(R.string.breakfast);
            } else if (bean.eatTime.equals("1")) {
                holder.binding.textviewDiet.setText(R.string.lunch);
            } else if (bean.eatTime.equals("2")) {
                holder.binding.textviewDiet.setText(R.string.dinner);
            } else {
                holder.binding.textviewDiet.setText(R.string.extra_meal);
            }
        }else{
            holder.binding.textviewDiet.setText(R.string.diet);
        }

        // typeName is only a fallback. If it is empty the food label is hidden altogether;
        // otherwise the food list, when present, replaces it.
        String value = bean.typeName;
        if(TextUtils.isEmpty(value)){
            holder.binding.tvFood.setVisibility(View.GONE);
        }else{
            holder.binding.tvFood.setVisibility(View.VISIBLE);
            // When eatFlag is "1" this list is skipped, and the override block further down hides
            // the food label anyway.
            if(!TextUtils.equals(bean.eatFlag, "1")){
                List<FoodInfo> foods = bean.getFoodInfo();
                if(foods != null && !foods.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < foods.size(); i++) {
                        FoodInfo food = foods.get(i);
                        sb.append(food.name);
                        // The amount is added only when both the amount and its unit are present.
                        // For example, rice with 100 and g, then an apple with no units, gives
                        // "rice(100g)、apple".
                        if (food.units != null
                                && !TextUtils.isEmpty(food.units.amount)
                                && !TextUtils.isEmpty(food.units.amount_unit)) {
                            sb.append("(").append(food.units.amount).append(food.units.amount_unit).append(")");
                        }
                        // The 、 separator goes between items only, so there is never a trailing
                        // one.
                        if(i < foods.size() - 1){
                            sb.append("、");
                        }
                    }
                    value = sb.toString();
                }
            }
            holder.binding.tvFood.setText(value);
        }

        String ka = bean.useCount;
        if(TextUtils.isEmpty(ka)){
            holder.binding.tvKa.setVisibility(View.GONE);
        } else {
            holder.binding.tvKa.setVisibility(View.VISIBLE);
            holder.binding.tvKa.setText(ka + "千卡");
        }

        // Carbohydrates are computed only when a calorie value exists and the meal was eaten; a
        // null or non-positive sum hides the label.
        String carbohydrateText = null;
        if(!TextUtils.isEmpty(bean.useCount) && !TextUtils.equals(bean.eatFlag, "1")) {
            carbohydrateText = getCarbohydrateText(bean);
        }
        if(!TextUtils.isEmpty(carbohydrateText)){
            holder.binding.tvCarbohydrate.setVisibility(View.VISIBLE);
            holder.binding.tvCarbohydrate.setText(carbohydrateText);
        }else{
            holder.binding.tvCarbohydrate.setVisibility(View.GONE);
        }

        // This block must run after the calorie and carbohydrate code above, because it overwrites
        // both: it shows 未就餐 in the calorie label and hides the food and carbohydrate labels.
        if(TextUtils.equals(bean.eatFlag, "1")){
            holder.binding.tvFood.setVisibility(View.GONE);
            holder.binding.tvKa.setVisibility(View.VISIBLE);
            holder.binding.tvKa.setText("未就餐");
            holder.binding.tvCarbohydrate.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(bean.content)){
            holder.binding.textMemo.setVisibility(View.GONE);
        }else {
            holder.binding.textMemo.setVisibility(View.VISIBLE);
            holder.binding.textMemo.setText("备注：" + bean.content);
        }

        // A skipped meal or an empty ImageInfos hides the picture area without calling
        // getThumbnailUrl.
        if(TextUtils.equals(bean.eatFlag, "1") || TextUtils.isEmpty(bean.ImageInfos)){
            holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
        }else{
            // The layout has four fixed slots, so a fifth thumbnail or later is never shown,
            // although its full URL is still passed on in picture taps.
            ImageView[] images = new ImageView[]{
                    holder.binding.imageview1,
                    holder.binding.imageview2,
                    holder.binding.imageview3,
                    holder.binding.imageview4
            };
            List<String> list = bean.getThumbnailUrl();
            if(list == null || list.isEmpty()){
                holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
            }else{
                // Slots with no thumbnail are hidden. With two URLs, slots 0 and 1 load images and
                // slots 2 and 3 are set to GONE, so a recycled row never keeps an extra image from
                // before.
                for (int i = 0; i < images.length; i++) {
                    if (i < list.size()) {
                        images[i].setVisibility(View.VISIBLE);
                        int finalI = i;
                        ImageView currentImage = images[i];
                        // finalI and currentImage are copied so that each lambda keeps its own
                        // slot index and view rather than the loop variable.
                        images[i].setOnClickListener(v -> {
                            clickListener.onPictureClick(currentImage, bean.getImageUrl(), finalI);
                        });
                        // Glide center-crops each thumbnail and then rounds its corners with a
                        // radius of 20 pixels. The upload placeholder is shown until loading
                        // finishes, and a new load replaces any request still pending on the
                        // reused view.
                        Glide.with(context)
                                .load(list.get(i))
                                .placeholder(R.drawable.ic_upload_photo)
                                .apply(RequestOptions.bitmapTransform(
                                        new MultiTransformation(new CenterCrop(), new RoundedCorners(20))
                                ))
                                .into(images[i]);
                    } else {
                        images[i].setVisibility(View.GONE);
                    }
                }
                // The picture area is shown only after each of the four slots has been set.
                holder.binding.constraintlayoutPicture.setVisibility(View.VISIBLE);
            }
        }

        // The position is looked up in the shared list at tap time with indexOf, so it reflects
        // any removals made since this row was bound.
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        holder.binding.constraintlayoutInput.setOnClickListener(new FamilyInputClickListenerFood(this, holder, bean));
    }

    public static class FoodViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailFoodCareBinding binding;

        public FoodViewHolder(@NonNull ItemEventDetailFoodCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The medicine row never calls setScrollerDuration.
     */
    public final void bindMedicineView(MedicineViewHolder holder, Event bean) {
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();

        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        // eatTime codes "0" to "3" choose the before-meal, after-meal, with-meal and before-sleep
        // strings; any other code, or an empty value, hides the label.
        if(!TextUtils.isEmpty(bean.eatTime)){
            holder.binding.textviewMeal.setVisibility(View.VISIBLE);
            if (bean.eatTime.equals("0")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_before_meal);
            } else if (bean.eatTime.equals("1")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_after_meal);
            } else if (bean.eatTime.equals("2")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_with_meal);
            } else if (bean.eatTime.equals("3")) {
                holder.binding.textviewMeal.setText(R.string.medicine_time_before_sleep);
            } else {
                holder.binding.textviewMeal.setVisibility(View.GONE);
            }
        }else{
            holder.binding.textviewMeal.setVisibility(View.GONE);
        }

        // Whether the label shows depends on typeName alone, even when parsed medicine details
        // would give text.
        holder.binding.tvMedicine.setVisibility(TextUtils.isEmpty(bean.typeName) ? View.GONE : View.VISIBLE);
        String value = "";
        // MedicineEventDetail is parsed as a JSON array of MedicineInfo with fastjson. Each
        // entry's toDisplayString is joined with 、, and any parse error is ignored so the typeName
        // fallback below is used instead.
        if(!TextUtils.isEmpty(bean.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicineInfos = JSON.parseArray(bean.MedicineEventDetail, MedicineInfo.class);
                if (medicineInfos != null && !medicineInfos.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < medicineInfos.size(); i++) {
                        MedicineInfo medicineInfo = medicineInfos.get(i);
                        sb.append(medicineInfo.toDisplayString());
                        if(i < medicineInfos.size() - 1){
                            sb.append("、");
                        }
                    }
                    value = sb.toString();
                }
            }catch (Exception ignore) {}
        }
        // The fallback is the name (or the placeholder 药物名称 when typeName is empty) plus the dose
        // in milligrams when useCount is set. For example, typeName "A" with useCount "5" gives
        // "A(5毫克)", and with an empty useCount just "A".
        value = TextUtils.isEmpty(value) ? (TextUtils.isEmpty(bean.typeName) ? "药物名称" : bean.typeName) + (TextUtils.isEmpty(bean.useCount) ? "" : "(" + bean.useCount + "毫克)") : value;
        holder.binding.tvMedicine.setText(value);
        if(TextUtils.isEmpty(bean.content)){
            holder.binding.textMemo.setVisibility(View.GONE);
        }else{
            holder.binding.textMemo.setVisibility(View.VISIBLE);
            holder.binding.textMemo.setText("备注：" + bean.content);
        }
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        holder.binding.constraintlayoutInput.setOnClickListener(new FamilyInputClickListenerMedicine(this, holder, bean));
    }


    private static class FamilyInputClickListenerFood implements android.view.View.OnClickListener {

        EventListCareAdapter adapter;
        FoodViewHolder holder;
        Event item;

        public FamilyInputClickListenerFood(EventListCareAdapter adapter, FoodViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if(adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(),  item, holder.binding.textTime);
            }
        }
    }

    public static class MedicineViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailMedicineCareBinding binding;

        public MedicineViewHolder(@NonNull ItemEventDetailMedicineCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class FamilyInputClickListenerMedicine implements android.view.View.OnClickListener {
        EventListCareAdapter adapter;
        MedicineViewHolder holder;
        Event item;

        public FamilyInputClickListenerMedicine(EventListCareAdapter adapter, MedicineViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if (adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(),  item, holder.binding.textTime);
            }
        }
    }

    /**
     * GLP-1
     */
    public final void bindGlpView(GlpViewHolder holder, Event bean) {
        // The GLP-1 row follows the medicine row, except that it shows only the first parsed
        // medicine entry and has no meal-time label.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();

        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        holder.binding.tvMedicine.setVisibility(TextUtils.isEmpty(bean.typeName) ? View.GONE : View.VISIBLE);
        String value = "";
        if(!TextUtils.isEmpty(bean.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicineInfos = JSON.parseArray(bean.MedicineEventDetail, MedicineInfo.class);
                if (medicineInfos != null && !medicineInfos.isEmpty()) {
                    // Only index 0 is used; any further entries in the array are not shown.
                    value = medicineInfos.get(0).toDisplayString();
                }
            }catch (Exception ignore) {}
        }
        // There is no placeholder here: the fallback is typeName plus the dose in milligrams, so
        // "B" with useCount "1" gives "B(1毫克)".
        value = TextUtils.isEmpty(value) ? bean.typeName + (TextUtils.isEmpty(bean.useCount) ? "" : "(" + bean.useCount + "毫克)") : value;
        holder.binding.tvMedicine.setText(value);
        if(TextUtils.isEmpty(bean.content)){
            holder.binding.textMemo.setVisibility(View.GONE);
        }else{
            holder.binding.textMemo.setVisibility(View.VISIBLE);
            holder.binding.textMemo.setText("备注：" + bean.content);
        }
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        holder.binding.constraintlayoutInput.setOnClickListener(new FamilyInputClickListenerGlp(this, holder, bean));
    }


    /**
     * Sends input-area taps on GLP-1 rows to onFamilyInputClick, with the time TextView from the
     * GLP binding.
     */
    private static class FamilyInputClickListenerGlp implements android.view.View.OnClickListener {
        EventListCareAdapter adapter;
        GlpViewHolder holder;
        Event item;

        public FamilyInputClickListenerGlp(EventListCareAdapter adapter, GlpViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if (adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(),  item, holder.binding.textTime);
            }
        }
    }

    public static class GlpViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailGlpCareBinding binding;

        public GlpViewHolder(@NonNull ItemEventDetailGlpCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 基础胰岛素
     */
    public final void bindBaseInsulinView(BaseInsulinViewHolder holder, Event bean) {
        // The base insulin row builds its text like the medicine row, joining every parsed entry,
        // but its fallback dose is in IU and it has no meal-time label.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();

        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        holder.binding.tvMedicine.setVisibility(TextUtils.isEmpty(bean.typeName) ? View.GONE : View.VISIBLE);
        String value = "";
        if(!TextUtils.isEmpty(bean.MedicineEventDetail)) {
            try {
                List<MedicineInfo> medicineInfos = JSON.parseArray(bean.MedicineEventDetail, MedicineInfo.class);
                if (medicineInfos != null && !medicineInfos.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < medicineInfos.size(); i++) {
                        MedicineInfo medicineInfo = medicineInfos.get(i);
                        sb.append(medicineInfo.toDisplayString());
                        if(i < medicineInfos.size() - 1){
                            sb.append("、");
                        }
                    }
                    value = sb.toString();
                }
            }catch (Exception ignore) {}
        }
        // For example, typeName "C" with useCount "10" gives "C(10IU)"; an empty useCount leaves
        // just the name.
        value = TextUtils.isEmpty(value) ?
                bean.typeName +
                        (TextUtils.isEmpty(bean.useCount) ? "" :
                                "(" + bean.useCount + "IU)")
                : value;
        holder.binding.tvMedicine.setText(value);
        if(TextUtils.isEmpty(bean.content)){
            holder.binding.textMemo.setVisibility(View.GONE);
        }else{
            holder.binding.textMemo.setVisibility(View.VISIBLE);
            holder.binding.textMemo.setText("备注：" + bean.content);
        }
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        holder.binding.constraintlayoutInput.setOnClickListener(new FamilyInputClickListenerBaseInsulin(this, holder, bean));
    }

    /**
     * Holds the binding for the base insulin layout, which onCreateViewHolder creates for the
     * BASE_INSULIN event id.
     */
    public static class BaseInsulinViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailJcydsCareBinding binding;

        public BaseInsulinViewHolder(@NonNull ItemEventDetailJcydsCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Sends input-area taps on base insulin rows to onFamilyInputClick.
     */
    private static class FamilyInputClickListenerBaseInsulin implements android.view.View.OnClickListener {
        EventListCareAdapter adapter;
        BaseInsulinViewHolder holder;
        Event item;

        public FamilyInputClickListenerBaseInsulin(EventListCareAdapter adapter, BaseInsulinViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if (adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(),  item, holder.binding.textTime);
            }
        }
    }

    /**
     * The glucose row also serves any event id that onCreateViewHolder does not recognise. Swiping
     * can be turned off by any of three checks below (eatFlag "1", source "1" or source "2"), and
     * each one can only turn it off, after the single reset to on.
     */
    public final void bindBgView(DailyViewHolder holder, Event bean) {
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();

        holder.binding.layoutSwipe.setSwipeEnable(true);

        // The same eatTime codes as the diet row set the meal label, but here an empty value hides
        // it instead of showing a default.
        if(!TextUtils.isEmpty(bean.eatTime)){
            holder.binding.tvFoodTime.setVisibility(View.VISIBLE);
            if (bean.eatTime.equals("0")) {
                holder.binding.tvFoodTime.setText(R.string.breakfast);
            } else if (bean.eatTime.equals("1")) {
                holder.binding.tvFoodTime.setText(R.string.lunch);
            } else if (bean.eatTime.equals("2")) {
                holder.binding.tvFoodTime.setText(R.string.dinner);
            } else {
                holder.binding.tvFoodTime.setText(R.string.extra_meal);
            }
        } else{
            holder.binding.tvFoodTime.setVisibility(View.GONE);
        }


        // When eatFlag is "1" the content field is read as a calibration code: "0" shows 无效校准, "1"
        // shows 校准, and anything else leaves an empty label that is still visible; swiping is also
        // turned off.
        if(TextUtils.equals(bean.eatFlag, "1")){
            holder.binding.tvCalibration.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
            if ("0".equals(bean.content)) {
                holder.binding.tvCalibration.setText("无效校准");
            } else if (TextUtils.equals("1", bean.content)) {
                holder.binding.tvCalibration.setText("校准");
            } else {
                holder.binding.tvCalibration.setText("");
            }
        }else{
            holder.binding.tvCalibration.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));
        // The raw reading is written first, so that the source "2" check below can replace it with
        // the hi or lo string.
        holder.binding.tvNumber.setText(bean.resulGlu + "");
        float num = bean.resulGlu;
        // For source "2", readings of 33.3 or more show the hi string and readings of 0.6 or less
        // show the lo string, so 35.0 shows hi, 0.5 shows lo and 5.6 keeps "5.6".
        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "2")){
            holder.binding.layoutSwipe.setSwipeEnable(false);
            if(num >= 33.3f){
                holder.binding.tvNumber.setText(R.string.hi);
            }else if(num <= 0.6){
                holder.binding.tvNumber.setText(R.string.lo);
            }
        }
        // The logged-in user's Setting is read from the repositories on every bind; when none
        // exists, a new Setting with its default field values is used and a warning is logged.
        Setting setting = new SettingRepository().getSetting(new UserRepository().getLoginUser().objId);
        if (setting == null) {
            setting = new Setting();
            Logger.w("EventListCareAdapter", "onBindViewHolderBg: Setting not found, using default values");
        }
        // num is reused here: it stops holding the reading and now holds the low limit. The limits
        // are converted to float text with FormatUtil.transformatToFloat.
        num = FormatUtil.transformatToFloat("" + setting.limit_hypoglycemia_mm, true);
        float num2 = FormatUtil.transformatToFloat("" + setting.limit_hyperglycemia_mm, true);
        // The background is chosen from the reading, not from the text shown. For example, with
        // limits of 3.9 and 10.0, a reading of 3.5 gets level_2, 12.0 gets level_1, and 6.0 gets
        // level_0; a value equal to either limit counts as in range.
        if (bean.resulGlu < num) {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_2);
        } else if (bean.resulGlu > num2) {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_1);
        } else {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.bg_calibration_value_level_0);
        }

        // eatTime must hold an integer here, because Integer.parseInt throws NumberFormatException
        // on any other text. The number is passed to BgGlucose.getMeasurePointText.
        if(!TextUtils.isEmpty(bean.eatTime)){
            holder.binding.tvMeasurement.setText(BgGlucose.getMeasurePointText(Integer.parseInt(bean.eatTime)));
        }else{
            holder.binding.tvMeasurement.setText("");
        }

        // This is the only row that reports isBg as true, so the listener can tell glucose rows
        // from other events.
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, true);
            }
        });
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });

        // On this row the remark comes from useCount, because content is used above as the
        // calibration code.
        if(TextUtils.isEmpty(bean.useCount)){
            holder.binding.textviewRemark.setVisibility(View.GONE);
        }else {
            holder.binding.textviewRemark.setVisibility(View.VISIBLE);
            holder.binding.textviewRemark.setText("备注：" + bean.useCount);
        }


        // Installed on every bind even when source is not "5" and the input area is hidden.
        holder.binding.constraintlayoutInput.setOnClickListener(new FirstInputClickListener(this, holder, bean));
    }


    /**
     * Sends input-area taps on glucose rows to onFamilyInputClick, with the time TextView from the
     * daily-details binding.
     */
    private static class FirstInputClickListener implements android.view.View.OnClickListener {

        EventListCareAdapter adapter;
        DailyViewHolder holder;
        Event item;

        public FirstInputClickListener(EventListCareAdapter adapter, DailyViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if(adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(),  item, holder.binding.textTime);
            }
        }
    }

    /**
     * Holds the binding for the insulin layout, which onCreateViewHolder creates for the INSULIN
     * event id.
     */
    public static class InsulinViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailInsulinCareBinding binding;

        public InsulinViewHolder(@NonNull ItemEventDetailInsulinCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * The insulin row hides both its main label and its memo up front, using emptiness flags
     * worked out once, and fills the text only for the parts that are present.
     */
    public final void bindDetailInsulinView(InsulinViewHolder holder, Event bean) {
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();
        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        // The literal text "null", in any letter case, is treated the same as an empty name, so
        // such a row shows no insulin label at all.
        boolean isEmptyValue = (TextUtils.isEmpty((bean.typeName) ) || bean.typeName.equalsIgnoreCase("null"));
        boolean isEmptyCount = TextUtils.isEmpty(bean.useCount);
        boolean isEmptyContent = TextUtils.isEmpty(bean.content);

        holder.binding.tvInsulin.setVisibility(isEmptyValue ? View.GONE : View.VISIBLE);
        holder.binding.textMemo.setVisibility(isEmptyContent ? View.GONE : View.VISIBLE);
        // The parsed medicine details are used only when a name exists; otherwise the label stays
        // hidden and its old text is not replaced.
        if(!isEmptyValue){
            String value = "";
            if(!TextUtils.isEmpty(bean.MedicineEventDetail)) {
                try {
                    List<MedicineInfo> medicineInfos = JSON.parseArray(bean.MedicineEventDetail, MedicineInfo.class);
                    if (medicineInfos != null && !medicineInfos.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < medicineInfos.size(); i++) {
                            MedicineInfo medicineInfo = medicineInfos.get(i);
                            sb.append(medicineInfo.toDisplayString());
                            if(i < medicineInfos.size() - 1){
                                sb.append("、");
                            }
                        }
                        value = sb.toString();
                    }
                }catch (Exception ignore) {}
            }
            // The fallback is the name with the dose in IU, so "D" with useCount "6" gives
            // "D(6IU)".
            value = TextUtils.isEmpty(value) ?
                    bean.typeName +
                            (isEmptyCount ? "" :
                                    "(" + bean.useCount + "IU)")
                    : value;

            holder.binding.tvInsulin.setText(value);

        }
        if(!isEmptyContent){
            holder.binding.textMemo.setText("备注：" + bean.content);
        }

        // The label is cleared first so that codes other than "0" to "3" leave it empty;
        // visibility is then worked out from the resulting text.
        holder.binding.tvFoodTime.setText("");
        if(!TextUtils.isEmpty(bean.eatTime)){
            if (bean.eatTime.equals("0")) {
                holder.binding.tvFoodTime.setText(R.string.breakfast);
            } else if (bean.eatTime.equals("1")) {
                holder.binding.tvFoodTime.setText(R.string.lunch);
            } else if (bean.eatTime.equals("2")) {
                holder.binding.tvFoodTime.setText(R.string.dinner);
            } else if (bean.eatTime.equals("3")) {
                holder.binding.tvFoodTime.setText(R.string.extra_meal);
            }
        }
        // Unlike the diet row, an unknown meal code hides the label here instead of showing extra
        // meal.
        holder.binding.tvFoodTime.setVisibility(TextUtils.isEmpty(holder.binding.tvFoodTime.getText()) ? View.GONE : View.VISIBLE);
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        holder.binding.constraintlayoutInput.setOnClickListener(new SecondInputClickListener(this, holder, bean));
    }

    /**
     * Sends input-area taps on insulin rows to onFamilyInputClick.
     */
    private static class SecondInputClickListener implements android.view.View.OnClickListener {
        EventListCareAdapter adapter;
        InsulinViewHolder holder;
        Event item;

        public SecondInputClickListener(EventListCareAdapter adapter, InsulinViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if(adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(),  item, holder.binding.textTime);
            }
        }
    }

    /**
     * 其他
     */
    public final void bindDetailOtherView(OtherViewHolder holder, Event bean) {
        // The other row shows the name, the memo and up to four pictures, handling pictures the
        // same way as the diet row but with no meal-skipped check.
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();
        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        holder.binding.textviewName.setVisibility(TextUtils.isEmpty(bean.typeName) ? View.GONE : View.VISIBLE);
        holder.binding.textviewName.setText(bean.typeName);

        if(TextUtils.isEmpty(bean.content)){
            holder.binding.textMemo.setVisibility(View.GONE);
        }else{
            holder.binding.textMemo.setVisibility(View.VISIBLE);
            holder.binding.textMemo.setText("备注：" + bean.content);
        }

        // Only emptiness of ImageInfos is checked here; the URLs themselves come from
        // getThumbnailUrl and getImageUrl.
        if(TextUtils.isEmpty(bean.ImageInfos)){
            holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
        }else{
            ImageView[] images = new ImageView[]{
                    holder.binding.imageview1,
                    holder.binding.imageview2,
                    holder.binding.imageview3,
                    holder.binding.imageview4
            };
            List<String> list = bean.getThumbnailUrl();
            if(list == null || list.isEmpty()){
                holder.binding.constraintlayoutPicture.setVisibility(View.GONE);
            }else{
                // Each of the four slots is either loaded and shown or hidden on every bind, so no
                // image is left over from a recycled row.
                for (int i = 0; i < images.length; i++) {
                    if (i < list.size()) {
                        images[i].setVisibility(View.VISIBLE);
                        int finalI = i;
                        ImageView currentImage = images[i];
                        images[i].setOnClickListener(v -> {
                            clickListener.onPictureClick(currentImage, bean.getImageUrl(), finalI);
                        });
                        Glide.with(context)
                                .load(list.get(i))
                                .placeholder(R.drawable.ic_upload_photo)
                                .apply(RequestOptions.bitmapTransform(
                                        new MultiTransformation(new CenterCrop(), new RoundedCorners(20))
                                ))
                                .into(images[i]);
                    } else {
                        images[i].setVisibility(View.GONE);
                    }
                }
                holder.binding.constraintlayoutPicture.setVisibility(View.VISIBLE);
            }
        }
        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        // The listener captures this holder and Event; the position is read only when the tap
        // happens.
        holder.binding.constraintlayoutInput.setOnClickListener(new ThirdInputClickListener(this, holder, bean));
    }


    /**
     * Sends input-area taps on other rows to onFamilyInputClick, with the time TextView from the
     * other binding.
     */
    private static class ThirdInputClickListener implements android.view.View.OnClickListener {
        EventListCareAdapter adapter;
        OtherViewHolder holder;
        Event item;

        public ThirdInputClickListener(EventListCareAdapter adapter, OtherViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if(adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(), item, holder.binding.textTime);
            }
        }
    }

    /**
     * Declared without static, so each instance is tied to an enclosing adapter object, unlike
     * most of the holder classes.
     */
    public class OtherViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailOtherCareBinding binding;

        public OtherViewHolder(@NonNull ItemEventDetailOtherCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The fallback holder type: onCreateViewHolder returns it for any view type that matches none
     * of the listed event ids.
     */
    public static class DailyViewHolder extends RecyclerView.ViewHolder {

        public ItemDailyDetailsCareBinding binding;

        public DailyViewHolder(@NonNull ItemDailyDetailsCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Returns the carbohydrate total as display text, or null when there are no foods or the total
     * is not above zero. For example, foods with "20.5" and "15" give 35.5, shown as "35.5"
     * followed by the gram string; one food with "12" gives "12" followed by the gram string.
     */
    public final String getCarbohydrateText(Event event) {
        List<FoodInfo> foods = event.getFoodInfo();
        if(foods != null && !foods.isEmpty()) {
            float sum = 0;
            for (FoodInfo food : foods) {
                // Null foods and empty values are skipped; a value that cannot be parsed is logged
                // and left out, so the others still count.
                if(food != null && !TextUtils.isEmpty(food.carbohydrate)){
                    try {
                        float carbohydrate = Float.parseFloat(food.carbohydrate);
                        sum += carbohydrate;
                    }catch (NumberFormatException e) {
                        Logger.e("EventListCareAdapter", "parse carbohydrate error", e);
                    }
                }
            }
            // The sum goes through Tool.getDecimal with one decimal place before the zero check,
            // so a total that comes out to 0 there returns null.
            sum = Tool.getDecimal(sum, 1);
            if(sum <= 0){
                return null;
            }
            String text = String.valueOf(sum);
            // String.valueOf(12.0f) gives "12.0", so removing ".0" shows whole totals as "12",
            // while "35.5" is left as it is.
            text = text.replace(".0", "");
            text += context.getString(R.string.gram_carbohydrate);
            return text;
        }
        return null;
    }

    /**
     * The weight row joins the weight and the body-fat rate into a single label and marks the
     * scale tag for source "3".
     */
    public final void bindDetailWeightView(WeightViewHolder holder, Event bean) {
        holder.binding.constraintlayoutInput.setVisibility(TextUtils.equals(bean.source, "5") ? View.VISIBLE : View.GONE);
        holder.binding.viewTopLine.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        holder.binding.viewBottomLine.setVisibility(holder.getLayoutPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.binding.layoutSwipe.smoothCloseMenu();
        holder.binding.layoutSwipe.setSwipeEnable(true);
        holder.binding.layoutSwipe.setScrollerDuration(SCROLLER_DURATION);
        holder.binding.textTime.setText(DateUtil.formatCustomPattern("HH:mm", bean.eventTime));

        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "1")){
            holder.binding.ivFrom.setVisibility(View.VISIBLE);
            holder.binding.layoutSwipe.setSwipeEnable(false);
        }else{
            holder.binding.ivFrom.setVisibility(View.GONE);
        }

        // Only source "3" shows the scale tag; a source of "1" still shows the ivFrom marker and
        // turns off swiping above.
        if(!TextUtils.isEmpty(bean.source) && TextUtils.equals(bean.source, "3")){
            holder.binding.textviewScaleTag.setVisibility(View.VISIBLE);
        } else {
            holder.binding.textviewScaleTag.setVisibility(View.GONE);
        }

        // With weight "60" and useCount "20" the label reads "体重(60千克)、体脂率(20%)"; with only
        // useCount it reads "体脂率(20%)" and has no leading separator.
        StringBuilder text = new StringBuilder();
        if(!TextUtils.isEmpty(bean.weight)){
            text.append("体重(").append(bean.weight).append("千克)");
        }
        if(!TextUtils.isEmpty(bean.useCount)){
            if(!TextUtils.isEmpty(text.toString())){
                text.append("、");
            }
            text.append("体脂率(").append(bean.useCount).append("%)");
        }

        // When neither value is present the label is hidden rather than showing empty text.
        if(!TextUtils.isEmpty(text.toString())){
            holder.binding.textviewName.setVisibility(View.VISIBLE);
            holder.binding.textviewName.setText(text.toString());
        } else {
            holder.binding.textviewName.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(bean.content)){
            holder.binding.textMemo.setVisibility(View.GONE);
        }else{
            holder.binding.textMemo.setVisibility(View.VISIBLE);
            holder.binding.textMemo.setText("备注：" + bean.content);
        }

        holder.binding.rightView.setOnClickListener(v -> {
            holder.binding.layoutSwipe.smoothCloseRightMenu();
            if (deleteListener != null) {
                String date = bean.objId;
                deleteListener.onDeleteClick(events.indexOf(bean), date, bean.eventId);
            }
        });
        holder.binding.layoutSwipe.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(bean, false);
            }
        });
        holder.binding.constraintlayoutInput.setOnClickListener(new FamilyInputClickListenerWeight(this, holder, bean));
    }


    /**
     * Sends input-area taps on weight rows to onFamilyInputClick, with the time TextView from the
     * weight binding.
     */
    private static class FamilyInputClickListenerWeight implements android.view.View.OnClickListener {
        EventListCareAdapter adapter;
        WeightViewHolder holder;
        Event item;

        public FamilyInputClickListenerWeight(EventListCareAdapter adapter, WeightViewHolder holder, Event item) {
            this.adapter = adapter;
            this.holder = holder;
            this.item = item;
        }

        @Override
        public void onClick(android.view.View v) {
            if(adapter.clickListener != null) {
                adapter.clickListener.onFamilyInputClick(holder.getBindingAdapterPosition(), item, holder.binding.textTime);
            }
        }
    }

    /**
     * Also declared without static, like OtherViewHolder, so it can only be created through an
     * adapter instance, as onCreateViewHolder does.
     */
    public class WeightViewHolder extends RecyclerView.ViewHolder {

        public ItemEventDetailWeightCareBinding binding;

        public WeightViewHolder(@NonNull ItemEventDetailWeightCareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
