/*
 * Builds a horizontal row of EditText boxes for entering a numeric code and makes them behave like
 * one field. initViews creates inputCount boxes whose view ids equal their index in editTexts, and
 * the key listener and text watcher use that id to reach neighbouring boxes, so ids and array
 * order must stay in step. Typing into an empty box moves focus right, a second character typed
 * into a filled box is trimmed or spilled into the next box, and delete on an empty box clears and
 * focuses the previous one. Most changes then send the joined text of all boxes to
 * OnInputFinishListener, and onMeasure spreads the boxes across the available width.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.R;

import java.util.regex.Pattern;

public class AuthCodeInputView extends LinearLayout {

    /**
     * One EditText per position, rebuilt by initViews; index i holds the box whose id is i.
     */
    public EditText[] editTexts;

    /**
     * Called with getAuthCode() after most text changes, not only once every box is filled; null
     * means no callback.
     */
    public OnInputFinishListener onInputFinishListener;
    /**
     * Box count: the styled-attribute constructor overwrites it, and the path without attrs keeps
     * 4. A new value takes effect only when initViews runs again, as clear() does.
     */
    public int inputCount = 4;
    /**
     * Preferred box size in pixels; onMeasure may shrink the width when the row is too narrow.
     */
    public float inputWidth;
    public float inputHeight;
    /**
     * Zero or less selects the 14sp default in initViews.
     */
    public float textSize;
    /**
     * Zero selects the ic_auth_code_background drawable.
     */
    public int backgroundRes;

    public AuthCodeInputView(Context context) {
        this(context, null);
    }

    public AuthCodeInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthCodeInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Values are read by index into the AuthCodeInputView styleable: index 3 gives the
            // count, 4 the width, 2 the height (defaulting to the width), 1 the text size and 0
            // the background.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AuthCodeInputView);
            inputCount = ta.getInt(3, 4);
            inputWidth = ta.getDimension(4, DensityUtil.dip2px(getContext(), 50));
            inputHeight = ta.getDimension(2, inputWidth);
            textSize = ta.getDimension(1, 0);
            backgroundRes = ta.getResourceId(0, 0);
            ta.recycle();
        } else {
            inputWidth = DensityUtil.dip2px(getContext(), 50);
            inputHeight = inputWidth;
        }
        // Runs last so the boxes are built from the values just read.
        initViews();
    }

    public final void initViews() {
        editTexts = new EditText[inputCount];
        int editTextWidth = (int) inputWidth;
        int editTextHeight = (int) inputHeight;
        for (int i = 0; i < editTexts.length; ++i) {
            EditText editText = new EditText(getContext());
            editTexts[i] = editText;
            editText.setGravity(Gravity.CENTER);
            // A limit of 2 rather than 1 lets a second keystroke arrive, so afterTextChanged can
            // decide which character stays and which moves on.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            if (textSize > 0) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            } else {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setTextColor(getResources().getColor(R.color.dark_blue_text));
            editText.setBackgroundResource(backgroundRes != 0 ? backgroundRes : R.drawable.ic_auth_code_background);
            editText.setLongClickable(false);
            // Guarded because setTextCursorDrawable is only available from API 29 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                editText.setTextCursorDrawable(null);
            }
            // The id doubles as the array index used by both listeners below; nextFocusDown points
            // at the following box.
            editText.setId(i);
            editText.setNextFocusDownId(i + 1);
            editText.setImeOptions(EditorInfo.IME_ACTION_NONE);   //键盘不指定动作按钮
            //设置监听
            editText.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Handles only a delete key press on a box that is already empty: the previous
                    // box is cleared and focused, so each press steps back one position. Returning
                    // true consumes the key even in box 0, where nothing else happens.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && TextUtils.isEmpty(editText.getText().toString())) {
                        //点击删除键
                        int id = editText.getId();
                        if (id != 0) {
                            editTexts[id - 1].setText("");
                            editTexts[id - 1].requestFocus();
                            editTexts[id - 1].setSelection(0);
                        }
                        return true;
                    }
                    return false;
                }
            });
            editText.addTextChangedListener(new TextWatcher() {

                // Captured before each edit because afterTextChanged sees only the new text; it
                // separates typing into an empty box from typing into a filled one.
                public boolean wasEmpty;

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    wasEmpty = TextUtils.isEmpty(charSequence);
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String value = editable.toString();
                    StringBuilder stringBuilder = new StringBuilder(value);
                    int id = editText.getId();
                    // Text that arrives in an empty box is kept as delivered, up to the
                    // two-character filter, and focus moves right unless this is the last box; the
                    // listener is then notified below.
                    if (wasEmpty) {
                        if (id != editTexts.length - 1) {
                            editTexts[id + 1].requestFocus();
                        }
                    } else if (!TextUtils.isEmpty(value) && value.length() > 1) {
                        // Example: the box holds "3" and "7" is added, giving "37". The last box
                        // keeps "7"; any other box keeps "3", and for ids from 1 upward the "7" is
                        // written into the next box, which takes focus. In box 0 the second
                        // character is dropped.
                        if (id == editTexts.length - 1) {
                            //最后一个输入框只保留新输入的字符
                            editText.setText(stringBuilder.charAt(1) + "");
                        } else {
                            //将当前的文本显示第一次输入内容
                            editText.setText(stringBuilder.charAt(0) + "");
                            if (id >= 1) {
                                //当输入的是中间某个输入框的时候，自动将多出的字符移到下一个输入框中
                                editTexts[id + 1].setText(stringBuilder.charAt(1) + "");
                                editTexts[id + 1].requestFocus();
                                editTexts[id + 1].setSelection(editTexts[id + 1].getText() == null ? 0 : editTexts[id + 1].getText().length());
                            }
                        }
                        editText.setSelection(1);       //保持光标在输入内容之后
                        // No notification here: the setText calls above re-enter this watcher with
                        // one-character text, and those nested calls reach the listener instead.
                        return;
                    }
                    // Reached by every other change, deletions included, so the string passed can
                    // be shorter than inputCount.
                    if (onInputFinishListener != null) {
                        onInputFinishListener.onInputFinish(getAuthCode());
                    }
                }
            });
            // 设置params
            LayoutParams layoutParams = new LayoutParams(editTextWidth, editTextHeight);
            if (i == 0) {
                // Box 0 points upward to itself; every other box points to its left neighbour.
                editText.setNextFocusUpId(0);
            } else {
                editText.setNextFocusUpId(i - 1);
            }
            addView(editText, layoutParams);
        }
    }

    /**
     * The rebuilt boxes are new objects, so text, per-box filters or input types set earlier, and
     * EditTexts taken from getEditTextAt, no longer apply; the listener field is kept.
     */
    public void clear() {
        removeAllViews();
        initViews();
    }

    /**
     * 获取验证码
     */
    public String getAuthCode() {
        // Empty boxes are skipped, so boxes "1", "", "3", "4" yield "134" and positions are not
        // preserved.
        StringBuilder builder = new StringBuilder();
        for (EditText editText : editTexts) {
            String string = editText.getText().toString();
            if (!TextUtils.isEmpty(string)) {
                builder.append(string);
            }
        }
        return builder.toString();
    }

    public EditText getEditTextAt(int index) {
        // An index outside 0..inputCount-1 gives null instead of an exception.
        if (index >= 0 && index < inputCount) {
            return editTexts[index];
        }
        return null;
    }

    public int getInputSize() {
        return inputCount;
    }

    public boolean isEmpty() {
        // True only when every box is empty; the loop stops at the first box with text.
        boolean isEmpty = true;
        for (EditText editText : editTexts) {
            String string = editText.getText().toString();
            if (!TextUtils.isEmpty(string)) {
                isEmpty = false;
                break;
            }
        }
        return isEmpty;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths and margins are recomputed on every measure from the width spec. Example: 1080px
        // across 4 boxes of 150px gives gap (1080 - 600) / 3 = 160. With 300px boxes the gap would
        // be -40, so the fallback gap from DensityUtil.dip2px(…, 4) is used and the boxes shrink:
        // with a 12px gap each becomes (1080 - 36) / 4 = 261.
        int layoutSize = MeasureSpec.getSize(widthMeasureSpec);
        int width, gap;
        if (editTexts != null && editTexts.length > 0) {
            width = (int) inputWidth;
            gap = (int) ((layoutSize - editTexts.length * inputWidth) / (editTexts.length - 1));
            if (gap <= 0) {
                gap = DensityUtil.dip2px(getContext(), 4);
                width = (layoutSize - (editTexts.length - 1) * gap) / editTexts.length;
            }
            for (int i = 0; i < editTexts.length; ++i) {
                LayoutParams params = (LayoutParams) editTexts[i].getLayoutParams();
                params.width = width;
                if (i == 0) {
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = gap;
                }
            }
        }
        // The layout params are edited first so that LinearLayout's measure uses the new widths
        // and margins; heights are left as set in initViews.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setEnable(boolean enable) {
        for (EditText editText : editTexts) {
            editText.setEnabled(enable);
        }
    }

    public void setInputFiler(int index, InputFilter inputFiler) {
        // Replaces the box's filters while keeping the two-character limit in front; only the
        // upper bound of index is checked, so callers pass a non-negative index.
        if (index < editTexts.length && inputFiler != null) {
            editTexts[index].setFilters(new InputFilter[]{new InputFilter.LengthFilter(2), inputFiler});
        }
    }

    public void setInputType(int index, int inputType) {
        if (index < editTexts.length) {
            editTexts[index].setInputType(inputType);
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.onInputFinishListener = onInputFinishListener;
    }

    /**
     * Focuses the box and puts the cursor after its text; index is not range-checked.
     */
    public void setSelection(int index) {
        editTexts[index].requestFocus();
        editTexts[index].setSelection(editTexts[index].getText() == null ? 0 : editTexts[index].getText().length());
    }

    public interface OnInputFinishListener {
        void onInputFinish(String authCode);
    }

    /**
     * Lets through one character per insertion and only when it matches the pattern; the
     * no-argument constructor allows a single ASCII letter.
     */
    public static class SingleWordInputFilter implements InputFilter {
        public Pattern pattern;

        public SingleWordInputFilter() {
            pattern = Pattern.compile("[a-zA-Z]");
        }

        public SingleWordInputFilter(String pattern) {
            this.pattern = Pattern.compile(pattern);

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String src = source.toString();
            // An empty source, as in a deletion, returns "", so nothing is inserted and the
            // deletion proceeds.
            if (TextUtils.isEmpty(src)) {
                return "";
            }
            // For a multi-character insertion such as "ab", only "a" is kept and tested; a
            // non-match returns "" and the insertion is dropped.
            if (src.length() > 1) {
                src = src.charAt(0) + "";
            }
            if (pattern.matcher(src).matches()) {
                return src;
            }
            return "";
        }
    }
}
