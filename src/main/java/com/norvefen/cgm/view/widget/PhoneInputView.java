/*
 * Phone number field with a tappable country code prefix for +86, +852 and +853, selected by type
 * 1, 2 and 3. type drives the shown prefix, the input length limit and the validation pattern.
 * setType keeps these in step and clears the input whenever the code changes. Tapping the prefix
 * goes through SystemClickAspect to showAreaCodeSelector. That method opens SelectAreaCodeDialog
 * when a FragmentManager is set, and otherwise hands the choice to the
 * OnCountryCodeChangeListener.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ViewPhoneInputBinding;
import com.norvefen.cgm.view.normal.adapter.SelectCountryCodeAdapter;
import com.norvefen.cgm.view.normal.dialog.SelectAreaCodeDialog;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 输入框：手机号码输入框
 * 输入框左侧为国家代码，右侧为输入框
 */
public class PhoneInputView extends FrameLayout implements View.OnClickListener {
    public OnCountryCodeChangeListener listener;
    /**
     * 1 is the default and shows +86, as do 0 and any unknown value; 2 shows +852 and 3 shows
     * +853.
     */
    public int type = 1;
    public FragmentManager fragmentManager;
    public ViewPhoneInputBinding binding;

    public interface OnCountryCodeChangeListener {
        void onCountryCodeChange(int type);
    }

    public PhoneInputView(@NonNull Context context) {
        this(context, null);
    }

