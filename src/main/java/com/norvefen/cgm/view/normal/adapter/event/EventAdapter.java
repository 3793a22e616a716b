/*
 * Binds a list of events to swipeable rows that show the time, an event icon and a memo, and
 * reports delete taps to a listener. The list comes from setData and may be null, in which case no
 * rows are shown. removeEvent drops one entry and redraws all rows. Deleting is left to the
 * listener, which receives the row position and the event's objId and can then call removeEvent.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.databinding.ItemEventDetailBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.normal.viewholder.EventDetailViewHolder;

import java.util.List;

public class EventAdapter extends RecyclerView.Adapter<EventDetailViewHolder> {

    public List<Event> events;
    public Context context;
    public OnDeleteClickListener deleteListener;

    public EventAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    public void removeEvent(int position) {
        events.remove(position);
        notifyDataSetChanged();
    }

    public void setData(List<Event> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onBindViewHolder(@NonNull EventDetailViewHolder holder, int position) {
        Event event = events.get(position);
        enumEvent data = event.getEnumEvent();

        // Hours are not zero-padded, so a time shows as 9:05 rather than 09:05.
        holder.mTextTime.setText(DateUtil.formatCustomPattern("H:mm", event.eventTime));
        holder.mImgEvent.setImageResource(data.getDrawableId());
        holder.mTextMemo.setText(event.content);

        holder.mButtonDelete.setOnClickListener(v -> {
            holder.mSwipeLayout.smoothCloseRightMenu();
            if (deleteListener != null) {
                // The position is read at tap time rather than captured at bind time, because rows
                // after a removal shift. NO_POSITION means the row is no longer bound, and the tap
                // is then ignored once the menu has closed.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                String objId = events.get(adapterPosition).objId;
                deleteListener.onDeleteClick(adapterPosition, objId);
            }
        });
    }

    @NonNull
    @Override
    public EventDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventDetailViewHolder(ItemEventDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position, String objId);
    }

}
