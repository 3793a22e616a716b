/*
 * Holds the editable insulin entries for one event. It renders them as a "、"-joined name string,
 * as the first entry's name and dose, or as a JSON array. updateFromSelection parses the joined
 * form back, matching names against the current entries so that doses already entered survive
 * reselection. loadInsulinHistory queries the logged-in user's events of eventType from the last
 * 30 days on an IO thread and publishes up to five distinct combinations to historyData;
 * copyFromHistory loads one of them as fresh copies. eventType is read when the query runs, so
 * setEventType must come before loadInsulinHistory to change it.
 */
package com.norvefen.cgm.vm.event;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.medicine.MedicineInfo;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EventInsulinViewModel extends BaseViewModel {

    public final EventRepository eventRepository = new EventRepository();

    /**
     * Returned as is by getInsulinList, so callers who edit that list edit this state.
     */
    public final List<MedicineInfo> insulinItems = new ArrayList<>();

    /**
     * Set to null when loading fails, so observers must handle null as well as an empty list.
     */
    public final MutableLiveData<List<List<MedicineInfo>>> historyData = new MutableLiveData<>();

    public int eventType = enumEvent.INSULIN.getEventId();

    /**
     * Applied to every copy in copyFromHistory and to new names in updateFromSelection; reused
     * entries keep their own unit.
     */
    public String defaultUnit = "IU";

    public EventInsulinViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds new objects so that later edits leave the history entries untouched. Only name and
     * amount come from the source; the unit always becomes defaultUnit. medicines must be
     * non-null.
     */
    public void copyFromHistory(List<MedicineInfo> medicines) {
        insulinItems.clear();
        for (MedicineInfo m : medicines) {
            MedicineInfo copy = new MedicineInfo(m.MedicineName);
            copy.Amount = m.Amount;
            copy.UnitName = defaultUnit;
            insulinItems.add(copy);
        }
    }

    public String getFirstDisplayName() {
        if (insulinItems.isEmpty()) {
            return "";
        }
        return insulinItems.get(0).MedicineName != null ? insulinItems.get(0).MedicineName : "";
    }

    public String getFirstDosage() {
        if (insulinItems.isEmpty()) {
            return "";
        }
        return insulinItems.get(0).Amount != null ? insulinItems.get(0).Amount : "";
    }

    public MutableLiveData<List<List<MedicineInfo>>> getHistoryData() {
        return historyData;
    }

    /**
     * Round-trips through fastjson to produce JSON array text; an empty list yields "" rather than
     * "[]".
     */
    public String getInsulinDetail() {
        if (insulinItems.isEmpty()) {
            return "";
        }
        return JSON.parseArray(
                JSON.toJSONString(insulinItems)
        ).toJSONString();
    }

    public List<MedicineInfo> getInsulinList() {
        return insulinItems;
    }

    /**
     * Entries A and B give "A、B", the form updateFromSelection splits; an empty list gives "".
     */
    public String getTypeName() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < insulinItems.size(); i++) {
            sb.append(insulinItems.get(i).MedicineName);
            if (i < insulinItems.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    public void initInsulinList(List<MedicineInfo> medicines) {
        insulinItems.clear();
        if (medicines != null) {
            insulinItems.addAll(medicines);
        }
    }

    /**
     * Returns the live first match, not a copy, or null; name must be non-null.
     */
    public final MedicineInfo findByName(String name) {
        for (MedicineInfo item : insulinItems) {
            if (name.equals(item.MedicineName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * setValue is legal in the callbacks because observeOn moves delivery to the main thread.
     */
    public void loadInsulinHistory() {
        Observable.create((ObservableOnSubscribe<List<List<MedicineInfo>>>) emitter -> {
            String userId = PreferenceSource.getLoginId();
            java.util.Date now = new java.util.Date();
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(now);
            cal.add(java.util.Calendar.DAY_OF_YEAR, -30);
            java.util.Date startDate = cal.getTime();

            List<Event> events = eventRepository.getUserEventListBetween(
                    userId, startDate, now, eventType);

            Set<String> seen = new LinkedHashSet<>();
            List<List<MedicineInfo>> result = new ArrayList<>();

            // Newest first, at most five distinct combinations
            for (int i = events.size() - 1; i >= 0 && result.size() < 5; i--) {
                Event e = events.get(i);
                List<MedicineInfo> medList = e.getMedicineInfo();
                if (medList != null && !medList.isEmpty()) {
                    // The signature is each display string plus a comma, in list order, so the
                    // same medicines in another order count as a new combination.
                    StringBuilder sig = new StringBuilder();
                    for (MedicineInfo m : medList) {
                        sig.append(m.toDisplayString()).append(",");
                    }
                    String signature = sig.toString();
                    if (!seen.contains(signature)) {
                        seen.add(signature);
                        result.add(medList);
                    }
                }
            }
            emitter.onNext(result);
            emitter.onComplete();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(AutoDispose.autoDisposable(this))
        .subscribe(
                result -> historyData.setValue(result),
                error -> {
                    Logger.e("EventInsulinViewModel", "loadInsulinHistory", error);
                    historyData.setValue(null);
                }
        );
    }

    public void removeInsulin(int index) {
        if (index >= 0 && index < insulinItems.size()) {
            insulinItems.remove(index);
        }
    }

    public void setDefaultUnit(String unitName) {
        this.defaultUnit = unitName;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Example: the entries hold A with amount 4, and input "B 、A" yields [new B with defaultUnit,
     * the same A object still holding 4]. Blank parts are dropped. A name repeated in the input
     * either reuses one existing object twice or creates two separate new entries, since matching
     * only checks the old list.
     */
    public void updateFromSelection(String concatenatedNames) {
        if (TextUtils.isEmpty(concatenatedNames)) {
            insulinItems.clear();
            return;
        }
        String[] parts = concatenatedNames.split("、");
        List<MedicineInfo> newList = new ArrayList<>();
        for (String part : parts) {
            String name = part.trim();
            if (!TextUtils.isEmpty(name)) {
                MedicineInfo existing = findByName(name);
                if (existing != null) {
                    newList.add(existing);
                } else {
                    MedicineInfo newItem = new MedicineInfo(name);
                    newItem.UnitName = defaultUnit;
                    newList.add(newItem);
                }
            }
        }
        // Cleared only after the loop, because findByName reads the old entries while newList is
        // built.
        insulinItems.clear();
        insulinItems.addAll(newList);
    }
}
