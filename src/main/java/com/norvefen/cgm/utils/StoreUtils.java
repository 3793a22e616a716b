/*
 * Holds the state of the in-app store purchase flow in one eagerly created singleton. That state
 * covers the chosen goods, quantity, shipping address, user addresses, business type and a
 * duration-task order code. The class also loads and searches the province, city and district list
 * from a bundled JSON resource, and points the store navigation host at the right start screen. It
 * binds the order view for duration goods and shows one shared loading dialog. Addresses should be
 * set before startBuyFragments, because the start screen depends on whether any are stored.
 */
package com.norvefen.cgm.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.NavArgument;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsItemBean;
import com.norvefen.cgm.data.model.local.store.ShippingAddressInfoBean;
import com.norvefen.cgm.data.model.local.store.StoreProvinceDTOBean;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.LayoutOrderProductBinding;
import com.norvefen.cgm.view.normal.store.dialog.StoreLoadingDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class StoreUtils {
    public static final StoreUtils instance = new StoreUtils();

    public static int MAX_BUY_COUNT = 12;
    /**
     * Holds an empty string until setCurrSpuCode runs.
     */
    public String spuCode = "";
    /**
     * Filled lazily by getDistList or replaced by setDistList; both keep it sorted by the pinyin
     * of each name.
     */
    public ArrayList<StoreProvinceDTOBean> distList = new ArrayList<>();
    public ShippingAddressInfoBean currShippingAddressInfo=null;
    public GoodsItemBean currGoods=null;
    public int currGoodsCount = 1;
    /**
     * Defaults to 1. The value 2 marks a duration-task purchase, which bindOrderIfDurationTask
     * turns into a remembered order code.
     */
    public int businessType =1;
    /**
     * Null when no duration-task order is remembered.
     */
    public String durationTaskOrderCode = null;
    /**
     * Final, so lists handed out by getUserAddress stay valid; setUserAddress replaces the
     * contents in place.
     */
    public final List<ShippingAddressInfoBean> userAddress = new ArrayList<>();
    /**
     * One dialog shared by all activities; see showLoading.
     */
    public StoreLoadingDialog loadingDialog = null;

    public static StoreUtils getInstance() {
        return instance;
    }

    /**
     * Returns "" if reading the stored value throws, instead of passing the exception on.
     */
    public String getAuthorization() {
        String authorization="";
        try {
            authorization = PreferenceSource.getAuthorization();
        } catch (Exception e) {
            Logger.e("StoreUtils", "PreferenceSource.getAuthorization", e);
        }
        return authorization;
    }

    public void startOnlineSupport(Context context) {
        Logger.i("StoreUtils", "jump 2 service");
        CustomerUtil.startCustomer(context);
    }

    /**
     * The nav host must be the fragment with id fragmentStoreBuy in this activity; if it is
     * absent, the method logs and returns without showing the view. Otherwise the graph is
     * inflated again with pay as the start screen and orderCode as the default of its argument.
     * setGraph then replaces the host's current graph.
     */
    public void startPayFragments(FragmentActivity supportActivity, FragmentContainerView view, String orderCode){
        NavHostFragment navHostFragment =
                (NavHostFragment) supportActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (navHostFragment == null) {
            Logger.e("StoreUtils", "navHostFragment is null");
            return;
        }
        //to pay fragment
        NavGraph navGraph = navHostFragment.getNavController().getNavInflater().inflate(R.navigation.navi_store);
        navGraph.setStartDestination(R.id.pay);
        NavArgument navArgument = new NavArgument.Builder().setDefaultValue(orderCode).build();
        navGraph.addArgument("orderCode",navArgument);
        navHostFragment.getNavController().setGraph(navGraph);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setCurrSpuCode(String spuCode) {
        this.spuCode = spuCode;
    }

    public String getCurrSpuCode() {
        return spuCode;
    }

    /**
     * Returns the cached list when it is not empty; otherwise parses the raw district JSON with
     * Gson. A parse failure leaves an empty list, so the next call tries again.
     */
    public ArrayList<StoreProvinceDTOBean> getDistList() {
        if (distList != null && distList.size() > 0) {
            return distList;
        }
        InputStream inputStream = CGMApplication.getInstance().getResources().openRawResource(R.raw.district);
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        try {
            Gson gson = new Gson();
            distList = gson.fromJson(br, new TypeToken<ArrayList<StoreProvinceDTOBean>>() {
            }.getType());
        } catch (Exception e) {
            distList = new ArrayList<>();
            Logger.e("StoreUtils","get dist err",e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.e("StoreUtils","get dist err",e);
            }
            try {
                br.close();
            } catch (IOException e) {
                Logger.e("StoreUtils","get dist err",e);
            }
        }
        // Sorting by the pinyin of each name orders the provinces alphabetically by pronunciation;
        // only this top level is sorted here.
        distList.sort(Comparator.comparing(item -> PinyinUtils.hanziToPinyin(item.getName())));
        return distList;
    }

    /**
     * Sorts the caller's list in place before copying it, so the argument must be mutable and ends
     * up reordered.
     */
    public void setDistList(List<StoreProvinceDTOBean> distList) {
        this.distList.clear();
        distList.sort(Comparator.comparing(item -> PinyinUtils.hanziToPinyin(item.getName())));
        this.distList.addAll(distList);
    }

    /**
     * Copies the given addresses into the final list, so a null argument throws after the old
     * entries are cleared.
     */
    public void setUserAddress(List<ShippingAddressInfoBean> userAddress) {
        this.userAddress.clear();
        this.userAddress.addAll(userAddress);
    }

    public List<ShippingAddressInfoBean> getUserAddress() {
        return userAddress;
    }

    public void setCurrShippingAddressInfo(ShippingAddressInfoBean currShippingAddressInfo) {
        this.currShippingAddressInfo = currShippingAddressInfo;
    }

    public ShippingAddressInfoBean getCurrShippingAddressInfo() {
        return currShippingAddressInfo;
    }

    public void setCurrGoods(GoodsItemBean currGoods) {
        this.currGoods = currGoods;
    }

    public GoodsItemBean getCurrGoods() {
        return currGoods;
    }

    public void setCurrGoodsCount(int currGoodsCount) {
        this.currGoodsCount = currGoodsCount;
    }

    public int getCurrGoodsCount() {
        return currGoodsCount;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * Order type 4 marks duration goods. For any other goods, or null goods, only the duration
     * panel is hidden and the other views are left as they are.
     */
    public static void bindGoodsDurationStyle(LayoutOrderProductBinding binding, GoodsItemBean goods) {
        if (binding == null) {
            return;
        }
        boolean isDuration = goods != null && goods.getOrderType() == 4;
        if (!isDuration) {
            binding.llDurationPrice.setVisibility(View.GONE);
            return;
        }
        // Duration goods hide the quantity and regular price views
        binding.ivAdd.setVisibility(View.GONE);
        binding.tvCount.setVisibility(View.GONE);
        binding.ivMinus.setVisibility(View.GONE);
        binding.textviewPostType.setVisibility(View.GONE);
        binding.textviewGoodsPrice.setVisibility(View.GONE);
        binding.textviewGoodsPriceDecimal.setVisibility(View.GONE);
        binding.textviewAfterDiscount.setVisibility(View.GONE);
        binding.textviewProductDetail.setVisibility(View.GONE);
        binding.llDurationPrice.setVisibility(View.VISIBLE);
        // Locale.US keeps a dot as the decimal separator: 2 hours shows as "2.0" and 1.5 as "1.5".
        binding.tvDurationHours.setText(String.format(Locale.US, "%.1f", goods.getNeedDuration()));
        String priceText = goods.getPrice();
        // "199.50" is shown as "199" plus ".50". A price without a dot, such as "199", fills only
        // the whole-number view and hides the decimal view.
        if (!TextUtils.isEmpty(priceText) && priceText.contains(".")) {
            binding.tvDurationAmount.setText(priceText.split("\\.")[0]);
            binding.tvDurationAmountDecimal.setText("." + priceText.split("\\.")[1]);
            binding.tvDurationAmountDecimal.setVisibility(View.VISIBLE);
        } else {
            binding.tvDurationAmount.setText(priceText);
            binding.tvDurationAmountDecimal.setText("");
            binding.tvDurationAmountDecimal.setVisibility(View.GONE);
        }
    }

    /**
     * Remembers orderCode only for a business type 2 purchase. The type is then always reset to 1,
     * so the flag covers a single order.
     */
    public void bindOrderIfDurationTask(String orderCode) {
        if (businessType == 2 && !TextUtils.isEmpty(orderCode)) {
            durationTaskOrderCode = orderCode;
        }
        businessType =1;
    }

    /**
     * Returns false when no code is remembered; otherwise it is an exact string match.
     */
    public boolean isDurationTaskOrder(String orderCode) {
        return !TextUtils.isEmpty(durationTaskOrderCode) && durationTaskOrderCode.equals(orderCode);
    }

    public void clearDurationTaskOrder() {
        durationTaskOrderCode = null;
    }

    /**
     * The start screen is the address picker when user addresses are stored and the no-address
     * screen otherwise, so setUserAddress should run first. If the nav host is missing, this is
     * logged and the view is left as it was.
     */
    public void startBuyFragments(FragmentActivity activity, FragmentContainerView vEmptyPro) {
        NavHostFragment navHostFragment =
                (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (navHostFragment == null) {
            Logger.e("StoreUtils", "navHostFragment is null");
            return;
        }
        //go in fragment
        NavGraph navGraph = navHostFragment.getNavController().getNavInflater().inflate(R.navigation.navi_store);
        if (getUserAddress().size() > 0) {
            navGraph.setStartDestination(R.id.sel_receipt_address);
        }else{
            navGraph.setStartDestination(R.id.no_address);
        }
        navHostFragment.getNavController().setGraph(navGraph);
        if (vEmptyPro != null) {
            vEmptyPro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works like the activity overload, but looks up the nav host in the fragment's child fragment
     * manager.
     */
    public void startBuyFragments(Fragment activity, FragmentContainerView vEmptyPro) {
        NavHostFragment navHostFragment =
                (NavHostFragment) activity.getChildFragmentManager().findFragmentById(R.id.fragmentStoreBuy);
        if (navHostFragment == null) {
            Logger.e("StoreUtils", "navHostFragment is null");
            return;
        }
        //go in fragment
        NavGraph navGraph = navHostFragment.getNavController().getNavInflater().inflate(R.navigation.navi_store);
        if (getUserAddress().size() > 0) {
            navGraph.setStartDestination(R.id.sel_receipt_address);
        }else{
            navGraph.setStartDestination(R.id.no_address);
        }
        navHostFragment.getNavController().setGraph(navGraph);
        if (vEmptyPro != null) {
            vEmptyPro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "" for an empty code or when nothing matches. It loads the district list first if
     * needed, then scans provinces, cities and districts. The labeled break leaves all three loops
     * at the first match, which gives the province, city and district names joined by single
     * spaces.
     */
    public String getDistinctDetailByCode(String address) {
        String result = "";
        if(TextUtils.isEmpty(address)) {
            Logger.e("StoreUtils", "code is " + address);
            return result;
        }
        if (distList.isEmpty()) {
            getDistList();
        }
        complete:
        {
            for (StoreProvinceDTOBean provinceDTO : distList) {
                for (StoreProvinceDTOBean.CityDTO city : provinceDTO.getChildren()) {
                    for (StoreProvinceDTOBean.CityDTO.DistrictDTO disc : city.getChildren()) {
                        if (address.equals(disc.getCode())) {
                            result = provinceDTO.getName() + " " + city.getName() + " " + disc.getName();
                            break complete;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Compares the top activity of the first task from getRunningTasks with this activity's class
     * name. Only the class is checked, so two instances of the same class are treated alike.
     */
    public final boolean isActivityForeground(Activity  activity) {
        ActivityManager am = (ActivityManager) CGMApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTask = am.getRunningTasks(2).get(0);
        ComponentName topActivity = runningTask.topActivity;
        if (topActivity != null && activity.getClass().getName().equals(topActivity.getClassName())) {
            return true; //在前台
        } else {
            return false; //在后台
        }
    }

    /**
     * Does nothing for an activity that is not in the foreground. A shared dialog that is already
     * showing is kept. One that exists but is hidden is dismissed and replaced by a new dialog for
     * this activity. Exceptions are logged, not thrown.
     */
    public void showLoading(Activity  activity) {
        if(!isActivityForeground(activity)){
            Logger.i("StoreUtils", activity +" is not foreground");
            return;
        }
        try {
            Logger.i("StoreUtils", "showLoading loading " + activity);
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    Logger.e("StoreUtils", "showLoading loading is showing");
                    return;
                }
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = new StoreLoadingDialog(activity, R.style.storeLoadingDialog);
            loadingDialog.show();
        } catch (Exception e) {
            Logger.e("StoreUtils", "showLoading",e);
        }
    }

    /**
     * Clears the reference only when the dialog is showing; a hidden dialog stays referenced until
     * showLoading replaces it.
     */
    public void dismissLoading() {
        try {
            Logger.i("StoreUtils", "dismissLoading loading ");
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Logger.e("StoreUtils", "dismissLoading",e);
        }
    }
}
