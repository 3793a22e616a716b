/*
 * Screen that prepares the user to put on the sensor and then starts reading it. Reading goes by
 * NFC when an enabled adapter exists, through an NFC settings dialog when the adapter is off, and
 * through QR scanning when there is no adapter. It loads guide video paths through GuideViewModel
 * and plays the second one when the video link is tapped. Page timing and the back, customer and
 * button taps are reported through TrackingUtil. onResume and onClick go through
 * SystemClickAspect's around advice via the numbered closures, onResume also through
 * SingleClickAspect, and the screen finishes once the transmitter reports successful
 * initialisation.
 */
package com.norvefen.cgm.view.normal.home.connect.ct5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import cn.jpush.android.helper.Logger;

import com.bumptech.glide.Glide;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityConnectCt5Binding;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.CommonDialog;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCFail;
import com.norvefen.cgm.view.normal.home.guide.ct5.nfc.NFCReadActivity;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.guide.GuideViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 穿戴设备连接页面
 */
public class ConnectCT5 extends ToolbarActivity implements View.OnClickListener {

	public HomeViewModel homeViewModel;
	public GuideViewModel guideViewModel;
	public ActivityConnectCt5Binding binding;
	/**
	 * Filled by the step-video observer. handleClick reads index 1, so at least two paths must
	 * arrive before the video can play.
	 */
	public ArrayList<String> videoPaths = new ArrayList<>();

	public static void start(Context cxt) {
		cxt.startActivity(new Intent(cxt, ConnectCT5.class));
	}

	public static HomeViewModel getHomeViewModel(ConnectCT5 activity) {
		return activity.homeViewModel;
	}

	@Override
	public int getTitleId() {
		return R.string.wear_device;
	}

	@Override
	public boolean setTitleTextBold() {
		return true;
	}

	@Override
	public int getMenuId() {
		// The customer menu is shown only when getNeedShowBC is false, the same condition as the
		// badge observer and the delayed unread query.
		if (!PreferenceSource.getNeedShowBC()) {
			return R.menu.menu_costumer;
		}
		return super.getMenuId();
	}

	@Override
	public void initView() {
		super.initView();

		binding = ActivityConnectCt5Binding.inflate(getLayoutInflater());

		String tips1 = binding.textviewTip1.getText().toString();

		if (!TextUtils.isEmpty(tips1)) {
			tips1.indexOf("箭头");

			SpannableString sp = new SpannableString(tips1);

			binding.textviewTip1.setText(sp);
		}

		String tips3 = binding.textviewTip3.getText().toString();

		if (!TextUtils.isEmpty(tips3)) {
			// Bolds the pressing instruction inside the third tip; the span runs from where
			// indexOf finds the phrase for the phrase's length.
			int index = tips3.indexOf("按压植入部位5秒");

			SpannableString sp = new SpannableString(tips3);
			sp.setSpan(new StyleSpan(Typeface.BOLD), index, index + "按压植入部位5秒".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			binding.textviewTip3.setText(sp);
		}

		binding.textviewNext.setOnClickListener(this);
		binding.textviewVideo.setOnClickListener(this);

		// Glide loads the NFC illustration into the before-use image.
		Glide.with(this).load(R.drawable.ic_ct5_nfc).into(binding.imageBeforeuse);

		setContentView(binding.getRoot());
	}

	public final void initViewModel() {
		homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);

		// Toggles the customer menu badge, skipping it while getNeedShowBC hides the menu or
		// getMenu returns null.
		homeViewModel.getUnread().observe(this, aBoolean -> {

			if (PreferenceSource.getNeedShowBC()) return;

			if (getMenu() == null) return;

			if (aBoolean) {
				// 显示新信息
				showCustomerUnread();
			} else {
				// 隐藏新信息
				showCustomerRead();
			}
		});

		guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);

		guideViewModel.getGuideVideoStep().observe(this, stepVideo -> {
			// Only non-empty responses replace the list, so a null or empty answer keeps any paths
			// loaded earlier.
			if (stepVideo != null && stepVideo.videoInfos != null && stepVideo.videoInfos.size() > 0) {
				videoPaths.clear();
				for (GuideVideoRes.VideoInfo info : stepVideo.videoInfos) {
					videoPaths.add(info.videoPath);
				}
			}
		});

