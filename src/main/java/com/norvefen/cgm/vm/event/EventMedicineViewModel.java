/*
 * Keeps the editable medicine entries for a medicine event and renders them as a "、"-joined name
 * string, as the first entry's name and dose, or as a JSON array. updateFromSelection parses the
 * joined form back and reuses entries whose names already exist, keeping their amount and unit.
 * loadMedicineHistory reads the logged-in user's medicine events from the last 30 days on an IO
 * thread and delivers up to five distinct combinations to historyData on the main thread.
 * copyFromHistory turns a chosen combination into fresh copies that keep their original units.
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

public class EventMedicineViewModel extends BaseViewModel {

    public final EventRepository eventRepository = new EventRepository();

    /**
     * getMedicineList returns this list itself, so edits made there change the state that every
     * method here reads.
     */
    public final List<MedicineInfo> medicineItems = new ArrayList<>();

    /**
     * Receives null on a failed load, which differs from the empty list given when no events
     * qualify.
     */
    public final MutableLiveData<List<List<MedicineInfo>>> historyData = new MutableLiveData<>();

    public EventMedicineViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Copies name, amount and unit into new objects so that editing them leaves the history lists
     * unchanged; a null argument throws.
     */
    public void copyFromHistory(List<MedicineInfo> medicines) {
        medicineItems.clear();
        for (MedicineInfo m : medicines) {
            MedicineInfo copy = new MedicineInfo(m.MedicineName);
            copy.Amount = m.Amount;
            copy.UnitName = m.UnitName;
            medicineItems.add(copy);
        }
    }

    public String getFirstDisplayName() {
        if (medicineItems.isEmpty()) {
            return "";
        }
        return medicineItems.get(0).MedicineName != null ? medicineItems.get(0).MedicineName : "";
    }

    /**
     * An empty list or a null amount both give "", never null.
     */
    public String getFirstDosage() {
        if (medicineItems.isEmpty()) {
            return "";
        }
        return medicineItems.get(0).Amount != null ? medicineItems.get(0).Amount : "";
    }

    public MutableLiveData<List<List<MedicineInfo>>> getHistoryData() {
        return historyData;
    }

    /**
     * Serializes, reparses into a JSON array and serializes again via fastjson; an empty list
     * gives "" instead of "[]".
     */
    public String getMedicineDetail() {
        if (medicineItems.isEmpty()) {
            return "";
        }
        return JSON.parseArray(
                JSON.toJSONString(medicineItems)
        ).toJSONString();
    }

    public List<MedicineInfo> getMedicineList() {
        return medicineItems;
    }

    public String getTypeName() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < medicineItems.size(); i++) {
            sb.append(medicineItems.get(i).MedicineName);
            if (i < medicineItems.size() - 1) {
                sb.append("、");
            }
        }
        return sb.toString();
    }

    /**
     * Stores the caller's objects, not copies; null just clears the list.
     */
    public void initMedicineList(List<MedicineInfo> medicines) {
        medicineItems.clear();
        if (medicines != null) {
            medicineItems.addAll(medicines);
        }
    }

    public final MedicineInfo findByName(String name) {
        for (MedicineInfo item : medicineItems) {
            if (name.equals(item.MedicineName)) {
                return item;
            }
        }
        return null;
    }

    public void loadMedicineHistory() {
        Observable.create((ObservableOnSubscribe<List<List<MedicineInfo>>>) emitter -> {
            String userId = PreferenceSource.getLoginId();
            java.util.Date now = new java.util.Date();
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(now);
            // Calendar.add handles month and year boundaries, so the start is 30 days before now.
            cal.add(java.util.Calendar.DAY_OF_YEAR, -30);
            java.util.Date startDate = cal.getTime();

            List<Event> events = eventRepository.getUserEventListBetween(
                    userId, startDate, now, enumEvent.MEDICINE.getEventId());

            Set<String> seen = new LinkedHashSet<>();
            List<List<MedicineInfo>> result = new ArrayList<>();

            // Newest first, at most five distinct combinations
            for (int i = events.size() - 1; i >= 0 && result.size() < 5; i--) {
                Event e = events.get(i);
                List<MedicineInfo> medList = e.getMedicineInfo();
                if (medList != null && !medList.isEmpty()) {
                    StringBuilder sig = new StringBuilder();
                    for (MedicineInfo m : medList) {
                        sig.append(m.toDisplayString()).append(",");
                    }
                    // Duplicates are judged by this string alone, so identical medicines listed in
                    // another order are kept as separate combinations.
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
                    Logger.e("EventMedicineViewModel", "loadMedicineHistory", error);
                    historyData.setValue(null);
                }
        );
    }

    /**
     * Out-of-range indexes, negatives included, are ignored without throwing.
     */
    public void removeMedicine(int index) {
        if (index >= 0 && index < medicineItems.size()) {
            medicineItems.remove(index);
        }
    }

    /**
     * Example: with A holding amount 2, input "A、C" gives [the same A object, still 2, then a new
     * C with no amount or unit set]. Parts are trimmed and blanks skipped. Lookups only see the
     * old list, so duplicated names in the input are not merged.
     */
    public void updateFromSelection(String concatenatedNames) {
        if (TextUtils.isEmpty(concatenatedNames)) {
            medicineItems.clear();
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
                    newList.add(new MedicineInfo(name));
                }
            }
        }
        // Replacement happens after the loop because findByName must still see the old entries.
        medicineItems.clear();
        medicineItems.addAll(newList);
    }
}
