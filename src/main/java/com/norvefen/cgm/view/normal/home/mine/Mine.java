/*
 * Builds the user's personal page: a header with name, avatar and phone, a card area, a promotion
 * banner, and a list of two menu groups. The card area switches between an offline card, an online
 * card block or nothing. LiveData observers set up in initViewModel copy each result into fields
 * such as transmitter, hasUnpaidOrder and showShoppingCash, then call refreshAdapter, which
 * rebuilds both groups from those fields. onResume and onHiddenChanged request user info and the
 * latest device. The latest-device result then fires the card, shopping-cash, pay, activity and
 * config requests. Header taps go from onClick through SystemClickAspect into handleViewClick.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.youth.banner.listener.OnPageChangeListener;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.mine.MineData;
import com.norvefen.cgm.data.model.local.mine.MineGroup;
import com.norvefen.cgm.data.model.remote.response.activity.ActivityInfo;
import com.norvefen.cgm.data.model.remote.response.card.CardResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentMineBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StatusBarUtils;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.CustomerServiceFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewActivity;
import com.norvefen.cgm.view.normal.adapter.MineBannerAdapter;
import com.norvefen.cgm.view.normal.adapter.MineGroupAdapter;
import com.norvefen.cgm.view.normal.home.Home;
import com.norvefen.cgm.view.normal.settings.SettingActivity;
import com.norvefen.cgm.view.normal.settings.UserActivity;
import com.norvefen.cgm.vm.MineViewModel;
import com.norvefen.cgm.vm.ShareViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class Mine extends CustomerServiceFragment<FragmentMineBinding> implements View.OnClickListener {

    /**
     * Static part for this fragment's own onClick. The static block below fills it and must stay
     * after this = null initialiser, because class initialisers run in textual order.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Null until the first refreshAdapter, which also installs the layout manager; later calls
     * only swap the data.
     */
    public MineGroupAdapter groupAdapter;
    public MineBannerAdapter bannerAdapter;
    /**
     * Latest transmitter from MineViewModel, or null before the first result and after a failed
     * one. The card layout choice, the menu entries and the mall link all read it.
     */
    public Transmitter transmitter;
    //是否白金卡用户
    public boolean IsStoreCardWhiteUser = false;
    //是否激活了卡
    public boolean hasActivatedCard;
    //是否展示购物金
    public boolean showShoppingCash;
    //是否有待支付订单
    public boolean hasUnpaidOrder;
    //是否拥有分享有礼活动
    public boolean hasShareRewardActivity = false;
    //是否展示我的活动入口
    public boolean showMyActivity = false;

    public ShareViewModel shareViewModel;
    /**
     * Unread count from ShareViewModel. It starts at 0, keeps its last value when a request fails,
     * and shows the share entry's badge when above 0.
     */
    public int unReadNum;
    /**
     * Set in initView from the binding passed in. The badge observer, updateCustomerVisibility and
     * the customer-icon overrides read it directly.
     */
    public FragmentMineBinding binding;
    public MineViewModel mineViewModel;
    /**
     * Last successful card response, or null after a failed request. showOnlineCard and
     * showPlatinumCardDialog read the remaining sensor count from it and fall back to 0 when it is
     * null.
     */
    public CardResponse cardResponse;

    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory factory = new Factory("Mine.java", Mine.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.Mine", "android.view.View", "view", "", "void"), 731);
    }

    /**
     * These static helpers and the two getters below are how the menu listeners reach this
     * fragment. Each blocked helper only forwards the resource id to showMessage.
     */
    public static void showReminderBlocked(Mine mine, int resId) {
        mine.showMessage(resId);
    }

    public static void showRemindLogBlocked(Mine mine, int resId) {
        mine.showMessage(resId);
    }

    public static void showEventLogBlocked(Mine mine, int resId) {
        mine.showMessage(resId);
    }

    public static void showCgmDeviceBlocked(Mine mine, int resId) {
        mine.showMessage(resId);
    }

    /**
     * CgmDeviceClickListener calls this at tap time, so it sees the latest transmitter rather than
     * the one present when the menu was built.
     */
    public static Transmitter getTransmitter(Mine mine) {
        return mine.transmitter;
    }

    public static int getUnReadNum(Mine mine) {
        return mine.unReadNum;
    }

    @Override
    public FragmentMineBinding createViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so the inflated view is not added to viewGroup here.
        return FragmentMineBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void initView(FragmentMineBinding binding) {
        super.initView(binding);
        // Must be set before updateCustomerVisibility, the badge observer or the customer-icon
        // overrides run, since each of them dereferences it.
        this.binding = binding;
        // All ten header views share this fragment as listener. Each tap goes through onClick and
        // the aspect to handleViewClick, which has a case for every one of these ids.
        binding.constraintlayoutCard.setOnClickListener(this);
        this.binding.imageviewUser.setOnClickListener(this);
        this.binding.ivScan.setOnClickListener(this);
        this.binding.ivSetting.setOnClickListener(this);
        this.binding.ivCustomer.setOnClickListener(this);
        this.binding.textviewGoToMall.setOnClickListener(this);
        this.binding.imageviewGoToRepurchase.setOnClickListener(this);
        this.binding.imageviewGoToActivateOrUpdate.setOnClickListener(this);
        this.binding.layoutEquityDuration.setOnClickListener(this);
        this.binding.layoutPlatinumCard.setOnClickListener(this);

        // Created with null data; the activity-info observer later supplies the items through
        // banner.setDatas.
        bannerAdapter = new MineBannerAdapter(getContext(), null);
        bannerAdapter.setOnItemClickListener((urlType,url,position) -> {
            Logger.d("urlType", String.valueOf(urlType));
            TrackingUtil.onEvent(getContext(), "我的_广告位");
            // A banner item with urlType 2 and the share-reward constant opens ShareReward
            // natively and sends an extra tracking event. Any other item, including urlType 2 with
            // another url, opens its url in CGMWebViewActivity.
            if (urlType == 2 && url.equals("const_activity_rediect_app_fenxiangyouli")) {
                TrackingUtil.onEvent(getContext(), "分享有礼banner");
                ShareReward.start(requireContext());
            } else {
                CGMWebViewActivity.start(requireActivity(),url);
            }});
        this.binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the left indicator and every other page the right one, so the
                // indicator has two states whatever the banner length.
                getViewBinding().imageview.setImageResource(position == 0 ? R.drawable.indicator_mine_left : R.drawable.indicator_mine_right);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setAdapter(bannerAdapter);
    }

    /**
     * Hides the customer-service icon while PreferenceSource.getNeedShowBC is true. It runs on
     * every resume and every unhide, so a changed preference is picked up.
     */
    public final void updateCustomerVisibility() {
        if (PreferenceSource.getNeedShowBC()) {
            binding.ivCustomer.setVisibility(View.GONE);
        } else {
            binding.ivCustomer.setVisibility(View.VISIBLE);
        }
    }

    public final void initViewModel() {
        // Scoped to the activity, so this fragment shares the instance with other fragments of the
        // same activity; mineViewModel below is scoped to this fragment alone.
        shareViewModel = new ViewModelProvider(requireActivity()).get(ShareViewModel.class);
        shareViewModel.getUnReadNumLiveData().observe(getViewLifecycleOwner(), ret -> {
            // Failed results are ignored, keeping the previous unReadNum.
            if (ret.success) {
                Logger.i("Mine", "getUnReadNumLiveData: " + ret.data);
                unReadNum = ret.data;
                refreshAdapter();
            }
        });
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        mineViewModel.getBadge().observe(getViewLifecycleOwner(), badge -> {
            // Any badge emission, whatever its value, sets a black avatar border and shows the
            // recruit image; nothing here hides them again.
            binding.imageviewUser.setBorderColor(getContext().getColor(R.color.black));
            binding.imageviewRecruit.setVisibility(View.VISIBLE);
        });
        mineViewModel.getUser().observe(getViewLifecycleOwner(), user -> {
            // The display name falls back from name to wechatNickname and then to a fixed default
            // string when both are empty.
            if (TextUtils.isEmpty(user.name)) {
                getViewBinding().textviewUserName.setText(TextUtils.isEmpty(user.wechatNickname) ? "安耐糖" : user.wechatNickname);
            } else {
                getViewBinding().textviewUserName.setText(user.name);
            }
            // The avatar source order is avatarUrl, then wechatHeadimgUrl, then the default
            // drawable, each circle-cropped by Glide. Example: an empty avatarUrl with a non-empty
            // wechatHeadimgUrl loads that URL.
            if (TextUtils.isEmpty(user.avatarUrl)) {
                String avatar = TextUtils.isEmpty(user.wechatHeadimgUrl) ? null : user.wechatHeadimgUrl;
                Glide.with(this).load(avatar != null
                                ? avatar
                                : R.drawable.ic_user_default)
                        .transform(new CircleCrop())
                        .into(getViewBinding().imageviewUser);
            } else {
                Glide.with(this).load(user.avatarUrl)
                        .transform(new CircleCrop())
                        .into(getViewBinding().imageviewUser);
            }
            getViewBinding().textviewUserPhone.setText(user.getEncryptedPhone());
        });

        // On success the layout is chosen in this order: online transmitter, IsStoreCardWhiteUser,
        // activated card. After those, an OTC or hospital source hides the card area, and anything
        // else gets showCardDetails. Example: an offline transmitter with a non-activated card and
        // no white-user flag reaches showCardDetails, which shows the inactive layout because
        // hasActivatedCard is false.
        mineViewModel.getCard().observe(getViewLifecycleOwner(), ret -> {
            if (ret.success) {
                CardResponse r = ret.data;
                PreferenceSource.setCardResponse(r);
                // cardResponse is assigned before showOnlineCard runs, because that method reads
                // the sensor count from this field rather than from its argument.
                this.cardResponse = r;
                IsStoreCardWhiteUser = r.IsStoreCardWhiteUser;
                hasActivatedCard = r.IsUserHaveActivedCard;
                if (isOnlineCardSource()) {
                    showOnlineCard(r);
                } else if (IsStoreCardWhiteUser) {
                    showCardDetails(r);
                } else if (hasActivatedCard) {
                    showCardDetails(r);
                } else {
                    if (transmitter != null && (transmitter.isOTCSource() || transmitter.isHospitalSource())) {
                        hideCards();
                    } else {
                        showCardDetails(r);
                    }
                }
            } else {
                // On failure hasActivatedCard is cleared before showOnlineCard(null) runs. That
                // method then takes its non-activated branch and never reads fields of the null
                // argument.
                this.cardResponse = null;
                hasActivatedCard = false;
                if (isOnlineCardSource()) {
                    showOnlineCard(null);
                } else {
                    if (transmitter != null && (transmitter.isOTCSource() || transmitter.isHospitalSource())) {
                        hideCards();
                    } else {
                        showInactiveCard();
                    }
                }
            }
        });

        mineViewModel.getLatestTransmitter().observe(getViewLifecycleOwner(), ret -> {
            // A failed result clears transmitter, so every transmitter-based check in the card and
            // menu code then takes its null case.
            transmitter = ret.success ? ret.data : null;
            // The mall link is visible only when getNeedShowBC is false and the transmitter is
            // non-null and online-sourced; any other combination hides it.
            getViewBinding().textviewGoToMall.setVisibility(!PreferenceSource.getNeedShowBC() && transmitter != null && transmitter.isOnLineSource() ? View.VISIBLE : View.GONE);
            // transmitter is assigned before these calls because their results depend on it. The
            // card observer picks a layout from the field when its data arrives, and
            // checkActivityInfo receives it directly.
            refreshAdapter();
            mineViewModel.getUserCard();
            mineViewModel.getAppEntranceShoppingCashDisplay();
            mineViewModel.getPayInfo();
            mineViewModel.checkActivityInfo(transmitter);
            mineViewModel.getConfig();
        });
        mineViewModel.getShoppingCashDisplay().observe(getViewLifecycleOwner(), b -> {
            showShoppingCash = b;
            refreshAdapter();
        });
        mineViewModel.getActivityInfo().observe(getViewLifecycleOwner(), infoList -> {
            // Reset before scanning so that a list without the matching share entry removes the
            // menu item. The loop stops at the first urlType 2 item whose url equals the constant.
            hasShareRewardActivity = false;
            if (infoList != null && !infoList.isEmpty()) {
                for (ActivityInfo info : infoList) {
                    if (info.urlType == 2 && "const_activity_rediect_app_fenxiangyouli".equals(info.url)) {
                        hasShareRewardActivity = true;
                        break;
                    }
                }
            }
            refreshAdapter();
            getViewBinding().banner.setDatas(infoList);
            // Example: one item shows the banner without the page indicator; a null or empty list
            // hides both.
            getViewBinding().imageview.setVisibility(infoList != null && infoList.size() > 1 ? View.VISIBLE : View.GONE);
            getViewBinding().banner.setVisibility(infoList == null || infoList.isEmpty() ? View.GONE : View.VISIBLE);
        });
        mineViewModel.getUnPaid().observe(getViewLifecycleOwner(), ret -> {
            // Only ret.success is read. A successful response alone sets hasUnpaidOrder, which
            // shows the pay popup on the order-center entry.
            hasUnpaidOrder = ret.success;
            refreshAdapter();
        });
        mineViewModel.getAccountDuration().observe(getViewLifecycleOwner(), ret -> {
            // Shows "0.0" when the request fails, the data is null or availableDuration is empty.
            // The only request for it shown here is queryAccountDuration in showOnlineCard.
            String duration = ret.success && ret.data != null && !TextUtils.isEmpty(ret.data.availableDuration) ? ret.data.availableDuration : "0.0";
            getViewBinding().tvEquityDurationValue.setText(duration);
        });
        // 检查是否显示我的活动
        mineViewModel.getShowMyActivity().observe(getViewLifecycleOwner(), b -> {
            showMyActivity = b;
            refreshAdapter();
        });

        // Badge and config are requested once per view. User info and the latest device are
        // requested from onResume and onHiddenChanged, and the device result chains the rest.
        mineViewModel.getUserBadge();
        mineViewModel.getConfig();
    }

    /**
     * 判断当前发射器是否为线上来源
     *
     * @return true 表示是线上来源
     */
    public final boolean isOnlineCardSource() {
        // A null transmitter counts as not online, so until the latest-device result arrives,
        // every card branch and handleViewClick treat the user as offline.
        return transmitter != null && transmitter.isOnLineSource();
    }

    /**
     * 隐藏卡片区域
     */
    public final void hideCards() {
        // Hides both the offline card and the online card block. Like every card-layout method, it
        // ends with refreshAdapter so the menu follows the new state.
        getViewBinding().constraintlayoutCard.setVisibility(View.GONE);
        getViewBinding().layoutOnlineCards.setVisibility(View.GONE);
        refreshAdapter();
    }

    //显示卡片信息
    public final void showCardDetails(CardResponse r) {
        // r must be non-null here because of toString, and the card observer passes only a
        // successful response. The activated-or-inactive choice reads the hasActivatedCard field,
        // not r.
        Logger.i("Mine", r.toString());
        getViewBinding().layoutOnlineCards.setVisibility(View.GONE);
        if (hasActivatedCard) {
            showActivatedCard(r);
        } else {
            showInactiveCard();
        }
    }

    public final void showActivatedCard(CardResponse r) {
        getViewBinding().imageviewCardTitle.setImageResource(R.drawable.ic_text_white_gold);
        getViewBinding().constraintlayoutCard.setVisibility(View.VISIBLE);
        getViewBinding().ivGoActivation.setVisibility(View.GONE);
        // The tip formats the remaining sensor count with sensor_remain_format. textviewTip2 is
        // cleared when EntranceText is empty so text from an earlier response does not remain.
        getViewBinding().textviewTip.setText(getString(R.string.sensor_remain_format, r.TotalAmountRemaningSensor));
        if (!TextUtils.isEmpty(r.EntranceText)) {
            getViewBinding().textviewTip2.setText(String.format("· %s", r.EntranceText));
        } else {
            getViewBinding().textviewTip2.setText(null);
        }
        // Example: TotalAmountRemaningSensor 3 shows the ship button and hides repurchase and
        // activation. A value of 0 hides ship and shows ivGoActivation. On an offline transmitter
        // it also shows the activate-or-update button with the activation image.
        if (r.TotalAmountRemaningSensor > 0) {
            getViewBinding().imageviewGoToRepurchase.setVisibility(View.GONE);
            getViewBinding().imageviewGoToShip.setVisibility(View.VISIBLE);
            getViewBinding().imageviewGoToActivateOrUpdate.setVisibility(View.GONE);
            getViewBinding().ivGoActivation.setVisibility(View.GONE);
        } else {
            getViewBinding().imageviewGoToShip.setVisibility(View.GONE);
            if (!isOnlineCardSource()) {
                getViewBinding().imageviewGoToRepurchase.setVisibility(View.GONE);
                getViewBinding().imageviewGoToActivateOrUpdate.setVisibility(View.VISIBLE);
                getViewBinding().imageviewGoToActivateOrUpdate.setImageResource(R.drawable.ic_go_to_activation);
            } else {
                getViewBinding().imageviewGoToRepurchase.setVisibility(View.VISIBLE);
                getViewBinding().imageviewGoToActivateOrUpdate.setVisibility(View.GONE);
            }
            getViewBinding().ivGoActivation.setVisibility(View.VISIBLE);
        }
        refreshAdapter();
    }


    /**
     * Reached from a failed card request and from a non-activated card. Offline transmitters get
     * the activation image with ivGoActivation hidden; online ones get the update image with
     * ivGoActivation shown.
     */
    public final void showInactiveCard() {
        getViewBinding().layoutOnlineCards.setVisibility(View.GONE);
        getViewBinding().imageviewCardTitle.setImageResource(R.drawable.ic_text_white_gold_2);
        getViewBinding().textviewTip.setText(R.string.card_inactive_tip);
        getViewBinding().textviewTip2.setText(null);
        getViewBinding().imageviewGoToRepurchase.setVisibility(View.GONE);
        getViewBinding().imageviewGoToShip.setVisibility(View.GONE);
        if (!isOnlineCardSource()) {
            getViewBinding().imageviewGoToActivateOrUpdate.setVisibility(View.VISIBLE);
            getViewBinding().imageviewGoToActivateOrUpdate.setImageResource(R.drawable.ic_go_to_activation);
            getViewBinding().ivGoActivation.setVisibility(View.GONE);
        } else {
            getViewBinding().imageviewGoToActivateOrUpdate.setVisibility(View.VISIBLE);
            getViewBinding().imageviewGoToActivateOrUpdate.setImageResource(R.drawable.ic_go_to_update);
            getViewBinding().ivGoActivation.setVisibility(View.VISIBLE);
        }
        getViewBinding().constraintlayoutCard.setVisibility(View.VISIBLE);
        refreshAdapter();
    }

    /**
     * r may be null only when hasActivatedCard is false, and in that case it is not read. With an
     * activated card the sensor count comes from the cardResponse field. Example: empty
     * EntranceText and 0 sensors sets a fixed text and hides the count. With 2 sensors the count
     * is shown alongside platinum_upgrade_tip.
     */
    public final void showOnlineCard(CardResponse r) {
        getViewBinding().constraintlayoutCard.setVisibility(View.GONE);
        getViewBinding().layoutOnlineCards.setVisibility(View.VISIBLE);
        if (hasActivatedCard) {
            int sensor = cardResponse != null ? cardResponse.TotalAmountRemaningSensor : 0;
            getViewBinding().tvRemindSensorNumber.setText(getString(R.string.sensor_remain_format1, sensor));
            getViewBinding().tvRemindSensorNumber.setVisibility(sensor > 0 ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(r.EntranceText)) {
                getViewBinding().tvPlatinumTip.setText(r.EntranceText);
            } else {
                if (sensor == 0) {
                    getViewBinding().tvPlatinumTip.setText("剩余0支，去续购");
                } else {
                    getViewBinding().tvPlatinumTip.setText(R.string.platinum_upgrade_tip);
                }
            }
        } else {
            getViewBinding().tvRemindSensorNumber.setVisibility(View.GONE);
            getViewBinding().tvPlatinumTip.setText(R.string.platinum_upgrade_tip);
        }
        // Triggers the duration request whose observer fills tvEquityDurationValue.
        mineViewModel.queryAccountDuration();
        refreshAdapter();
    }


    public final MineGroup createControlGroup() {
        MineGroup group = new MineGroup();
        List<MineData> data = new ArrayList<>();
        // The group title is set only when getIsShowBC is true and IsStoreCardWhiteUser is false;
        // otherwise it keeps whatever MineGroup starts with.
        if (PreferenceSource.getIsShowBC() && !IsStoreCardWhiteUser) {
            group.setTitle(getString(R.string.controlling_sugar));
        }
        // Four entries in fixed order; each rebuild gives them new listeners bound to this
        // fragment.
        data.add(new MineData()
                .setIcon(R.drawable.ic_bg_limit)
                .setTitle(getString(R.string.limit_target))
                .setOnclickListener(new GlucoseCriteriaClickListener(this)));
        data.add(new MineData()
                .setIcon(R.drawable.ic_remind_way)
                .setTitle(getString(R.string.remind_way))
                .setOnclickListener(new RemindWayClickListener(this)));
        data.add(new MineData()
                .setIcon(R.drawable.ic_remind_record)
                .setTitle(getString(R.string.remind_record))
                .setOnclickListener(new RemindRecordClickListener(this)));
        data.add(new MineData()
                .setIcon(R.drawable.ic_record)
                .setTitle(getString(R.string.event_record))
                .setOnclickListener(new EventRecordClickListener(this)));
        group.setData(data);
        return group;
    }

    public final MineGroup createMoreToolsGroup() {
        MineGroup group = new MineGroup();
        group.setTitle(getString(R.string.more_tools));
        List<MineData> data = new ArrayList<>();
        data.add(new MineData()
                .setIcon(R.drawable.ic_smart_device)
                .setTitle(getString(R.string.smart_watch))
                .setOnclickListener(new SmartDeviceClickListener(this)));
        // The popup on the CGM device entry needs all of these: a bound CT5-series transmitter,
        // getNeedShowBC false, and IsSensorBelongToStoreCard equal to "1". A null transmitter
        // short-circuits to no popup.
        data.add(new MineData()
                .setIcon(R.drawable.ic_cgm_device)
                .setTitle(getString(R.string.cgm_device))
                .setShowPopup(transmitter != null && transmitter.isCT5Series()
                        && transmitter.isBound() && !PreferenceSource.getNeedShowBC()
                        && TextUtils.equals(transmitter.IsSensorBelongToStoreCard, "1"))
                .setPopupIcon(R.drawable.ic_platinum_card)
                .setOnclickListener(new CgmDeviceClickListener(this)));
        data.add(new MineData()
                .setIcon(R.drawable.ic_cgm_share)
                .setTitle(getString(R.string.cgm_share))
                .setShowBadge(unReadNum > 0)
                .setOnclickListener(new FriendShareClickListener(this)));
        // Care mode appears only for CT3, CT4 or CT5 transmitters that are not hospital-sourced,
        // and only while getNeedShowBC is false.
        if (!PreferenceSource.getNeedShowBC() && transmitter != null && (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) && !transmitter.isHospitalSource()) {
            data.add(new MineData()
                    .setIcon(R.drawable.ic_care_mode)
                    .setTitle(getString(R.string.care_mode))
                    .setOnclickListener(new CareModeClickListener(this)));
        }
        data.add(new MineData()
                .setIcon(R.drawable.ic_order_center)
                .setTitle(getString(R.string.order_center))
                .setPopupIcon(R.drawable.ic_wait_to_pay)
                .setShowPopup(hasUnpaidOrder)
                .setOnclickListener(new OrderCenterClickListener(this)));
        data.add(new MineData()
                .setIcon(R.drawable.ic_wearing_history)
                .setTitle(getString(R.string.wearing_history))
                .setOnclickListener(new WearingHistoryClickListener(this)));
        data.add(new MineData()
                .setIcon(R.drawable.ic_help_center)
                .setTitle(getString(R.string.help_center))
                .setOnclickListener(new HelpCenterClickListener(this)));
        data.add(new MineData()
                .setIcon(R.drawable.ic_food_search)
                .setTitle(getString(R.string.food_search))
                .setOnclickListener(new FoodSearchClickListener(this)));
        // The three conditional entries from here on follow flags set by the shopping-cash,
        // activity-info and show-my-activity observers, so they appear or vanish on the next
        // refresh.
        if (showShoppingCash) {
            data.add(new MineData()
                    .setIcon(R.drawable.ic_shopping_money)
                    .setTitle(getString(R.string.wallet))
                    .setOnclickListener(new WalletClickListener(this)));
        }
        data.add(new MineData()
                .setIcon(R.drawable.ic_after_sale_process)
                .setTitle(getString(R.string.after_sale_progress))
                .setOnclickListener(new AfterSalesClickListener(this)));
        if (hasShareRewardActivity) {
            data.add(new MineData()
                    .setIcon(R.drawable.ic_share)
                    .setTitle(getString(R.string.share_reward))
                    .setOnclickListener(new ShareRewardClickListener(this)));
        }
        if (showMyActivity) {
            data.add(new MineData()
                    .setIcon(R.drawable.ic_activity_gift)
                    .setTitle(getString(R.string.my_activity))
                    .setOnclickListener(v -> {
                        TrackingUtil.onEvent(getContext(), "我的_活动中心");
                        CGMWebViewActivity.start(getContext(), "https://cgm.app.example/cgmweb2/#/activityCommonList");
                    }));
        }
        group.setData(data);
        return group;
    }

    /**
     * Called after every state change, and each call builds both groups anew from the current
     * fields. It needs the view binding, so it may run only while the view exists. The observers
     * keep to this by using the view lifecycle owner.
     */
    public final void refreshAdapter() {
        if (groupAdapter == null) {
            // A single-span vertical grid, so the groups stack one per row.
            getViewBinding().recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
            groupAdapter = new MineGroupAdapter(getContext(), Arrays.asList(createControlGroup(), createMoreToolsGroup()));
            getViewBinding().recyclerview.setAdapter(groupAdapter);
        } else {
            groupAdapter.setData(Arrays.asList(createControlGroup(), createMoreToolsGroup()));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventReceiver();
    }

    /**
     * Base-class hook that swaps the customer-service icon, like showCustomerUnread below. Both
     * use the binding field, so initView must have run first.
     */
    @Override
    public void showCustomerRead() {
        binding.ivCustomer.setImageResource(R.drawable.ic_customer_service_read);
    }

    @Override
    public void showCustomerUnread() {
        binding.ivCustomer.setImageResource(R.drawable.ic_customer_service_unread);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached per view because they use getViewLifecycleOwner, so a recreated
        // view registers fresh ones.
        initViewModel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide switching does not call onResume again. Becoming visible therefore repeats
        // the onResume requests and restores the white status bar, and hiding ends the page
        // tracking.
        if (hidden) {
            TrackingUtil.onPageEnd(getContext(), "我的页");
        } else {
            TrackingUtil.onPageBegin(getContext(), "我的页");
            mineViewModel.getUserInfo(true);
            mineViewModel.getLatestDevice();
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
            updateCustomerVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "我的页");
        // The status bar is changed only when Home's current fragment is this one. The cast
        // requires the host activity to be Home.
        if (((Home) requireActivity()).getSwitchFragment() instanceof Mine) {
            StatusBarUtils.setWindowStatusBarColor(requireActivity(), R.color.white);
        }
        mineViewModel.getUserInfo(true);
        mineViewModel.getLatestDevice();
        updateCustomerVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "我的页");
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        Logger.i("Mine", "onTransmitterStateReceived: " + state);
        // Only an UNBINDED state reloads the latest device. That result resets transmitter and
        // re-runs the card and menu updates.
        if (state.newState == TransmitterState.UNBINDED) {
            mineViewModel.getLatestDevice();
        }
    }

    @Override
    public void onClick(View view) {
        // 点击经由 SystemClickAspect 处理
        try {
            // Builds this tap's JoinPoint and hands the fragment, view and join point to
            // SystemClickAspect in a MineViewClickClosure; handleViewClick runs only when the
            // aspect proceeds.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            aspect.aroundSystemClick(new MineViewClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleViewClick(Mine mine, View v, JoinPoint joinPoint) {
        int id = v.getId();
        // The activation page url. The card tap uses it when no card is activated, and the
        // activate button uses it on offline transmitters.
        String url = "https://cgm.app.example/cgmweb2/#/sugarControl/activateCard?v=25022202";
        // An id without a case does nothing.
        switch (id) {
            case R.id.imageview_user:
                TrackingUtil.onEvent(mine.getContext(), "我的_个人资料");
                UserActivity.start(mine.requireActivity());
                break;
            case R.id.textview_go_to_mall:
                TrackingUtil.onEvent(mine.getContext(), "我的_商城");
                Message msg = Message.obtain();
                // Posted on the default EventBus with what 35 and no obj; the card buttons post
                // the same code with obj "MINE_CARD".
                msg.what = 35;
                EventBus.getDefault().post(msg);
                break;
            // 点击白金卡
            case R.id.constraintlayout_card:
                // The tracking event depends on current visibility: with both the mall link and
                // ivGoActivation visible the activation event is sent, otherwise the card event.
                // The page opened depends only on hasActivatedCard.
                if (mine.getViewBinding().textviewGoToMall.getVisibility() == View.VISIBLE && mine.getViewBinding().ivGoActivation.getVisibility() == View.VISIBLE) {
                    TrackingUtil.onEvent(mine.getContext(), "我的_白金卡激活");
                } else {
                    TrackingUtil.onEvent(mine.getContext(), "我的_控糖白金卡");
                }
                CGMWebViewActivity.start(mine.getContext(), mine.hasActivatedCard ?
                        "https://cgm.app.example/cgmweb2/#/sugarControl/cardList?v=25022202" : url);
                break;
            case R.id.imageview_go_to_activate_or_update:
                // Online transmitters post the buy message, the same as the repurchase button;
                // offline ones open the activation page.
                if (mine.isOnlineCardSource()) {
                    TrackingUtil.onEvent(mine.getContext(), "我的_白金卡去购买");
                    Message msg1 = Message.obtain();
                    msg1.what = 35;
                    msg1.obj = "MINE_CARD";
                    EventBus.getDefault().post(msg1);
                } else {
                    TrackingUtil.onEvent(mine.getContext(), "我的_白金卡激活");
                    CGMWebViewActivity.start(mine.getContext(), url);
                }
                break;
            case R.id.imageview_go_to_repurchase:
                TrackingUtil.onEvent(mine.getContext(), "我的_白金卡去购买");
                Message msg1 = Message.obtain();
                msg1.what = 35;
                msg1.obj = "MINE_CARD";
                EventBus.getDefault().post(msg1);
                break;
            case R.id.iv_scan:
                TrackingUtil.onEvent(mine.getContext(), "我的_扫一扫");
                CommonScan.start(mine.requireContext());
                break;
            case R.id.iv_customer:
                TrackingUtil.onEvent(mine.getContext(), "我的_客服");
                mine.onCustomerSelected();
                break;
            case R.id.layout_equity_duration:
                TrackingUtil.onEvent(mine.getContext(), "我的_权益时长");
                CGMWebViewActivity.start(mine.getContext(), "https://cgm.app.example/cgmweb2/#/activityDuration");
                break;
            case R.id.layout_platinum_card:
                TrackingUtil.onEvent(mine.getContext(), "我的_控糖白金卡");
                mine.showPlatinumCardDialog();
                break;
            case R.id.iv_setting:
                TrackingUtil.onEvent(mine.getContext(), "我的_设置");
                SettingActivity.start(mine.getContext());
                break;
        }
    }

    public final void showPlatinumCardDialog() {
        // With no card response, the dialog gets 0 sensors and a null entrance text.
        int remainingSensor = cardResponse != null ? cardResponse.TotalAmountRemaningSensor : 0;
        DialogUtil.showPlatinumCardDialog(requireContext(),
                hasActivatedCard, remainingSensor,
                cardResponse != null ? cardResponse.EntranceText : null,
                transmitter, choice -> {
                    // Choice 1 opens the activation page, 2 and 3 post the same buy message as the
                    // repurchase button, and 4 and 5 open the card list; any other value does
                    // nothing.
                    switch (choice) {
                        case 1:
                            TrackingUtil.onEvent(getContext(), "我的_白金卡激活");
                            CGMWebViewActivity.start(getContext(), "https://cgm.app.example/cgmweb2/#/sugarControl/activateCard?v=25022202");
                            break;
                        case 2:
                        case 3:
                            TrackingUtil.onEvent(getContext(), "我的_白金卡去购买");
                            Message msg = Message.obtain();
                            msg.what = 35;
                            msg.obj = "MINE_CARD";
                            EventBus.getDefault().post(msg);
                            break;
                        case 4:
                        case 5:
                            TrackingUtil.onEvent(getContext(), "我的_控糖白金卡");
                            CGMWebViewActivity.start(getContext(), "https://cgm.app.example/cgmweb2/#/sugarControl/cardList?v=25022202");
                            break;
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
