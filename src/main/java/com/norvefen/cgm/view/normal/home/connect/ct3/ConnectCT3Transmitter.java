package com.norvefen.cgm.view.normal.home.connect.ct3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.TransmitterState;
import com.norvefen.cgm.data.model.remote.response.guide.GuideVideoRes;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityConnectCt3TransmitterBinding;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.normal.home.guide.PlayerActivity;
import com.norvefen.cgm.vm.HomeViewModel;
import com.norvefen.cgm.vm.guide.GuideViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Screen for connecting a CT3 transmitter found by the Bluetooth scan. It offers scanning the
 * sensor's QR code and a guide video, and closes itself when a transmitter state with newState 2
 * arrives.
 */
public class ConnectCT3Transmitter extends ToolbarActivity implements View.OnClickListener{

    public static JoinPoint.StaticPart onResumeStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public ActivityConnectCt3TransmitterBinding binding;

    public TextView scanTextView;
    public TextView videoTextView;
    public HomeViewModel homeViewModel;
    public GuideViewModel guideViewModel;
    public ArrayList<String> videoPaths = new ArrayList<>();

    static {
        // The static parts are filled at class load, so they exist before onResume or onClick
        // builds a join point from them.
        initJoinPoints();
    }

    /**
     * Describes onResume and onClick as AspectJ method-execution signatures, which the aspects
     * receive through each join point.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("ConnectCT3Transmitter.java", ConnectCT3Transmitter.class);
        onResumeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                "com.norvefen.cgm.view.normal.home.connect.ct3.ConnectCT3Transmitter", "", "", "", "void"), 49);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.normal.home.connect.ct3.ConnectCT3Transmitter", "android.view.View", "view", "",
                "void"), 152);
    }

    /**
     * name and mac are those of the transmitter; hospital is true for a hospital-source device.
     */
    public static void start(Activity activity, String name, String mac, boolean hospital) {
        Intent starter = new Intent(activity, ConnectCT3Transmitter.class);
        starter.putExtra("name", name);
        starter.putExtra("mac", mac);
        starter.putExtra("hospital", hospital);
        activity.startActivity(starter);
    }

    /**
     * Static accessor that ShowUnreadRunnable uses to reach the home view model.
     */
    public static HomeViewModel getHomeViewModel(ConnectCT3Transmitter transmitter) {
        return transmitter.homeViewModel;
    }

    @Override
    public int getMenuId() {
        // The customer-service menu is used only when getNeedShowBC is false; otherwise the base
        // class picks the menu.
        if(!PreferenceSource.getNeedShowBC()){
            return R.menu.menu_costumer;
        }
        return super.getMenuId();
    }

    @Override
    public int getTitleId() {
        return R.string.connect_transmitter;
    }

    @Override
    public void initView() {
        super.initView();
        // The binding is inflated and both listeners are attached before setContentView, so the
        // text views respond as soon as the layout shows.
        binding = ActivityConnectCt3TransmitterBinding.inflate(getLayoutInflater());
        scanTextView = binding.textviewScan;
        scanTextView.setOnClickListener(this);

        videoTextView = binding.textviewVideo;
        videoTextView.setOnClickListener(this);

        setContentView(binding.getRoot());
    }

