/*
 * Bottom-sheet picker that lists health-goal tags in a two-column grid and reports the names the
 * user leaves selected. The title, subtitle and a JSON string of earlier choices travel in the
 * arguments; the listener is set directly on the instance. initView parses the JSON, picks one of
 * the option sets by title, builds TagItems with their initial flags and attaches the adapter. Tag
 * clicks flip a TagItem's flag in place, and the confirm button gathers the flagged names, passes
 * them on and dismisses.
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
import com.norvefen.cgm.databinding.DialogSugarGoalBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingBloodSugarTargetDialog extends BaseBottomDialogFragment<DialogSugarGoalBinding> {

  public String subTitle;
  public String title;
  public RecyclerView tagRecyclerView;
  public TagAdapter tagAdapter;

  /**
   * Held only in this field; the Bundle carries just the three strings.
   */
  public Consumer<List<String>> selectionListener;

  public List<String> options = new ArrayList<>();

  /**
   * Filled from "SelectedOptions" in initView; null if the dialog has no arguments.
   */
  public List<String> selectedTags;

  /**
   * selectedList is a JSON object string, e.g. {"SelectedOptions":["减重","Other"]}, which
   * preselects only 减重.
   */
  public static SettingBloodSugarTargetDialog newInstance(String title, String subTitle, String selectedList,
      Consumer<List<String>> listener) {
    SettingBloodSugarTargetDialog dialog = new SettingBloodSugarTargetDialog();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("sub_title", subTitle);
    args.putString("selected_list", selectedList);
    dialog.setArguments(args);
    dialog.selectionListener = listener;

    return dialog;
  }

  /**
   * Depends on initView having assigned both tagRecyclerView and tagAdapter; with no context it
   * does nothing.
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
   * An option starts selected only when selectedTags holds an equal string. Without arguments
   * options is empty, so the loop body, and with it the null selectedTags, is never reached.
   */
  public final void buildTagItems() {
    final List<TagItem> tagItems = new ArrayList<>();
    for (String option : options) {
      tagItems.add(new TagItem(option, selectedTags.contains(option)));
    }
    // No notify here; setupRecyclerView, which runs right after, calls notifyDataSetChanged.
    tagAdapter.items = tagItems;
  }

  @Override
  public DialogSugarGoalBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
    return DialogSugarGoalBinding.inflate(inflater, container, false);
  }

  @Override
  public void initView(DialogSugarGoalBinding binding) {
    super.initView(binding);

    // 获取标题参数
    if (getArguments() != null) {
      title = getArguments().getString("title");
      subTitle = getArguments().getString("sub_title");
      final String selectedListJson = getArguments().getString("selected_list");

      // Replaced on every initView, so earlier parsed names never accumulate.
      selectedTags = new ArrayList<>();

      if (!TextUtils.isEmpty(selectedListJson)) {
        // Parse failures are ignored. Names added before the failure remain, so bad input only
        // means fewer preselected tags.
        try {
          final JSONObject jsonObject = new JSONObject(selectedListJson);

          if (jsonObject.has("SelectedOptions") && !jsonObject.isNull("SelectedOptions")) {
            JSONArray jsonArray = jsonObject.getJSONArray("SelectedOptions");

            for (int i = 0; i < jsonArray.length(); i++) {
              String str = jsonArray.getString(i);

              // Empty entries and "Other" are dropped; a name matching no option is kept but has
              // no effect.
              if (!TextUtils.isEmpty(str) && !"Other".equals(str)) {
                selectedTags.add(str);
              }
            }
          }

        } catch (Exception e) {
        }
      }

      // Exact title comparison selects the set. A null or other title gets the final set, and each
      // set ends with "其他".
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
    // A null or empty title shows the fixed default heading; an empty subtitle sets null text and,
    // below, hides the view.
    binding.tvSubTitle.setText(TextUtils.isEmpty(subTitle) ? null : subTitle);

    if (TextUtils.isEmpty(subTitle)) {
      binding.tvSubTitle.setVisibility(View.GONE);
    }

    // 初始化适配器
    tagAdapter = new TagAdapter(new ArrayList<>(), position -> {
      // 点击切换选中状态
      TagItem item = tagAdapter.items.get(position);
      // tagAdapter.items is read when the click happens, so it finds the list set by
      // buildTagItems. notifyItemChanged rebinds only that one cell.
      item.setSelected(!item.isSelected());
      tagAdapter.notifyItemChanged(position);
    });

    // 设置适配器和布局管理器
    buildTagItems();
    // buildTagItems must come first, so the adapter already holds its items when it is attached
    // and notified.
    setupRecyclerView();

    // 设置点击事件监听
    binding.tvCancel.setOnClickListener(v -> dismiss());
    binding.tvSure.setOnClickListener(v -> {
      // 收集选中的标签
      final List<String> selectedTags = new ArrayList<>();

      // Collects names in grid order into a local list that shadows the field; the field is not
      // updated.
      for (TagItem tag : tagAdapter.items) {
        if (tag.isSelected()) {
          selectedTags.add(tag.getName());
        }
      }

      // The callback is optional; an empty selection is still delivered, and the dialog always
      // dismisses.
      if (selectionListener != null) {
        selectionListener.accept(selectedTags);
      }

      dismiss();
    });
  }

  // 标签适配器
  public static class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    /**
     * Swapped wholesale by buildTagItems, and mutated item by item when tags are toggled.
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
          .inflate(R.layout.item_blood_sugar_tag, parent, false);
      return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
      TagItem item = items.get(position);
      holder.tagText.setText(item.getName());

      Context context = holder.itemView.getContext();

      // 设置选中状态
      if (item.isSelected()) {
        // Both branches set all three of background, check icon and text colour, so a reused
        // holder shows only its current item's state.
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
          // Uses the position from bind time, which stays valid because toggling never changes the
          // list's size or order.
          clickListener.accept(position);
        }
      });
    }

    @Override
    public int getItemCount() {
      // Treats a null list as empty.
      return items == null ? 0 : items.size();
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {
      public TextView tagText;
      public ImageView checkIcon;

      public TagViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both views come from the item_blood_sugar_tag row layout.
        tagText = itemView.findViewById(R.id.tv_tag);
        checkIcon = itemView.findViewById(R.id.iv_check);
      }
    }
  }

  // 标签数据类
  public static class TagItem {
    public final String name;
    /**
     * Shared state between the grid's rendering and the confirm handler.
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
