/*
 * Lets a buyer file an after-sale request for one order, either a refund only or a return with
 * refund, picked by the "type" extra. The buyer chooses a reason from a list fetched from the
 * server, writes optional details and attaches photos. Each photo taken or picked through
 * AvatarSelector is uploaded at once, and only the URL the server returns is kept in mPictureUrls,
 * a list shared with PictureAdapter. Camera and storage permission checks sit between the
 * adapter's add tile and the selector; after a grant, or a trip to the app settings page, the
 * action is retried. Submitting sends the order code, type, reason, details and joined URLs, then
 * posts a refresh event and closes the screen.
 */
package com.norvefen.cgm.view.postsale;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.StoreActionBean;
import com.norvefen.cgm.databinding.ActivityReturnGoodsMoneyBinding;
import com.norvefen.cgm.utils.AvatarSelector;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.StoreUtils;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.cgm.view.postsale.remote.request.ApplyRefundAndGoodData;
import com.norvefen.cgm.view.postsale.vm.PostSaleViewModel;
import com.norvefen.cgm.view.settings.UserActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;

/**
 * 仅退款和退货退款页面
 */
public class GoodsAndMoneyReturnActivity extends ToolbarActivity implements View.OnClickListener, PictureAdapter.IPictureClick {

  /**
   * Each of these two codes serves both as a runtime permission request code and as the result
   * code of the settings screen, so onActivityResult can tell them apart from the selector's own
   * codes.
   */
  private static final int CMD_PERMISSION_SETTING_CAMERA = 100;
  private static final int CMD_PERMISSION_SETTING_STORAGE = 101;
  private AvatarSelector avatarSelector;
  private ActivityReturnGoodsMoneyBinding mBinding;
  private PictureAdapter mAdapter;
  /**
   * Created in initView and passed by reference to PictureAdapter, so adding or removing entries
   * here changes what the grid shows once notifyDataSetChanged is called.
   */
  private List<String> mPictureUrls;
  public static final int ONLY_MONEY = 1;
  public static final int Goods_MONEY = 2;
  /**
   * Read from the launch intent and 0 when the extra is missing. getTitleId, onClick and
   * commitRequest test only for ONLY_MONEY, so 0 is handled the same way as Goods_MONEY.
   */
  public int mActivityType;

  /**
   * @param type     1 仅退款 2 退货退款
   * @param code     订单编号
   * @param payment  支付信息
   */
  public static void start(Context context,int type,String code,String payment){
    // The extra keys "type", "orderCode" and "payment" must match the keys read in onCreate,
    // commitRequest and initView.
    Intent intent =new Intent(context,GoodsAndMoneyReturnActivity.class);
    intent.putExtra("type",type);
    intent.putExtra("orderCode",code);
    intent.putExtra("payment",payment);
    context.startActivity(intent);
  }

