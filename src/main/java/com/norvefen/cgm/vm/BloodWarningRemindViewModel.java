/*
 * Turns the logged-in user's glucose warning logs into reminder entries for display, and builds a
 * month map of calendar markers. Logs whose glucose ids differ by exactly one, as tested by
 * isConsecutiveId, are folded into one entry whose start and end times span the run. The
 * single-date query returns one flat list. The date-range query returns one list per inner log
 * list and also records the highest and lowest glucose value of each run. All queries map on the
 * io scheduler and deliver on the Android main thread.
 */
package com.norvefen.cgm.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.BloodWarningRemindLog;
import com.norvefen.cgm.data.model.local.bloodremind.BloodRemindData;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.BloodWarningRemindLogRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BloodWarningRemindViewModel extends BaseViewModel {

    /**
     * Created once in the constructor and shared by both log queries and the calendar query; the
     * login id is read from PreferenceSource on each call, not kept here.
     */
    public final BloodWarningRemindLogRepository bloodWarningRemindLogRepository;

    public BloodWarningRemindViewModel(@NonNull Application application) {
        super(application);
        bloodWarningRemindLogRepository = new BloodWarningRemindLogRepository();
    }

    /**
     * Returns one list of merged entries for a single date, in the repository's order; glucoseHigh
     * and glucoseLow are not filled in here.
     */
    public Observable<List<BloodRemindData>> getBloodWarningRemindLogList(Date date, String... remindType) {
        return bloodWarningRemindLogRepository.getBloodWarningRemindLogList(PreferenceSource.getLoginId(), date, remindType)
                .map((Function<List<BloodWarningRemindLog>, List<BloodRemindData>>) bloodWarningRemindLogs -> {
                    // Logs with consecutive glucose ids are merged into one reminder range
                    List<BloodRemindData> bloodRemindDataList = new ArrayList<>();
                    // The inner loop moves i past each run it merges, so after the for-step i
                    // points at the first log not yet used and each log lands in exactly one
                    // entry.
                    for (int i = 0; i < bloodWarningRemindLogs.size(); i++) {
                        BloodRemindData bloodRemindData = new BloodRemindData();
                        bloodRemindData.startDate = bloodWarningRemindLogs.get(i).RemindTime;
                        bloodRemindData.endDate = bloodWarningRemindLogs.get(i).RemindTime;
                        // Codes 01, 02 and 03 each pick a fixed label; any other code leaves
                        // remindStr untouched.
                        if ("01".equals(bloodWarningRemindLogs.get(i).RemindTypeCode)) bloodRemindData.remindStr = "高血糖";
                        if ("02".equals(bloodWarningRemindLogs.get(i).RemindTypeCode)) bloodRemindData.remindStr = "低血糖";
                        if ("03".equals(bloodWarningRemindLogs.get(i).RemindTypeCode)) bloodRemindData.remindStr = "严重低血糖";

                        for (int j = i; j < bloodWarningRemindLogs.size(); j++) {
                            // The bounds check comes first so get(j+1) is never called past the
                            // end; when j is the last index, the else branch closes the entry.
                            if (j + 1 <= bloodWarningRemindLogs.size() - 1
                            && isConsecutiveId(bloodWarningRemindLogs.get(j+1).glucoseId, bloodWarningRemindLogs.get(j).glucoseId)) {
                                // A run that mixes codes 02 and 03 gets the combined label,
                                // whichever of the two came first; a run that mixes in code 01
                                // keeps the first log's label.
                                if ("低血糖".equals(bloodRemindData.remindStr)
                                && "03".equals(bloodWarningRemindLogs.get(j+1).RemindTypeCode)) bloodRemindData.remindStr = "低血糖+严重低血糖";

                                if ("严重低血糖".equals(bloodRemindData.remindStr)
                                        && "02".equals(bloodWarningRemindLogs.get(j+1).RemindTypeCode)) bloodRemindData.remindStr = "低血糖+严重低血糖";

                                bloodRemindData.endDate = bloodWarningRemindLogs.get(j+1).RemindTime;
                                // Saving at the last joined log and setting i to that last index
                                // makes the outer increment reach size, ending both loops.
                                if (j+1 == bloodWarningRemindLogs.size() - 1) {
                                    bloodRemindDataList.add(bloodRemindData);
                                    i = j+1;
                                    break;
                                }
                            } else {
                                bloodRemindDataList.add(bloodRemindData);
                                // i is set to the last log of the run so the outer increment
                                // starts the next entry at j+1. Example with ids 10, 11, 12, 20:
                                // the first entry spans 10 to 12, i becomes 2, and the next pass
                                // makes id 20 an entry of its own.
                                i = j;
                                break;
                            }
                        }
                    }
                    return bloodRemindDataList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns one list of merged entries per inner log list, in the same order, with glucoseHigh
     * and glucoseLow set to the extreme BloodValue strings of each run.
     */
    public Observable<List<List<BloodRemindData>>> getBloodWarningRemindLogList(Date startDate, Date endDate, String... remindType) {
        return bloodWarningRemindLogRepository.getBloodWarningRemindLogList(PreferenceSource.getLoginId(), startDate, endDate, remindType)
                .map(new Function<List<List<BloodWarningRemindLog>>, List<List<BloodRemindData>>>() {
                    @Override
                    public List<List<BloodRemindData>> apply(List<List<BloodWarningRemindLog>> lists) throws Exception {
                        List<List<BloodRemindData>> bloodRemindDataLists = new ArrayList<>();
                        for (int i = 0; i < lists.size(); i++) {
                            List<BloodRemindData> bloodRemindDataList = new ArrayList<>();
                            List<BloodWarningRemindLog> bloodWarningRemindLogs = lists.get(i);
                            for (int j = 0; j < bloodWarningRemindLogs.size(); j++) {
                                BloodRemindData bloodRemindData = new BloodRemindData();
                                // Both extremes start at the first log's value and change only for
                                // logs joined to this run.
                                String glucoseValueHight = bloodWarningRemindLogs.get(j).BloodValue;
                                String glucoseValueLow = bloodWarningRemindLogs.get(j).BloodValue;
                                bloodRemindData.glucoseHigh = glucoseValueHight;
                                bloodRemindData.glucoseLow = glucoseValueLow;
                                bloodRemindData.startDate = bloodWarningRemindLogs.get(j).RemindTime;
                                bloodRemindData.endDate = bloodWarningRemindLogs.get(j).RemindTime;
                                if ("01".equals(bloodWarningRemindLogs.get(j).RemindTypeCode)) bloodRemindData.remindStr = "高血糖";
                                if ("02".equals(bloodWarningRemindLogs.get(j).RemindTypeCode)) bloodRemindData.remindStr = "低血糖";
                                if ("03".equals(bloodWarningRemindLogs.get(j).RemindTypeCode)) bloodRemindData.remindStr = "严重低血糖";
                                // A last log that starts a new entry cannot join anything, so it
                                // is saved alone and the scan ends.
                                if (j == bloodWarningRemindLogs.size() - 1) {
                                    bloodRemindDataList.add(bloodRemindData);
                                    break;
                                }
                                for (int k = j + 1; k < bloodWarningRemindLogs.size(); k++) {
                                    // Each candidate is compared with the log just before it, so a
                                    // run continues only while every neighbouring pair of ids
                                    // differs by one.
                                    if (isConsecutiveId(bloodWarningRemindLogs.get(k).glucoseId, bloodWarningRemindLogs.get(k-1).glucoseId)) {
                                        if ("低血糖".equals(bloodRemindData.remindStr)
                                                && "03".equals(bloodWarningRemindLogs.get(k).RemindTypeCode)) bloodRemindData.remindStr = "低血糖+严重低血糖";

                                        if ("严重低血糖".equals(bloodRemindData.remindStr)
                                                && "02".equals(bloodWarningRemindLogs.get(k).RemindTypeCode)) bloodRemindData.remindStr = "低血糖+严重低血糖";
                                        bloodRemindData.endDate = bloodWarningRemindLogs.get(k).RemindTime;

                                        // Values are compared as floats but kept as the original
                                        // strings; Float.parseFloat throws on a null or
                                        // non-numeric BloodValue, failing the observable. Example:
                                        // joined values 5.2, 4.1, 6.0 give glucoseHigh 6.0 and
                                        // glucoseLow 4.1.
                                        if (Float.parseFloat(glucoseValueHight) < Float.parseFloat(bloodWarningRemindLogs.get(k).BloodValue)) {
                                            glucoseValueHight = bloodWarningRemindLogs.get(k).BloodValue;
                                            bloodRemindData.glucoseHigh = glucoseValueHight;
                                        }

                                        if (Float.parseFloat(glucoseValueLow) > Float.parseFloat(bloodWarningRemindLogs.get(k).BloodValue)) {
                                            glucoseValueLow = bloodWarningRemindLogs.get(k).BloodValue;
                                            bloodRemindData.glucoseLow = glucoseValueLow;
                                        }
                                        if (k == bloodWarningRemindLogs.size() - 1) {
                                            bloodRemindDataList.add(bloodRemindData);
                                            // j = k+1 lands past the end after the outer
                                            // increment, stopping the scan of this list.
                                            j = k+1;
                                            break;
                                        }
                                    } else {
                                        bloodRemindDataList.add(bloodRemindData);
                                        // j becomes the last log of the run, so the outer
                                        // increment resumes at k, the first log that did not join.
                                        j = k - 1;
                                        break;
                                    }
                                }
                            }
                            // An empty inner log list still adds an empty entry list, keeping the
                            // output index-aligned with the repository's lists.
                            bloodRemindDataLists.add(bloodRemindDataList);
                        }
                        return bloodRemindDataLists;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Map<String, Calendar>> getBloodWarningRemindSchemeMap(int year, int month) {
        return loadSchemeMap(year, month);
    }

    /**
     * Keys each Calendar by its toString so a calendar view can look up a day by that string; if
     * two calendars give the same string, the later one replaces the earlier.
     */
    public final Observable<Map<String, Calendar>> loadSchemeMap(int year, int month) {
        return bloodWarningRemindLogRepository.getSchemeList(PreferenceSource.getLoginId(), year, month)
                .map((Function<List<Calendar>, Map<String, Calendar>>) calendars -> {
                    Map<String, Calendar> map = new HashMap<>();
                    for (Calendar calendar : calendars) {
                        // Every marked day gets the same within_target colour, overwriting any
                        // scheme colour set before.
                        calendar.setSchemeColor(ContextCompat.getColor(getApplication(), R.color.within_target));
                        map.put(calendar.toString(), calendar);
                    }
                    return map;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Parses both ids as decimal integers and treats them as consecutive when they differ by one
     * in either direction, so rising and falling id orders both merge; a null or non-numeric id
     * throws NumberFormatException, failing the calling observable. Example: 41 and 42, or 42 and
     * 41, give true; 41 and 43 give false.
     */
    public final boolean isConsecutiveId(String id1, String id2) {
        int id1Int = Integer.valueOf(id2);
        int id2Int = Integer.valueOf(id1);
        return Math.abs(id1Int - id2Int) == 1;
    }
}
