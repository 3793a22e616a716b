/*
 * Shows the About screen as a one-column list of fixed product and registration facts, followed by
 * clickable rows that check for updates or open web pages. initView builds the list, and
 * initViewModel observes AboutViewModel and rebuilds the list with a badge on the version row once
 * an update is reported. onResume and every row listener send their real work through the click
 * aspects using a prebuilt join point and a closure, so that work runs only if the advice
 * proceeds.
 */
package com.norvefen.cgm.view.normal.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.about.AboutData;
import com.norvefen.cgm.databinding.ActivityAboutBinding;
import com.norvefen.cgm.utils.DialogUtil;
import com.norvefen.cgm.utils.TrackingUtil;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.care.adapter.about.AboutAdapter;
import com.norvefen.cgm.vm.AboutViewModel;
import com.norvefen.click.SingleClickAspect;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关于
 */
public class AboutActivity extends ToolbarActivity {

    /**
     * Filled by the static block at class load, so it is set before any instance can resume and
     * build a join point from it.
     */
    public static JoinPoint.StaticPart onResumeStaticPart = null;

    static {
        initJoinPoints();
    }

    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, AboutActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * False until the view model reports an update; populateAboutItems reads it to choose the
     * version row's message and badge.
     */
    public boolean needUpdate;

    public ActivityAboutBinding binding;

    public AboutViewModel viewModel;

    public static AboutViewModel getViewModel(AboutActivity activity) {
        return activity.viewModel;
    }

    /**
     * The getVersion and download observers in initViewModel dismiss this dialog.
     */
    public static void showProgress(AboutActivity activity, int i) {
        activity.showProgressDialog(i);
    }

    /**
     * Reached only when both aspects proceed: the superclass onResume runs here, then page
     * tracking begins under the label that onPause ends.
     */
    public static final void trackPageBegin(AboutActivity activity, JoinPoint point) {
        activity.superOnResume();
        TrackingUtil.onPageBegin(activity, "关于页");
    }