  private PostSaleViewModel viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mActivityType = getIntent().getIntExtra("type",0);
    viewModel = new ViewModelProvider(this).get(PostSaleViewModel.class);
    avatarSelector = new AvatarSelector(this, savedInstanceState);
    // Each new photo the selector delivers starts an upload; the observer is tied to this
    // activity's lifecycle.
    avatarSelector.getAvatarLiveData().observe(this, file -> updatePicList());
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    avatarSelector.onSavedInstanceState(outState);
    // Copied into an ArrayList because Bundle.putStringArrayList only accepts that type; these
    // URLs are what onRestoreInstanceState reads back under the same key.
    outState.putStringArrayList("pictureUrls", new ArrayList<>(mPictureUrls));
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    List<String> urls = savedInstanceState.getStringArrayList("pictureUrls");
    if (urls != null) {
      // Restored URLs are added to the list the adapter already holds, so the existing adapter
      // shows them without being rebuilt.
      mPictureUrls.addAll(urls);
      mAdapter.notifyDataSetChanged();
    }
  }

  private void updatePicList() {
    // The upload runs on the io scheduler and its result is handled on the main thread.
    // AutoDispose ends the subscription with the lifecycle. On success only the first returned URL
    // is kept; a failed result is dropped without notice, and an error is only logged.
    viewModel.uploadImage(avatarSelector.getFilePath()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(ret -> {
          if(ret.success){
            mPictureUrls.add(ret.data.get(0).urlPath);
            mAdapter.notifyDataSetChanged();
          }
        }, e -> Logger.e("updatePicList", "uploadAvatar: ", e));
  }

  @Override
  protected void initView() {
    mBinding = ActivityReturnGoodsMoneyBinding.inflate(getLayoutInflater());
    setContentView(mBinding.getRoot());

    mBinding.framelayoutReason.setOnClickListener(this);
    mBinding.edittextReasonDetails.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Shows the character count over 200; typing "abc" gives "3/200".
        mBinding.textviewWordCount.setText(s.toString().length()+"/200");
      }
    });

    // Four thumbnails per row in the picture grid.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    mBinding.recyclerviewPicture.setLayoutManager(gridLayoutManager);
    mPictureUrls = new ArrayList<>();
    mAdapter = new PictureAdapter(this, mPictureUrls);
    mAdapter.setCallback(this);
    mBinding.recyclerviewPicture.setAdapter(mAdapter);
    mBinding.recyclerviewPicture.setOverScrollMode(View.OVER_SCROLL_NEVER);
    mBinding.textviewSureRequest.setOnClickListener(this);

    mBinding.textviewPayment.setText(getIntent().getStringExtra("payment"));

    // Strips emoji from the details text through the filter defined in UserActivity.
    mBinding.edittextReasonDetails.setFilters(new InputFilter[]{new UserActivity.EmojiInputFilter()});
  }

  @Override
  protected int getTitleId() {
    if(mActivityType == ONLY_MONEY){
      return R.string.title_only_return_money;
    }else {
      return R.string.title_return_money_goods;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.framelayout_reason:
        StoreUtils.getInstance().showLoading(this);
        // The loading indicator shown above is dismissed in both the result path and the error
        // path. The reason list depends on the request type, and the chosen reason is written into
        // textviewReason, which commitRequest later requires to be non-empty.
        viewModel.getReturnReason()
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(ret -> {
              StoreUtils.getInstance().dismissLoading();
              if(ret.success){
                if(mActivityType == ONLY_MONEY){
                  PostSaleReasonDialog.show(getSupportFragmentManager(), ret.data.OnlyRefund, (position, reason) ->
                      mBinding.textviewReason.setText(reason)
                  );
                }else {
                  PostSaleReasonDialog.show(getSupportFragmentManager(), ret.data.RefundAndGood, (position, reason) ->
                      mBinding.textviewReason.setText(reason));
                }
              }else {
                Toast.makeText(this,ret.msg,Toast.LENGTH_SHORT).show();
              }
            }, e -> StoreUtils.getInstance().dismissLoading());

        break;
      case R.id.textview_sure_request:
        commitRequest();
        break;
    }
  }

  private void commitRequest(){
    // The reason text is the only field that must be filled; details and photos may be empty.
    if(TextUtils.isEmpty(mBinding.textviewReason.getText().toString())){
      Toast.makeText(this,getString(R.string.select_postsale_reason),Toast.LENGTH_SHORT).show();
      return;
    }
    ApplyRefundAndGoodData data;
    // The URLs are sent as one comma-joined string, for example ["a","b"] becomes "a,b". With no
    // photos, null is sent instead of an empty string.
    data = new ApplyRefundAndGoodData(
        getIntent().getStringExtra("orderCode"),
        mActivityType == ONLY_MONEY ? "OnlyRefund" : "RefundAndGood",
        mBinding.textviewReason.getText().toString(),
        mBinding.edittextReasonDetails.getText().toString(),
        mPictureUrls.size() == 0 ? null : mPictureUrls.stream().collect(Collectors.joining(",")));

    viewModel.applyRefundAndGood(data).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
        .subscribe(ret -> {
          if(ret.success){
            String code = ret.data;
            // 通知刷新
            EventBus.getDefault().post(new StoreActionBean(16,null));
            finish();
          }else {
            Toast.makeText(this,ret.msg,Toast.LENGTH_SHORT).show();
          }
        },e -> Logger.e("commitRequest", "commitRequest: ", e));
  }

  @Override
  public void addPic() {
    // Option 0 opens the camera and option 1 the gallery; any other value is ignored.
    PostSalePictureDialog.show(getSupportFragmentManager(), option -> {
      if (option == 0) {
        takePhoto();
      } else if (option == 1) {
        pickFromGallery();
      }
    });
  }

  public void takePhoto() {
    // If permission is missing and Android says a rationale should be shown (the user has denied
    // it before), the app settings page is opened instead of asking again; otherwise the system
    // prompt is shown.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        != PackageManager.PERMISSION_GRANTED) {
      // Should we show an explanation?
      if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
        onCameraDenied();
      } else {
        ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA},
            CMD_PERMISSION_SETTING_CAMERA);
      }
    } else {
      avatarSelector.takePhoto(this);
    }
  }

  public void pickFromGallery() {
    // Gallery picking is gated on WRITE_EXTERNAL_STORAGE and follows the same deny, ask or proceed
    // flow as takePhoto.
    if (ContextCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      // Should we show an explanation?
      if (shouldShowRequestPermissionRationale(
          Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        onStorageDenied();
      } else {
        ActivityCompat.requestPermissions(this,
            new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
            CMD_PERMISSION_SETTING_STORAGE);
      }
    } else {
      avatarSelector.pickFromGallery();
    }
  }

  private void onCameraDenied() {
    startPermissionSetting(CMD_PERMISSION_SETTING_CAMERA);
  }

  private void onStorageDenied() {
    startPermissionSetting(CMD_PERMISSION_SETTING_STORAGE);
  }

  private void startPermissionSetting(int requestId) {
    // Opens this app's details page in system settings. The request code comes back through
    // onActivityResult, which retries the action.
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);
    startActivityForResult(intent, requestId);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A retry runs only when the permission is now granted. Every other request code goes to the
    // selector.
    if (requestCode == CMD_PERMISSION_SETTING_CAMERA) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
          == PackageManager.PERMISSION_GRANTED) {
        // takePhoto checks the permission again, so after a grant it goes straight to the
        // selector.
        takePhoto();
      }
    } else if (requestCode == CMD_PERMISSION_SETTING_STORAGE) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED) {
        pickFromGallery();
      }
    } else {
      avatarSelector.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // A grant calls the same entry method again, whose check now passes. A denial or an empty
    // result array, for example when the request is interrupted, does nothing.
    if (requestCode == CMD_PERMISSION_SETTING_CAMERA && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      takePhoto();
    } else if (requestCode == CMD_PERMISSION_SETTING_STORAGE && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      pickFromGallery();
    }
  }

  @Override
  public void deletePic(int position) {
    // Removes the entry at the adapter position that was clicked; the full refresh rebinds every
    // item so the positions captured by the close buttons stay in step with the list.
    mPictureUrls.remove(position);
    mAdapter.notifyDataSetChanged();
  }
}
