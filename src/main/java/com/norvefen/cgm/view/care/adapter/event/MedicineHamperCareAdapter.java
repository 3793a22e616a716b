/*
 * Editable list of medicine entries; each row shows a name, a dosage field and a unit. The drug
 * type fixed at construction decides the unit: insulin shows IU, GLP shows 毫克, and plain medicine
 * uses the entry's own unit plus an arrow for changing it. Typed dosages are written straight back
 * into items, so getData returns the list with edits applied. Delete and unit taps are only
 * reported to the listener, together with the row's current position.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.utils.filter.DosageInputfilter;

import java.util.ArrayList;
import java.util.List;

public class MedicineHamperCareAdapter extends RecyclerView.Adapter<MedicineHamperCareAdapter.HamperViewHolder> {

    public List<MedicineInfo> items = new ArrayList<>();

    public DrugType drugType;
    public OnItemActionListener actionListener;

    public MedicineHamperCareAdapter() {
        // Defaults to MEDICINE, the only type whose unit can be changed.
        this(DrugType.MEDICINE);
    }



    public enum DrugType {
        MEDICINE,   // 药物
        INSULIN,    // 胰岛素
        GLP;        // GLP
    }

    public interface OnItemActionListener {
        void onDelete(int position, MedicineInfo item);
        void onUnitClick(int position, MedicineInfo item);
    }

    public MedicineHamperCareAdapter(@NonNull DrugType type) {
        this.drugType = type;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    public static class HamperViewHolder extends RecyclerView.ViewHolder {
        public TextView drugNameText;
        public ImageView deleteButton;
        public EditText dosageInput;
        public TextView unitText;
        public ImageView arrowIcon;
        /**
         * Kept on the holder so the next bind can detach it before attaching a new one.
         */
        public TextWatcher amountWatcher; // 保存 watcher 引用

        public HamperViewHolder(@NonNull View itemView) {
            super(itemView);
            drugNameText = itemView.findViewById(R.id.tv_drug_name);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            dosageInput = itemView.findViewById(R.id.tv_dosage_hint);
            unitText = itemView.findViewById(R.id.tv_dosage_unit);
            arrowIcon = itemView.findViewById(R.id.iv_arrow);
        }
    }


    @NonNull
    @Override
    public HamperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medicine_hamper_care, parent, false);
        return new HamperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HamperViewHolder holder, int position) {
        MedicineInfo model = items.get(position);
        holder.drugNameText.setText(model.MedicineName);

        // 根据类型配置UI
        if (drugType == DrugType.INSULIN) {
            holder.unitText.setText("IU");
            holder.unitText.setTextColor(Color.parseColor("#999999"));
            holder.arrowIcon.setVisibility(View.GONE);//胰岛素不需要修改unit
            //设置数量输入框的限制
            addDosageFilter(holder.dosageInput);
        } else if (drugType == DrugType.GLP) {
            holder.unitText.setText("毫克");
            holder.unitText.setTextColor(Color.parseColor("#999999"));
            holder.arrowIcon.setVisibility(View.GONE);//GLP不需要修改unit
            //设置数量输入框的限制
            addDosageFilter(holder.dosageInput);
        } else {
            holder.unitText.setText(model.UnitName != null ? model.UnitName : "毫克");
            holder.arrowIcon.setVisibility(View.VISIBLE);//药物需要修改unit
            //设置数量输入框的限制
            addDosageFilter(holder.dosageInput);
        }

        // 1. 在赋值新数据前，移除旧的监听器
        if (holder.amountWatcher != null) {
            // Stops watchers from stacking up on a recycled holder, and keeps the setText below
            // from being recorded as a user edit.
            holder.dosageInput.removeTextChangedListener(holder.amountWatcher);
        }

        // 2. 设置文本
        String amountVal = model.Amount;
        // A null Amount shows as an empty field.
        holder.dosageInput.setText(amountVal != null ? amountVal : "");

        // 3. 创建新的监听器，并持有当前 holder
        holder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // 根据 holder 的实时位置更新数据，而不是绑定时的闭包 position
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition reflects removals made after binding, so the edit lands on
                // the right entry; the checks skip a holder that is no longer in the list.
                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < items.size()) {
                    // Stored as the raw text; clearing the field stores an empty string.
                    items.get(adapterPosition).Amount = s.toString();
                }
            }
        };
        // 4. 添加新监听器
        holder.dosageInput.addTextChangedListener(holder.amountWatcher);

        // 事件回调：删除
        holder.deleteButton.setOnClickListener(v -> {
            // Only reports the tap; the row leaves the list when removeItem is called.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && actionListener != null) {
                actionListener.onDelete(adapterPosition, items.get(adapterPosition));
            }
        });

        // Arrow and unit text share one listener, so tapping either one reports the same unit
        // click.
        View.OnClickListener unitClickListener = v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && actionListener != null) {
                actionListener.onUnitClick(adapterPosition, items.get(adapterPosition));
            }
        };
        holder.arrowIcon.setOnClickListener(unitClickListener);
        holder.unitText.setOnClickListener(unitClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 获取当前所有药名
    public String getTypeNameString() {
        // Joins names with 、; for example, entries A, B and C give A、B、C, and an empty list gives
        // an empty string.
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            info.append(items.get(i).MedicineName);
            if (i < items.size() - 1) {
                info.append("、");
            }
        }
        return info.toString();
    }

    /**
     * 允许外部直接获取当前数据（包含用户刚刚修改的dosage数量）
     */
    public List<MedicineInfo> getData() {
        return items;
    }

    /**
     * 允许外部直接设置/替换整个列表数据
     */
    public void setData(List<MedicineInfo> newItems) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter;
        // null gives an empty list.
        this.items = newItems != null ? new ArrayList<>(newItems) : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 移除某一个药物条目
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            // The rows after the removed one have shifted, so they are rebound to pick up their
            // new positions.
            notifyItemRangeChanged(position, items.size()); // 刷新后续位置
        }
    }

    /**
     * 动态为单个 EditText 添加输入限制 Filter。
     * 采用防重复添加检测，可随时安全调用多次。
     */
    public final void addDosageFilter(EditText editText) {
        // A recycled EditText keeps its filters between binds, so this scan stops a second
        // DosageInputfilter from being added. Existing filters are kept and the new one goes last;
        // for example, one filter becomes two, with DosageInputfilter at index 1.
        InputFilter[] filters = editText.getFilters();
        boolean hasFilter = false;
        for (InputFilter filter : filters) {
            if (filter instanceof DosageInputfilter) {
                hasFilter = true;
                break;
            }
        }
        if (!hasFilter) {
            InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);
            newFilters[filters.length] = new DosageInputfilter();
            editText.setFilters(newFilters);
        }
    }

}
