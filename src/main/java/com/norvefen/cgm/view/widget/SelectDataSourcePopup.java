/*
 * Shows a full-width popup listing source names, with the entry equal to the current selection
 * highlighted and ticked. initView inflates the popup layout, wires a RecyclerView to the inner
 * adapter and makes the blank view close the popup; initPopupStyle then sets the window's size and
 * touch behaviour. A tap on a row hands that row's string to the caller's consumer and then
 * dismisses the popup.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;

import java.util.List;
import java.util.function.Consumer;

public class SelectDataSourcePopup extends PopupWindow {

    public SelectDataSourcePopup(Context context,
                                 List<String> sourceList, String selectedValue,
                                 Consumer itemListener) {
        super(context);
        initView(context, sourceList, selectedValue, itemListener);
    }

    public final void initView(Context context,
                          List<String> sourceList,
                          String selectedValue,
                          Consumer itemListener) {
        View view = View.inflate(context, R.layout.popup_watch_data_source, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets a wrapper so each selection is passed on before dismiss runs;
        // itemListener must be non-null by the time a row is tapped.
        DataSourceAdapter sourceAdapter = new DataSourceAdapter(context, sourceList, selectedValue, (selection) -> {
            itemListener.accept(selection);
            dismiss();
        });
        recyclerView.setAdapter(sourceAdapter);
        // Tapping blankView closes the popup without calling itemListener.
        view.findViewById(R.id.blankView).setOnClickListener(v -> dismiss());

        setContentView(view);
        initPopupStyle();
    }

    public final void initPopupStyle() {
        ColorDrawable emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the window dismiss it; the
        // transparent background leaves only the inflated layout visible.
        setFocusable(true);
        setBackgroundDrawable(emptyDrawable);
        setOutsideTouchable(true);
    }

    /**
     * Renders each string as a row and forwards taps to the wrapper built in initView.
     */
    public class DataSourceAdapter extends RecyclerView.Adapter<DataSourceAdapter.DataSourceViewHolder> {
        public Context context;
        public List<String> items;
        public String selectedItem;
        public Consumer itemListener;

        public DataSourceAdapter(Context context, List<String> items, String selectedItem, Consumer itemListener) {
            this.context = context;
            this.items = items;
            this.selectedItem = selectedItem;
            this.itemListener = itemListener;
        }

        @NonNull
        @Override
        public DataSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DataSourceViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_data_source_type, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DataSourceViewHolder holder, int position
        ) {
            holder.sourceText.setText(items.get(position));
            // TextUtils.equals is null-safe, so a null selectedItem matches only a null entry.
            // Both branches set background, text colour and icon because holders are reused, and a
            // recycled row would otherwise keep the previous row's styling.
            if (TextUtils.equals(items.get(position), selectedItem)) {
                holder.itemLayout.setBackgroundResource(R.drawable.btn_f7f7f7_radius_4);
                holder.sourceText.setTextColor(context.getColor(R.color.green_date_tab));
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.itemLayout.setBackgroundColor(context.getColor(R.color.white));
                holder.sourceText.setTextColor(context.getColor(R.color.black));
                holder.selectedIcon.setVisibility(View.GONE);
            }
            // The listener captures the position bound here and passes items.get(position) at
            // click time.
            holder.itemLayout.setOnClickListener(view -> {
                itemListener.accept(items.get(position));
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        public class DataSourceViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemLayout;
            public TextView sourceText;
            public ImageView selectedIcon;

            /**
             * The three ids are expected in adapter_data_source_type; onBindViewHolder uses all
             * three fields without null checks.
             */
            public DataSourceViewHolder(@NonNull View itemView) {
                super(itemView);
                itemLayout = itemView.findViewById(R.id.rl_item);
                sourceText = itemView.findViewById(R.id.tv_source);
                selectedIcon = itemView.findViewById(R.id.iv_selected);
            }
        }
    }
}
