/*
 * Keeps the base64 content of three kinds of PDF report in memory and lets the screen share them
 * as files. shareReport caches the content for its report type, decodes it, writes it through
 * saveLocalReport under the export directory, and hands the file to sharePdfFile, which reports
 * the outcome on shareLiveData. The getXxxReport(String) methods hand back that cached content
 * only if two things hold: shareReport has already filled it on this same instance, and
 * isLocalDownloadAllowed finds an unbind date on the transmitter. Otherwise they post a failed
 * Ret. Results reach the screen through the LiveData fields.
 */
package com.norvefen.cgm.vm.report;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.TransmitterRepository;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.utils.Logger;
import com.norvefen.cgm.utils.ShareUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class PdfReportViewModel extends BaseViewModel {

    private static final String TAG = "PdfReportViewModel";

    /**
     * The repositories are created per instance and queried inside Observable.create, so each
     * lookup runs on whichever thread subscribes. The callers pick that thread with
     * Schedulers.io().
     */
    public TransmitterRepository transmitterRepository = new TransmitterRepository();
    public UserRepository userRepository = new UserRepository();

    /**
     * Receives true once a file has been handed to ShareUtil, and false on each failure path of
     * shareReport and sharePdfFile.
     */
    public MutableLiveData<Boolean> shareLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> professionReportLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> guidanceReportLiveData = new MutableLiveData<>();
    public MutableLiveData<Ret<String>> agpReportLiveData = new MutableLiveData<>();

    /**
     * In-memory caches that only shareReport fills: reportType 0, reportType 1, and any other
     * reportType. Each stays null until the first share of its type. Each is read by the matching
     * getXxxReport(String) call for as long as this ViewModel lives.
     */
    public Ret<String> professionRet;
    public Ret<String> guideRet;
    public Ret<String> agpRet;

    public PdfReportViewModel(@NonNull Application application) {
        super(application);
    }

    public final Observable<Ret<Transmitter>> loadTransmitter(String transmitterId) {
        // Emits one Ret and then completes, even when no transmitter is found. The Ret's flag is
        // built from whether the lookup returned non-null, and data holds the transmitter or null.
        return Observable.create(emitter -> {
            Transmitter t = transmitterRepository.getTransmitter(transmitterId);
            Ret<Transmitter> ret = Ret.newRet(t != null);
            ret.data = t;
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    // 发射器已解绑时才允许使用本地缓存的报告
    public final Observable<Boolean> isLocalDownloadAllowed(String transmitterId) {
        return loadTransmitter(transmitterId).flatMap(transmitterRet -> {
            // success is built from t != null, so data is non-null whenever unBindDate is read
            // here. A missing transmitter and a null unBindDate both yield false.
            if (transmitterRet.success && transmitterRet.data.unBindDate != null) {
                return Observable.just(true);
            } else {
                return Observable.just(false);
            }
        });
    }

    /**
     * 获取专业PDF报告
     *
     * @param transmitterId 发射器ID
     */
    public void getProfessionReport(String transmitterId) {
        // An empty or null id skips the lookup and posts a failed Ret straight from the calling
        // thread.
        if (!TextUtils.isEmpty(transmitterId)) {
            isLocalDownloadAllowed(transmitterId)
                    .concatMap(isAllowed -> {
                        Ret<String> ret;
                        // The cached content is returned only when all three hold: the transmitter
                        // has an unbind date, shareReport has run with reportType 0 on this
                        // instance, and that Ret succeeded. Example: a transmitter with no unbind
                        // date gives isAllowed false, so a failed Ret is posted even if
                        // professionRet holds content.
                        if (isAllowed && null != professionRet && professionRet.success) {
                            ret = professionRet;
                        } else {
                            ret = Ret.newRet(false);
                        }
                        return Observable.just(ret);
                    })
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        // No observeOn is applied, so this runs on the io thread, where postValue
                        // is required instead of setValue.
                        professionReportLiveData.postValue(ret);
                    }, throwable -> {
                        // A lookup error is turned into a failed Ret, so observers receive a value
                        // instead of nothing.
                        Logger.e(TAG, "getProfessionReport ", throwable);
                        Ret<String> ret = Ret.newRet(false);
                        professionReportLiveData.postValue(ret);
                    }, () -> {
                    });
        } else {
            Logger.i(TAG, "getProfessionReport empty transId");
            Ret<String> ret = Ret.newRet(false);
            professionReportLiveData.postValue(ret);
        }
    }

    /**
     * No-argument overload that returns the LiveData getProfessionReport(String) posts to.
     */
    public MutableLiveData<Ret<String>> getProfessionReport() {
        return professionReportLiveData;
    }

    /**
     * 获取指导PDF报告
     *
     * @param transmitterId 发射器ID
     */
    public void getGuideReport(String transmitterId) {
        // Same flow as getProfessionReport(String), but it reads guideRet (filled by shareReport
        // with reportType 1) and posts to guidanceReportLiveData.
        if (!TextUtils.isEmpty(transmitterId)) {
            isLocalDownloadAllowed(transmitterId)
                    .concatMap(isAllowed -> {
                        Ret<String> ret;
                        if (isAllowed && null != guideRet && guideRet.success) {
                            ret = guideRet;
                        } else {
                            ret = Ret.newRet(false);
                        }
                        return Observable.just(ret);
                    })
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        guidanceReportLiveData.postValue(ret);
                    }, throwable -> {
                        Logger.e(TAG, "getGuideReport ", throwable);
                        Ret<String> ret = Ret.newRet(false);
                        guidanceReportLiveData.postValue(ret);
                    }, () -> {
                    });
        } else {
            Logger.i(TAG, "getGuideReport empty transId");
            Ret<String> ret = Ret.newRet(false);
            guidanceReportLiveData.postValue(ret);
        }
    }

    public MutableLiveData<Ret<String>> getGuidanceReport() {
        return guidanceReportLiveData;
    }

    /**
     * 获取AGP报告
     *
     * @param transmitterId 发射器ID
     */
    public void getAGPReport(String transmitterId) {
        // Same flow again, reading agpRet. shareReport fills agpRet for any reportType other than
        // 0 or 1, for example 2 or -1.
        if (!TextUtils.isEmpty(transmitterId)) {
            isLocalDownloadAllowed(transmitterId)
                    .concatMap(isAllowed -> {
                        Ret<String> ret;
                        if (isAllowed && null != agpRet && agpRet.success) {
                            ret = agpRet;
                        } else {
                            ret = Ret.newRet(false);
                        }
                        return Observable.just(ret);
                    })
                    .subscribeOn(Schedulers.io())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        agpReportLiveData.postValue(ret);
                    }, throwable -> {
                        Logger.e(TAG, "getAGPReport ", throwable);
                        Ret<String> ret = Ret.newRet(false);
                        agpReportLiveData.postValue(ret);
                    }, () -> {
                    });
        } else {
            Logger.i(TAG, "getAGPReport empty transId");
            Ret<String> ret = Ret.newRet(false);
            agpReportLiveData.postValue(ret);
        }
    }

    public MutableLiveData<Ret<String>> getAGPReport() {
        return agpReportLiveData;
    }

    /**
     * 保存本地PDF文件
     *
     * @param base64Data 文件数据
     * @param fileName   文件名称
     * @return 成功或者失败
     */
    public final Observable<Ret<File>> saveLocalReport(byte[] base64Data, String fileName) {
        // Writes the bytes exactly as given; shareReport decodes the base64 before calling. Null
        // or empty data, or an exception caught while writing, produces a failed Ret and not an
        // error signal, so the subscriber still gets one Ret.
        return Observable.create(emitter -> {

            Ret<File> ret = Ret.newRet(false);
            if (null != base64Data && base64Data.length > 0) {
                // The target is ConstantsLibrary.EXPORT_PDF_PATH plus "/" plus fileName. Any
                // missing parent directories are created before the write.
                String filePath = ConstantsLibrary.EXPORT_PDF_PATH + "/" + fileName;
                File file = new File(filePath);

                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                // An existing file with the same name is deleted first. Sharing the same report
                // type for the same user on the same day therefore replaces the earlier file.
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fileOutputStream = null;

                try {
                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(base64Data);
                    // close() sits inside the try, so a failed write leaves the stream open until
                    // the catch block closes it. success and data are set only after both the
                    // write and the close succeed.
                    fileOutputStream.close();
                    Logger.i(TAG, "saveLocalReport success");
                    ret.success = true;
                    ret.data = file;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "saveLocalReport fail ", e);
                    try {
                        if (null != fileOutputStream) {
                            fileOutputStream.close();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.e(TAG, "saveLocalReport ", ex);
                    }
                }
            } else {
                Logger.i(TAG, "saveLocalReport fail: no data");
            }
            // Reached after a successful write, after the empty-data branch, and after a caught
            // write failure, so each of those cases emits one Ret before completing.
            emitter.onNext(ret);
            emitter.onComplete();
        });


    }

    /**
     * 根据报告类型保存报告并分享
     *
     * @param activity   上下文
     * @param content    文件内容（base64编码）
     * @param reportType 0-专业报告，1-指导报告，其他-AGP报告
     */
    public void shareReport(Activity activity, String content, int reportType) {
        // The whole chain runs on the io thread and is observed on the main thread. The create
        // lambda has no type argument, so its items are Object, which is why concatMap needs the
        // (String) cast.
        Observable.create(emitter -> {
            User loginUser = userRepository.getLoginUser();
            // A missing login user or a blank name falls back to the plain report title. Otherwise
            // the format string is filled with the user's name.
            boolean isUserEmpty = null == loginUser || TextUtils.isEmpty(loginUser.name);
            // The suffix is the current date in the form _yyyy-MM-dd followed by .pdf, and onNext
            // appends it directly to the title.
            String time = DateUtil.formatCustomPattern("_yyyy-MM-dd", new Date()) + ".pdf";
            String fileName;
            if (reportType == 0) {
                // The cache is filled here, before the content is decoded or written. Later
                // getXxxReport calls can therefore return it whatever the save outcome.
                professionRet = Ret.newRet(true);
                professionRet.data = content;
                fileName = isUserEmpty ? CGMApplication.getInstance().getString(R.string.cgm_professional_report) :
                        CGMApplication.getInstance().getString(R.string.cgm_professional_report_format, loginUser.name);
            } else if (reportType == 1) {
                guideRet = Ret.newRet(true);
                guideRet.data = content;
                fileName = isUserEmpty ? CGMApplication.getInstance().getString(R.string.cgm_guidance_report) :
                        CGMApplication.getInstance().getString(R.string.cgm_guidance_report_format, loginUser.name);
            } else {
                agpRet = Ret.newRet(true);
                agpRet.data = content;
                fileName = isUserEmpty ? CGMApplication.getInstance().getString(R.string.cgm_agp_report) :
                        CGMApplication.getInstance().getString(R.string.cgm_agp_report_format, loginUser.name);
            }
            emitter.onNext(fileName + time);
            emitter.onComplete();
        })
                .concatMap(fileName -> saveLocalReport(Base64.decode(content, Base64.DEFAULT), (String) fileName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // A failed save or a null file posts false. Otherwise sharePdfFile posts the
                    // final result.
                    if (ret.success) {
                        File shareFile = ret.data;
                        if (null != shareFile) {
                            sharePdfFile(activity, shareFile);
                        } else {
                            Logger.i(TAG, "can not find file");
                            shareLiveData.postValue(false);
                        }
                    } else {
                        Logger.i(TAG, "downLoadReport fail");
                        shareLiveData.postValue(false);
                    }
                }, throwable -> {
                    Logger.e(TAG, "shareReport fail", throwable);
                    shareLiveData.postValue(false);
                }, () -> {
                });

    }

    /**
     * Posts true as soon as ShareUtil.sharePdf returns. The existence check covers a file that was
     * removed between saving and sharing.
     */
    public final void sharePdfFile(Activity activity, File filePath) {
        if (filePath.exists()) {
            ShareUtil.sharePdf(activity, filePath, "分享");
            shareLiveData.postValue(true);
        } else {
            Logger.i(TAG, "share fail, file does not exist");
            shareLiveData.postValue(false);
        }

    }

    public MutableLiveData<Boolean> getShare() {
        return shareLiveData;
    }
}
