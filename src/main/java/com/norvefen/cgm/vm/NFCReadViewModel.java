/*
 * Reads the NDEF payload from an NFC intent on an I/O thread, checks that it has the expected
 * length, and posts the outcome to bsnReadResult on the main thread. onDataReceived builds a Ret
 * whose data is the trimmed payload without its first two characters when the check passes. A read
 * that yields no text also calls uploadInitFail, which reports a failure event for the logged-in
 * user in the background.
 */
package com.norvefen.cgm.vm;

import android.app.Application;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.User;
import com.norvefen.cgm.data.source.local.repository.UserRepository;
import com.norvefen.cgm.data.source.local.repository.tracking.TrackingRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NFCReadViewModel extends BaseViewModel {
    public TrackingRepository trackingRepository = new TrackingRepository();
    public UserRepository userRepository = new UserRepository();
    /**
     * Holds the latest read outcome. Values are set with postValue, so any thread can publish
     * them.
     */
    public MutableLiveData<Ret<String>> bsnReadResult = new MutableLiveData<>();

    public MutableLiveData<Ret<String>> getBSNReadResult() {
        return bsnReadResult;
    }

    public NFCReadViewModel(@NonNull Application application) {
        super(application);
    }

    //读取nfc data
    public void onDataReceived(final Intent intent) {
        // The body runs on an I/O thread and emits exactly one Ret before completing, so each call
        // produces one value in bsnReadResult.
        Observable.create((ObservableOnSubscribe<Ret<String>>) emitter -> {
            StringBuilder nfcData = new StringBuilder();

            try {
                // This is null when the intent carries no NDEF messages, and the loop below is
                // then skipped.
                Parcelable[] rawMessages =
                        intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);

                if (rawMessages != null && rawMessages.length > 0) {
                    for (int i = 0; i < rawMessages.length; i++) {
                        NdefMessage mMessage = (NdefMessage) rawMessages[i];

                        // Only the first record of each message is read. The payloads of all
                        // messages are decoded as UTF-8 and joined in order.
                        NdefRecord mRecord = mMessage.getRecords()[0];
                        if (mRecord != null) {
                            nfcData.append(new String(mRecord.getPayload(), "UTF-8"));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so whatever text was appended before it
                // still goes through the checks below.
                Logger.e("NfcReadViewModel", "onDataReceived ", e);
            }

            String data = nfcData.toString();
            Logger.i("NfcReadViewModel", "onDataReceived:" + data);

            if (!TextUtils.isEmpty(data)) {
                // Trimming happens before the length check, so surrounding whitespace does not
                // count toward the 14 characters.
                data = data.trim();
            }
            boolean success = false;

            Ret ret = Ret.newRet(false);
            // With no data, success stays false and data stays null, and the "W507"
            // init-failure event is uploaded.
            if (TextUtils.isEmpty(data)) {
                ret.success = false;
                uploadInitFail("W507");
            } else {
                // Example: "AB123456789012" has 14 characters, so success is true and data becomes
                // "123456789012". A 13- or 15-character payload gives success false and null data,
                // and no init-failure event is uploaded; that upload only happens when the text is
                // empty.
                success = !TextUtils.isEmpty(data) && data.length() == 14;
                ret = Ret.newRet(success);
                ret.data = ret.success ? data.substring(2) : null;
            }
            emitter.onNext(ret);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> bsnReadResult.postValue(ret), e -> {
                    Logger.e("NfcReadViewModel", "onDataReceived", e);
                    bsnReadResult.postValue(Ret.newRet(false));
                }, () -> {

                });
    }

    /**
     * Looks up the logged-in user on an I/O thread. With no user, the stream completes without
     * emitting and nothing is uploaded. The chain is started with publish().connect(), so its
     * result and errors are not observed and it is not tied to this view model's AutoDispose
     * scope.
     */
    public void uploadInitFail(String error) {
        Observable.create((ObservableOnSubscribe<User>) emitter -> {
            User user = userRepository.getLoginUser();
            if (user != null) {
                emitter.onNext(user);
            }
            emitter.onComplete();
        }).concatMap(user -> trackingRepository.uploadInitFail(user, "", "", error))
                .subscribeOn(Schedulers.io())
                .publish()
                .connect();
    }
}
