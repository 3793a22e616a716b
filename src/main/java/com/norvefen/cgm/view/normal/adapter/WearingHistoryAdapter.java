/*
 * Lists past transmitter and sensor wearings, one row per Transmitter, with start and unbind
 * times, device codes, a wearing badge, a reading count and watch details. CT5-series rows use a
 * serial-number label and a sensor code picked from several fields, and hide the separate sensor
 * line. Each bind subscribes to getGlucoseCount, which queries local repositories and writes the
 * count string into the row. Tapping the count opens the glucose report for that transmitter
 * unless the blocked case applies.
 */
package com.norvefen.cgm.view.normal.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.norvefen.cgm.CGMApplication;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.Enum.enumEvent;
import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.cgm.data.model.local.Glucose;
import com.norvefen.cgm.data.model.local.Transmitter;
import com.norvefen.cgm.data.source.local.PreferenceSource;
import com.norvefen.cgm.data.source.local.repository.EventRepository;
import com.norvefen.cgm.data.source.local.repository.GlucoseRepository;
import com.norvefen.cgm.databinding.ItemWearingHistoryBinding;
import com.norvefen.cgm.utils.ToastUtil;
import com.norvefen.cgm.view.normal.home.report.GlucoseReport;
import com.norvefen.cgm.view.normal.viewholder.WearingHistoryViewHolder;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 发射器、传感器配戴历史适配器
 */
public class WearingHistoryAdapter extends BaseListAdapter<WearingHistoryViewHolder, Transmitter> {

    public List<Transmitter> transmitters;
    /**
     * Month and day have no zero padding while hours and minutes do; e.g. month 3, day 5 at 8:07
     * prints as the year followed by /3/5 08:07.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d HH:mm", Locale.getDefault());

    @NonNull
    @Override
    public WearingHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWearingHistoryBinding binding = ItemWearingHistoryBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new WearingHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WearingHistoryViewHolder holder, int position) {
        Transmitter transmitter = transmitters.get(position);
        if (transmitter.isCT5Series()) {
            holder.textviewTransmitterName.setText("设备序列号");
            holder.textviewSensor.setVisibility(View.GONE);
            holder.textviewSensorName.setVisibility(View.GONE);
            // The store-card tip shows only when the flag equals "1"; null or any other value
            // hides it.
            holder.textviewCardTip.setVisibility(TextUtils.equals(transmitter.IsSensorBelongToStoreCard, "1") ? View.VISIBLE : View.GONE);
        } else {
            holder.textviewTransmitterName.setText("发射器");
            holder.textviewSensor.setVisibility(View.VISIBLE);
            holder.textviewSensorName.setVisibility(View.VISIBLE);
            holder.textviewCardTip.setVisibility(View.GONE);
        }
        // A missing start or unbind time leaves the field blank instead of being formatted.
        holder.textviewStart.setText(transmitter.initBeginDate != null ? dateFormat.format(transmitter.initBeginDate) : "");
        holder.textviewEnd.setText(transmitter.unBindDate != null ? dateFormat.format(transmitter.unBindDate) : "");
        // CT5 rows show the first non-empty value of SensorInfo and HandInputSensorCode, falling
        // back to UpdateSensorInfo; other rows show the transmitter name.
        holder.textviewTransmitter.setText(transmitter.isCT5Series() ?
                (TextUtils.isEmpty(transmitter.SensorInfo) ? (TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.UpdateSensorInfo : transmitter.HandInputSensorCode) : transmitter.SensorInfo)
                : transmitter.name);
        // SensorInfo is shown as stored; the hand-entered code is upper-cased only when non-empty,
        // so a null or empty code passes through unchanged.
        holder.textviewSensor.setText(!TextUtils.isEmpty(transmitter.SensorInfo) ? transmitter.SensorInfo :
                (!TextUtils.isEmpty(transmitter.HandInputSensorCode) ? transmitter.HandInputSensorCode.toUpperCase() : transmitter.HandInputSensorCode));
        holder.textviewWearing.setVisibility(transmitter.isBound() ? View.VISIBLE : View.GONE);

        // 监测数量
        getGlucoseCount(transmitter)
                .subscribe(count -> holder.textviewCountValue.setText(count));
        // The tap only shows a toast when the final source is "3", the stored real-time setting is
        // "0" and the transmitter is still bound; otherwise the report opens using the application
        // context.
        holder.textviewCountValue.setOnClickListener(v -> {
            // 数据来源为 "3"、配置为非实时且仍在配戴时，只提示，不跳转
            CGMApplication application = CGMApplication.getInstance();
            if ("3".equals(transmitter.getFinalSource()) && "0".equals(PreferenceSource.getIsRealTime()) && transmitter.isBound()) {
                new ToastUtil(application.getApplicationContext()).showToast(R.string.hospital_function_block);
                return;
            }
            GlucoseReport.start(application.getApplicationContext(), transmitter.objId);
        });

        // 手表信息
        holder.textviewSource.setVisibility(transmitter.DataSource == 1 ? View.VISIBLE : View.GONE);
        // Label and value show only when DataSource is 1. The brand and model text is set either
        // way, and a null part prints as "null".
        holder.textviewSourceValue.setVisibility(transmitter.DataSource == 1 ? View.VISIBLE : View.GONE);
        holder.textviewSourceValue.setText(transmitter.WatchBrand + " " + transmitter.WatchModel);
    }

    @Override
    public int getItemCount() {
        return transmitters == null ? 0 : transmitters.size();
    }

    @Override
    public void setData(List<Transmitter> data) {
        this.transmitters = data;
        notifyDataSetChanged();
    }

    @Override
    public void clearData() {
        if (transmitters != null) {
            transmitters.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取监测数量
     */
    public final Observable<String> getGlucoseCount(Transmitter transmitter) {
        // No scheduler is applied, so the queries run on whichever thread subscribes; from
        // onBindViewHolder that is the binding thread. CT3, CT4 and CT5 series count readings from
        // the record found by id at getInitNumber() minus 2 up to now. Other series count from the
        // first BG event. A zero count or a missing start record falls back to BloodCount; e.g. no
        // record with BloodCount 12 emits "12".
        return Observable.create(emitter -> {
            String countStr;
            if (transmitter.isCT3Series() || transmitter.isCT4Series() || transmitter.isCT5Series()) {
                Glucose glucose = new GlucoseRepository()
                        .getGlucoseById(transmitter.objId, transmitter.getInitNumber() - 2);
                int count = glucose == null ? 0 : (int) new GlucoseRepository().getGlucoseCountBetween(transmitter.objId, glucose.time, new Date());
                countStr = count > 0 ? String.valueOf(count) : String.valueOf(transmitter.BloodCount);
            } else {
                Event event = new EventRepository().getFirstEvent(transmitter.objId, enumEvent.BG.getEventId());
                int count = event == null ? 0 : (int) new GlucoseRepository()
                        .getGlucoseCountBetween(transmitter.objId, event.eventTime, new Date());
                countStr = count > 0 ? String.valueOf(count) : String.valueOf(transmitter.BloodCount);
            }
            emitter.onNext(countStr);
            emitter.onComplete();
        });
    }
}
