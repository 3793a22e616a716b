/*
 * Shows a paged list of one member's scale records, with a detail dialog on tap and delete on
 * swipe. loadPage stores the requested page and sets loading before asking the view model. The
 * records observer clears loading, replaces the list for the first page or appends later pages,
 * and keeps total. The scroll listener then requests page + 1 only while fewer records are shown
 * than total. Pull to refresh and a successful delete both reload from page 1.
 */
package com.norvefen.cgm.view.normal.smartdevice.scale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.scale.ScaleData;
import com.norvefen.cgm.data.model.local.scale.ScaleRecordPageData;
import com.norvefen.cgm.databinding.ActivityScaleAllRecordBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.dialog.ConfirmDialog;
import com.norvefen.cgm.view.dialog.scale.ScaleMeasureResultDialog;
import com.norvefen.cgm.vm.ScaleViewModel;

import java.util.List;

/**
 * 体脂秤 全部记录（分页，左滑删除）
 */
public class ScaleAllRecordActivity extends ToolbarActivity implements ScaleRecordAdapter.OnItemClickListener {

    public static final String EXTRA_MEMBER_ID = "member_id";

    public ActivityScaleAllRecordBinding binding;
    public ScaleViewModel viewModel;
    public ScaleRecordAdapter adapter;
    /**
     * Taken from the start extra and passed unchanged to every page request.
     */
    public String memberId;
    /**
     * Last page requested; 1 means a refresh that replaces the list.
     */
    public int page = 1;
    /**
     * The server's record count from the last successful page. It starts at 0, so scrolling
     * requests no further page until a first page has arrived.
     */
    public long total;
    /**
     * True while a request is in flight, which keeps the scroll listener from asking for another
     * page meanwhile.
     */
    public boolean loading;

    public static void start(Activity activity, String memberId) {
        Intent intent = new Intent(activity, ScaleAllRecordActivity.class);
        intent.putExtra(EXTRA_MEMBER_ID, memberId);
        activity.startActivity(intent);
    }

    @Override
    public int getTitleId() {
        return R.string.scale_all_record;
    }

    @Override
    public void initView() {
        binding = ActivityScaleAllRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        memberId = getIntent().getStringExtra(EXTRA_MEMBER_ID);

        adapter = new ScaleRecordAdapter();
        adapter.setListener(this);
        binding.recyclerviewRecords.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerviewRecords.setAdapter(adapter);
        binding.recyclerviewRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Next page once the bottom is reached and the server has more.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading
                        && adapter.getRecordCount() < total) {
                    // For example, with page 2 loaded, 40 records shown and total 55, a downward
                    // scroll that reaches the bottom requests page 3; upward scrolls never do.
                    loadPage(page + 1);
                }
            }
        });
        // Refresh restarts at page 1, so the observer replaces the list rather than appending.
        binding.swiperefresh.setOnRefreshListener(() -> loadPage(1));
        binding.textviewEmpty.setText(R.string.no_data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // Shows the spinner for the first load; the records observer turns it off on both success
        // and failure.
        binding.swiperefresh.setRefreshing(true);
        loadPage(1);
    }

    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ScaleViewModel.class);
        viewModel.getRecords().observe(this, ret -> {
            loading = false;
            binding.swiperefresh.setRefreshing(false);
            // A null result, a failure flag and a missing data body are all handled alike.
            if (ret == null || !ret.success || ret.data == null) {
                if (ret != null && !TextUtils.isEmpty(ret.msg)) {
                    showMessage(ret.msg);
                }
                // A failed first page shows the empty layout and clears the adapter.
                if (page == 1) {
                    showRecords(null);
                } else {
                    // Failed "more" page: step back so the next scroll retries it.
                    page--;
                }
                return;
            }
            ScaleRecordPageData data = ret.data;
            total = data.total;
            // The page index reported by the server, not this.page, decides between replacing and
            // appending; 0 and 1 both replace.
            if (data.pageIndex <= 1) {
                showRecords(data.list);
            } else {
                adapter.addData(data.list);
            }
        });
        viewModel.getDeleteResult().observe(this, ret -> {
            dismissProgressDialog();
            if (ret != null && ret.success) {
                showMessage(R.string.delete_success);
                // The list is reloaded from page 1 instead of removing the single row, which also
                // refreshes total.
                loadPage(1);
            } else {
                showMessage(ret != null && !TextUtils.isEmpty(ret.msg) ? ret.msg : getString(R.string.net_error));
            }
        });
    }

    public final void loadPage(int page) {
        // page is set before the request so the observer's failure path can step it back.
        this.page = page;
        loading = true;
        // ScaleRepository.getScaleData sends its 2nd argument as the memberId query (the 1st is
        // deviceSn), so the member goes second and no device filter is set.
        viewModel.loadRecords(null, memberId, page);
    }

    public final void showRecords(List<ScaleData> records) {
        // Null and empty lists both switch to the empty layout, and the adapter still receives the
        // list, null included.
        boolean empty = records == null || records.isEmpty();
        binding.layoutData.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setData(records);
    }

    @Override
    public void onItemClick(ScaleData record) {
        ScaleMeasureResultDialog.show(getSupportFragmentManager(), record);
    }

    @Override
    public void onItemDelete(ScaleData record, int position) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setContent(getString(R.string.delete_record_confirm));
        builder.setCancelText(getString(R.string.cancel));
        builder.setEnsureText(getString(R.string.confirm));
        builder.setOnOkClickListener(v -> {
            showProgressDialog(R.string.please_wait);
            // The row is not removed here; on success the delete-result observer reloads page 1.
            // position is not used.
            viewModel.deleteRecord(record.uid);
        });
        builder.setOnCancelClickListener(null);
        ConfirmDialog.show(getSupportFragmentManager(), builder);
    }
}
