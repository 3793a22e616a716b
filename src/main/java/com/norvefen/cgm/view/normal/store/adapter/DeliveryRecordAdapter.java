/*
 * Binds delivery records into rows that show a goods summary, a status text and colour, the
 * reformatted apply time, the package item code with a copy action, and consignee details. A track
 * button appears only when the record has an express number, and a tap on it passes the record to
 * the registered OnCheckTrackListener. The helper methods build each text from the record fields
 * and string resources.
 */
package com.norvefen.cgm.view.normal.store.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.remote.response.delivery.DeliveryRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DeliveryRecordAdapter extends BaseQuickAdapter<DeliveryRecord, BaseViewHolder> {
    public interface OnCheckTrackListener {
        void onCheckTrack(DeliveryRecord record);
    }

    /**
     * When no listener is set, taps on the track button do nothing.
     */
    public OnCheckTrackListener checkTrackListener;

    public DeliveryRecordAdapter() {
        super(R.layout.item_delivery_record);
    }

    public void setOnCheckTrackListener(OnCheckTrackListener listener) {
        this.checkTrackListener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder holder, DeliveryRecord item) {
        holder.setText(R.id.textview_goods_summary, buildGoodsSummary(item));
        holder.setText(R.id.textview_status, statusText(item.status));
        // Status 3 is grey, and every other status is green.
        holder.setTextColor(R.id.textview_status, getContext()
                .getColor(item.status == 3 ? R.color.color_999999 : R.color.color_7BCB0C));
        holder.setText(R.id.textview_apply_time, formatCreateTime(item.createTime));
        holder.setText(R.id.textview_order_code, emptyIfNull(item.packageItemCode));
        holder.setText(R.id.textview_consignee, buildConsigneeText(item));
        // Click listeners are set again on each bind so recycled rows capture the current record.
        holder.getView(R.id.textview_copy).setOnClickListener(v -> copyToClipboard(item.packageItemCode));
        // setGone with true hides the track button whenever expressNo is null or empty.
        holder.setGone(R.id.button_check_track, TextUtils.isEmpty(item.expressNo));
        holder.getView(R.id.button_check_track).setOnClickListener(v -> {
            if (checkTrackListener != null) {
                checkTrackListener.onCheckTrack(item);
            }
        });
    }

    /**
     * Only positive quantities are listed, so 2 devices and 0 gift bags give one part, and both at
     * zero give an empty string.
     */
    public final String buildGoodsSummary(DeliveryRecord record) {
        List<String> parts = new ArrayList<>();
        if (record.deviceQuantity > 0) {
            parts.add(getContext().getString(R.string.delivery_record_goods_device, record.deviceQuantity));
        }
        if (record.giftbagQuantity > 0) {
            parts.add(getContext().getString(R.string.delivery_record_goods_giftbag, record.giftbagQuantity));
        }
        return TextUtils.join(getContext().getString(R.string.combo_remaining_separator), parts);
    }

    /**
     * 2 maps to sent, 3 to done, and any other value, such as 0 or 1, to waiting.
     */
    public final String statusText(int status) {
        switch (status) {
            case 2:
                return getContext().getString(R.string.delivery_record_status_sent);
            case 3:
                return getContext().getString(R.string.delivery_record_status_done);
            default:
                return getContext().getString(R.string.delivery_record_status_wait);
        }
    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" into "yyyy/MM/dd HH:mm", dropping the seconds, and returns
     * the input unchanged when it cannot be parsed.
     */
    public final String formatCreateTime(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(createTime);
            if (date == null) {
                return createTime;
            }
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(date);
        } catch (Exception e) {
            return createTime;
        }
    }

    /**
     * The phone is appended to the name and the area is put before the address, with trim removing
     * the space when one side is empty. Name and address go on separate lines, or one alone when
     * the other is empty; for example, an empty name with tel "123" and no address gives "123".
     */
    public final String buildConsigneeText(DeliveryRecord record) {
        String name = emptyIfNull(record.consigneeName);
        String tel = emptyIfNull(record.consigneeTel);
        String area = emptyIfNull(record.consigneeArea);
        String address = emptyIfNull(record.consigneeAddress);
        if (!TextUtils.isEmpty(tel)) {
            name = (name + " " + tel).trim();
        }
        if (!TextUtils.isEmpty(area)) {
            address = (area + " " + address).trim();
        }
        if (TextUtils.isEmpty(address)) {
            return name;
        }
        return TextUtils.isEmpty(name) ? address : name + "\n" + address;
    }

    /**
     * Empty text copies nothing and shows no toast, and the toast appears only after the clip is
     * set.
     */
    public final void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = getContext();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", text));
            Toast.makeText(context, R.string.cp_2_clipboard, Toast.LENGTH_SHORT).show();
        }
    }

    public final String emptyIfNull(String value) {
        return value == null ? "" : value;
    }
}
