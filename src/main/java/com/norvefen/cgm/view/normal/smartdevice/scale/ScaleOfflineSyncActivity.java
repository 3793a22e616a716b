/*
 * Shows a scale's offline weighing records in a list and lets the user delete or upload the
 * selected ones. onCreate registers LiveData observers on ScaleViewModel, then requests members,
 * bind state, the service and the offline data. Each response hides the progress dialog and then
 * either refreshes the list or shows a message. Clicks on the two buttons go through
 * SystemClickAspect's around advice, which reaches handleClick through the closure. From there
 * they pass through a confirm dialog, plus a member picker when there are several members, to the
 * view model calls, and a successful delete or sync reloads the records from the server.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.data.model.remote.response.scale.ScaleMember;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.databinding.ActivityScaleOfflineSyncBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.vm.ScaleViewModel;
import com.norvefen.click.SystemClickAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 智能秤离线数据同步页面
 */
public class ScaleOfflineSyncActivity extends ToolbarActivity implements View.OnClickListener {

    /** onClick 的连接点，供 SystemClickAspect 使用 */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    /**
     * Assigned in initView and used by every method that shows or hides views.
     */
    public ActivityScaleOfflineSyncBinding binding;
    public ScaleViewModel viewModel;
    public ScaleOfflineRecordAdapter adapter;
    /**
     * Starts empty and is replaced only by a successful, non-null member response, so a failed
     * request keeps the last list. Its size decides whether syncing asks the user to pick a
     * member.
     */
    public List<ScaleMember> members = new ArrayList<>();

    static {
        ajc$preClinit();
    }

    /**
     * Dispatches by view id: the delete button opens the delete confirmation and the sync button
     * starts the sync flow. Any other id does nothing. It is reached from the closure's run once
     * the aspect lets the click proceed.
     */
    public static final void handleClick(ScaleOfflineSyncActivity activity, View view, JoinPoint point) {
        int id = view.getId();
        if (id == R.id.textview_delete) {
            activity.showDeleteConfirmDialog();
        } else if (id == R.id.textview_sync) {
            activity.onSyncClick();
        }
    }

