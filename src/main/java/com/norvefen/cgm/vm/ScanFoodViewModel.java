/*
 * Turns a barcode into a food detail and publishes the outcome through scanResult; the barcode
 * comes either from a live camera scan result or from decoding a bitmap. Each chain searches the
 * barcode, takes the first match's code, fetches that food's detail and stamps the code onto it.
 * It also wraps a QrScannerUtil that drives camera scanning. initQrScan must run first: the
 * control methods return false without a scanner, while initScanRect and bitmap decoding
 * dereference it directly.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alipay.android.phone.scancode.export.adapter.MPScanResult;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.remote.response.food.FoodDetailResponse;
import com.norvefen.cgm.data.model.remote.response.food.FoodInfoBarCode;
import com.norvefen.cgm.data.source.local.repository.food.BooheeDietLibRepository;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.QrScannerUtil;
import com.norvefen.cgm.view.widget.scan.ScanAble;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanFoodViewModel extends BaseViewModel {

    private static final String TAG = "ScanFoodViewModel";
    public BooheeDietLibRepository dietLibRepository = new BooheeDietLibRepository();
    /**
     * Observers can receive three kinds of value: a successful Ret with the detail, an
     * unsuccessful Ret when there was no usable match, or null when the chain failed with an
     * error.
     */
    public MutableLiveData<Ret<FoodDetailResponse>> scanResult = new MutableLiveData<Ret<FoodDetailResponse>>();
    public QrScannerUtil qrScanner;
    /**
     * Both lookup chains write this field on the single scheduler, and the subscriber sets it again
     * on the main thread from the published result.
     */
    public String scannedCode; //成功扫码记录的code

    public ScanFoodViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The food detail of a barcode match, carrying that match's code.
     */
    private Observable<Ret<FoodDetailResponse>> getFoodDetail(final String code) {
        // Only a successful response with a food gets the code; any other response passes through
        // unchanged.
        return dietLibRepository.getFoodDetail(code).map(detailRet -> {
            if (detailRet.success && detailRet.data != null && detailRet.data.food != null) {
                detailRet.data.food.code = code;
            }
            return detailRet;
        });
    }

    /**
     * 根据条形码搜索
     * @param mpScanResult 扫码结果
     */
    public void getFoodDetailByBarCode(final MPScanResult mpScanResult) {
        // mpScanResult must be non-null because its text is read at once; the barcode search runs
        // on the single scheduler.
        dietLibRepository.barcode(mpScanResult.getText())
                .concatMap(foodInfoBarCodeRet -> {
                    // Only the first match is used. For example, with three foods the first one's
                    // code is looked up. An empty list or an empty first code gives newRet(false)
                    // without a detail request.
                    if (foodInfoBarCodeRet.success && foodInfoBarCodeRet.data != null && foodInfoBarCodeRet.data.foods != null && foodInfoBarCodeRet.data.foods.size() > 0 && !TextUtils.isEmpty(foodInfoBarCodeRet.data.foods.get(0).code)) {
                        scannedCode = foodInfoBarCodeRet.data.foods.get(0).code;
                        return getFoodDetail(foodInfoBarCodeRet.data.foods.get(0).code);
                    } else {
                        return Observable.just(Ret.<FoodDetailResponse>newRet(false));
                    }
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(foodDetailResponseRet -> {
                    Logger.i(TAG, "scanBarCode result:" + foodDetailResponseRet.toString());
                    if (foodDetailResponseRet.success && foodDetailResponseRet.data != null && foodDetailResponseRet.data.food != null) {
                        // The detail already carries the code of its own barcode match.
                        scannedCode = foodDetailResponseRet.data.food.code;
                    }
                    // postValue hands the value to observers asynchronously on the main thread,
                    // even though this callback already runs there.
                    scanResult.postValue(foodDetailResponseRet);
                }, throwable -> {
                    Logger.e(TAG, "scanBarCode throwable", throwable);
                    // null marks an error, which is distinct from an unsuccessful Ret.
                    scanResult.postValue(null);
                }, () -> {

                });
    }

    public MutableLiveData<Ret<FoodDetailResponse>> getScanResult() {
        return scanResult;
    }

    /**
     * 初始化扫码器
     * @param activity 当前页面
     * @param mTextureView 当前页面的View
     * @param scanView 扫码框视图
     */
    public void initQrScan(Context activity, TextureView mTextureView, ScanAble scanView){
        qrScanner = new QrScannerUtil(activity);
        qrScanner.setDisplayView(mTextureView);
        qrScanner.setScanView(scanView);
    }

    /**
     * 初始化扫码框
     * @param context 上下文
     */
    public void initScanRect(Context context){
        // Requires initQrScan to have run, since qrScanner is dereferenced without a check.
        qrScanner.initScanRect(context);
    }

    /**
     * 暂停扫码
     */
    public boolean pauseScan(){
        // Returns false when no scanner has been created.
        return qrScanner != null ? qrScanner.pauseScan() : false;
    }

    public void releaseScan(){
        if(qrScanner != null){
            qrScanner.release();
        }
    }

    /**
     * 根据图片条码搜索
     * @param bitmap 图片条码的bitmap
     */
    public void scanBarCodeFromBitMap(Bitmap bitmap){

        // Emits exactly one Ret and then completes. Because of subscribeOn, decoding runs on the
        // single scheduler rather than the main thread.
        Observable.<Ret<MPScanResult>>create(emitter -> {
            Ret<MPScanResult> mpScanResultResult = Ret.newRet(false);
            // qrScanner must already exist; a null decode result leaves the Ret unsuccessful.
            MPScanResult mpScanResult = qrScanner.scanFromBitmap(bitmap);
            if(mpScanResult != null){
                mpScanResultResult.success = true;
                mpScanResultResult.data = mpScanResult;
            }
            emitter.onNext(mpScanResultResult);
            emitter.onComplete();
        }).concatMap(mpScanResultRet -> {
            if(mpScanResultRet.success && mpScanResultRet.data != null){
                return dietLibRepository.barcode(mpScanResultRet.data.getText());
            }
            // A failed decode becomes a failed barcode Ret. That Ret fails the next step's check
            // and ends as a failed detail Ret, not as null.
            return  Observable.just(Ret.<FoodInfoBarCode>newRet(false));
        })
                .concatMap(foodInfoBarCodeRet -> {
                    if (foodInfoBarCodeRet.success && foodInfoBarCodeRet.data != null && foodInfoBarCodeRet.data.foods != null && foodInfoBarCodeRet.data.foods.size() > 0 && !TextUtils.isEmpty(foodInfoBarCodeRet.data.foods.get(0).code)) {
                        scannedCode = foodInfoBarCodeRet.data.foods.get(0).code;
                        return getFoodDetail(foodInfoBarCodeRet.data.foods.get(0).code);
                    } else {
                        return Observable.just(Ret.<FoodDetailResponse>newRet(false));
                    }
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(foodDetailResponseRet -> {
                    Logger.i(TAG, "scanBarCode result:" + foodDetailResponseRet.toString());
                    if (foodDetailResponseRet.success && foodDetailResponseRet.data != null && foodDetailResponseRet.data.food != null) {
                        scannedCode = foodDetailResponseRet.data.food.code;
                    }
                    scanResult.postValue(foodDetailResponseRet);
                }, throwable -> {
                    Logger.e(TAG, "scanBarCode throwable", throwable);
                    scanResult.postValue(null);
                }, () -> {

                });
    }

    public void setQrScannerListener(QrScannerUtil.OnQrScanListener scannerListener){
        // Both a null listener and a missing scanner are ignored. The listener is not kept here,
        // so it must be set after initQrScan.
        if(qrScanner != null && scannerListener != null){
            qrScanner.setOnQrScanListener(scannerListener);
        }
    }

    /**
     * Like stopScan, returns false when no scanner exists; otherwise returns the scanner's own
     * result.
     */
    public boolean startScan(){
        return qrScanner != null ? qrScanner.startScan() : false;
    }

    public boolean stopScan(){
        return qrScanner != null ? qrScanner.stopScan() : false;
    }
}
