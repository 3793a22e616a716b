/*
 * Bottom-sheet picker that shows a fixed set of health tags in a two-column grid, lets the user
 * toggle any of them and hands the chosen names to a callback. newInstance packs the title,
 * subtitle and a JSON string of earlier choices into the arguments. initView reads them back,
 * picks the option set from the title, marks the options found among the earlier choices and wires
 * up the grid. Selection state lives in the TagItem objects of the adapter's list: a tag click
 * flips it, and the confirm button reads it.
 */
package com.norvefen.cgm.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.DialogSugarGoalCareBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingBloodSugarTargetCareDialog extends BaseBottomDialogFragment<DialogSugarGoalCareBinding> {

  public String title;
  public String subTitle;
  public RecyclerView tagRecyclerView;
  public TagAdapter tagAdapter;

  /**
   * Receives the confirmed names. Only newInstance sets it, and it is held in this field rather
   * than in the arguments.
   */
  public Consumer<List<String>> selectionListener;

  public List<String> options = new ArrayList<>();

  /**
   * Names preselected from the argument JSON; it stays null when the dialog has no arguments.
   */
  public List<String> selectedTags;

  /**
   * selectedList is read as a JSON object whose "SelectedOptions" array holds option names, e.g.
   * {"SelectedOptions":["减重"]}.
   */
  public static SettingBloodSugarTargetCareDialog newInstance(String title, String subTitle, String selectedList,
      Consumer<List<String>> listener) {
    SettingBloodSugarTargetCareDialog dialog = new SettingBloodSugarTargetCareDialog();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("sub_title", subTitle);
    args.putString("selected_list", selectedList);
    dialog.setArguments(args);
    dialog.selectionListener = listener;

    return dialog;
  }

  /**
   * Must run after initView has assigned tagRecyclerView and tagAdapter; without a context it
   * returns and the grid stays unconfigured.
   */
  public final void setupRecyclerView() {
    final Context context = getContext();
    if (context == null) return;
    // 设置布局管理器：使用 2 列的 GridLayoutManager
    GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
    tagRecyclerView.setLayoutManager(layoutManager);
    // 设置适配器
    tagRecyclerView.setAdapter(tagAdapter);
    // 通知适配器数据已更新
    tagAdapter.notifyDataSetChanged();
  }

  /**
   * Pairs each option with a selected flag by exact string match against selectedTags, keeping
   * option order. For example, options [A, B, 其他] with selectedTags [B] give A off, B on, 其他 off.
   * With no arguments options is empty, so the null selectedTags is never read.
   */
  public final void buildTagItems() {
    final List<TagItem> tagItems = new ArrayList<>();
    for (String option : options) {
      tagItems.add(new TagItem(option, selectedTags.contains(option)));
    }
    // The list is swapped without notifying the adapter; the notifyDataSetChanged in
    // setupRecyclerView, called next in initView, refreshes the grid.
    tagAdapter.items = tagItems;
  }

  @Override
  public DialogSugarGoalCareBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
    return DialogSugarGoalCareBinding.inflate(inflater, container, false);
  }

  @Override
  public void initView(DialogSugarGoalCareBinding binding) {
    super.initView(binding);

    // 获取标题参数
    if (getArguments() != null) {
      title = getArguments().getString("title");
      subTitle = getArguments().getString("sub_title");
      final String selectedListJson = getArguments().getString("selected_list");

      // Each initView starts a fresh list, so names parsed earlier are dropped rather than added
      // again.
      selectedTags = new ArrayList<>();

      if (!TextUtils.isEmpty(selectedListJson)) {
        // Any parse error is swallowed. Names read before the failure stay, so malformed JSON
        // leaves fewer tags preselected, or none.
        try {
          final JSONObject jsonObject = new JSONObject(selectedListJson);

          if (jsonObject.has("SelectedOptions") && !jsonObject.isNull("SelectedOptions")) {
            JSONArray jsonArray = jsonObject.getJSONArray("SelectedOptions");

            for (int i = 0; i < jsonArray.length(); i++) {
              String str = jsonArray.getString(i);

              // Empty strings and the literal "Other" are skipped. Any other name is kept even if
              // no option equals it, in which case it marks nothing.
              if (!TextUtils.isEmpty(str) && !"Other".equals(str)) {
                selectedTags.add(str);
              }
            }
          }

        } catch (Exception e) {
        }
      }

      // The option set is chosen by exact title match. A null or unmatched title falls through to
      // the last set, and each set ends with "其他".
      options.clear();

      if ("血糖管理行为".equals(title)) {
        options.add("饮食控制");
        options.add("胰岛素治疗");
        options.add("运动锻炼");
        options.add("体重管理");
        options.add("口服降糖药");

        options.add("其他");
      } else if ("其他健康状况".equals(title)) {
        options.add("肥胖/超重");
        options.add("高尿酸");
        options.add("糖尿病足");

        options.add("脂肪肝");
        options.add("糖尿病肾病");
        options.add("糖尿病视网膜病变");

        options.add("血脂异常");
        options.add("心脑血管疾病");

        options.add("其他");
      } else {
        options.add("控制高血糖");
        options.add("减少低血糖");
        options.add("减重");

        options.add("学习糖尿病知识");
        options.add("掌握饮食技巧");
        options.add("建立运动习惯");

        options.add("其他");
      }
    }

    tagRecyclerView = binding.rvTags;

    // 设置标题
    binding.tvTitle.setText(TextUtils.isEmpty(title) ? "血糖管理目标" : title);

    // 设置子标题
    binding.tvSubTitle.setText(TextUtils.isEmpty(subTitle) ? null : subTitle);

    // An empty or null subtitle removes the view from the layout, so no blank line is left.
    if (TextUtils.isEmpty(subTitle)) {
      binding.tvSubTitle.setVisibility(View.GONE);
    }

    // 初始化适配器
    tagAdapter = new TagAdapter(new ArrayList<>(), position -> {
      // 点击切换选中状态
      TagItem item = tagAdapter.items.get(position);
      // The lambda reads tagAdapter.items at click time, so it sees the list that buildTagItems
      // installs below. Flipping the flag and refreshing only that position redraws just the one
      // tag.
      item.setSelected(!item.isSelected());
      tagAdapter.notifyItemChanged(position);
    });

    // 设置适配器和布局管理器
    buildTagItems();
    // Order matters: buildTagItems fills the adapter before setupRecyclerView attaches it and
    // notifies the change.
    setupRecyclerView();

    // 设置点击事件监听
    binding.tvCancel.setOnClickListener(v -> dismiss());
    binding.tvSure.setOnClickListener(v -> {
      // 收集选中的标签
      final List<String> selectedTags = new ArrayList<>();

      // Names are collected in grid order. This local list shadows the field, which keeps its
      // parsed contents.
      for (TagItem tag : tagAdapter.items) {
        if (tag.isSelected()) {
          selectedTags.add(tag.getName());
        }
      }

      // A null listener just skips the callback; the dialog is dismissed either way, even when the
      // list is empty.
      if (selectionListener != null) {
        selectionListener.accept(selectedTags);
      }

      dismiss();
    });
  }

  // 标签适配器
  public static class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    /**
     * buildTagItems replaces the list as a whole, while a toggle mutates its items in place.
     */
    public List<TagItem> items;

    public final Consumer<Integer> clickListener;

    public TagAdapter(List<TagItem> items, Consumer<Integer> clickListener) {
      this.items = items;
      this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_blood_sugar_tag_care, parent, false);
      return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
      TagItem item = items.get(position);
      holder.tagText.setText(item.getName());

      Context context = holder.itemView.getContext();

      // 设置选中状态
      if (item.isSelected()) {
        // Every branch sets the background, the check icon and the text colour, so a recycled
        // holder keeps no state from its earlier tag.
        holder.tagText.setBackgroundResource(R.drawable.bg_tag_selected);
        holder.checkIcon.setVisibility(View.VISIBLE);
        holder.tagText.setTextColor(context.getColor(R.color.color_7BCB0C));
      } else {
        holder.tagText.setBackgroundResource(R.drawable.bg_tag_unselected);
        holder.checkIcon.setVisibility(View.GONE);
        holder.tagText.setTextColor(context.getColor(R.color.dark_blue_text));
      }

      // 设置点击事件
      holder.itemView.setOnClickListener(v -> {
        if (clickListener != null) {
          // The position is captured at bind time. It stays correct while the list keeps its size
          // and order, and toggling changes neither.
          clickListener.accept(position);
        }
      });
    }

    @Override
    public int getItemCount() {
      // A null list shows an empty grid.
      return items == null ? 0 : items.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
      public TextView tagText;
      public ImageView checkIcon;

      public TagViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both views are looked up by id in the item_blood_sugar_tag_care row layout.
        tagText = itemView.findViewById(R.id.tv_tag);
        checkIcon = itemView.findViewById(R.id.iv_check);
      }
    }
  }

  // 标签数据类
  public static class TagItem {
    public final String name;
    /**
     * The only mutable state; onBindViewHolder and the confirm handler both read it.
     */
    public boolean selected;

    public TagItem(String name, boolean selected) {
      this.name = name;
      this.selected = selected;
    }

    public String getName() {
      return name;
    }

    public boolean isSelected() {
      return selected;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }
  }

}