    /**
     * Builds the static join point that describes onClick(View) once, from the static initializer,
     * so each click only has to combine it with the current target and argument in Factory.makeJP.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ScaleOfflineSyncActivity.java", ScaleOfflineSyncActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.norvefen.cgm.view.normal.smartdevice.scale.ScaleOfflineSyncActivity", "android.view.View", "view",
                        "", "void"), 127);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ScaleOfflineSyncActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        binding = ActivityScaleOfflineSyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new ScaleOfflineRecordAdapter();
        binding.recyclerviewRecords.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerviewRecords.setAdapter(adapter);
        // The adapter reports the selection count on each change, and that count sets the enabled
        // state of both buttons.
        adapter.setOnSelectionChangedListener(selectedCount -> updateButtons(selectedCount));

        binding.textviewDelete.setOnClickListener(this);
        binding.textviewSync.setOnClickListener(this);
        // Both buttons start disabled because nothing is selected yet.
        updateButtons(0);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScaleViewModel.class);
        viewModel.getOfflineData().observe(this, ret -> {
            dismissProgressDialog();
            // A failed or null result is shown the same way as having no records: the empty layout
            // is displayed.
            if (ret != null && ret.success) {
                showOfflineData(ret.data);
            } else {
                showOfflineData(null);
            }
        });
        viewModel.getMembers().observe(this, ret -> {
            if (ret != null && ret.success && ret.data != null) {
                members = ret.data;
            }
        });
        viewModel.getOfflineDeleteResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                // On success the list is fetched again rather than edited locally, so the removed
                // rows disappear when the reload reaches the offline data observer.
                viewModel.reloadOfflineDataFromServer();
            } else {
                // Falls back to the generic network error text when the result or its message is
                // null.
                showMessage(ret != null && ret.msg != null ? ret.msg : getString(R.string.net_error));
            }
        });
        viewModel.getOfflineSyncResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                // ret.data is the count reported for the sync, and null counts as 0; a count of 3,
                // for example, is formatted into the synced message as 3.
                int data = ret.data != null ? ret.data : 0;
                showMessage(getString(R.string.offline_synced_format, data));
                viewModel.reloadOfflineDataFromServer();
            } else {
                showMessage(ret != null && ret.msg != null ? ret.msg : getString(R.string.net_error));
            }
        });
    }

    /** 点击事件交由 SystemClickAspect 处理，再回调 handleClick */
    @Override
    public void onClick(View view) {
        try {
            // Builds the join point for this call and gives the aspect a closure over (this, view,
            // point). Whether and when handleClick runs is decided by aroundSystemClick.
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.aroundSystemClick(new ScaleOfflineSyncActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ never returns, so this throw statement only ends the block for Java's flow
            // checks; the original Throwable propagates unwrapped.
            throw rethrow$(throwable);
        }
    }

    public final void onSyncClick() {
        // The flow stops when nothing is selected, so no dialog opens with nothing to sync.
        if (adapter.getSelectedCount() == 0) {
            return;
        }
        // With more than one member, the user picks who the records belong to. Otherwise the login
        // id is sent as the member id, and the first member's name, or an empty name when there
        // are no members, is used only for display.
        if (members != null && members.size() > 1) {
            showMemberSelectDialog();
        } else {
            String memberName = members != null && !members.isEmpty() ? members.get(0).memberName : "";
            showSyncConfirmDialog(PreferenceSource.getLoginId(), memberName);
        }
    }

    public final void showMemberSelectDialog() {
        // The chosen member's uid becomes the target of the sync.
        ScaleSelectMemberDialog.show(getSupportFragmentManager(), members, member -> {
            showSyncConfirmDialog(member.uid, member.memberName);
        });
    }

    public final void showSyncConfirmDialog(String memberId, String memberName) {
        // An empty name is replaced in the confirmation text by the anytime_cn string.
        String displayName = TextUtils.isEmpty(memberName) ? getString(R.string.anytime_cn) : memberName;
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setContent(getString(R.string.offline_sync_confirm, displayName));
        builder.setGravity(Gravity.CENTER);
        builder.setCancelText(getString(R.string.cancel));
        builder.setEnsureText(getString(R.string.confirm));
        // memberId is captured here and used only if the user confirms; cancel just closes the
        // dialog.
        builder.setOnOkClickListener(v -> syncSelected(memberId));
        builder.setOnCancelClickListener(null);
        ConfirmDialog.show(getSupportFragmentManager(), builder);
    }

    public final void showDeleteConfirmDialog() {
        if (adapter.getSelectedCount() == 0) {
            return;
        }
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setContent(getString(R.string.offline_delete_confirm));
        builder.setCancelText(getString(R.string.cancel));
        builder.setEnsureText(getString(R.string.confirm));
        builder.setOnOkClickListener(v -> deleteSelected());
        builder.setOnCancelClickListener(null);
        ConfirmDialog.show(getSupportFragmentManager(), builder);
    }

    public final void syncSelected(String memberId) {
        // The selection is read again at confirm time, so if it has become empty the method stops
        // before any progress dialog appears.
        List<ScaleData> selectedData = adapter.getSelectedData();
        if (selectedData.isEmpty()) {
            return;
        }
        // The sync result observer hides this progress dialog.
        showProgressDialog(R.string.please_wait);
        viewModel.syncOfflineData(selectedData, memberId);
    }

    public final void deleteSelected() {
        List<ScaleData> selectedData = adapter.getSelectedData();
        if (selectedData.isEmpty()) {
            return;
        }
        // The delete result observer hides this progress dialog.
        showProgressDialog(R.string.please_wait);
        viewModel.deleteOfflineData(selectedData);
    }

    @Override
    public int getTitleId() {
        return R.string.sync_offline_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel must run first because it assigns viewModel, which the following calls
        // use.
        initViewModel();
        viewModel.getAllMembers();
        viewModel.getIsBind();
        viewModel.startService();
        viewModel.loadOfflineData();
    }

    public final void showOfflineData(List<ScaleData> records) {
        // Null or empty hides the data layout and shows the empty one; the adapter is not given
        // the empty list.
        if (records == null || records.isEmpty()) {
            binding.layoutData.setVisibility(View.GONE);
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            return;
        }
        binding.layoutData.setVisibility(View.VISIBLE);
        binding.layoutEmpty.setVisibility(View.GONE);
        adapter.setData(records);
    }

    public final void updateButtons(int selectedCount) {
        // Both buttons are enabled only when at least one record is selected. When disabled,
        // delete is drawn at half opacity and sync switches to its faded background.
        boolean enabled = selectedCount > 0;
        binding.textviewDelete.setEnabled(enabled);
        binding.textviewSync.setEnabled(enabled);
        binding.textviewDelete.setAlpha(enabled ? 1f : 0.5f);
        binding.textviewSync.setBackgroundResource(enabled ? R.drawable.bg_7bcb0c_22 : R.drawable.bg_307bcb0c_22);
    }

    /**
     * The cast to the type parameter T is unchecked, so any Throwable, checked or not, is thrown
     * as it is without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