    /**
     * Proceed target of the system-click advice; it wraps trackPageBegin in
     * AboutActivity$AjcClosure1 with the same join point, so the superclass onResume depends on
     * the single-click advice proceeding too.
     */
    public static final void handleSingleClick(AboutActivity activity, JoinPoint point) throws Throwable {
        SingleClickAspect aspect = SingleClickAspect.aspectOf();
        Object[] args = {activity, point};
        aspect.aroundSingleClick(new AboutActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Records onResume's signature as plain strings that the aspects read from the join point.
     */
    public static void initJoinPoints() {
        Factory factory;
        onResumeStaticPart = (factory = new Factory("AboutActivity.java", AboutActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.norvefen.cgm.view.normal.settings.AboutActivity", "", "", "",
                "void"), 45);
    }

    @Override
    public void initView() {
        // binding must exist before populateAboutItems or the needUpdate observer touches
        // recyclerView.
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Span count 1 makes the grid a single vertical column.
        binding.recyclerView.setLayoutManager(
                new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
        populateAboutItems();
    }

    /**
     * Each call builds a new adapter and list and replaces the adapter, so a rebuild after
     * needUpdate changes redraws every row; list order is display order.
     */
    public final void populateAboutItems(){
        AboutAdapter adapter = new AboutAdapter();
        List<AboutData> list = new ArrayList<>();
        list.add(createInfoItem(getString(R.string.product_name), getString(R.string.software)));
        list.add(createInfoItem(getString(R.string.product_model), getString(R.string.anytime)));
        // Version numbers, release date and maintenance period are literals here, unlike the
        // resource-backed rows.
        list.add(createInfoItem(getString(R.string.release_version), "3"));
        list.add(createInfoItem(getString(R.string.complete_version), "3.8.22.0"));
        list.add(createInfoItem(getString(R.string.release_date), "2026.8.28"));
        list.add(createInfoItem(getString(R.string.produce_batch), getString(R.string.empty_value1)));
        list.add(createInfoItem(getString(R.string.maintenance_period), "5年"));
        list.add(createInfoItem(getString(R.string.segment), getString(R.string.software_phone)));
        list.add(createInfoItem(getString(R.string.name_of_registrant_manufacturer), getString(R.string.manufacturer_value)));
        list.add(createInfoItem(getString(R.string.residence), getString(R.string.residence_value)));
        list.add(createInfoItem(getString(R.string.production_address), getString(R.string.production_address_value)));
        list.add(createInfoItem(getString(R.string.production_license), getString(R.string.production_license_value)));
        list.add(createInfoItem(getString(R.string.contact_information), getString(R.string.contact_information_value)));
        list.add(createInfoItem(getString(R.string.medical_device_certificate), getString(R.string.medical_device_certificate_value)));
        // Only this row can carry a badge: with needUpdate true it gets the new-version text and
        // badge, otherwise an empty message and no badge.
        list.add(createItem(getString(R.string.version_update), needUpdate ? getString(R.string.new_version_available) : "", needUpdate,
                new VersionUpdateClickListener(this)));
        // Each clickable row gets a new listener holding this activity, a null message and no
        // badge.
        list.add(createClickItem(getString(R.string.software_licence), new SoftwareLicenceClickListener(this)));
        list.add(createClickItem(getString(R.string.legal_notice_privacy), new LegalNoticeClickListener(this)));
        list.add(createClickItem(getString(R.string.personal_information_collection_list), new PersonalInfoListClickListener(this)));
        list.add(createClickItem(getString(R.string.third_party_information_sharing_list), new ThirdPartyInfoListClickListener(this)));
        list.add(createClickItem(getString(R.string.feedback), new FeedbackClickListener(this)));
        list.add(createClickItem(getString(R.string.license_information), new LicenseInfoClickListener(this)));
        list.add(createInfoItem(getString(R.string.other_content), getString(R.string.refer_to_the_manual)));
        adapter.setData(list);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Label and value row with no badge and no click listener.
     */
    public final AboutData createInfoItem(String name, String value){
        return createItem(name, value, false, null);
    }

    public final AboutData createClickItem(String name, View.OnClickListener onClickListener){
        return createItem(name, null, false, onClickListener);
    }

    public final AboutData createItem(String name, String message, boolean showBadget, View.OnClickListener onClickListener){
        AboutData data = new AboutData();
        data.setName(name);
        data.setMessage(message);
        data.setShowBadget(showBadget);
        data.setOnClickListener(onClickListener);
        return data;
    }

    /**
     * All three observers are registered, bound to this activity's lifecycle, before
     * checkNewVersion is called.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(AboutViewModel.class);
        // Answers getNewVersion from a version-row tap: the progress dialog is closed first, then
        // either the update dialog or the already-latest message.
        viewModel.getVersion().observe(this, ret -> {
            dismissProgressDialog();
            if (ret.success) {
                // The payload is read as a VersionResp; any other data would throw
                // ClassCastException.
                DialogUtil.showVersionUpDataDialog(ret.data, true);
            } else {
                showMessage(R.string.lastest_version);
            }
        });
        // Only true acts, setting the flag and rebuilding the list; a later false leaves the badge
        // in place.
        viewModel.getNeedUpdate().observe(this, needUpdate -> {
            if (needUpdate) {
                this.needUpdate = true;
                populateAboutItems();
            }
        });
        // Closes the progress dialog; a message appears only on failure.
        viewModel.getVersionDownloadResult().observe(this, downloadResult -> {
            dismissProgressDialog();
            if (!downloadResult) {
                showMessage(R.string.new_version_download_fail);
            }
        });
        viewModel.checkNewVersion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Runs the page tracking through the click aspects before reaching trackPageBegin
    @Override
    public void onResume() {
        // Uses this as both this and target of the join point; super.onResume is not called here
        // but only at the end of the closure chain.
        try {
            JoinPoint point = Factory.makeJP(onResumeStaticPart, this, this);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundSystemClick(new AboutActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable e) {
            // rethrow never returns; the throw only satisfies the compiler while any Throwable
            // from the advice leaves undeclared.
            throw rethrow(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the tracking started in trackPageBegin; both labels must match.
        TrackingUtil.onPageEnd(this, "关于页");
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        getToolbar().setBackgroundColor(Color.WHITE);
    }

    @Override
    public int getTitleId() {
        return R.string.about;
    }

    /**
     * T is inferred as an unchecked type at the call site and the cast is erased, so the given
     * Throwable is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static trackPageBegin cannot call super itself, so this instance method does it.
     */
    private void superOnResume() {
        super.onResume();
    }
}
