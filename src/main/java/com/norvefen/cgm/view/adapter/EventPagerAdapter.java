/*
 * Feeds a looping pager of four event type icons by padding the list with one extra page at each
 * end. getItemCount reports the real count plus two. getRealPosition maps each pager position back
 * to an index in types. The first page therefore mirrors the last type, and the last page mirrors
 * the first.
 */
package com.norvefen.cgm.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.view.viewholder.EventPagerViewHolder;

public class EventPagerAdapter extends RecyclerView.Adapter<EventPagerViewHolder> {

    private int increaseCount = 2;
    private enumEvent[] types = {
            enumEvent.INSULIN,
            enumEvent.DIET,
            enumEvent.SPORT,
            enumEvent.MEDICINE,
    };

    @NonNull
    @Override
    public EventPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EventPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventPagerViewHolder holder, int position) {
        int realPosition = getRealPosition(position);
        holder.mImage.setImageResource(types[realPosition].getDrawableId());
    }

    @Override
    public int getItemCount() {
        // With one or no types there is nothing to loop, so no padding pages are added.
        return getRealCount() > 1 ? getRealCount() + increaseCount : getRealCount();
    }

    public int getRealCount() {
        return types == null ? 0 : types.length;
    }

    public int getRealPosition(int position) {
        // Looping mapping is used whenever increaseCount is 2.
        return getRealPosition(increaseCount == 2, position, getRealCount());
    }

    /**
     * Takes a pager position, not a types index, and returns the name resource of the type shown
     * there.
     */
    public int getStringRes(int position) {
        int realPosition = getRealPosition(position);
        return getItem(realPosition).getNameId();
    }

    public enumEvent getItem(int position) {
        if(position <= -1 || position >= getItemCount()) {
            throw new RuntimeException("position out of bounds");
        }
        return types[position];
    }

    private static int getRealPosition(boolean isInfiniteLoop, int position, int itemCount) {
        if (!isInfiniteLoop) {
            return position;
        }
        // With 4 types there are 6 pages. Position 0 maps to 3, positions 1 to 4 map to 0 to 3,
        // and position 5 maps to 0.
        return position == 0 ? itemCount - 1 : position == itemCount + 1 ? 0 : position - 1;
    }
}
