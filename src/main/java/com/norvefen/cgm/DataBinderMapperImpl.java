/*
 * Resolves data binding classes for this module's layouts. A layout resource id is translated
 * through layoutIds into a small index. The root view's tag is then checked against the expected
 * "layout/<name>_0" string, and the matching binding class is built from the given component and
 * view. getLayoutId runs the other way, from a tag back to a layout id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a binding variable id into its name through
 * InnerBrLookup. All three tables are static, filled once in static initializers and shared by
 * every instance. collectDependencies supplies the mappers of two other modules, which cover
 * layouts this class does not map.
 */
package com.norvefen.cgm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.databinding.ActivityBgManagerPlanBindingImpl;
import com.norvefen.cgm.databinding.ActivityInputPersonalPage1BindingImpl;
import com.norvefen.cgm.databinding.ActivityInputPersonalPage2BindingImpl;
import com.norvefen.cgm.databinding.ActivityOrderBindingImpl;
import com.norvefen.cgm.databinding.ActivityReportReaderDescBindingImpl;
import com.norvefen.cgm.databinding.ActivityReportReaderHomeBindingImpl;
import com.norvefen.cgm.databinding.ActivityReportReaderListBindingImpl;
import com.norvefen.cgm.databinding.ActivityReportReaderResBindingImpl;
import com.norvefen.cgm.databinding.ActivityStoreGoodsListBindingImpl;
import com.norvefen.cgm.databinding.ActivityStoreOrderDetailBindingImpl;
import com.norvefen.cgm.databinding.DialogUnregConfirmBindingImpl;
import com.norvefen.cgm.databinding.FragmentComboOrderBindingImpl;
import com.norvefen.cgm.databinding.FragmentNormalOrderBindingImpl;
import com.norvefen.cgm.databinding.FragmentStoreAddAddressBindingImpl;
import com.norvefen.cgm.databinding.FragmentStoreNoAddressBindingImpl;
import com.norvefen.cgm.databinding.FragmentStorePayBindingImpl;
import com.norvefen.cgm.databinding.FragmentStoreSelDistBindingImpl;
import com.norvefen.cgm.databinding.FragmentStoreSelectReceiptAddressBindingImpl;
import com.norvefen.cgm.databinding.LayoutErrBindingImpl;
import com.norvefen.cgm.databinding.LayoutReportInputPersonInfoPage1BindingImpl;
import com.norvefen.cgm.databinding.LayoutStoreDetailBuyBindingImpl;
import com.norvefen.cgm.databinding.LayoutStoreShareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each layout resource id handled here to a local index from 1 to 22, which selects the
 * switch case in getDataBinder. Indices must stay above 0, because SparseIntArray.get returns 0
 * for an absent key and 0 means "not ours".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 22 equals the number of entries added below. A new layout needs an entry here,
   * a case in getDataBinder and a key in InnerLayoutIdLookup.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(22);

  static {
    // Each index given here must equal the case label in getDataBinder that builds this layout's
    // binding. Two layouts sharing an index would construct the wrong class or fail the tag check.
    // The order of the put calls does not matter; only the index values do.
    layoutIds.put(R.layout.activity_bg_manager_plan, 1);
    layoutIds.put(R.layout.activity_input_personal_page1, 2);
    layoutIds.put(R.layout.activity_input_personal_page2, 3);
    layoutIds.put(R.layout.activity_order, 4);
    layoutIds.put(R.layout.activity_report_reader_desc, 5);
    layoutIds.put(R.layout.activity_report_reader_home, 6);
    layoutIds.put(R.layout.activity_report_reader_list, 7);
    layoutIds.put(R.layout.activity_report_reader_res, 8);
    layoutIds.put(R.layout.activity_store_goods_list, 9);
    layoutIds.put(R.layout.activity_store_order_detail, 10);
    layoutIds.put(R.layout.fragment_combo_order, 11);
    layoutIds.put(R.layout.fragment_normal_order, 12);
    layoutIds.put(R.layout.fragment_store_add_address, 13);
    layoutIds.put(R.layout.fragment_store_no_address, 14);
    layoutIds.put(R.layout.fragment_store_pay, 15);
    layoutIds.put(R.layout.fragment_store_sel_dist, 16);
    layoutIds.put(R.layout.fragment_store_select_receipt_address, 17);
    layoutIds.put(R.layout.layout_err, 18);
    layoutIds.put(R.layout.layout_report_input_person_info_page1, 19);
    layoutIds.put(R.layout.layout_store_detail_buy, 20);
    layoutIds.put(R.layout.layout_store_share, 21);
    layoutIds.put(R.layout.dialog_unreg_confirm, 22);
  }

  /**
   * Builds a new list on each call holding the mappers of the base adapters library and the
   * com.chad.library module. Layouts owned by those modules can then be resolved there, since
   * getDataBinder here returns null for any layout id absent from layoutIds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Works in two steps: layoutIds turns the resource id into a local index, then the switch case
   * for that index checks the tag and constructs the binding. For example, R.layout.layout_err
   * gives 18, case 18 expects the tag "layout/layout_err_0", and on a match a LayoutErrBindingImpl
   * is returned. An unknown layout id gives index 0 and falls straight through to return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so layouts from other modules yield
    // 0 here rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so untagged views of foreign
      // layouts still reach the null return instead of failing.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is an error, not a miss. A RuntimeException is
      // thrown before any case runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. An index in layoutIds without a matching case would leave the
      // switch and return null, as if the layout were unknown.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the literal, so a tag of any type, such as a non-String object, is
          // compared without a cast and simply fails the check.
          if ("layout/activity_bg_manager_plan_0".equals(tag)) {
            return new ActivityBgManagerPlanBindingImpl(bindingComponent, view);
          }
          // Reached when the layout is known but its tag differs, for example a root tagged
          // "layout/activity_bg_manager_plan_1". The exception names both the layout and the
          // received tag.
          throw new IllegalArgumentException("The tag for activity_bg_manager_plan is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_input_personal_page1_0".equals(tag)) {
            return new ActivityInputPersonalPage1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_personal_page1 is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_input_personal_page2_0".equals(tag)) {
            return new ActivityInputPersonalPage2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_personal_page2 is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_order_0".equals(tag)) {
            return new ActivityOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_report_reader_desc_0".equals(tag)) {
            return new ActivityReportReaderDescBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_reader_desc is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_report_reader_home_0".equals(tag)) {
            return new ActivityReportReaderHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_reader_home is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_report_reader_list_0".equals(tag)) {
            return new ActivityReportReaderListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_reader_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_report_reader_res_0".equals(tag)) {
            return new ActivityReportReaderResBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_reader_res is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_store_goods_list_0".equals(tag)) {
            return new ActivityStoreGoodsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_goods_list is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_store_order_detail_0".equals(tag)) {
            return new ActivityStoreOrderDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_order_detail is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_combo_order_0".equals(tag)) {
            return new FragmentComboOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_combo_order is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_normal_order_0".equals(tag)) {
            return new FragmentNormalOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_normal_order is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_store_add_address_0".equals(tag)) {
            return new FragmentStoreAddAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_add_address is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_store_no_address_0".equals(tag)) {
            return new FragmentStoreNoAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_no_address is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_store_pay_0".equals(tag)) {
            return new FragmentStorePayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_pay is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_store_sel_dist_0".equals(tag)) {
            return new FragmentStoreSelDistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_sel_dist is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_store_select_receipt_address_0".equals(tag)) {
            return new FragmentStoreSelectReceiptAddressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_select_receipt_address is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/layout_err_0".equals(tag)) {
            return new LayoutErrBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_err is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/layout_report_input_person_info_page1_0".equals(tag)) {
            return new LayoutReportInputPersonInfoPage1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_report_input_person_info_page1 is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/layout_store_detail_buy_0".equals(tag)) {
            return new LayoutStoreDetailBuyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_store_detail_buy is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/layout_store_share_0".equals(tag)) {
            return new LayoutStoreShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_store_share is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_unreg_confirm_0".equals(tag)) {
            return new DialogUnregConfirmBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unreg_confirm is invalid. Received: " + tag);
        }
      }
    }
    // Returned only for layout ids that are not in layoutIds; every known id either returns a
    // binding or throws above.
    return null;
  }

  /**
   * Reverse of getDataBinder's tag check: maps a full tag string to its layout resource id.
   * Returns 0 for a null tag and for any tag not in InnerLayoutIdLookup, so 0 means "not a layout
   * of this module".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/activity_order_0" yields R.layout.activity_order. A tag such as
    // "layout/activity_order_1" is not a key, so get returns null and the method returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. SparseArray.get returns null for
   * absent keys, so any id other than 0 or 1 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Variant for bindings whose roots span several views. A null or empty array returns null before
   * any lookup, and only views[0] is used for the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout an untagged first view throws, just as in the single-view method. No case
    // follows, though, so a tagged first view or an unknown layout both end in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table for convertBrIdToString, keyed by local binding variable id. The capacity of 2 matches
   * the two entries put below.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all" and id 1 with "detail"; a new binding variable needs its own
      // unused id here.
      sKeys.put(0, "_all");
      sKeys.put(1, "detail");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Tag-to-layout map used by getLayoutId. With an initial capacity of 22, HashMap rounds the
     * table up to 32 buckets, and with the 0.75 load factor the resize threshold is 24. All 22
     * entries therefore fit without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key must be the exact string that the matching case in getDataBinder compares
      // against. Each value must be the same R.layout constant that layoutIds maps, so that
      // getLayoutId and getDataBinder stay consistent for one layout.
      sKeys.put("layout/activity_bg_manager_plan_0", R.layout.activity_bg_manager_plan);
      sKeys.put("layout/activity_input_personal_page1_0", R.layout.activity_input_personal_page1);
      sKeys.put("layout/activity_input_personal_page2_0", R.layout.activity_input_personal_page2);
      sKeys.put("layout/activity_order_0", R.layout.activity_order);
      sKeys.put("layout/activity_report_reader_desc_0", R.layout.activity_report_reader_desc);
      sKeys.put("layout/activity_report_reader_home_0", R.layout.activity_report_reader_home);
      sKeys.put("layout/activity_report_reader_list_0", R.layout.activity_report_reader_list);
      sKeys.put("layout/activity_report_reader_res_0", R.layout.activity_report_reader_res);
      sKeys.put("layout/activity_store_goods_list_0", R.layout.activity_store_goods_list);
      sKeys.put("layout/activity_store_order_detail_0", R.layout.activity_store_order_detail);
      sKeys.put("layout/fragment_combo_order_0", R.layout.fragment_combo_order);
      sKeys.put("layout/fragment_normal_order_0", R.layout.fragment_normal_order);
      sKeys.put("layout/fragment_store_add_address_0", R.layout.fragment_store_add_address);
      sKeys.put("layout/fragment_store_no_address_0", R.layout.fragment_store_no_address);
      sKeys.put("layout/fragment_store_pay_0", R.layout.fragment_store_pay);
      sKeys.put("layout/fragment_store_sel_dist_0", R.layout.fragment_store_sel_dist);
      sKeys.put("layout/fragment_store_select_receipt_address_0", R.layout.fragment_store_select_receipt_address);
      sKeys.put("layout/layout_err_0", R.layout.layout_err);
      sKeys.put("layout/layout_report_input_person_info_page1_0", R.layout.layout_report_input_person_info_page1);
      sKeys.put("layout/layout_store_detail_buy_0", R.layout.layout_store_detail_buy);
      sKeys.put("layout/layout_store_share_0", R.layout.layout_store_share);
      sKeys.put("layout/dialog_unreg_confirm_0", R.layout.dialog_unreg_confirm);
    }
  }
}
