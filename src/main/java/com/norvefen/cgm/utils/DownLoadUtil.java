/*
 * Downloads files over HTTP GET and emits each outcome as one Ret from an RxJava Observable: a
 * versioned app package or bin image, a transmitter's history zip, a report PDF, or image bytes.
 * Each request uses an HttpURLConnection with 10-second timeouts and streams the body through a
 * 1024-byte buffer. Success is set only after the copy ends. The history zip chains a probe that
 * hands its still-open connection to a saver. Reports are written from in-memory bytes first and
 * fetched from the network only if that fails. Failures inside the work are logged and emitted as
 * an unsuccessful Ret.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

import com.norvefen.base.exception.GlobalError;
import com.norvefen.base.remote.Ret;
import com.norvefen.cgm.constant.ConstantsLibrary;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.model.remote.response.VersionResp;
import com.norvefen.cgm.data.source.local.PreferenceSource;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Static helpers that hold no state. Each create-based method returns a cold Observable, so
 * nothing touches the network or disk until subscription. The blocking I/O runs on whatever thread
 * the caller subscribes on.
 */
public class DownLoadUtil {

    /**
     * APK网络下载
     */
    public static Observable<Ret<File>> downLoadApkFile(VersionResp resp) {
        // Delegates with no listener, so no progress is reported. Otherwise it behaves like the
        // listener overload, including the error message that overload sets when it catches an
        // exception.
        return downLoadApkFile(resp, null);
    }

