/*
 * Shows a hospital-side glucose report inside an embedded web page and lets the user share it as a
 * PDF. Three radio buttons pick the professional, guidance or AGP tab (index 0 to 2), and each
 * pick builds a new CGMWebViewFragment whose URL ends with the current transmitter's objId and
 * which reads the userInfo JSON through a callback. userInfo is filled in stages by observers on
 * ReportViewModel: report data fills transmitter info and calls getUserInfo; the user observer
 * fills the profile and asks for diabetes types; that observer fills patient info, reloads the
 * page and asks for glucose; the glucose observer stores the activation rate. Sharing asks for
 * storage permission first, then asks PdfReportViewModel for a report URL, falling back to the
 * page's exportReport bridge handler.
 */
package com.norvefen.cgm.view.normal.home.analysis;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.norvefen.androidbase.web.ArgsBuilder;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.model.local.report.DataReportData;
import com.norvefen.cgm.data.model.remote.response.user.DiabetesTypeResponse;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.FragmentHospitalGlucoseReportBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.FormatUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.BaseFragment;
import com.norvefen.cgm.view.base.web.CGMWebViewFragment;
import com.norvefen.cgm.view.base.web.WebViewFragment;
import com.norvefen.cgm.view.normal.dialog.ReportListDialog;
import com.norvefen.cgm.vm.ReportViewModel;
import com.norvefen.cgm.vm.report.PdfReportViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class HospitalGlucoseReport extends BaseFragment<FragmentHospitalGlucoseReportBinding> implements RadioGroup.OnCheckedChangeListener, WebViewFragment.OnWebViewListener {

    private static final String TAG = "GlucoseReportHospital";

    /**
     * Null until the first loadReport and replaced on every later call; handleShareResult checks
     * it for null before using the bridge.
     */
    public CGMWebViewFragment webViewFragment;
    /**
     * JSON handed to the web page on request; the fill methods and updateActivationTime write keys
     * into it, and the report-data observer replaces it with an empty object before refilling.
     */
    public JSONObject userInfo = new JSONObject();

    /**
     * Obtained from the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    public ReportViewModel reportViewModel;

    /**
     * Its objId is both the suffix of the report URL and the sensor id sent when sharing; when
     * null, an empty string is used in both places.
     */
    public Transmitter transmitter;
    public User user;

    public PdfReportViewModel pdfReportViewModel;
    public RadioGroup radioGroup;

    @Override
    public String[] getPermission() {
        return ConstantsLibrary.STORAGE_PERMISSION;
    }

    @Override
    public FragmentHospitalGlucoseReportBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHospitalGlucoseReportBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(FragmentHospitalGlucoseReportBinding viewBinding) {
        super.initView(viewBinding);
        radioGroup = viewBinding.radiogroup;
        // Each change of tab goes to onCheckedChanged, which tracks the event and reloads the web
        // page.
        radioGroup.setOnCheckedChangeListener(this);
        viewBinding.imageviewShare.setOnClickListener((v)-> {
            // The share work itself runs in onPermissionRequestSuccess once storage permission is
            // granted.
            requestPermission();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel observes with getViewLifecycleOwner, so it must run here, after the view
        // exists, and not earlier.
        initViewModel();
        // Registration is tied to the view's lifetime: it is undone in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealMessage(Message message){
        // Only messages whose what is 256 and whose obj is present are handled; all others are
        // ignored.
        if (message.what== 256){
            if (message.obj==null)
                return;
            DataReportData dataReportData=(DataReportData) message.obj;
            if (dataReportData==null)
                return;
            Logger.i(TAG,"onClick:"+dataReportData.transmitter.toLogSummary());
            TransmitterUtil.getInstance().setTransmitter(dataReportData.transmitter);
            // Hospital-source transmitters are shown directly, keeping the current userInfo; any
            // other is handed to the shared view model instead.
            if(dataReportData.transmitter.isHospitalSource()){
                this.transmitter = dataReportData.transmitter;
                handleReportData(dataReportData);
            }else {
                reportViewModel.selectReportData(dataReportData);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageFinished(String url) {
        Logger.i(TAG,"onPageFinished:"+url);
        // The share button is disabled while a share is pending; finishing the page or failing to
        // load it enables it again.
        getViewBinding().imageviewShare.setEnabled(true);
    }

    @Override
    public void onProgressChanged(int progress) {
        Logger.i(TAG,"onProgressChanged:"+progress);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        Logger.i(TAG,"onReceivedError:"+errorCode+" "+description+" "+failingUrl);
        getViewBinding().imageviewShare.setEnabled(true);
    }

    //region 权限处理
    @Override
    public void onPermissionRequestSuccess() {
        TrackingUtil.onEvent(getContext(), "院端血糖报告_分享");
        // Sharing is skipped while the monitoring image is visible, which handleReportData sets
        // for a bound transmitter in real-time mode "0".
        if (getViewBinding().imageviewMonitoring.getVisibility() == View.GONE) {
            // Disabled until a result comes back through handleShareResult or a page callback, so
            // a second tap cannot start a second request.
            getViewBinding().imageviewShare.setEnabled(false);
            String sensorId = transmitter != null ? transmitter.objId : "";
            // The checked tab picks which PDF report is requested; its result arrives in the
            // matching observer set up in initViewModel.
            switch (radioGroup.getCheckedRadioButtonId()) {
                case R.id.radiobutton_professional_report:
                    pdfReportViewModel.getProfessionReport(sensorId);
                    break;
                case R.id.radiobutton_guidance_report:
                    pdfReportViewModel.getGuideReport(sensorId);
                    break;
                case R.id.radiobutton_agp_report:
                    pdfReportViewModel.getAGPReport(sensorId);
                    break;
            }
        }
    }

    @Override
    public void onPermissionRequestFail(String strPermission) {
        super.onPermissionRequestFail(strPermission);
        Logger.i(TAG, "onPermissionRequestFail:" + strPermission);
        showMessage("权限申请失败");
    }

    @Override
    public void onPermissionRequestFailForever(String strPermission) {
        super.onPermissionRequestFailForever(strPermission);
        Logger.i(TAG, "onPermissionRequestFailForever: strPermission " + strPermission);
        showMessage("权限申请失败");
    }
    //endregion

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again the share button is enabled and the current tab reloaded, so
        // the page reads the latest userInfo.
        if (!hidden) {
            getViewBinding().imageviewShare.setEnabled(true);
            refreshReportPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TrackingUtil.onPageEnd(getContext(), "血糖报告页");
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackingUtil.onPageBegin(getContext(), "血糖报告页");
    }

    public final void loadReport(int index) {
        // A fresh fragment each time; it replaces whatever sits under the tag "web" in the content
        // container.
        webViewFragment = new CGMWebViewFragment();
        // userInfo is read when the page asks for it, not when the fragment is built, so keys
        // written after loadReport are still seen by a later request.
        webViewFragment.setUserInfoCallback((callback) -> {
            Logger.i(TAG,"refreshWeb mUserInfo "+userInfo.toJSONString());
            callback.onResult(userInfo.toJSONString());
        });
        webViewFragment.setSupportZoom(true);
        webViewFragment.setOnWebViewListener(this);
        // The URL comes from getReportUrl for the tab and the Authorization header from
        // getHeaders.
        webViewFragment.setArguments(new ArgsBuilder().setUrl(getReportUrl(index))
                .setHeader(getHeaders())
                .create());
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content, webViewFragment, "web")
                .commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id falls back to tab 0 with an empty tracking key.
        int tabIndex = 0;
        String key = "";
        int id = checkedId;
        if(id == R.id.radiobutton_professional_report) {
            key = "院端血糖报告_专业报告";
        } else if(id == R.id.radiobutton_guidance_report) {
            key = "院端血糖报告_指南报告";
            tabIndex = 1;
        } else if(id == R.id.radiobutton_agp_report) {
            key = "院端血糖报告_AGP报告";
            tabIndex = 2;
        }
        TrackingUtil.onEvent(getContext(),key);

        loadReport(tabIndex);
    }

    public final void initViewModel() {
        // Scoped to this fragment; the index passed with each report result (0, 1, 2) matches the
        // tab order used by getReportUrl.
        pdfReportViewModel = new ViewModelProvider(this).get(PdfReportViewModel.class);
        pdfReportViewModel.getProfessionReport().observe(getViewLifecycleOwner(), (ret) -> {
            handleShareResult(ret,0);
        });
        pdfReportViewModel.getGuidanceReport().observe(getViewLifecycleOwner(), (ret) -> {
            handleShareResult(ret,1);
        });
        pdfReportViewModel.getAGPReport().observe(getViewLifecycleOwner(), (ret) -> {
            handleShareResult(ret,2);
        });
        // Only a failed share is reported; success needs no action here.
        pdfReportViewModel.getShare().observe(getViewLifecycleOwner(), (sucess) -> {
            if (!sucess) {
                showMessage(R.string.share_fail);
                return;
            }
        });

        reportViewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        reportViewModel.getCurrentReportData().observe(getViewLifecycleOwner(), (dataReportData) -> {
            // New report data resets userInfo before handleReportData fills it again, so values
            // from the previous report do not carry over.
            transmitter = dataReportData.transmitter;
            userInfo = new JSONObject();
            handleReportData(dataReportData);
        });
        // Patient info is written before the page reloads so the page can read it; glucose is then
        // fetched for the current transmitter.
        reportViewModel.getDiabetesTypeList().observe(getViewLifecycleOwner(), (diabetesTypes) -> {
            fillPatientInfo(diabetesTypes);
            // 去请求报告数据
            refreshReportPage();
            // 获取激活率
            reportViewModel.getGlucose(this.transmitter);
        });
        reportViewModel.getGlucose().observe(getViewLifecycleOwner(), (glucoses) -> {
            updateActivationTime(glucoses);
        });
        // The user is stored before fillProfile, which reads this.user, and before diabetes types
        // are requested.
        reportViewModel.getUser().observe(getViewLifecycleOwner(), (user) -> {
            this.user = user;
            fillProfile();
            reportViewModel.getDiabetesType();
        });
    }

    public final HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", PreferenceSource.getAuthorization());
        return headers;
    }

    public void switchTransmitter(Consumer<DataReportData> onReportDataClicked) {
        // Needs a non-null transmitter, because its objId is passed to the dialog.
        ReportListDialog.show(getParentFragmentManager(), transmitter.objId, (dataReportData) -> {
            onReportDataClicked.accept(dataReportData);
        });
    }

    public final void handleShareResult(Ret<String> ret,int type) {
        // A successful result with a non-empty URL is shared directly; in any other case the page
        // itself is asked to export the report.
        if (ret.success) {
            String url = ret.data;
            if (!TextUtils.isEmpty(url)) {
                pdfReportViewModel.shareReport(requireActivity(), url, type);
                getViewBinding().imageviewShare.setEnabled(true);
                return;
            }
        }
        if (webViewFragment != null) {
            Logger.i("GlucoseReportHospital", "share:" + webViewFragment.getWVJBWebView().getUrl());
            // The page answers exportReport with a string; a non-empty one is shared with the same
            // type, an empty one shows the failure message, and the share button is enabled either
            // way.
            webViewFragment.getWVJBWebView().callHandler("exportReport", "", new WVJBWebView.WVJBResponseCallback<String>() {
                @Override
                public void onResult(String data) {
                    Logger.i("GlucoseReportHospital", "onResult:" + webViewFragment.getWVJBWebView().getUrl());
                    Logger.i("GlucoseReportHospital", "exportReport:" + data);
                    if (!TextUtils.isEmpty(data))
                        pdfReportViewModel.shareReport(requireActivity(), data,type);
                    else
                        showMessage(R.string.share_fail);
                    getViewBinding().imageviewShare.setEnabled(true);
                }
            });
            // refresh runs right after the handler call and does not wait for its answer.
            webViewFragment.refresh();
        }
    }

    /**
     * 返回根据不同后缀拼接成的报告url
     * @param index tab的位置
     * @return 返回url
     */
    public final String getReportUrl(int index) {
        Transmitter transmitter = this.transmitter;
        String baseUrl = null;
        switch (index) {
            case 0:
                baseUrl = "https://cgm.vendor.example/cgmweb2/#/export/export-report-ProfessionReport/";
                break;
            case 1:
                baseUrl = "https://cgm.vendor.example/cgmweb2/#/export/export-report-GuideReport/";
                break;
            case 2:
                baseUrl = "https://cgm.vendor.example/cgmweb2/#/export/export-report-AGPReport/";
                break;
        }
        // With no transmitter only the base URL is returned.
        return baseUrl + (transmitter != null ? transmitter.objId : "");
    }

    /**
     * 计算激活率
     * @param glucoses 葡萄糖
     */
    public final void updateActivationTime(List<Glucose> glucoses) {
        // Counts readings whose showGlu is non-zero.
        List<Glucose> collect = glucoses.stream().filter((glucose -> glucose.showGlu != 0)).collect(Collectors.toList());
        String activationTime = "";
        if (glucoses.size() > 0) {
            // The rate is that count times 100 over the total: for 300 non-zero readings out of
            // 400, the arguments are 30000 and 400, a ratio of 75, then "%" is appended.
            activationTime = FormatUtil.transformatToString(collect.size() * 100, glucoses.size(), true) + "%";
        } else {
            // An empty list gives "0%" and skips the division by zero.
            activationTime = 0 + "%";
        }
        userInfo.put("activationTime", activationTime);
    }

    /**
     * 拼接界面使用周期+使用情况
     */
    public final void fillTransmitterInfo(DataReportData dataReportData) {
        String emitterName = "";
        Transmitter transmitter = dataReportData.transmitter;
        String initBeginDate = DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.initBeginDate);
        String unBindDate = transmitter.unBindDate == null ? "" : DateUtil.formatCustomPattern("yyyy/MM/dd", transmitter.unBindDate);

        // CT5-series names come from SensorInfo, then HandInputSensorCode, then UpdateSensorInfo,
        // in that order of preference; other transmitters use name.
        if (transmitter.isCT5Series()) {
            if (!TextUtils.isEmpty(transmitter.SensorInfo)) {
                emitterName = transmitter.SensorInfo;
            } else {
                emitterName = TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode;
            }
        } else {
            emitterName = transmitter.name;
        }
        userInfo.put("emitterSn", emitterName);

        StringBuilder builder = new StringBuilder();
        // Produces "start~end", with an empty end while the transmitter has no unbind date.
        builder.append(initBeginDate)
                .append("~")
                .append(unBindDate);

        // A day count in brackets is added only once the transmitter is unbound.
        if (transmitter.unBindDate != null) {
            builder.append(" (");
            if(!TextUtils.isEmpty(dataReportData.count)){
                boolean parseStatus = true;
                int endDay = 0;
                try {
                    endDay = Integer.valueOf(dataReportData.count);
                }catch (NumberFormatException  e){
                    parseStatus = false;
                    Logger.e(TAG, "initCGMInfo - Invalid count value: " + dataReportData.count,e);
                }
                // For a count of "1200": 1200 / 480 = 2.5, rounded to 3 days; a count of "100"
                // rounds to 0 and is raised to 1; any result above getEndDay() is lowered to it.
                if(parseStatus && endDay>0){
                    final float DAY_GLUCOSE_COUNT = 480.0f;
                    int mDays = Math.round(endDay / DAY_GLUCOSE_COUNT);
                    if (mDays < 1) {
                        mDays = 1;
                    } else {
                        if (mDays > transmitter.getEndDay()) {
                            mDays = transmitter.getEndDay();
                        }
                    }
                    builder.append(mDays);
                    builder.append("天)");
                }else{
                    // An unparsable or non-positive count falls back to the calendar span: 1 day,
                    // plus the days between the two dates unless they fall on the same day.
                    int day = 1;
                    if (!DateUtil.isSameDay(transmitter.initBeginDate, transmitter.unBindDate)) {
                        day += DateUtil.getDayBetween(transmitter.initBeginDate, transmitter.unBindDate);
                    }
                    builder.append(day);
                    builder.append("天)");
                }
            }else{
                // An empty count uses the same calendar-span rule as above.
                int day = 1;
                if (!DateUtil.isSameDay(transmitter.initBeginDate, transmitter.unBindDate)) {
                    day += DateUtil.getDayBetween(transmitter.initBeginDate, transmitter.unBindDate);
                }
                builder.append(day);
                builder.append("天)");
            }
        }
        userInfo.put("treatmentCycle", builder.toString());

        String emitterType = "";
        // An empty type is stored as an empty string, so the key is always present.
        if (!TextUtils.isEmpty(dataReportData.type)) {
            emitterType = dataReportData.type;
        }
        userInfo.put("emitterType", emitterType);
    }

    /**
     * 拼接用户个人信息
     * @param diabetesTypes 糖尿病类型
     */
    public final void fillPatientInfo(List<DiabetesTypeResponse> diabetesTypes) {
        // Without a user no patient keys are written.
        if (user != null) {
            // Gender 0 writes a placeholder label, 1 writes one value and any other value writes
            // the other.
            userInfo.put("sex", (user.gender == 0) ? "性别" : (user.gender == 1) ? "男" : "女");
            userInfo.put("age", (user.birthday == null) ? "" : DateUtil.getAge(user.birthday) + "岁");
            for (DiabetesTypeResponse item : diabetesTypes) {
                // The first item whose code matches is used; with no match the diabetesType key is
                // left as it was.
                if (item.DiabetesCode.equals(user.DiabetesType)) {
                    userInfo.put("diabetesType", item.DiabetesName);
                    break;
                }
            }
        }
    }

    /**
     * 说明：拼接头像和名称
     */
    public final void fillProfile() {
        // Reads user without a null check; it is called only from the user observer, right after
        // user is set.
        userInfo.put("profile", TextUtils.isEmpty(user.avatarUrl) ? "" : user.avatarUrl);
        userInfo.put("name", TextUtils.isEmpty(user.name) ? "安耐糖" : user.name);
    }

    public final void handleReportData(DataReportData dataReportData) {
        // In real-time mode "0" with a bound transmitter, the monitoring image is shown and
        // transmitter info is not filled; otherwise the image is hidden and the info written.
        if ("0".equals(PreferenceSource.getIsRealTime())&& transmitter.isBound()) {
            getViewBinding().imageviewMonitoring.setVisibility(View.VISIBLE);
        } else {
            getViewBinding().imageviewMonitoring.setVisibility(View.GONE);
            fillTransmitterInfo(dataReportData);
        }
        // Called on both paths; this request starts the chain that ends with the page reload.
        reportViewModel.getUserInfo();
    }

    public final void refreshReportPage() {
        int index = 0;
        // Maps the checked button to a tab index the same way onCheckedChanged does, but without a
        // tracking event; no match gives tab 0.
        int checkedRadioButtonId = getViewBinding().radiogroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.radiobutton_guidance_report) {
            index = 1;
        } else if (checkedRadioButtonId == R.id.radiobutton_agp_report) {
            index = 2;
        }
        loadReport(index);
    }
}
