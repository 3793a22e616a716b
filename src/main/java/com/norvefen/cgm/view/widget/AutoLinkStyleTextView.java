/*
 * A TextView that turns bracketed parts of plain text into clickable link spans. setText finds
 * each 《 and the next 》 after it and marks that range, brackets included, with a LinkSpan numbered
 * in order. It then installs LinkMovementMethod so the spans receive clicks. LinkSpan.onClick
 * passes its number to the callback set by setOnClickCallBack.
 */
package com.norvefen.cgm.view.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.norvefen.cgm.R;

/**
 * TextView whose 《...》 parts are links in the link colour. A click on one reports its position
 * (0 for the first link). Text without 《》 is one link as a whole.
 */
public class AutoLinkStyleTextView extends AppCompatTextView {
    public ClickCallBack clickCallBack;

    public AutoLinkStyleTextView(Context context) {
        this(context, null);
    }

    public AutoLinkStyleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoLinkStyleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty text and text that already carries spans are shown unchanged, so no links are
        // added and no movement method is set in those cases.
        if (text == null || text.length() == 0 || text instanceof Spanned) {
            super.setText(text, type);
            return;
        }
        String str = text.toString();
        SpannableString spannable = new SpannableString(str);
        int position = 0;
        int start = str.indexOf('《');
        while (start >= 0) {
            // An opening bracket with no closing one after it ends the scan; for example, 《A》 and
            // 《B keeps a single link for 《A》.
            int end = str.indexOf('》', start);
            if (end < 0) {
                break;
            }
            spannable.setSpan(new LinkSpan(position++), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes from end, so brackets are not nested; in 《a《b》 one link runs from
            // the first 《 to the 》.
            start = str.indexOf('《', end);
        }
        if (position == 0) {
            spannable.setSpan(new LinkSpan(0), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight colour stops a coloured highlight from being drawn over a
        // pressed link.
        setHighlightColor(getContext().getColor(R.color.transparent));
        super.setText(spannable, BufferType.SPANNABLE);
    }

    public class LinkSpan extends ClickableSpan {
        public final int position;

        public LinkSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Without a callback, a click on a link does nothing.
            if (clickCallBack != null) {
                clickCallBack.onClick(position);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getContext().getColor(R.color.privacy_statement_user_agreement));
            ds.setUnderlineText(false);
        }
    }

    public interface ClickCallBack {
        void onClick(int position);
    }
}
