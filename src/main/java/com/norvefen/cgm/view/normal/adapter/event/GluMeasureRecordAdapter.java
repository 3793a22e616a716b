/*
 * Turns a list of glucose and uric-acid measurements into RecyclerView rows, merging records that
 * share a non-empty Groupid into one two-slot row and leaving every other record as a single row.
 * buildDisplayList fills displayItems, the one list that getItemCount, getItemViewType and the
 * bind methods all index by position. getItemViewType picks the pair layout when a row carries a
 * second measure, and onCreateViewHolder and onBindViewHolder switch on that same choice. Both
 * bind methods compare each row's date with its neighbours through getDateAt to decide whether a
 * date header or connecting lines show. Clicks go back out through OnRecordClickListener as edit
 * or analyze calls.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.annotation.SingleClick;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.GluBgMeasure;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 血糖测量记录列表 Adapter
 * 支持显示单条记录与成组记录
 */
public class GluMeasureRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "GluMeasureRecordAdapter";

    /**
     * View-type codes returned by getItemViewType and checked again in onCreateViewHolder, so a
     * row holding a second measure always gets the two-slot group layout.
     */
    private static final int TYPE_RECORD = 0;
    private static final int TYPE_PAIR = 1;

    public Context context;
    /**
     * Only bindRecordHolder reads this, to show the analyze button. setData updates it even when
     * it returns early, but no rebind is then requested, so rows already on screen keep their old
     * button state until they are bound again.
     */
    public boolean editable = false;
    /**
     * Last list accepted by setData, compared by reference to skip rebuilds. The constructor never
     * stores its list here, and forceRefresh sets it to null.
     */
    public List<GluBgMeasure> records;
    /**
     * Rows as shown, in adapter-position order. buildDisplayList clears and refills this same
     * instance, so callers holding a reference see the new rows.
     */
    public List<DisplayItem> displayItems = new ArrayList<>(); // 当前展示的 display items

    /**
     * 记录点击接口类
     */
    public interface OnRecordClickListener {
        /**
         * Reached only from the edit listeners, and each of them passes only a record whose type
         * is TYPE_GLU.
         */
        void editGlu(GluBgMeasure measure);
        /**
         * Receives a one-element array from a single row's button and a two-element array, first
         * slot then second, from a group row's button.
         */
        void analyze(GluBgMeasure[] measures);
    }
    public OnRecordClickListener listener;

    public GluMeasureRecordAdapter(Context context, boolean editable, List<GluBgMeasure> records, OnRecordClickListener listener) {
        this.context = context;
        this.editable = editable;
        this.listener = listener;
        // Builds rows without setting records, so the first setData call rebuilds even if it
        // passes the same list object as the constructor.
        buildDisplayList(records);
    }

    /**
     * 将 records 转换为 displayItems
     * 使用 Groupid（非空）作为分组标识
     */
    public final void buildDisplayList(List<GluBgMeasure> recordList) {
        // Cleared before the null check, so null or empty input leaves the adapter with zero rows
        // rather than stale ones.
        displayItems.clear();
        if (recordList == null || recordList.isEmpty()) {
            return;
        }

        Logger.i(TAG, "buildDisplayList start, size=" + recordList.size());

        // 按 Groupid 分组收集记录
        Map<String, List<GluBgMeasure>> grouped = new LinkedHashMap<>();
        // First pass: collects records by Groupid in the order they are met, skipping records with
        // a null or empty Groupid. The LinkedHashMap keeps each group's members in list order,
        // which decides which two are shown.
        for (GluBgMeasure measure : recordList) {
            if (!TextUtils.isEmpty(measure.Groupid)) {
                List<GluBgMeasure> grp = grouped.get(measure.Groupid);
                if (grp == null) {
                    grp = new ArrayList<>(2);
                    grouped.put(measure.Groupid, grp);
                }
                grp.add(measure);
            }
        }

        // 在遍历原列表时按出现顺序添加 display item
        Set<String> emitted = new HashSet<>();
        // Second pass keeps the input order and emits a group once, at the position of its first
        // member. Example: A(g1), B(no id), C(g1), D(g1) gives rows pair(A,C) then single(B); C
        // and D are skipped as already emitted, so D gets no row because only the first two of a
        // group are used.
        for (GluBgMeasure measure : recordList) {
            if (TextUtils.isEmpty(measure.Groupid)) {
                displayItems.add(new DisplayItem(measure));
                continue;
            }
            // 若当前 Groupid 尚未输出，则按组内顺序输出该组的前两条
            if (emitted.contains(measure.Groupid)) {
                continue;
            }
            emitted.add(measure.Groupid);
            List<GluBgMeasure> group = grouped.get(measure.Groupid);
            // A group with one member becomes an ordinary single row, so it is bound with the
            // single-record layout.
            if (group != null && group.size() >= 2) {
                displayItems.add(new DisplayItem(group.get(0), group.get(1)));
            } else if (group != null && group.size() == 1) {
                displayItems.add(new DisplayItem(group.get(0)));
            }
        }
        Logger.i(TAG, "buildDisplayList end, displaySize=" + displayItems.size());
    }

    /**
     * 获取指定位置的日期字符串
     */
    public final String getDateAt(int position) {
        // Out-of-range positions return an empty string, so neighbour checks at the first or last
        // row never match a real date. A row's date always comes from its first measure, even for
        // pair rows.
        if (position < 0 || position >= displayItems.size()) {
            return "";
        }
        return DateUtil.formatLongToString(displayItems.get(position).measure.MeasureTime, "yyyy/MM/dd");
    }

    public void forceRefresh(boolean editable, List<GluBgMeasure> bgRecords) {
        this.editable = editable;
        // records is left null instead of being set to bgRecords, so the next setData call
        // rebuilds even when it passes this same list.
        records = null;  // 清空，确保 setData 生效
        buildDisplayList(bgRecords);
        notifyDataSetChanged();
    }

    public void setData(boolean editable, List<GluBgMeasure> bgRecords) {
        this.editable = editable;

        // 避免数据未变时重复处理
        if (bgRecords == records && !displayItems.isEmpty()) {
            return;
        }

        records = bgRecords;
        buildDisplayList(bgRecords);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Pair is decided only by pairMeasure being set, which buildDisplayList does only for
        // groups with at least two members.
        return displayItems.get(position).isPair() ? TYPE_PAIR : TYPE_RECORD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DisplayItem item = displayItems.get(position);

        // Dispatches on the holder's class rather than the view type, which matches because
        // onCreateViewHolder builds the group holder exactly for TYPE_PAIR.
        if (holder instanceof GluMeasureGroupViewHolder) {
            bindGroupHolder((GluMeasureGroupViewHolder) holder, item, position);
        } else if (holder instanceof GluMeasureRecordViewHolder) {
            bindRecordHolder((GluMeasureRecordViewHolder) holder, item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but attachToRoot false, since RecyclerView
        // attaches item views itself.
        if (viewType == TYPE_PAIR) {
            // 成组记录使用 item_glu_measure_info_group
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_glu_measure_info_group, parent, false);
            return new GluMeasureGroupViewHolder(view);
        } else {
            // 单条记录使用 item_glu_measure_info
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_glu_measure_info, parent, false);
            return new GluMeasureRecordViewHolder(view);
        }
    }

    /**
     * 判断 DisplayItem 的设备型号是否为 GU300
     */
    public final boolean isGu300(DisplayItem item) {
        // Null item or empty model name gives false. Otherwise the check is a lower-cased
        // substring match, so "GU300" in any letter case anywhere in the name counts.
        if (item == null) return false;
        String modelName = "";
        if (!TextUtils.isEmpty(item.modelName)) {
            modelName = item.modelName;
        }
        if (TextUtils.isEmpty(modelName)) {
            return false;
        }
        return modelName.toLowerCase().contains("gu300");
    }

    /**
     * 绑定单条记录 ViewHolder
     */
    public final void bindRecordHolder(GluMeasureRecordViewHolder holder, DisplayItem item, int position) {
        boolean gu300 = isGu300(item);
        GluBgMeasure record = item.measure;
        String date = DateUtil.formatLongToString(record.MeasureTime, "yyyy/MM/dd");

        // 日期行
        if (position == 0) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(date);
            holder.topLine.setVisibility(View.GONE);
        } else {
            String lastDate = getDateAt(position - 1);
            if (TextUtils.equals(date, lastDate)) {
                holder.dateText.setVisibility(View.GONE);
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(date);
                holder.topLine.setVisibility(View.GONE);
            }
        }

        // 底部线
        if (position < displayItems.size() - 1) {
            String nextDate = getDateAt(position + 1);
            holder.bottomLine.setVisibility(TextUtils.equals(date, nextDate) ? View.VISIBLE : View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        // The bottom spacer shows on the last row only.
        holder.bottomBlank.setVisibility(position == displayItems.size() - 1 ? View.VISIBLE : View.GONE);
        holder.timeText.setText(DateUtil.formatLongToString(record.MeasureTime, "HH:mm"));

        // pointText: 只有 GU300 设备才显示
        holder.pointText.setVisibility(gu300 ? View.VISIBLE : View.GONE);

        // 类型和测点
        if (record.type == GluBgMeasure.TYPE_UA) {
            // Uric-acid rows clear the point text and the container's click, so tapping them does
            // nothing. Glucose rows get their measure point and an edit listener.
            holder.pointText.setText(null);
            holder.typeText.setText("尿酸");
            holder.container.setOnClickListener(null);
        } else if (record.type == GluBgMeasure.TYPE_GLU) {
            holder.pointText.setText(record.getMeasurePointText());
            holder.typeText.setText("血糖");
            holder.container.setOnClickListener(new RecordEditClickListener(this, record));
        }

        // 数值和单位
        bindValue(holder.valueText, holder.unitText, record);

        // 等级：只对 GU300 显示
        holder.levelText.setVisibility(gu300 ? View.VISIBLE : View.GONE);
        // Level text is filled for both types, but the visibility set just above still hides it on
        // non-GU300 rows.
        bindLevel(holder.levelText, record.level, record.type);

        // 分析按钮：只对 GU300 在可编辑时显示
        holder.analyzeText.setVisibility(editable && gu300 ? View.VISIBLE : View.GONE);
        // The listener is attached on every bind, but the button only shows when the adapter is
        // editable and the model matches GU300.
        holder.analyzeText.setOnClickListener(new RecordAnalyzeClickListener(this, record));
    }

    /**
     * 绑定分组记录 ViewHolder（两项一块）
     */
    public final void bindGroupHolder(GluMeasureGroupViewHolder holder, DisplayItem item, int position) {
        // record2 is non-null for rows reaching here, since only rows with a pairMeasure get
        // TYPE_PAIR and this holder.
        GluBgMeasure record1 = item.measure;
        GluBgMeasure record2 = item.pairMeasure;
        // Date comes from the first record, the same value getDateAt returns for this row, so
        // neighbour comparisons agree from both sides.
        String date = DateUtil.formatLongToString(record1.MeasureTime, "yyyy/MM/dd");

        // 日期行
        if (position == 0) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(date);
            holder.topLine.setVisibility(View.GONE);
        } else {
            String lastDate = getDateAt(position - 1);
            if (TextUtils.equals(date, lastDate)) {
                holder.dateText.setVisibility(View.GONE);
                holder.topLine.setVisibility(View.VISIBLE);
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
                holder.dateText.setText(date);
                holder.topLine.setVisibility(View.GONE);
            }
        }

        // 底部线
        if (position < displayItems.size() - 1) {
            String nextDate = getDateAt(position + 1);
            boolean sameDate = TextUtils.equals(date, nextDate);
            holder.bottomLine.setVisibility(sameDate ? View.VISIBLE : View.GONE);
            // The second slot's bottom line follows the same same-day rule as the first, so both
            // slots connect to the next row together.
            holder.bottomLine2.setVisibility(sameDate ? View.VISIBLE : View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.bottomLine2.setVisibility(View.GONE);
        }

        // The second slot's top line is always shown, whatever the neighbouring dates.
        holder.topLine2.setVisibility(View.VISIBLE);
        holder.bottomBlank.setVisibility(position == displayItems.size() - 1 ? View.VISIBLE : View.GONE);

        // 第一项绑定
        holder.timeText.setText(DateUtil.formatLongToString(record1.MeasureTime, "HH:mm"));
        // Here any type other than TYPE_UA is bound as glucose, while the single-row binder checks
        // for TYPE_GLU explicitly.
        if (record1.type == GluBgMeasure.TYPE_UA) {
            holder.typeText.setText("尿酸");
            holder.pointText.setText(null);
            holder.container.setOnClickListener(null);
        } else {
            holder.typeText.setText("血糖");
            holder.pointText.setText(record1.getMeasurePointText());
            holder.container.setOnClickListener(new GroupEditClickListener(this, record1));
        }
        bindValue(holder.valueText, holder.unitText, record1);
        bindLevel(holder.levelText, record1.level, record1.type);

        // 第二项绑定
        if (record2 != null) {
            holder.container2.setVisibility(View.VISIBLE);
            holder.timeText2.setText(DateUtil.formatLongToString(record2.MeasureTime, "HH:mm"));
            if (record2.type == GluBgMeasure.TYPE_UA) {
                holder.typeText2.setText("尿酸");
                holder.pointText2.setText(null);
                holder.container2.setOnClickListener(null);
            } else {
                holder.typeText2.setText("血糖");
                holder.pointText2.setText(record2.getMeasurePointText());
                holder.container2.setOnClickListener(new GroupSecondEditClickListener(this, record2));
            }
            bindValue(holder.valueText2, holder.unitText2, record2);
            bindLevel(holder.levelText2, record2.level, record2.type);
        } else {
            holder.container2.setVisibility(View.GONE);
        }

        // 分析按钮：分析组内两条记录
        holder.analyzeText.setOnClickListener(new GroupPairAnalyzeClickListener(this, record1, record2));
    }

    public final void bindValue(TextView valueText, TextView unitText, GluBgMeasure record) {
        // Unit code "2" uses the uric-acid formatter and unit string, "1" uses the glucose
        // formatter with R.string.mmol, and "0" shows the raw Value with a literal mg/dL. Any
        // other Unit leaves both views as they were. The unit text can be empty when the
        // formatter's check says not to show it.
        if (TextUtils.equals(record.Unit, "2")) {
            valueText.setText(FormatUtil.formatUaData(context, record.Value, record.ModelName));
            unitText.setText(FormatUtil.shouldShowUaUnit(record.Value, record.ModelName) ? context.getString(R.string.uric_acid_unit) : "");
        } else if (TextUtils.equals(record.Unit, "1")) {
            valueText.setText(FormatUtil.formatBgGlucose(context, record.Value));
            unitText.setText(FormatUtil.shouldShowGlucoseUnit(record.Value) ? context.getString(R.string.mmol) : "");
        } else if (TextUtils.equals(record.Unit, "0")) {
            valueText.setText(record.Value);
            unitText.setText("mg/dL");
        }
    }

    public final void bindLevel(TextView levelText, int level, int type) {
        // Both types map level 1, 2 and 3 to the same text and background pairs. Any other level,
        // or a type that is neither, leaves the view's previous text and background.
        if (type == GluBgMeasure.TYPE_GLU) {
            switch (level) {
                case 1:
                    levelText.setText(context.getString(R.string.reach_the_standard));
                    levelText.setBackgroundResource(R.drawable.bg_7bcb0c_4);
                    break;
                case 2:
                    levelText.setText(context.getString(R.string.on_the_low_side));
                    levelText.setBackgroundResource(R.drawable.bg_f53b3b_4);
                    break;
                case 3:
                    levelText.setText(context.getString(R.string.on_the_high_side));
                    levelText.setBackgroundResource(R.drawable.bg_ffcc00_4);
                    break;
            }
        } else if (type == GluBgMeasure.TYPE_UA) {
            switch (level) {
                case 1:
                    levelText.setText(context.getString(R.string.reach_the_standard));
                    levelText.setBackgroundResource(R.drawable.bg_7bcb0c_4);
                    break;
                case 2:
                    levelText.setText(context.getString(R.string.on_the_low_side));
                    levelText.setBackgroundResource(R.drawable.bg_f53b3b_4);
                    break;
                case 3:
                    levelText.setText(context.getString(R.string.on_the_high_side));
                    levelText.setBackgroundResource(R.drawable.bg_ffcc00_4);
                    break;
            }
        }
    }

    /**
     * 展示项包装类
     */
    public static class DisplayItem {
        /**
         * The first or only record of the row. getDateAt and the date headers read its
         * MeasureTime.
         */
        public GluBgMeasure measure;
        public GluBgMeasure pairMeasure;  // 成组时有值
        /**
         * Copied once at construction. isGu300 reads this field, not the measures, so changing a
         * measure's ModelName later does not change the row.
         */
        public String modelName;

        public DisplayItem(GluBgMeasure measure) {
            this(measure, null);
        }

        public boolean isPair() {
            return pairMeasure != null;
        }

        public DisplayItem(GluBgMeasure measure, GluBgMeasure pairMeasure) {
            this.measure = measure;
            this.pairMeasure = pairMeasure;
            // Takes the first measure's ModelName when that measure exists, otherwise the
            // second's, otherwise empty. A present measure whose ModelName is null leaves this
            // null, which isGu300 treats as no match.
            this.modelName = (measure != null ? measure.ModelName : pairMeasure != null ? pairMeasure.ModelName : "");
        }
    }

    /**
     * 单条记录 ViewHolder
     */
    public static class GluMeasureRecordViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView dateText;
        public View topLine;
        public View bottomLine;
        public TextView timeText;
        public TextView pointText;
        public TextView typeText;
        public TextView valueText;
        public TextView unitText;
        public TextView levelText;
        public TextView analyzeText;
        public View bottomBlank;

        /**
         * Resolves every child view once per holder so binding does no lookups. The ids match the
         * first block of the group layout.
         */
        public GluMeasureRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_view_1);
            dateText = itemView.findViewById(R.id.textview_date);
            topLine = itemView.findViewById(R.id.view_top_line);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
            timeText = itemView.findViewById(R.id.textview_time);
            pointText = itemView.findViewById(R.id.textview_point);
            typeText = itemView.findViewById(R.id.textview_type);
            valueText = itemView.findViewById(R.id.textview_value);
            unitText = itemView.findViewById(R.id.textview_unit);
            levelText = itemView.findViewById(R.id.textview_level);
            analyzeText = itemView.findViewById(R.id.textview_analyze);
            bottomBlank = itemView.findViewById(R.id.vBottomBlank);
        }
    }

    /**
     * 分组记录 ViewHolder（两项一块）
     */
    public static class GluMeasureGroupViewHolder extends RecyclerView.ViewHolder {
        // 第一块
        public View container;
        public TextView dateText;
        public View topLine;
        public View bottomLine;
        public TextView timeText;
        public TextView pointText;
        public TextView typeText;
        public TextView valueText;
        public TextView unitText;
        public TextView levelText;

        // 第二块
        public View container2;
        public View topLine2;
        public View bottomLine2;
        public TextView timeText2;
        public TextView pointText2;
        public TextView typeText2;
        public TextView valueText2;
        public TextView unitText2;
        public TextView levelText2;

        // 共用
        public TextView analyzeText;
        public View bottomBlank;

        /**
         * The first block uses the same ids as the single-record layout, and the second block uses
         * the matching _2 ids from the group layout.
         */
        public GluMeasureGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            // 第一块
            container = itemView.findViewById(R.id.cl_view_1);
            dateText = itemView.findViewById(R.id.textview_date);
            topLine = itemView.findViewById(R.id.view_top_line);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
            timeText = itemView.findViewById(R.id.textview_time);
            pointText = itemView.findViewById(R.id.textview_point);
            typeText = itemView.findViewById(R.id.textview_type);
            valueText = itemView.findViewById(R.id.textview_value);
            unitText = itemView.findViewById(R.id.textview_unit);
            levelText = itemView.findViewById(R.id.textview_level);

            // 第二块
            container2 = itemView.findViewById(R.id.cl_view_2);
            topLine2 = itemView.findViewById(R.id.view_top_line_2);
            bottomLine2 = itemView.findViewById(R.id.view_bottom_line_2);
            timeText2 = itemView.findViewById(R.id.textview_time_2);
            pointText2 = itemView.findViewById(R.id.textview_point_2);
            typeText2 = itemView.findViewById(R.id.textview_type_2);
            valueText2 = itemView.findViewById(R.id.textview_value_2);
            unitText2 = itemView.findViewById(R.id.textview_unit_2);
            levelText2 = itemView.findViewById(R.id.textview_level_2);

            // 共用
            analyzeText = itemView.findViewById(R.id.textview_analyze);
            bottomBlank = itemView.findViewById(R.id.vBottomBlank);
        }
    }

    // ========== 点击监听器 ==========

    /**
     * 单条 编辑监听
     */
    public static class RecordEditClickListener implements View.OnClickListener {
        /**
         * The adapter is kept rather than its listener, so the listener field is read at click
         * time and a listener replaced after binding is still reached.
         */
        public final GluMeasureRecordAdapter adapter;
        public final GluBgMeasure measure;

        public RecordEditClickListener(GluMeasureRecordAdapter adapter, GluBgMeasure measure) {
            this.adapter = adapter;
            this.measure = measure;
        }

        @Override
        @SingleClick(1000)
        public void onClick(View view) {
            // The type is checked again here, so a glucose record is the only kind sent to
            // editGlu.
            if (adapter.listener != null && measure.type == GluBgMeasure.TYPE_GLU) {
                adapter.listener.editGlu(measure);
            }
        }
    }

    /**
     * 单条 分析监听
     */
    public static class RecordAnalyzeClickListener implements View.OnClickListener {
        public final GluMeasureRecordAdapter adapter;
        public final GluBgMeasure measure;

        public RecordAnalyzeClickListener(GluMeasureRecordAdapter adapter, GluBgMeasure measure) {
            this.adapter = adapter;
            this.measure = measure;
        }

        @Override
        public void onClick(View view) {
            if (adapter.listener != null) {
                // Wraps the one record in an array so single and group rows share the same analyze
                // callback.
                adapter.listener.analyze(new GluBgMeasure[]{measure});
            }
        }
    }

    /**
     * 成组第一项 编辑监听
     */
    public static class GroupEditClickListener implements View.OnClickListener {
        public final GluMeasureRecordAdapter adapter;
        public final GluBgMeasure record1;

        public GroupEditClickListener(GluMeasureRecordAdapter adapter, GluBgMeasure record1) {
            this.adapter = adapter;
            this.record1 = record1;
        }

        @Override
        @SingleClick(1000)
        public void onClick(View view) {
            // Same glucose-only guard as the single-row edit listener, applied to the group's
            // first slot.
            if (adapter.listener != null && record1.type == GluBgMeasure.TYPE_GLU) {
                adapter.listener.editGlu(record1);
            }
        }
    }

    /**
     * 成组第二项 编辑监听
     */
    public static class GroupSecondEditClickListener implements View.OnClickListener {
        public final GluMeasureRecordAdapter adapter;
        public final GluBgMeasure record2;

        public GroupSecondEditClickListener(GluMeasureRecordAdapter adapter, GluBgMeasure record2) {
            this.adapter = adapter;
            this.record2 = record2;
        }

        @Override
        @SingleClick(1000)
        public void onClick(View view) {
            // Guards the second slot the same way, so a uric-acid record in either slot is never
            // passed to editGlu.
            if (adapter.listener != null && record2.type == GluBgMeasure.TYPE_GLU) {
                adapter.listener.editGlu(record2);
            }
        }
    }

    /**
     * 成组分析监听
     */
    public static class GroupPairAnalyzeClickListener implements View.OnClickListener {
        public final GluMeasureRecordAdapter adapter;
        public final GluBgMeasure record1;
        public final GluBgMeasure record2;

        public GroupPairAnalyzeClickListener(GluMeasureRecordAdapter adapter, GluBgMeasure record1,
                                             GluBgMeasure record2) {
            this.adapter = adapter;
            this.record1 = record1;
            this.record2 = record2;
        }

        @Override
        @SingleClick(1000)
        public void onClick(View view) {
            if (adapter.listener != null) {
                // Passes both records in the order they appeared in the source list, the first
                // being the one whose date heads the row.
                adapter.listener.analyze(new GluBgMeasure[]{record1, record2});
            }
        }
    }
}
