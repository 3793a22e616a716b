/*
 * Builds and shows a modal dialog fragment with a title, body text, an optional tip and one of
 * several button layouts. Each static factory creates an instance, stores the button listener,
 * mode and broadcast flag in fields, packs the texts into the argument Bundle, makes the dialog
 * non-cancelable and shows it on the top activity's support fragment manager under the class's
 * simple name. When the view is built, initView reads that Bundle back, sizes the text for care
 * mode, colors or links keynote words and reveals the button group that dialogMode selects. Every
 * button and the close icon finish in closeDialog, which frees the tag in the shared openTags list
 * and unregisters the event receiver. Transmitter and notification events can also close the
 * dialog.
 */
package com.norvefen.cgm.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norvefen.base.util.NorvefenActivityManager;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BgGlucoseState;
import com.norvefen.cgm.data.model.local.Setting;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.local.UserNotification;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.SettingRepository;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.databinding.DialogCareCommonBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TextUtil;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.widget.ColorClickableSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listener, mode, tag and broadcast flag are kept only in fields, not in the argument Bundle, so
 * they must be set before the dialog's view is built.
 */
public class CommonDialog extends BaseDialogFragment<DialogCareCommonBinding> {
    /**
     * Shared by every instance: holds the tags of tagged dialogs that are showing or being shown.
     * Each single call on the list is synchronized, and the tagged factories add to it and
     * closeDialog removes from it.
     */
    public static List<String> openTags = Collections.synchronizedList(new ArrayList<>());
    /**
     * May be null; every button handler checks it before calling doConfirm or doCancel.
     */
    public CommonDialog.OnBtnClickListener btnClickListener;
    /**
     * Used only for link-style content: the listener at index i is attached to the keynote at
     * index i of the "keynote" array.
     */
    public List<View.OnClickListener> viewClickListeners;
    /**
     * Read in initView to pick the button group and the button row height. A value outside 0 to 4
     * shows no button group, because all groups are hidden before the switch.
     */
    public int dialogMode = 0;
    /**
     * Recomputed on each initView from the stored device and settings, so any value set from
     * outside is overwritten.
     */
    public boolean careMode;
    /**
     * Only checked in initView: when true, the event receiver is registered and the transmitter
     * and notification callbacks below can close the dialog.
     */
    public boolean needReceiverBroadcast = false;
    /**
     * Null or empty means no de-duplication: such dialogs never touch openTags.
     */
    public String tag;//标识，相同标识弹框只显示一次

