/*
 * Bottom sheet where the buyer enters the shipping tracking number for a returned order, either
 * typed or read by scanning a code with the camera. The order code is passed in as an argument by
 * show(). Confirming sends the order code and trimmed number to the server, posts a refresh event,
 * and reports success to an optional callback. Camera access goes through two result launchers in
 * a chain: the permission request, then the scanner activity, whose result fills the input field.
 */
package com.norvefen.cgm.view.postsale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.DialogLogisticsInfoBinding;
import com.norvefen.cgm.view.base.BaseBottomDialogFragment;
import com.norvefen.cgm.view.postsale.remote.request.SendReturnOrderExpressData;
import com.norvefen.cgm.view.postsale.vm.PostSaleViewModel;
import com.norvefen.cgm.view.settings.UserActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写运单号Dialog
 */
@SuppressLint("NonConstantResourceId")
public class PostNumberDialog extends BaseBottomDialogFragment<DialogLogisticsInfoBinding> implements View.OnClickListener {
  private DialogLogisticsInfoBinding mBinding;
  private PostSaleViewModel viewModel;
  private ExpressCodeCallBack mCallBack;
  /**
   * Both launchers are registered in field initializers because AndroidX requires
   * registerForActivityResult to run before the fragment reaches STARTED. A denied permission is
   * ignored, so the scan button simply does nothing.
   */
  ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
      isGranted -> {
        if (isGranted) {
          scanCode();
        }
      });
  ActivityResultLauncher activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
      result -> {
        // Only a RESULT_OK return is read; backing out of the scanner leaves the field as it was.
        // The cursor is placed after the scanned text so the user can keep editing.
        if (result.getResultCode() == Activity.RESULT_OK) {
          String result1 = CameraScan.parseScanResult(result.getData());
          mBinding.edittextLogisticsInput.setText(result1);
          mBinding.edittextLogisticsInput.setSelection(result1.length());
        }
      });


  @Override
  public DialogLogisticsInfoBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
    return DialogLogisticsInfoBinding.inflate(inflater, container, false);
  }

  @Override
  public void initView(DialogLogisticsInfoBinding binding) {
    super.initView(binding);
    this.mBinding = binding;
    // The ViewModel is scoped to this dialog, not to the host activity, so it is not shared with
    // the activity's PostSaleViewModel.
    viewModel = new ViewModelProvider(this).get(PostSaleViewModel.class);

    binding.textviewConfirm.setOnClickListener(this);
    binding.imgScan.setOnClickListener(this);
    binding.imageClose.setOnClickListener(this);
    // Blocks emoji in the tracking number field with the same filter used elsewhere.
    binding.edittextLogisticsInput.setFilters(new InputFilter[] {new UserActivity.EmojiInputFilter()});
  }


  public static PostNumberDialog show(String code, @NonNull FragmentManager fragmentManager) {
    PostNumberDialog postNumberDialog = new PostNumberDialog();
    Bundle bundle = new Bundle();
    // Stored in the arguments rather than a field so that confirm can still read it after the
    // fragment is recreated.
    bundle.putString("orderCode", code);
    postNumberDialog.setArguments(bundle);
    postNumberDialog.show(fragmentManager, postNumberDialog.getClass().getSimpleName());
    return postNumberDialog;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.image_close:
        dismiss();
        break;
      case R.id.textview_confirm:
        confirm();
        break;
      case R.id.img_scan:
        // The camera permission is requested every time; the launcher's callback starts the
        // scanner only when it is granted.
        permissionLauncher.launch(Manifest.permission.CAMERA);
        break;
    }
  }

  private void scanCode() {
    Intent intent = new Intent(getActivity(), CaptureActivity.class);
    activityLauncher.launch(intent);
  }

  private void confirm() {
    // Surrounding spaces are trimmed before the empty check, so input made only of spaces counts
    // as empty.
    String expressNo = mBinding.edittextLogisticsInput.getText().toString().trim();
    if (TextUtils.isEmpty(expressNo)) {
      Toast.makeText(getActivity(), getString(R.string.express_no_empty), Toast.LENGTH_SHORT).show();
      return;
    }
    SendReturnOrderExpressData data = new SendReturnOrderExpressData(getArguments().getString("orderCode"), expressNo);
    viewModel.sendReturnOrderExpress(data).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(ret -> {
          // 通知刷新
          EventBus.getDefault().post(new StoreActionBean(16, null));
          if (ret.success) {
            if (mCallBack != null) {
              mCallBack.success(expressNo);
              Toast.makeText(getActivity(), getString(R.string.express_no_success), Toast.LENGTH_SHORT).show();
              dismiss();
            }
          } else {
            Toast.makeText(getActivity(), ret.msg, Toast.LENGTH_SHORT).show();
            dismiss();
          }
        }, e -> {
          EventBus.getDefault().post(new StoreActionBean(16, null));
          // Any request error is shown with the exception message and closes the dialog.
          Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
          dismiss();
        });
  }

  public void setCallBack(ExpressCodeCallBack callBack) {
    this.mCallBack = callBack;
  }

  public interface ExpressCodeCallBack {
    void success(String expressNo);
  }
}
