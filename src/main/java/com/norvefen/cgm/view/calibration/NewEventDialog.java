/*
 * Lets the user log an event at a chosen time of day on the date passed in the arguments, then
 * saves it through the activity-scoped EventListViewModel. show() stores that date at midnight.
 * initView fills the hour and minute pickers, the memo field and a looping card pager of event
 * types. saveEvent later reads all three back, joining the stored date with the picked hour and
 * minute. For today, the pickers are capped at the current time, and the hour listener widens or
 * narrows the minute range as the hour moves.
 */
package com.norvefen.cgm.view.calibration;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.databinding.DialogNewEventBinding;
import com.norvefen.cgm.utils.DateUtil;
import com.norvefen.cgm.view.adapter.EventPagerAdapter;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.settings.UserActivity;
import com.norvefen.cgm.view.widget.pager.ScaleInTransformer;
import com.norvefen.cgm.vm.EventListViewModel;

import java.util.Calendar;
import java.util.Date;

public class NewEventDialog extends BaseDialogFragment<DialogNewEventBinding> {
    /**
     * Shared by the length filter and the "n/30" counter, so the counter and the input limit
     * always agree.
     */
    private static final int MEMO_MAX_LENGTH = 30;
    private EventListViewModel vm;
    private ViewPager2 pager;
    private EventPagerAdapter mAdapter;
    private NumberPickerView mPickerHour;
    private NumberPickerView mPickerMinute;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the dialog shares the view model instance with the screen
        // that opened it.
        vm = new ViewModelProvider(requireActivity()).get(EventListViewModel.class);
    }

    @Override
    public DialogNewEventBinding createViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogNewEventBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(DialogNewEventBinding dataBind) {
        super.initView(dataBind);
        mPickerHour = dataBind.pickerHour;
        mPickerMinute = dataBind.pickerMinute;
        Calendar calendar = Calendar.getInstance();
        // The argument holds the event date at midnight, set by show(). If it is missing, the
        // current time is used.
        Date date = new Date(getArguments().getLong("date", System.currentTimeMillis()));
        boolean isToday = DateUtil.isToday(date);
        // For today the last selectable entry is the current hour and minute, so no event can be
        // placed in the future. Other days allow 00 to 23 and 00 to 59.
        int hourMax = isToday ? calendar.get(Calendar.HOUR_OF_DAY) : 23;
        int minuteMax = isToday ? calendar.get(Calendar.MINUTE) : 59;
        setData(mPickerHour, 0, hourMax, calendar.get(Calendar.HOUR_OF_DAY));
        setData(mPickerMinute, 0, minuteMax, calendar.get(Calendar.MINUTE));
        // Only matters for today. The minute list must shrink when the hour reaches the current
        // hour and grow back when it leaves it. Because both pickers start at 0, a picker's value
        // equals its index and its displayed number.
        mPickerHour.setOnValueChangeListenerInScrolling((picker, oldVal, newVal) -> {
            if (!isToday) {
                return;
            }
            int rawContentSize = mPickerMinute.getRawContentSize();
            int value = mPickerMinute.getValue();
            // Example at 14:25 with minute 40 picked: scrolling the hour to 14, the last entry,
            // cuts minutes to 00 to 25, and index 40 is past the end, so it is clamped to 25.
            if (newVal == picker.getRawContentSize() - 1) {
                // 刷新“分钟”
                String[] newDisplayedValues = generateTimeNumberArray(0, calendar.get(Calendar.MINUTE));
                int newPickIndex = value >= newDisplayedValues.length ? newDisplayedValues.length - 1 : value;
                mPickerMinute.refreshByNewDisplayedValues(newDisplayedValues);
                mPickerMinute.setValue(newPickIndex);
            } else if (rawContentSize < 60) {
                int newPickIndex = value;
                // 刷新“分钟”
                String[] newDisplayedValues = generateTimeNumberArray(0, 59);
                mPickerMinute.refreshByNewDisplayedValues(newDisplayedValues);
                mPickerMinute.setValue(newPickIndex);
            }
        });

        // 备注输入框
        dataBind.editMemo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MEMO_MAX_LENGTH), new UserActivity.EmojiInputFilter()});
        dataBind.editMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters for the label. The min() keeps the label from showing more
                // than the limit.
                int length = !TextUtils.isEmpty(s)  ? s.length() : 0;
                dataBind.labelCount.setText(Math.min(length, MEMO_MAX_LENGTH) + "/" + MEMO_MAX_LENGTH);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pager = dataBind.pagerEvent;
        mAdapter = new EventPagerAdapter();
        pager.setAdapter(mAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Remembers the last selected page, so the idle callback knows where the scroll came
            // to rest.
            private int position;

            @Override
            public void onPageSelected(int position) {
                getViewBinding().textEvent.setText(mAdapter.getStringRes(position));
                this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Makes the pager loop: when scrolling settles on the first item, it jumps without
                // animation to getRealCount(), and on the last item it jumps to 1. For example,
                // with 7 items and a real count of 5, resting on 6 jumps to 1.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (position == 0) {
                        setCurrentItem(mAdapter.getRealCount(), false);
                    } else if (position == mAdapter.getItemCount() - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
        // Shows 80 dp of each neighbouring card. With a margin of 0, no margin transformer is
        // added, and the 0.4 scale shrinks the cards that are not current.
        setBannerGalleryEffect(pager, 80, 80, 0, 0.4f);
        // Starts on item 2, away from the two ends where the loop jumps happen.
        pager.setCurrentItem(2);
        dataBind.buttonCommit.setOnClickListener(view -> saveEvent());
    }

    private void saveEvent() {
        // Picker values equal the hour and minute numbers, because both pickers start at 0.
        int hour = mPickerHour.getValue();
        int minute = mPickerMinute.getValue();
        Calendar calendar = Calendar.getInstance();
        // Starts from the midnight date in the arguments and overwrites only the hour and minute.
        calendar.setTimeInMillis(getArguments().getLong("date", System.currentTimeMillis()));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        String memo = getViewBinding().editMemo.getText().toString();
        // Maps the pager index, which includes the loop items, to the adapter's real item before
        // reading its event id.
        int position = mAdapter.getRealPosition(pager.getCurrentItem());
        int eventId = mAdapter.getItem(position).getEventId();
        vm.saveEvent(eventId, calendar.getTime(), memo)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(success -> {
                    // A failed save only shows a toast. Only a successful save starts an upload
                    // sync.
                    if (!success) {
                        Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    } else {
                        vm.syncUpload();
                    }
                    // The dialog closes whether the save succeeded or failed.
                    dismiss();
                });
    }

    private void setData(NumberPickerView picker, int min, int max, int value) {
        picker.setDisplayedValues(generateTimeNumberArray(min, max));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    @NonNull
    private String[] generateTimeNumberArray(int min, int max) {
        // Builds zero-padded labels, for example 5 becomes "05" and 12 stays "12". The array holds
        // max - min + 1 entries.
        String[] displayedValues = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            displayedValues[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        return displayedValues;
    }

    /**
     * 创建卡片效果
     *
     * @param viewPager2
     * @param pageLeft       左侧页面露出宽度dp
     * @param pageRight      右侧页面露出宽度dp
     * @param pageMargin     页面间距dp
     * @param scale          当前页面外的页面的比例
     */
    private void setBannerGalleryEffect(ViewPager2 viewPager2,
                                        int pageLeft,
                                        int pageRight,
                                        int pageMargin,
                                        float scale) {
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        if (pageMargin > 0) {
            compositePageTransformer.addTransformer(new MarginPageTransformer(dp2px(pageMargin)));
        }
        if (scale < 1f && scale > 0f) {
            compositePageTransformer.addTransformer(new ScaleInTransformer(scale));
        }
        viewPager2.setPageTransformer(compositePageTransformer);
        // The side padding includes the page margin, so cards stay the same visible width when a
        // margin is set. A side with a value of 0 gets no padding.
        int leftR = pageLeft > 0 ? dp2px(pageLeft + pageMargin) : 0;
        int rightR = pageRight > 0 ? dp2px(pageRight + pageMargin) : 0;
        setRecyclerViewPadding(viewPager2, leftR, rightR);
    }

    private void setRecyclerViewPadding(ViewPager2 viewPager2, int left, int right) {
        // ViewPager2 keeps its internal RecyclerView as child 0. The padding goes on that view,
        // along the pager's orientation.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(0, left, 0, right);
        } else {
            recyclerView.setPadding(left, 0, right, 0);
        }
        // Without this, the padding would clip away the neighbouring cards instead of showing
        // them.
        recyclerView.setClipToPadding(false);
    }

    private int dp2px(int dpValue) {
        return DensityUtil.dip2px(requireContext(), dpValue);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    public static NewEventDialog show(FragmentManager fm, Date date) {
        NewEventDialog dialog = new NewEventDialog();
        Bundle args = new Bundle();
        // Stores only the date part, so saveEvent can add the hour and minute picked by the user.
        args.putLong("date", DateUtil.clearHMS(date).getTime());
        dialog.setArguments(args);
        dialog.show(fm, dialog.getClass().getSimpleName());
        return dialog;
    }
}