    /**
     * 底部按钮模式=0（单个确定按钮），值1（取消、确定，确定按钮绿色）、值2（自定义按钮文案），值3（取消，确定，确定按钮灰色），值4（垂直按钮）
     *
     * @param title
     * @param content
     * @param needReceiverBroadcast              是否需要接收设备广播的dialog，true:会收到设备广播，收到广播自动关闭
     * @param onBtnClickListener 点击按钮后回调doConfirm()并关闭当前dialog
     */
    public static CommonDialog showDialog(String title, String content, boolean needReceiverBroadcast, OnBtnClickListener onBtnClickListener) {
        // Short content is centered: a 14-character message is centered, a 15-character one is
        // left-aligned, and null or empty content is never centered.
        boolean contentCenter = !TextUtils.isEmpty(content) && content.length() < 15;
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        // Mode 0 shows the single btnKnow button, whose tap calls doConfirm and then closes.
        ysDialog.setDialogMode(0);
        ysDialog.setNeedReceiverBroadCast(needReceiverBroadcast);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean("contentCenter", contentCenter);
        ysDialog.setArguments(bundle);
        // Non-cancelable: back press and outside taps do not dismiss it, so only the buttons, the
        // close icon or a closing event can end it.
        ysDialog.setCancelable(false);
        // The instance is returned even when there is no top activity and nothing was shown, so
        // callers may hold a dialog that was never attached.
        if(NorvefenActivityManager.getTopActivity() != null) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }else {
            Logger.i("CommonDialog","topActivity is null");
        }
        return ysDialog;
    }

    /**
     * No "contentCenter" key is stored, so initView reads false and left-aligns the content.
     */
    public static CommonDialog showDialog(String title, String content, String btnCancel, String btnConfirm, int dialogMode, OnBtnClickListener onBtnClickListener) {
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        ysDialog.setDialogMode(dialogMode);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        // Shows only when the top activity is a FragmentActivity; otherwise the instance is
        // returned unshown.
        if(NorvefenActivityManager.getTopActivity() != null && NorvefenActivityManager.getTopActivity() instanceof FragmentActivity) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;
    }

    /**
     * 内容中重点文字高亮的弹框，取消，确定
     *
     * @param title
     * @param content
     * @param keynotes
     * @param btnCancel
     * @param btnConfirm
     * @param dialogMode
     * @param keynoteColor
     */
    public static CommonDialog showDialog(String title, String content, String[] keynotes, String btnCancel, String btnConfirm, int dialogMode, int keynoteColor, OnBtnClickListener onBtnClickListener) {
        // Same as the full keynote overload with the close icon hidden.
        return showDialog(title, content, keynotes, btnCancel, btnConfirm, dialogMode, keynoteColor, false, onBtnClickListener);
    }

    /**
     * Like the plain two-button overload but with caller-chosen centering. "link" false matches
     * the default that initView would read anyway.
     */
    public static CommonDialog showDialog(String title, String content, String btnCancel, String btnConfirm, boolean contentCenter, int dialogMode, OnBtnClickListener onBtnClickListener) {
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        ysDialog.setDialogMode(dialogMode);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("link", false);
        bundle.putString("content", content);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        bundle.putBoolean("contentCenter", contentCenter);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null && NorvefenActivityManager.getTopActivity() instanceof FragmentActivity) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;

    }

    public static CommonDialog showDialog(String title, String content, String[] keynotes, String btnCancel, String btnConfirm, int dialogMode, int keynoteColor, boolean isShowClose, OnBtnClickListener onBtnClickListener) {
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        ysDialog.setDialogMode(dialogMode);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("link", false);
        // A keynoteColor of 0 makes initView draw the keynotes in black.
        bundle.putInt("color", keynoteColor);
        bundle.putString("content", content);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        bundle.putStringArray("keynote", keynotes);
        bundle.putBoolean("isShowClose", isShowClose);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null && NorvefenActivityManager.getTopActivity() instanceof FragmentActivity) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;
    }

    /**
     * 取消确定弹框，无标题，可设置底部文字颜色
     *
     * @param dialogType  按钮模式
     * @param content     内容
     * @param tip         底部文字；可设置颜色
     * @param tipColor    tip文本颜色，传空用默认
     * @param btnCancel   取消
     * @param btnConfirm  确定
     * @param listener
     * @return
     */
    public static CommonDialog showDialog(int dialogType, String content, String tip, String tipColor, String btnCancel, String btnConfirm, OnBtnClickListener listener) {
        // No title is stored, so initView hides the title view and draws the content in black. The
        // first argument is used directly as dialogMode.
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(listener);
        ysDialog.setDialogMode(dialogType);
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("tip", tip);
        bundle.putString("tipColor", tipColor);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null && NorvefenActivityManager.getTopActivity() instanceof FragmentActivity) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;
    }

    /**
     * Mode 1 with no "btnCancel" stored, so the cancel button keeps whatever text the layout gives
     * it.
     */
    public static CommonDialog showDialog(String title, String content, String tip, String tipColor, String btnConfirm, OnBtnClickListener listener) {
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(listener);
        ysDialog.setDialogMode(1);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("tip", tip);
        bundle.putString("tipColor", tipColor);
        bundle.putString("btnConfirm", btnConfirm);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        Activity topActivity = NorvefenActivityManager.getTopActivity();
        if(topActivity != null && topActivity instanceof FragmentActivity) {
            ysDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;
    }

    /**
     * No "color" is stored, so initView reads 0 and highlights the keynotes in black. The
     * broadcast flag lets transmitter and error events close this dialog.
     */
    public static CommonDialog showDialog(String title, String content, String[] keynotes, String btnCancel, String btnConfirm, boolean needReceiverBroadcast, OnBtnClickListener onBtnClickListener) {
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        ysDialog.setDialogMode(1);
        ysDialog.setNeedReceiverBroadCast(needReceiverBroadcast);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putStringArray("keynote", keynotes);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;
    }

    /**
     * @param title
     * @param content
     * @param keynotes
     * @param btnCancel
     * @param btnConfirm
     * @param tag        标识该弹框，相同标识不再打开
     * @param onBtnClickListener
     * @return
     */
    public static CommonDialog showDialog(String title, String content, String[] keynotes, String btnCancel, String btnConfirm, String tag, OnBtnClickListener onBtnClickListener) {
        // A non-empty tag is recorded before the dialog is built, and a second call with the same
        // tag returns null instead of a dialog. The tag leaves openTags in closeDialog(), or at
        // once when there is no top activity to show on, so callers must handle the null return.
        if (!TextUtils.isEmpty(tag)) {
            if (openTags.contains(tag)) {
                return null;
            }
            openTags.add(tag);
        }
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        ysDialog.setDialogMode(1);
        // Stored on the instance so closeDialog can remove exactly this tag from openTags.
        ysDialog.setTag(tag);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putStringArray("keynote", keynotes);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        } else {
            // Nothing was shown, so the tag is freed at once. Otherwise a later call with the same
            // tag would keep returning null.
            openTags.remove(tag);
        }
        return ysDialog;
    }

    /**
     * Tagged variant that can also show the close icon. A tap on that icon closes the dialog
     * through closeDialog, which frees the tag.
     */
    public static CommonDialog showDialog(String title, String content, String[] keynotes, String btnCancel, String btnConfirm, String tag, boolean isShowClose, OnBtnClickListener onBtnClickListener) {
        if (!TextUtils.isEmpty(tag)) {
            if (openTags.contains(tag)) {
                return null;
            }
            openTags.add(tag);
        }
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        ysDialog.setDialogMode(1);
        ysDialog.setTag(tag);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putStringArray("keynote", keynotes);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        bundle.putBoolean("isShowClose", isShowClose);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        } else {
            openTags.remove(tag);
        }
        return ysDialog;
    }

    /**
     * Mode 2 uses "btnLeft"/"btnRight" instead of cancel/confirm keys. The left button calls
     * doConfirm and the right one calls doCancel.
     */
    public static CommonDialog showCustomDialog(String title, String content, String btnLeft, String btnRight, boolean contentCenter, OnBtnClickListener onBtnClickListener) {
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onBtnClickListener);
        ysDialog.setDialogMode(2);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("btnLeft", btnLeft);
        bundle.putString("btnRight", btnRight);
        bundle.putBoolean("contentCenter", contentCenter);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;
    }

    /**
     * 内容高亮，重点文字可点击
     *
     * @param title
     * @param content
     * @param keynotes
     * @param btnCancel
     * @param btnConfirm
     * @param mode
     * @param color
     * @param height       内容高度，大于0时生效
     * @param onClickListener
     * @param btnViewClickListeners
     * @return
     */
    public static CommonDialog showDialogLink(String title, String content, String[] keynotes, String btnCancel, String btnConfirm, int mode, int color, int height, OnBtnClickListener onClickListener, List<View.OnClickListener> btnViewClickListeners) {
        // "link" true turns each found keynote into a clickable span. A height above 0 fixes the
        // content area to that many dp.
        CommonDialog ysDialog = new CommonDialog();
        ysDialog.setOnBtnClickListener(onClickListener);
        ysDialog.setOnViewClickListener(btnViewClickListeners);
        ysDialog.setDialogMode(mode);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("link", true);
        bundle.putInt("color", color);
        bundle.putInt("height", height);
        bundle.putStringArray("keynote", keynotes);
        bundle.putString("content", content);
        bundle.putString("btnCancel", btnCancel);
        bundle.putString("btnConfirm", btnConfirm);
        ysDialog.setArguments(bundle);
        ysDialog.setCancelable(false);
        if(NorvefenActivityManager.getTopActivity() != null && NorvefenActivityManager.getTopActivity() instanceof FragmentActivity) {
            ysDialog.show(((FragmentActivity) NorvefenActivityManager.getTopActivity()).getSupportFragmentManager(), CommonDialog.class.getSimpleName());
        }
        return ysDialog;
    }

    /**
     * Called by every button, the close icon and the closing events. It frees the tag, unregisters
     * the receiver, then dismisses; an exception from dismiss is printed and not rethrown.
     */
    public void closeDialog() {
        if (!TextUtils.isEmpty(tag) && openTags.contains(tag)) {
            openTags.remove(tag);
        }
        unRegisterEventReceiver();
        try {
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public final int dpToPx(int dp) {
        // Rounds to the nearest pixel: at density 1.5, 45 dp gives 45 * 1.5 + 0.5 = 68.0, so 68
        // px.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public final void setViewHeight(View v, int height) {
        // The view must already have LayoutParams, as views inflated from the binding do. The
        // height argument is in dp.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = dpToPx(height);
        v.setLayoutParams(params);
    }

    /**
     * Glucose updates are ignored by this dialog.
     */
    @Override
    public void onBgGlucoseStateReceived(BgGlucoseState state) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Any orientation other than portrait narrows the window to 42% of the screen width. For
        // example, 2400 px wide gives 1008 px. In portrait the width is left as the base class or
        // theme sets it.
        Configuration configuration = getResources().getConfiguration();
        //非竖屏时调整宽度
        if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.42f);    // 宽度
                dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        // Only the UNBINDED state closes the dialog. Other transmitter states leave it open.
        if (state.newState == TransmitterState.UNBINDED) {//设备进入该状态时关闭当前弹框
            closeDialog();
        }
    }

    @Override
    public void onUserNotificationStateReceived(UserNotification state) {
        // Only TYPE_ERROR closes the dialog. Other types are ignored.
        if (state.type == UserNotification.TYPE_ERROR) {
            closeDialog();
        }
    }

    @Override
    public DialogCareCommonBinding createViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToParent is false because the dialog fragment attaches the root view itself.
        return DialogCareCommonBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(@NonNull DialogCareCommonBinding binding) {
        // Registration is conditional, but closeDialog always calls unRegisterEventReceiver.
        if (needReceiverBroadcast) {
            registerEventReceiver();
        }
        // Care mode needs a latest device for the current login id that is neither CT2 series nor
        // hospital source, plus a stored setting with care mode open. A missing device or setting
        // gives false.
        Transmitter lastDevice = new TransmitterRepository().getLatestDevice(PreferenceSource.getLoginId());
        boolean isShowCareMode = lastDevice != null && !lastDevice.isCT2Series() && !lastDevice.isHospitalSource();
        if (isShowCareMode) {
            Setting setting = new SettingRepository().getSetting(PreferenceSource.getLoginId());
            careMode = setting != null && setting.isOpenCareMode();
        } else {
            careMode = false;
        }
        // setTextSize with one argument uses sp. The button row is 54 dp high, or 120 dp in
        // vertical mode 4 where two buttons stack.
        if (careMode) {
            binding.title.setTextSize(24);
            binding.content.setTextSize(20);
            binding.tip.setTextSize(16);
            binding.btnKnow.setTextSize(24);
            binding.btnCancel.setTextSize(20);
            binding.btnConfirm.setTextSize(20);
            binding.btnLeft.setTextSize(20);
            binding.btnRight.setTextSize(20);
            binding.btnTop.setTextSize(20);
            binding.btnBottom.setTextSize(20);
            setViewHeight(binding.llBtnView, (dialogMode != 4 ? 54 : 120));
            setViewHeight(binding.btnCancel, 50);
            setViewHeight(binding.btnConfirm, 50);
            // These rounded backgrounds can be replaced below: modes 1 and 3 always set a new
            // confirm background.
            binding.btnCancel.setBackgroundResource(R.drawable.bg_corner_25_f7f8fa);
            binding.btnConfirm.setBackgroundResource(R.drawable.bg_corner_25_7bcb0c);
        } else {
            binding.title.setTextSize(18);
            binding.content.setTextSize(16);
            binding.tip.setTextSize(16);
            binding.btnKnow.setTextSize(16);
            binding.btnCancel.setTextSize(16);
            binding.btnConfirm.setTextSize(16);
            binding.btnLeft.setTextSize(16);
            binding.btnRight.setTextSize(16);
            binding.btnTop.setTextSize(16);
            binding.btnBottom.setTextSize(16);
            setViewHeight(binding.llBtnView, (dialogMode != 4 ? 44 : 100));
            setViewHeight(binding.btnCancel, 44);
            setViewHeight(binding.btnConfirm, 44);
        }
        // Every factory sets arguments, so getArguments is not null here. Missing keys read as
        // null, false or 0.
        String title = getArguments().getString("title");
        String content = getArguments().getString("content");
        String[] keynotes = getArguments().getStringArray("keynote");
        boolean contentCenter = getArguments().getBoolean("contentCenter", false);
        String tip = getArguments().getString("tip");
        String tipColor = getArguments().getString("tipColor");
        String btnLeft = getArguments().getString("btnLeft");
        String btnRight = getArguments().getString("btnRight");
        String btnCancel = getArguments().getString("btnCancel");
        String btnConfirm = getArguments().getString("btnConfirm");
        boolean isShowClose = getArguments().getBoolean("isShowClose", false);
        boolean isLink = getArguments().getBoolean("link", false);//重点文字可点击
        int color = getArguments().getInt("color");//高亮文本颜色
        int content_height = getArguments().getInt("height", 0);
        // The same dp value sets the maximum height (converted to px) and the layout height
        // (converted inside setViewHeight). For example, 200 gives a content box exactly 200 dp
        // tall.
        if (content_height > 0) {//指定了内容高度
            binding.content.setMaxHeight(dpToPx(getArguments().getInt("height", 0)));
            setViewHeight(binding.content, getArguments().getInt("height", 0));
        }
        if (!TextUtils.isEmpty(title)) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(title);
            // With a title the content is drawn in color_666666; without one it is drawn in black.
            binding.content.setTextColor(getContext().getColor(R.color.color_666666));
        } else {
            binding.title.setVisibility(View.GONE);
            binding.content.setTextColor(getContext().getColor(R.color.black));//无标题的时候加深显示
        }
        binding.content.setText(content);
        // Gravity.LEFT is used whenever contentCenter is false or absent.
        binding.content.setGravity(contentCenter ? Gravity.CENTER : Gravity.LEFT);
        // Spans are applied only when there is content and at least one keynote. Otherwise the
        // plain text set just above stays.
        if (!TextUtils.isEmpty(content) && (keynotes != null && keynotes.length > 0)) {
            SpannableString styledText = new SpannableString(content);
            if (!isLink) {
                for (String keyword : keynotes) {
                    // indexOf marks only the first occurrence: in "abc x abc" the keyword "abc"
                    // colors characters 0 to 3 only.
                    if (content.contains(keyword)) {
                        // A color of 0 falls back to black, so 0 cannot select a transparent
                        // highlight.
                        int foregroundColor = (color == 0) ? Color.parseColor("#000000") : color;
                        styledText.setSpan(new ForegroundColorSpan(foregroundColor), content.indexOf(keyword),
                                content.indexOf(keyword) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                binding.content.setText(styledText);
            } else {
                // i advances for every keynote, including empty or missing ones. For keynotes
                // {"A", "", "B"}, B gets listener index 2, which keeps listeners aligned with the
                // array.
                int i = 0;
                for (String keyword : keynotes) {
                    if (!TextUtils.isEmpty(keyword) && content.contains(keyword)) {
                        styledText.setSpan(new ColorClickableSpan(color, viewClickListeners != null && viewClickListeners.size() > i ? viewClickListeners.get(i) : null), content.indexOf(keyword),
                                content.indexOf(keyword) + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    ++i;
                }
                binding.content.setText(styledText);
                // LinkMovementMethod lets the clickable spans receive taps. The transparent
                // highlight stops the tapped span from showing a press color.
                binding.content.setMovementMethod(LinkMovementMethod.getInstance());
                binding.content.setHighlightColor(Color.TRANSPARENT);
            }
        }

        //定位服务弹窗，文字定制显示。
        if (CGMApplication.getInstance().getString(R.string.location_permission_fail_message_q).equals(content)) {
            int color1 = ContextCompat.getColor(CGMApplication.getInstance(), R.color.low);
            String[] keys = {"始终允许", "精确位置"};
            binding.content.setText(TextUtil.getTextWithColor(content, color1, keys));
        }

        // tipColor must be a string Color.parseColor accepts, such as "#FF0000", and an empty
        // value keeps the layout's color.
        if (!TextUtils.isEmpty(tip)) {
            binding.tip.setVisibility(View.VISIBLE);
            binding.tip.setText(tip);
            if (!TextUtils.isEmpty(tipColor))
                binding.tip.setTextColor(Color.parseColor(tipColor));
        } else {
            binding.tip.setVisibility(View.GONE);
        }
        // The window background becomes transparent, so only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        //关闭
        binding.ivClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        // This calls closeDialog(), so no listener callback runs, while the tag and event
        // receiver steps are taken.
        binding.ivClose.setOnClickListener(v -> closeDialog());
        // All four button groups are hidden first, so the switch below reveals at most one.
        binding.btnKnow.setVisibility(View.GONE);
        binding.btnCommon.setVisibility(View.GONE);
        binding.btnCustom.setVisibility(View.GONE);
        binding.btnVertical.setVisibility(View.GONE);
        switch (dialogMode) {
            case 0://值0（单个确定按钮）
                binding.btnKnow.setVisibility(View.VISIBLE);
                // An empty confirm text keeps the layout's default label on btnKnow.
                if (!TextUtils.isEmpty(btnConfirm)) {
                    binding.btnKnow.setText(btnConfirm);
                }
                // The listener runs before closeDialog, so the dialog is still attached while
                // doConfirm executes.
                binding.btnKnow.setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        btnClickListener.doConfirm();
                    }
                    closeDialog();
                });
                break;
            case 1://值1（取消、确定，确定按钮绿色）
            case 3://值3（取消，确定，确定按钮灰色）;
                binding.btnCommon.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(btnCancel)) {
                    binding.btnCancel.setText(btnCancel);
                }
                if (!TextUtils.isEmpty(btnConfirm)) {
                    binding.btnConfirm.setText(btnConfirm);
                }
                // A confirm label equal to this literal gets the bg_corner_22_f53b3b background in
                // both mode 1 and mode 3, ahead of the mode 3 styling.
                if ("确定注销".equals(btnConfirm)) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.bg_corner_22_f53b3b);
                } else if (dialogMode == 3) {
                    binding.btnConfirm.setBackgroundResource(R.drawable.bg_corner_22_f7f8fa);
                    binding.btnConfirm.setTextColor(Color.parseColor("#000000"));
                } else {
                    binding.btnConfirm.setBackgroundResource(R.drawable.bg_corner_22_7bcb0c);
                }
                // Cancel maps to doCancel and confirm to doConfirm, and both then close the
                // dialog.
                binding.btnCancel.setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        btnClickListener.doCancel();
                    }
                    closeDialog();
                });
                binding.btnConfirm.setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        btnClickListener.doConfirm();
                    }
                    closeDialog();
                });
                break;
            case 4://值4（垂直按钮）
                // In vertical mode the confirm text goes on the top button and the cancel text on
                // the bottom one.
                binding.btnVertical.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(btnCancel)) {
                    binding.btnBottom.setText(btnCancel);
                }
                if (!TextUtils.isEmpty(btnConfirm)) {
                    binding.btnTop.setText(btnConfirm);
                }
                // The bottom button calls doCancel and the top button calls doConfirm, each
                // followed by closeDialog.
                binding.btnBottom.setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        btnClickListener.doCancel();
                    }
                    closeDialog();
                });
                binding.btnTop.setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        btnClickListener.doConfirm();
                    }
                    closeDialog();
                });
                break;
            case 2:
                // Mode 2 reads only "btnLeft"/"btnRight", so any cancel or confirm texts passed in
                // are not shown.
                binding.btnCustom.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(btnLeft)) {
                    binding.btnLeft.setText(btnLeft);
                }
                if (!TextUtils.isEmpty(btnRight)) {
                    binding.btnRight.setText(btnRight);
                }
                // The left button calls doConfirm and the right button calls doCancel.
                binding.btnLeft.setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        btnClickListener.doConfirm();
                    }
                    closeDialog();
                });
                binding.btnRight.setOnClickListener(v -> {
                    if (btnClickListener != null) {
                        btnClickListener.doCancel();
                    }
                    closeDialog();
                });
                break;
        }
    }

    /**
     * Must be called before the view is built, because the click handlers read the field each time
     * they run.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.btnClickListener = onBtnClickListener;
    }

    /**
     * Entries are matched to keynotes by index in link mode. A shorter list leaves the later
     * keynotes without a listener.
     */
    public void setOnViewClickListener(List<View.OnClickListener> viewClickListeners) {
        this.viewClickListeners = viewClickListeners;
    }

    /**
     * Read in initView, so it must be set before the dialog is shown.
     */
    public void setDialogMode(int dialogMode) {
        this.dialogMode = dialogMode;
    }

    /**
     * Only takes effect if set before initView runs, since registration happens there.
     */
    public void setNeedReceiverBroadCast(boolean needReceiverBroadcast) {
        this.needReceiverBroadcast = needReceiverBroadcast;
    }

    /**
     * Only the tagged factories set this field, right after adding the tag to openTags.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Each button tap calls exactly one of these methods, then closes the dialog. The close icon
     * and the closing events call neither.
     */
    public interface OnBtnClickListener {

        void doConfirm();

        void doCancel();

    }
}