    /**
     * Bin网络下载
     */
    public static Observable<Ret<File>> downLoadBinFile(VersionResp resp) {
        // A null response or an empty Downurls returns an already-failed Ret at once, without
        // opening any connection or building a path.
        if (resp == null || TextUtils.isEmpty(resp.Downurls) || TextUtils.isEmpty(resp.Downurls)) {
            return Observable.just(Ret.newRet(false));
        }
        return Observable.create(emitter -> {
            Ret<File> ret = Ret.newRet(false);
            // The version is part of the name: Version 1.2.3 gives
            // APK_DOWNLOAD_PATH/anytime1.2.3.bin, so downloading the same version again replaces
            // the earlier file.
            String fileName = ConstantsLibrary.APK_DOWNLOAD_PATH +
                    File.separator + "anytime" + resp.Version + ".bin";
            File file = new File(fileName);
            File dir = file.getParentFile();

            // The URL and connection are created outside the try. If either step throws, the
            // exception leaves the create block and reaches the subscriber as onError rather than
            // as a failed Ret.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(ServiceGenerator.toServer(resp.Downurls)).openConnection();

            FileOutputStream fos = null;
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestMethod("GET");
                // The token is read from PreferenceSource when the Observable is subscribed, not
                // when it is built.
                urlConnection.setRequestProperty("Authorization", PreferenceSource.getAuthorization());
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                // Only 200 counts as success. Any other code is logged and leaves the Ret
                // unsuccessful, with no file written.
                if (responseCode == HttpURLConnection.HTTP_OK) {//判断是否响应成功
                    // The directory is created, and any old file deleted, only after the server
                    // has answered 200, so a rejected request leaves the disk as it was.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    // 获得文件的输入流
                    fos = new FileOutputStream(file);
                    is = urlConnection.getInputStream();
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    // 将文件写入输出流
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    // These closes run before success is set, so the output is complete when the
                    // file is handed on. The finally block closes the same streams again to cover
                    // the exception path; a second close on a closed stream has no effect.
                    fos.close();
                    is.close();
                    bis.close();

                    // The log text reuses the APK wording, so bin results appear under
                    // downLoadApkFile in the log.
                    Logger.i("DownLoadUtil", "downLoadApkFile success");
                    ret.success = true;
                    ret.data = file;
                } else {
                    Logger.i("DownLoadUtil", "downLoadApkFile fail:" + responseCode);
                }
            } catch (Exception e) {
                // Any I/O failure, including a read timeout mid-stream, ends here. A partly
                // written file can remain on disk while the Ret stays unsuccessful with no data.
                e.printStackTrace();
                Logger.e("DownLoadUtil", "downLoadApkFile fail ", e);
            } finally {
                try {
                    urlConnection.disconnect();
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("DownLoadUtil", "downLoadApkFile ", e);
                }
            }
            // Exactly one Ret is emitted and then completion, whatever happened inside the try.
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * 历史数据文件网络下载
     */
    public static Observable<Ret<File>> downLoadHistoryGlucoseZipFile(Transmitter t) {

        // Probes first. Because the probe emits a single Ret, concatMap runs the save strictly
        // after the probe has finished.
        return existHistoryGlucoseZipFile(t)
                .concatMap(new Function<Ret<HttpURLConnection>, ObservableSource<Ret<File>>>() {
                    @Override
                    public ObservableSource<Ret<File>> apply(Ret<HttpURLConnection> ret) {
                        // The output Ret is built from the probe's success flag alone; on failure
                        // it is emitted as it stands.
                        Ret<File> out = Ret.newRet(ret.success);
                        if (out.success) {
                            // Saved as HISTORY_DATA_PATH/<objId>.zip, one file per transmitter,
                            // replaced on each successful download.
                            String fileName = ConstantsLibrary.HISTORY_DATA_PATH +
                                    File.separator + t.objId + ".zip";
                            // The open connection passes to downLoadZipFromConnection, which reads
                            // its body and disconnects it when done.
                            return downLoadZipFromConnection(ret.data, fileName);
                        } else {
                            return Observable.just(out);
                        }
                    }
                });
    }


    /**
     * 导出报告文件，先将报表数据写到本地，失败时再从网络下载
     */
    public static Observable<Ret<File>> downLoadReport(byte[] b,
                                                       String url,
                                                       String fileName) {
        //先导出到本地
        return downLoadLocalReport(b, fileName)
                .flatMap(new Function<Ret<File>, Observable<Ret<File>>>() {
                    @Override
                    public Observable<Ret<File>> apply(Ret<File> ret) {
                        // A local success is passed straight through. Otherwise the network
                        // overload runs with the same file name, so both paths produce
                        // EXPORT_PDF_PATH/fileName.
                        if (ret.success) {
                            return Observable.just(ret);
                        } else {
                            //如果本地失败，走网络流程
                            return downLoadReport(url, fileName);
                        }
                    }
                });
    }

    /**
     * 图片网络下载
     */
    public static Observable<Ret<byte[]>> getNetworkImage(String httpUrl) {
        // Reads the whole body into memory rather than a file. A non-200 reply or any exception
        // leaves the Ret unsuccessful with no data set. Exceptions here are only printed, not sent
        // to Logger.
        return Observable.create(emitter -> {
            Ret<byte[]> ret = Ret.newRet(false);

            // The URL and connection are created outside the try, so a bad address surfaces as
            // onError.
            URL url = new URL(ServiceGenerator.toServer(httpUrl));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            InputStream is = null;
            try {
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Authorization", PreferenceSource.getAuthorization());
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {//判断是否响应成功
                    // 获得文件的输入流
                    is = urlConnection.getInputStream();
                    // The byte array stream grows as needed, so the whole image is held in memory;
                    // its flush does nothing extra.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    // 将文件写入输出流
                    while ((len = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, len);
                    }
                    bos.flush();
                    is.close();

                    ret.success = true;
                    ret.data = bos.toByteArray();
                } else {
                    ret.success = false;
                }
                // The finally block repeats the disconnect, so the exception path also releases
                // the connection.
                urlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    urlConnection.disconnect();
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }


    /**
     * 下载一个zip文件到本地
     */
    public static Observable<Ret<File>> downLoadZipFromConnection(HttpURLConnection urlConnection, String fileName) {
        // Expects a connection that is already connected and has answered 200, as
        // existHistoryGlucoseZipFile leaves it. It sends no request of its own, only reads the
        // body, and disconnects in finally whether or not the copy succeeded.
        return Observable.create(emitter -> {
            Ret<File> ret = Ret.newRet(false);

            File file = new File(fileName);
            File dir = file.getParentFile();

            FileOutputStream fos = null;
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                // Directory and old-file handling sit inside the try here, because the response
                // check was already made by the caller.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                // 获得文件的输入流
                fos = new FileOutputStream(file);
                is = urlConnection.getInputStream();
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                // 将文件写入输出流
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
                bis.close();

                Logger.i("DownLoadUtil", "syncHistoryTransmitterGlucose success");
                ret.success = true;
                ret.data = file;
            } catch (Exception e) {
                // A failure mid-copy leaves a partial zip on disk while the Ret stays
                // unsuccessful.
                e.printStackTrace();
                Logger.e("DownLoadUtil", "downLoadHistoryGlucoseZipFile fail ", e);
            } finally {
                try {
                    urlConnection.disconnect();
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("DownLoadUtil", "downLoadHistoryGlucoseZipFile ", e);
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * 将报表数据写到本地报告文件
     */
    public static Observable<Ret<File>> downLoadLocalReport(byte[] b,
                                                            String fileName) {
        return Observable.create(emitter -> {
            Ret<File> ret = Ret.newRet(false);

            // Null or empty bytes skip the disk entirely and emit a failed Ret, which makes
            // downLoadReport fall back to the network.
            if (b != null && b.length > 0) {
                // For example, fileName report.pdf gives EXPORT_PDF_PATH/report.pdf, replacing any
                // earlier export with that name.
                String filePath = ConstantsLibrary.EXPORT_PDF_PATH + "/" + fileName;
                File file = new File(filePath);
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream os = null;
                try {
                    os = new FileOutputStream(file);
                    // The whole array is written in one call, since the data is already in memory.
                    os.write(b);
                    os.close();

                    Logger.i("DownLoadUtil", "downLoadLocalReport success");
                    ret.success = true;
                    ret.data = file;
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("DownLoadUtil", "downLoadLocalReport fail ", e);
                } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e("DownLoadUtil", "downLoadLocalReport ", e);
                    }
                }
            } else {
                Logger.i("DownLoadUtil", "downLoadLocalReport fail: no data");
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * 判断是否存在历史数据文件
     */
    public static Observable<Ret<HttpURLConnection>> existHistoryGlucoseZipFile(Transmitter t) {
        return Observable.create(emitter -> {
            // The query carries the transmitter's objId, and the address goes through
            // ServiceGenerator.toServer like the other requests.
            String url = "https://cgm-service.example/cgmapi/DataSync/DownloadZipFile?transId=" + t.objId;

            HttpURLConnection urlConnection = (HttpURLConnection) new URL(ServiceGenerator.toServer(url)).openConnection();

            Ret<HttpURLConnection> ret = Ret.newRet(false);
            try {
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Authorization", PreferenceSource.getAuthorization());
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {//判断是否响应成功
                    // content-type 判断返回的到底是json，还是文件 json--> 没有该文件   文件--> 有该文件
                    String cType = urlConnection.getHeaderField("content-type");
                    // A 200 alone is not enough: the content-type must be present and must not
                    // contain json. A JSON body means the server has no file; anything else is
                    // taken as the zip. For example, application/json;charset=utf-8 gives false
                    // and application/octet-stream gives true.
                    ret.success = !TextUtils.isEmpty(cType) && !cType.contains("json");
                    // The connection is stored even when success ends up false, but it is then
                    // disconnected below. Callers should only use ret.data when success is true.
                    ret.data = urlConnection;

                    Logger.i("DownLoadUtil", "existHistoryGlucose:" + ret.success);
                } else {
                    Logger.i("DownLoadUtil", "existHistoryGlucose fail:" + responseCode);
                }
                // On success the connection stays open so the next step can still read its body.
                // Disconnecting it here would leave nothing to download.
                if (!ret.success) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("DownLoadUtil", "existHistoryGlucose fail ", e);
                // After an exception the connection is disconnected at once, because no later step
                // will receive it.
                try {
                    urlConnection.disconnect();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.e("DownLoadUtil", "existHistoryGlucose ", ex);
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * APK网络下载
     */
    public static Observable<Ret<File>> downLoadApkFile(final VersionResp resp, onDownLoadListener apkListener) {
        // As with the bin download, a missing response or empty Downurls returns a failed Ret
        // without touching the network.
        if (resp == null || TextUtils.isEmpty(resp.Downurls) || TextUtils.isEmpty(resp.Downurls)) {
            return Observable.just(Ret.newRet(false));
        }
        return Observable.create(emitter -> {
            Ret<File> ret = Ret.newRet(false);

            // Version 1.2.3 gives APK_DOWNLOAD_PATH/anytime1.2.3.apk, sharing the directory and
            // name pattern of the bin download but with a different extension.
            String fileName = ConstantsLibrary.APK_DOWNLOAD_PATH +
                    File.separator + "anytime" + resp.Version + ".apk";
            File file = new File(fileName);
            File dir = file.getParentFile();

            // Opened outside the try, so URL or connection creation failures reach the subscriber
            // as onError, and no message is set on a Ret.
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(ServiceGenerator.toServer(resp.Downurls)).openConnection();

            FileOutputStream fos = null;
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("Authorization", PreferenceSource.getAuthorization());
                urlConnection.connect();

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {//判断是否响应成功
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    // 获得文件的输入流
                    fos = new FileOutputStream(file);
                    is = urlConnection.getInputStream();
                    bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    // 此处计算进度使用,当前长度/总长度=进度
                    int max = urlConnection.getContentLength();
                    int offset = 0;
                    // 将文件写入输出流
                    while ((len = bis.read(buffer)) != -1) {
                        // offset counts the bytes copied so far.
                        offset += len;
                        fos.write(buffer, 0, len);
                        //当前长度/总长度=进度
                        if (apkListener != null && max > 0) {
                            // Multiplying by 1.0f makes the division floating point. With max
                            // 2048, a full first 1024-byte read reports 0.5 and the final read
                            // reports 1.0. The callback runs on the subscribing thread once per
                            // read.
                            apkListener.onDownloading(offset * 1.0f / max);
                        }
                    }
                    fos.close();
                    is.close();
                    bis.close();

                    Logger.i("DownLoadUtil", "downLoadApkFile success");
                    ret.success = true;
                    ret.data = file;
                } else {
                    Logger.i("DownLoadUtil", "downLoadApkFile fail:" + responseCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("DownLoadUtil", "downLoadApkFile fail ", e);

                // Only this overload records a message on the Ret, taken from GlobalError for the
                // caught exception.
                ret.msg = GlobalError.getErrorMessage(e);
            } finally {
                try {
                    urlConnection.disconnect();
                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("DownLoadUtil", "downLoadApkFile ", e);
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * 从网络下载报告文件
     */
    public static Observable<Ret<File>> downLoadReport(String url,
                                                       String fileName) {
        return Observable.create(emitter -> {
            Ret<File> ret = Ret.newRet(false);

            // Both url and fileName must be non-empty. Otherwise the log names whichever was
            // missing and a failed Ret is emitted with no request made.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName)) {
                String filePath = ConstantsLibrary.EXPORT_PDF_PATH + "/" + fileName;
                File file = new File(filePath);
                File dir = file.getParentFile();

                HttpURLConnection urlConnection = (HttpURLConnection) new URL(ServiceGenerator.toServer(url)).openConnection();

                FileOutputStream fos = null;
                InputStream is = null;
                BufferedInputStream bis = null;
                try {
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.setReadTimeout(10000);
                    urlConnection.setRequestMethod("GET");
                    // Unlike the other requests in this class, no Authorization header is set
                    // before connecting.
                    urlConnection.connect();

                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {//判断是否响应成功
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                        // 获得文件的输入流
                        fos = new FileOutputStream(file);
                        is = urlConnection.getInputStream();
                        bis = new BufferedInputStream(is);
                        byte[] buffer = new byte[1024];
                        int len;
                        // 将文件写入输出流
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        is.close();
                        bis.close();

                        Logger.i("DownLoadUtil", "downLoadReport success");
                        ret.success = true;
                        ret.data = file;
                    } else {
                        Logger.i("DownLoadUtil", "downLoadReport fail:" + responseCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("DownLoadUtil", "downLoadReport fail ", e);
                } finally {
                    try {
                        urlConnection.disconnect();
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        if (bis != null) {
                            bis.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e("DownLoadUtil", "downLoadReport ", e);
                    }
                }
            } else {
                Logger.i("DownLoadUtil", "downLoadReport fail:" +
                        (TextUtils.isEmpty(url) ? " empty url" : "") +
                        (TextUtils.isEmpty(fileName) ? " empty filename" : ""));
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }

    /**
     * Receives download progress as a fraction from 0 to 1, not a percentage. It is only called
     * when the server reports a positive content length.
     */
    public interface onDownLoadListener {
        void onDownloading(float per);
    }


}
