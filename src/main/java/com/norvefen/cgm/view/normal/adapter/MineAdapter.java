/*
 * Shows "mine" menu entries, each with a title, icon, badge dot and click listener, and optionally
 * a floating popup anchored on the entry. Popups are cached in popupWindows keyed by popup icon
 * resource id, so entries sharing an icon share one popup. They are created lazily on bind and
 * removed when an entry stops asking for one. While attached, a global layout listener on the
 * RecyclerView hides the showing popups whenever the list is not visible; detaching removes that
 * listener. The care flag picks the larger item layout.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.mine.MineData;
import com.norvefen.cgm.databinding.ItemMineBinding;
import com.norvefen.cgm.databinding.ItemMineCareBinding;
import com.norvefen.cgm.view.normal.viewholder.MineViewHolder;
import com.norvefen.cgm.view.widget.CustomPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineAdapter extends BaseListAdapter<MineViewHolder, MineData> {

    public List<MineData> data;
    public boolean care;
    /**
     * Key is the entry's popup icon resource id. Entries with a zero icon never get a popup.
     */
    public Map<Integer, CustomPopupWindow> popupWindows = new HashMap<>();
    /**
     * Built once and reused across attaches, so onDetachedFromRecyclerView removes the same
     * instance that was added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public Context context;

    public MineAdapter(Context context, List<MineData> data) {
        this(context, data, false);
    }

    public MineAdapter(Context context, List<MineData> data, boolean care) {
        this.data = data;
        this.care = care;
        this.context = context;
    }

    public void setIsCare(boolean care) {
        this.care = care;
    }

    /**
     * Dismisses every cached popup and empties the cache, so the next bind builds fresh popups.
     */
    public final void clearPopups() {
        for (CustomPopupWindow popupWindow : popupWindows.values()) {
            if (popupWindow != null) popupWindow.dismiss();
        }
        popupWindows.clear();
    }

    /**
     * Posting defers placement until after the current bind, and the anchor's width and height are
     * read only then. An already-showing popup is moved with update and keeps its size; otherwise
     * it is shown.
     */
    public final void showPopup(View anchor, CustomPopupWindow popup) {
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (popup.isShowing()) {
                    // The x offset is 65% of the anchor width. The y offset lifts the popup up by
                    // the anchor height minus 4dp. For example, a 200x120px anchor where 4dp is
                    // 12px gives x=130 and y=-108.
                    popup.update(anchor, (int) (anchor.getWidth() * 0.65F), - anchor.getHeight() + DensityUtil.dip2px(context, 4.0F),
                            popup.getWidth(), popup.getHeight());
                } else {
                    popup.showAsDropDown(anchor, (int) (anchor.getWidth() * 0.65F), - anchor.getHeight() + DensityUtil.dip2px(context, 4.0F));
                }
            }
        });
    }

    /**
     * Unlike clearPopups, this only hides the popups and keeps the cache, so a later bind shows
     * the same popups again.
     */
    public final void dismissShowingPopups() {
        for (CustomPopupWindow popup : popupWindows.values()) {
            if (popup != null && popup.isShowing()) popup.dismiss();
        }
    }

    @Override
    public void setData(List<MineData> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (data != null) {
            data.clear();
            // Popups are dismissed before the refresh so none stays floating over rows that no
            // longer exist.
            clearPopups();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The care flag is read only here, so setIsCare changes the layout of holders created
        // afterwards, not of existing ones.
        View view = (care) ?
                ItemMineCareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot() :
                ItemMineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot();
        return new MineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineViewHolder holder, int position) {
        MineData mineData = data.get(position);
        holder.textviewTitle.setText(mineData.getTitle());
        holder.imageview.setImageResource(mineData.getIcon());
        holder.imageviewDot.setVisibility(mineData.getShowBadge() ? View.VISIBLE : View.GONE);
        if (mineData.getShowPopup()) {
            if (mineData.getPopupIcon() != 0) {
                // The cache lookup by icon id means a rebind reuses the existing popup instead of
                // stacking a new window.
                CustomPopupWindow popupWindow = popupWindows.get(mineData.getPopupIcon());
                if (popupWindow == null) {
                  popupWindow = new CustomPopupWindow(context,R.layout.view_pop);
                  popupWindow.setImageResource(mineData.getPopupIcon());
                  popupWindow.setFocusable(false);
                  popupWindow.setOutsideTouchable(false);
                  popupWindows.put(mineData.getPopupIcon(), popupWindow);

                }
                // Called on every bind, so rebinding repositions the popup on its row.
                showPopup(holder.itemView, popupWindow);
            }
        } else {
            // An entry that no longer asks for a popup dismisses and forgets the cached one for
            // its icon.
            if (mineData.getPopupIcon() != 0) {
               CustomPopupWindow popupWindow = popupWindows.get(mineData.getPopupIcon());
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindows.remove(mineData.getPopupIcon());
                }
            }
        }
        holder.itemView.setOnClickListener(mineData.getOnclickListener());
    }

    @Override
    public int getItemCount() {
        return (data == null) ? 0 : data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Popups are separate windows that would stay on screen when the list or an
                    // ancestor is hidden, so they are dismissed on any layout pass while the list
                    // is not shown.
                    if (!recyclerView.isShown()) {
                        dismissShowingPopups();
                    }
                }
            };
        }
        // The listener is added on each attach and removed on detach, so it only lives while
        // attached.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
