/*
 * Shows a swipeable list of events, each row with a time, a type icon and a memo. A delete tap is
 * reported to an optional OnDeleteClickListener. Tapping delete first closes the swipe menu. It
 * then hands the row's live position and objId to the listener. removeEvent takes a row out of the
 * stored list by position and redraws the whole list.
 */
package com.norvefen.cgm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ItemEventDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.viewholder.EventDetailViewHolder;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventDetailViewHolder> {

    private Context mContext;
    private List<Event> eventList;
    private OnDeleteClickListener onDeleteClickListener;

    public EventAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public EventDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventDetailViewHolder(ItemEventDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventDetailViewHolder holder, int position) {
        Event event = eventList.get(position);
        enumEvent eventType = event.getEnumEvent();
        // The single H drops the leading zero, so 9:05 shows where calibration rows show 09:05.
        holder.mTextTime.setText(DateUtil.formatCustomPattern("H:mm",event.eventTime));
        holder.mImgEvent.setImageResource(eventType.getDrawableId());
        holder.mTextMemo.setText(event.content);
        holder.mButtonDelete.setOnClickListener(v -> {
            // The menu closes even when no listener is set.
            holder.mSwipeLayout.smoothCloseRightMenu();
            if (onDeleteClickListener != null) {
                // The position is read at tap time rather than the bound position, because rows
                // can shift between binding and tapping.
                int adapterPosition = holder.getBindingAdapterPosition();
                // NO_POSITION means the row is no longer bound to a data item, for example while
                // being removed, so the tap is ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // objId is read at the live position so it belongs to the row actually tapped.
                String objId = eventList.get(adapterPosition).objId;
                onDeleteClickListener.onDeleteClick(adapterPosition, objId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return eventList == null ? 0 : eventList.size();
    }

    public void setData(List<Event> eventList) {
        this.eventList = eventList;
        notifyDataSetChanged();
    }

    public void removeEvent(int position) {
        // Removes from the same list object given to setData, so the caller's list shrinks too.
        eventList.remove(position);
        notifyDataSetChanged();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, String objId);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }
}