    public final void initViewModel() {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // Unread changes are ignored when getNeedShowBC is true or before the menu exists, since
        // there is no customer item to mark.
        homeViewModel.getUnread().observe(this, b -> {
            if(PreferenceSource.getNeedShowBC()){
                return;
            }
            if(getMenu()==null) return;
            if(b){
                showCustomerUnread();
            }else{
                showCustomerRead();
            }
        });

        // 视频相关ViewModel
        guideViewModel = new ViewModelProvider(this).get(GuideViewModel.class);
        // Requests the CT3 video list; results arrive through getGuideVideoStep below.
        guideViewModel.getStepVideoLists("Anytime4_V2.0.0.0");
        guideViewModel.getGuideVideoStep().observe(this, guideVideoRes -> {
            // A null or empty response keeps the previous paths; only a non-empty list replaces
            // them.
            if(guideVideoRes!=null && guideVideoRes.videoInfos!=null && guideVideoRes.videoInfos.size()>0){
                videoPaths.clear();
                for (GuideVideoRes.VideoInfo videoInfo : guideVideoRes.videoInfos) {
                    videoPaths.add(videoInfo.videoPath);
                }
            }
        });
        guideViewModel.getMessage().observe(this, this::showMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventReceiver();
        initViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_customer) {
            homeViewModel.startOnlineSupport(this);
            // Opening support marks messages read at once, without waiting for the unread
            // observer.
            showCustomerRead();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Routed through SystemClickAspect, then SingleClickAspect, before the real body runs
    @Override
    public void onResume() {
        // Any Throwable from the advice chain is rethrown unchecked, because onResume cannot
        // declare checked exceptions.
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, point};
            // AjcClosure3 runs onResumeBody, which nests SingleClickAspect inside this
            // SystemClickAspect layer.
            aspect.aroundSystemClick(new ConnectCT3Transmitter$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Inner layer of the resume chain: SingleClickAspect wraps the real resume logic through
     * AjcClosure1.
     */
    public static final void onResumeBody(ConnectCT3Transmitter transmitter, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] os = {transmitter, point};
        aspect.aroundSingleClick(new ConnectCT3Transmitter$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Real resume logic. The unread fetch is posted 1000 ms later and only when getNeedShowBC is
     * false. If an aspect does not proceed, super.onResume is never reached.
     */
    public static final void onResumeWithUnreadCheck_aroundBody0(ConnectCT3Transmitter transmitter, JoinPoint point) {
        transmitter.callSuperOnResume();
        if(!PreferenceSource.getNeedShowBC()) {
            transmitter.getHandler().postDelayed(new ConnectCT3Transmitter$ShowUnreadRunnable(transmitter), 1000L);
        }
    }

    @Override
    public void onTransmitterStateReceived(TransmitterState state) {
        super.onTransmitterStateReceived(state);
        // newState 2 closes this screen; every other state only reaches the base handler.
        if(state.newState == TransmitterState.INIT_SUCCESS){
            finish();
        }
    }

    // Routed through SystemClickAspect before handleClick runs
    @Override
    public void onClick(View view) {
        // Same unchecked rethrow as onResume; the click reaches handleClick only through
        // AjcClosure5.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] os = {this, view, point};
            aspect.aroundSystemClick(new ConnectCT3Transmitter$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real click body. Video plays the second path (index 1), so it needs at least two entries.
     * With fewer, for example before the list loads, it shows check_video_network instead.
     */
    public static final void handleClick(ConnectCT3Transmitter transmitter, View view, JoinPoint point) {
        // Views other than scan and video fall through with no action.
        switch (view.getId()){
            case R.id.textview_scan:
                Logger.i("ConnectCT3Transmitter","QrScan");
                Intent intent = transmitter.getIntent();
                CT3QrScan.start(transmitter, intent.getStringExtra("name"), intent.getStringExtra("mac"),
                        intent.getBooleanExtra("hospital", false));
                break;
            case R.id.textview_video:
                Logger.i("ConnectCT3Transmitter","Video");
                if(transmitter.videoPaths.size()>1){
                    PlayerActivity.start(transmitter, transmitter.getString(R.string.connect_transmitter),
                            transmitter.videoPaths.get(1), "录入传感器信息页视频");
                }else{
                    transmitter.showMessage(R.string.check_video_network);
                }
                break;
        }
    }

    /**
     * The generic T lets a checked Throwable escape without a throws clause. Callers write "throw
     * sneakyThrow(...)" so the branch ends, and no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static resume body reach the superclass onResume, which a static method cannot call
     * through super.
     */
    private void callSuperOnResume() {
        super.onResume();
    }
}