    public PhoneInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        binding.edittext.addTextChangedListener(watcher);
    }

    public final void initViews(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Inflated unattached, so the root is added only once, at the end of initViews, with
        // match-parent width and wrap-content height.
        binding = ViewPhoneInputBinding.inflate(LayoutInflater.from(getContext()), this, false);

        if (null != attrs) {
            TypedArray tArr = context.obtainStyledAttributes(attrs, R.styleable.PhoneInputView, defStyleAttr, 0);
            // Attributes are read by index in R.styleable.PhoneInputView; a zero id or length
            // means unset and leaves the layout's default.
            int arrowDrawable = tArr.getResourceId(0, 0);
            int editColor = tArr.getResourceId(4, 0);
            int codeColor = tArr.getResourceId(1, 0);
            int maxLength = tArr.getInt(3, 0);
            String hintMsg = tArr.getString(2);

            if (arrowDrawable > 0) {
                setArrowImage(arrowDrawable);
            }
            if (editColor > 0) {
                setEditColor(editColor);
            }
            if (codeColor > 0) {
                setCodeColor(codeColor);
            }
            if (maxLength > 0) {
                setMaxLength(maxLength);
            }
            if (!TextUtils.isEmpty(hintMsg)) {
                binding.edittext.setHint(hintMsg);
            }
            tArr.recycle();
        }

        binding.constraintlayout.setOnClickListener(this);
        // Shows +86, the prefix for the default type 1.
        binding.textviewCode.setText(getCountryCode());
        addView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void clear() {
        binding.edittext.setText("");
    }

    public String getCountryCode() {
        switch (type) {
            case 0:
            case 1:
            default:
                return "+86";
            case 2:
                return "+852";
            case 3:
                return "+853";
        }
    }

    public String getCountryCodePhone() {
        String phone = TextUtils.isEmpty(getPhone()) ? "" : getPhone().toString();
        // For type 1 the number is returned bare; other types get the code prefixed, e.g. type 2
        // with digits d gives "+852" followed by d.
        return type == 1 ? phone : getCountryCode() + phone;
    }

    public Editable getPhone() {
        return binding.edittext.getText();
    }

    /**
     * 手机号码是否有效
     */
    public boolean isAvailable() {
        // Empty input is invalid. Type 1 needs 11 digits starting with 1, type 2 needs eight
        // digits starting with 5 to 9, and type 3 needs eight digits starting with 6. Type 0 or
        // any other value is never valid.
        if (!TextUtils.isEmpty(getPhone())) {
            String str = getPhone().toString();
            if (type == 1) {
                return str.matches("[1]\\d{10}");
            } else if (type == 2) {
                return str.matches("[5-9]\\d{7}");
            } else if (type == 3) {
                return str.matches("[6]\\d{7}");
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] args = {this, view, point};
            // The selector opens only if the aspect lets the closure run showAreaCodeSelector.
            aspect.aroundSystemClick(new ShowAreaCodeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final JoinPoint.StaticPart joinPoint;
    static {
        Factory factory = new Factory("PhoneInputView.java", PhoneInputView.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.widget.PhoneInputView", "android.view.View", "view", "", "void"), 265);
    }

    public static final void showAreaCodeSelector(PhoneInputView phoneInputView, View view, JoinPoint joinPoint) {
        // A set FragmentManager takes precedence, and the dialog's pick goes to setType, which
        // clears the input if the code changes. Without one, the host receives the current type
        // through the listener; with neither, the tap does nothing.
        if (null != phoneInputView.fragmentManager) {
            SelectAreaCodeDialog.show(phoneInputView.fragmentManager, phoneInputView.type, new SelectCountryCodeAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelect(int t) {
                    phoneInputView.setType(t);
                }
            });
        } else if (null != phoneInputView.listener) {
            phoneInputView.listener.onCountryCodeChange(phoneInputView.type);
        }
    }

    public void setArrowImage(int res) {
        if (res > 0) {
            binding.imageviewArrow.setImageResource(res);
        }
    }

    public void setCodeColor(int res) {
        if (res > 0) {
            binding.textviewCode.setTextColor(getContext().getColor(res));
        }
    }

    public void setCountryCode(String areaCode) {
        if (!TextUtils.isEmpty(areaCode)) {
            int t = type;
            // Only the three known codes map to a type. Any other non-empty string keeps the
            // current type, and setType then returns early.
            switch (areaCode) {
                case "+86":
                    t = 1;
                    break;
                case "+852":
                    t = 2;
                    break;
                case "+853":
                    t = 3;
                    break;
            }
            setType(t);
        }
    }

    public void setEditColor(int res) {
        if (res > 0) {
            binding.edittext.setTextColor(getContext().getColor(res));
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            binding.edittext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }
    }

    public void setOnCountryCodeChangeListener(OnCountryCodeChangeListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        // A leading + sets the type from the code and keeps only the trailing national digits.
        // Without +, the digits alone pick the type using the same patterns as isAvailable. The
        // type is set before the text because setType clears the input.
        if (!TextUtils.isEmpty(text)) {
            String phone = text.toString();
            if (phone.startsWith("+")) {
                if (phone.startsWith("+86")) {
                    setType(1);
                    // Keeps at most the last 11 characters and never any part of the code; e.g.
                    // "+86" plus 11 digits (length 14) starts at max(3, 3) = 3, and longer input
                    // drops extra leading characters.
                    phone = phone.substring(Math.max(3, phone.length() - 11));
                } else if (phone.startsWith("+852")) {
                    setType(2);
                    phone = phone.substring(Math.max(4, phone.length() - 8));
                } else if (phone.startsWith("+853")) {
                    setType(3);
                    phone = phone.substring(Math.max(4, phone.length() - 8));
                } else {
                    // An unknown + code keeps the current type and the last eight characters, and
                    // never keeps the + itself.
                    phone = phone.substring(Math.max(1, phone.length() - 8));
                }
            } else if (phone.matches("[1]\\d{10}")) {
                setType(1);
            } else if (phone.matches("[5-9]\\d{7}")) {
                setType(2);
            } else if (phone.matches("[6]\\d{7}")) {
                setType(3);
            }
            binding.edittext.setText(phone);
        } else {
            // Empty or null text goes straight to the field without touching the type.
            binding.edittext.setText(text);
        }
    }

    public void setType(int type) {
        // An unchanged type returns early and keeps the typed number; any real change clears it
        // first.
        if (this.type == type) return;
        clear();
        this.type = type;
        // Types 0, 1 and unknown values allow 11 characters; types 2 and 3 allow 8.
        int maxLength = 11;
        switch (type) {
            case 0:
                break;
            case 1:
                break;
            case 2:
            case 3:
                maxLength = 8;
                break;
        }
        binding.textviewCode.setText(getCountryCode());
        setMaxLength(maxLength);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