		// Requests the video list for a fixed key; the result arrives asynchronously through the
		// observer above.
		guideViewModel.getStepVideoLists("Anytime5");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// The event is tracked after the default back handling.
		TrackingUtil.onEvent(this, "5佩戴设备_返回");
	}

	/**
	 * Join-point descriptions for onResume and onClick, reused by Factory.makeJP on every call.
	 */
	public static JoinPoint.StaticPart resumeStaticPart;
	public static JoinPoint.StaticPart clickStaticPart;

	static {
		ajc$preClinit();
	}

	/**
	 * Runs once at class initialisation, so onResume and onClick find their static parts ready.
	 */
	public static void ajc$preClinit() {
		Factory factory = new Factory("ConnectCT5.java", ConnectCT5.class);
		resumeStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4",
						"onResume",
						"com.norvefen.cgm.view.normal.home.connect.ct5.ConnectCT5",
						"",
						"",
						"",
						"void"),	
				68);
		clickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1",
						"onClick",
						"com.norvefen.cgm.view.normal.home.connect.ct5.ConnectCT5",
						"android.view.View",
						"view",
						"",
						"void"),
				241);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		registerEventReceiver();
		initViewModel();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Ends the page timing started in resumeWithTracking.
		TrackingUtil.onPageEnd(this, "5佩戴准备页");
	}

	@Override
	public void onTransmitterStateReceived(TransmitterState state) {
		super.onTransmitterStateReceived(state);
		// Other states are ignored. On INIT_SUCCESS the screen finishes 100 ms later through its
		// handler.
		if (state.newState == TransmitterState.INIT_SUCCESS) {
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 100L);
		}
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == R.id.menu_customer) {
			// Tracks the customer-service tap before opening support and clearing the badge.
			TrackingUtil.onEvent(this, "5佩戴设备_客服");

			homeViewModel.startOnlineSupport(this);
			showCustomerRead();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	public final void showNfcOpenDialog() {
		// NFC_RECOGNITION_TIMES is a static counter shared beyond this screen. At 0 or 1 the
		// dialog shows and the counter increments, so the third disabled-NFC tap (counter 2) opens
		// NFCFail instead. Nothing here resets the counter.
		if (ConstantsLibrary.NFC_RECOGNITION_TIMES >= 2) {
			NFCFail.start(this, NFCFail.TYPE_NFC_CLOSED);
		} else {
			ConstantsLibrary.NFC_RECOGNITION_TIMES++;
			CommonDialog.showDialog(getString(R.string.nfc_close), getString(R.string.open_nfc_tip), null, "取消", "开启", "nfc", new CommonDialog.OnBtnClickListener() {
				@Override
				public void doConfirm() {
					try {
						// Opens the system NFC settings; if starting it fails, the error is logged
						// and not rethrown.
						Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
						startActivity(intent);
					} catch (Exception e) {
						Logger.e("ConnectCT5", "showNFCOpenDialog ", e);
					}
				}

				@Override
				public void doCancel() {

				}
			});

		}
	}

	/**
	 * Second layer, reached from ConnectCT5$AjcClosure3. It wraps the remaining resume in
	 * SingleClickAspect, whose proceed runs ConnectCT5$AjcClosure1 and then resumeWithTracking.
	 */
	public static final void resumeSingleClick(ConnectCT5 _this, JoinPoint joinPoint) throws Throwable {
		SingleClickAspect aspect = SingleClickAspect.aspectOf();
		ProceedingJoinPoint processedJoinPoint = new ConnectCT5$AjcClosure1(new Object[] { _this, joinPoint }).linkClosureAndJoinPoint(69648);
		aspect.aroundSingleClick(processedJoinPoint);
	}

	@Override
	public void onResume() {
		try {
			JoinPoint joinPoint = Factory.makeJP(resumeStaticPart, this,
					this);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			// The resume body runs only if aroundSystemClick proceeds.
			ProceedingJoinPoint processedJoinPoint = new ConnectCT5$AjcClosure3(new Object[] { this, joinPoint }).linkClosureAndJoinPoint(69648);
			aspect.aroundSystemClick(processedJoinPoint);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Calls the superclass onResume first, then starts the page timing that onPause ends. It then
	 * schedules the unread query one second later when the customer menu is in use.
	 */
	public static final void resumeWithTracking(ConnectCT5 _this, JoinPoint joinPoint) {
		_this.super$onResume();
		TrackingUtil.onPageBegin(_this, "5佩戴准备页");
		if (!PreferenceSource.getNeedShowBC()) {
			// 延迟查询是否有新信息
			_this.getHandler().postDelayed(new ConnectCT5$UnreadNotifier(_this), 1000);
		}
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this,
					view);
			SystemClickAspect aspect = SystemClickAspect.aspectOf();
			// The view is stored between the activity and the join point to match the slot order
			// ConnectCT5$AjcClosure5 reads.
			ProceedingJoinPoint processedJoinPoint = new ConnectCT5$AjcClosure5(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648);
			aspect.aroundSystemClick(processedJoinPoint);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Reached only through onClick's advice chain. Ids other than the next button and the video
	 * link are ignored.
	 */
	public static final void handleClick(ConnectCT5 _this, View view, JoinPoint ajc$thisJoinPoint) {
		int id = view.getId();
		if (id != R.id.textview_next) {
			if (id == R.id.textview_video) {
				TrackingUtil.onEvent(_this, "5佩戴设备_教程");
				// Needs at least two paths because the second one is played. With zero or one, for
				// example before the list arrives, a network hint is shown instead.
				if (_this.videoPaths.size() > 1) {
					PlayerActivity.start(_this, _this.getString(R.string.wear_device), _this.videoPaths.get(1), "佩戴设备页视频");
				} else {
					_this.showMessage(R.string.check_video_network);
				}
			}
		} else {
			TrackingUtil.onEvent(_this, "5佩戴设备_连接设备");
			// getDefaultAdapter returns null on devices without NFC. An adapter that exists but is
			// disabled leads to the settings dialog.
			NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(_this);
			if (nfcAdapter != null) {
				if (nfcAdapter.isEnabled()) {
					NFCReadActivity.start(_this);
				} else {
					_this.showNfcOpenDialog();
				}
			} else {
				// 设备不支持NFC，使用扫码
				CT5QrScan.start(_this);
			}
		}
	}

	/**
	 * Throws any Throwable unchecked through the generic cast and never returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Lets the static resume step call the superclass onResume on the given instance.
	 */
	private void super$onResume() {
		super.onResume();
	}
}
