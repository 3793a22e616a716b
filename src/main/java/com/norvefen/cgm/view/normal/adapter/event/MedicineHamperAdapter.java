/*
 * Shows an editable list of medicines, each with a dosage field, a unit label and a delete button.
 * The drug type picks the unit text and whether the unit arrow shows. Every dosage field gets a
 * DosageInputfilter. Each bind swaps in a fresh TextWatcher that writes typed text back into the
 * MedicineInfo at the holder's current position, so getData returns the edited amounts. Delete and
 * unit taps are forwarded to OnItemActionListener with the live position and item; rows leave only
 * through removeItem or setData.
 */
package com.norvefen.cgm.view.normal.adapter.event;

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

public class MedicineHamperAdapter extends RecyclerView.Adapter<MedicineHamperAdapter.MedicineHamperViewHolder> {
    /**
     * Never null: it starts empty, and setData replaces null with an empty list.
     */
    public List<MedicineInfo> data = new ArrayList<>();
    public DrugType drugType;
    public OnItemActionListener listener;

    public MedicineHamperAdapter() {
        // Without a type, rows use the medicine layout with a selectable unit.
        this(DrugType.MEDICINE);
    }

    public MedicineHamperAdapter(DrugType drugType) {
        this.drugType = drugType;
    }

    /**
     * Static accessor used by the watcher to reach the current list, including one swapped in by
     * setData.
     */
    public static List<MedicineInfo> getDataOf(MedicineHamperAdapter adapter) {
        return adapter.data;
    }

    @NonNull
    @Override
    public MedicineHamperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_medicine_hamper, parent, false);
        return new MedicineHamperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MedicineHamperViewHolder holder, int position) {
        MedicineInfo item = data.get(position);
        holder.drugName.setText(item.MedicineName);

        // 根据不同类型设置单位和箭头显示
        if (drugType == DrugType.INSULIN) {
            holder.unitText.setText("IU");
            holder.unitText.setTextColor(Color.parseColor("#999999"));
            holder.arrow.setVisibility(View.GONE);
            applyDosageFilter(holder.dosageInput);
        } else if (drugType == DrugType.GLP) {
            holder.unitText.setText("毫克");
            holder.unitText.setTextColor(Color.parseColor("#999999"));
            holder.arrow.setVisibility(View.GONE);
            applyDosageFilter(holder.dosageInput);
        } else {
            // Medicine rows show the item's own unit, falling back to 毫克 when it is null, and keep
            // the arrow for choosing another.
            holder.unitText.setText(item.UnitName != null ? item.UnitName : "毫克");
            holder.arrow.setVisibility(View.VISIBLE);
            applyDosageFilter(holder.dosageInput);
        }

        // 移除旧的 TextWatcher
        if (holder.watcher != null) {
            holder.dosageInput.removeTextChangedListener(holder.watcher);
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // filling the field does not write back into Amount; a null Amount shows empty.
        holder.dosageInput.setText(item.Amount == null ? "" : item.Amount);
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the text changes, not captured at bind, so edits land
                // on the right item after rows shift.
                int pos = holder.getBindingAdapterPosition();
                // 安全检查：确保位置有效
                if (pos != RecyclerView.NO_POSITION && pos < getDataOf(MedicineHamperAdapter.this).size()) {
                    // Stores the raw text; clearing the field stores "" rather than null.
                    getDataOf(MedicineHamperAdapter.this).get(pos).Amount = s.toString();
                }
            }
        };
        holder.dosageInput.addTextChangedListener(holder.watcher);

        // 删除按钮
        holder.deleteButton.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && listener != null) { // 安全检查
                // Passes the live position and the item; the row stays until the listener's code
                // calls removeItem.
                listener.onDelete(adapterPosition, data.get(adapterPosition));
            }
        });

        // 箭头/单位点击
        View.OnClickListener unitClick = v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION && listener != null) { // 安全检查
                listener.onUnitClick(adapterPosition, data.get(adapterPosition));
            }
        };
        holder.arrow.setOnClickListener(unitClick);
        // Unit text stays clickable even for insulin and GLP rows, where the arrow is hidden.
        holder.unitText.setOnClickListener(unitClick);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 统一的剂量输入限制方法
    public final void applyDosageFilter(EditText dosageInput) {
        // Binds run for every row shown, so the filter is appended only once; e.g. filters [F]
        // become [F, DosageInputfilter], and a later bind leaves them unchanged. Existing filters
        // are kept in order.
        InputFilter[] currentFilters = dosageInput.getFilters();
        boolean hasDosageFilter = false;

        // 检查是否已存在DosageInputfilter
        for (InputFilter filter : currentFilters) {
            if (filter instanceof DosageInputfilter) {
                hasDosageFilter = true;
                break;
            }
        }

        // 如果不存在，则添加
        if (!hasDosageFilter) {
            InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
            System.arraycopy(currentFilters, 0, newFilters, 0, currentFilters.length);
            newFilters[currentFilters.length] = new DosageInputfilter();
            dosageInput.setFilters(newFilters);
        }
    }

    public enum DrugType {
        MEDICINE, INSULIN, GLP;

        public static DrugType[] allTypes(){
            // Same order as the declared constants.
            return new DrugType[]{MEDICINE, INSULIN, GLP};
        }
    }

    public interface OnItemActionListener {
        void onDelete(int position, MedicineInfo item);
        void onUnitClick(int position, MedicineInfo item);
    }

    public void setData(List<MedicineInfo> newData) {
        // Copies the list, so later changes to the caller's list do not reach the adapter, and
        // removals here do not touch it.
        data = newData != null ? new ArrayList<>(newData) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<MedicineInfo> getData() {
        return data;
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
            // Rows from the removed position onward rebind, so their holders see updated
            // positions.
            notifyItemRangeChanged(position, data.size());
        }
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Joins names in list order with 、, e.g. A, B, C gives A、B、C; an empty list gives "".
     */
    public String getTypeNameString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            sb.append(data.get(i).MedicineName);
            if (i < data.size() - 1) {
                sb.append("、");
            }
        }

        return sb.toString();
    }

    public static class MedicineHamperViewHolder extends RecyclerView.ViewHolder {
        public TextView drugName;
        public EditText dosageInput;
        public TextView unitText;
        public ImageView arrow;
        public ImageView deleteButton;
        /**
         * Watcher currently attached to dosageInput, kept so the next bind can remove it before
         * reuse.
         */
        public TextWatcher watcher;

        public MedicineHamperViewHolder(@NonNull View itemView) {
            super(itemView);
            drugName = itemView.findViewById(R.id.tv_drug_name);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            dosageInput = itemView.findViewById(R.id.tv_dosage_hint);
            unitText = itemView.findViewById(R.id.tv_dosage_unit);
            arrow = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
