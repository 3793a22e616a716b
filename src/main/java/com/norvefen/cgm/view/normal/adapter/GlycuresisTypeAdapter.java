/*
 * Shows diabetes types as a single-choice checkbox list. setData supplies the types and an
 * optional fixedCode. While fixedCode is non-empty, the row with that code becomes the selection
 * during binding, every checkbox is dimmed, and a click only reports a message through
 * messageCallback. Otherwise a click stores the tapped type as selectedType and redraws all rows
 * so that only it is checked; getSelectType returns that choice.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.databinding.ItemTextviewBinding;

import java.util.List;
import java.util.function.Consumer;

public class GlycuresisTypeAdapter extends RecyclerView.Adapter<GlycuresisTypeAdapter.TypeViewHolder> {

    public List<DiabetesTypeResponse> diabetesTypes;
    public String fixedCode; // 已固定的糖尿病类型code
    public DiabetesTypeResponse selectedType;
    public Consumer<String> messageCallback; // 消息回调

    public GlycuresisTypeAdapter(Consumer<String> messageCallback) {
        this.messageCallback = messageCallback;
    }

    public int getItemCount() {
        return diabetesTypes == null ? 0 : diabetesTypes.size();
    }

    public DiabetesTypeResponse getSelectType() {
        return selectedType;
    }

    public void setData(List<DiabetesTypeResponse> diabetesTypes, String fixedCode) {
        this.diabetesTypes = diabetesTypes;
        this.fixedCode = fixedCode;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        ItemTextviewBinding binding = ItemTextviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TypeViewHolder(binding.getRoot());
    }

    public void onBindViewHolder(TypeViewHolder holder, int position) {
        DiabetesTypeResponse diabetesType = diabetesTypes.get(position);
        holder.checkBox.setText(diabetesType.DiabetesName);
        boolean checked = false;
        // Selection is worked out while binding. A row is checked if it already is selectedType,
        // or if its code equals fixedCode, in which case it also becomes selectedType. So the
        // fixed type is adopted only once its row has been bound.
        if (selectedType == null || !TextUtils.equals(selectedType.DiabetesCode, diabetesType.DiabetesCode)) {
            if (TextUtils.equals(fixedCode, diabetesType.DiabetesCode)) {
                selectedType = diabetesType;
                checked = true;
            }
        } else {
            checked = true;
        }
        holder.checkBox.setChecked(checked);

        // 糖尿病类型被固定时，CheckBox半透明显示
        if (!TextUtils.isEmpty(fixedCode)) {
            holder.checkBox.setAlpha(0.6f);
        } else {
            holder.checkBox.setAlpha(1.0f);
        }

        holder.checkBox.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(fixedCode)) {
                // 如果被固定，不允许修改
                String message = v.getContext().getString(R.string.diabetes_type_cannot_modify_hospital_general);
                if (messageCallback != null) {
                    messageCallback.accept(message);
                }
                // A CheckBox toggles itself on click, so this redraw puts back the state worked
                // out during binding.
                notifyDataSetChanged(); // 保持原选中状态
                return;
            }
            selectedType = diabetesType;
            // This full redraw is what unchecks the previously selected row; nothing else clears
            // it.
            notifyDataSetChanged();
        });
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public static class TypeViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;

        public TypeViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.tv_type);
        }
    }
}
