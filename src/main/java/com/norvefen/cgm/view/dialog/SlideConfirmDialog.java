/*
 * Modal confirmation with a title, body text, a slide control that confirms and a cancel label.
 * showDialog fills the fields and the arguments and shows the dialog; initView copies the fields
 * into the views, and onCreate refills them from the arguments after recreation. Sliding to the
 * end calls onConfirm. A cancel click passes through SystemClickAspect's around advice and, if the
 * advice proceeds, reaches onCancelClicked, which calls onCancel; both paths dismiss. A view
 * model's care-mode flag switches text sizes and control heights between a larger and a standard
 * set.
 */
package com.norvefen.cgm.view.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.cgm.databinding.DialogSlideConfirmBinding;
import com.norvefen.cgm.view.base.BaseDialogFragment;
import com.norvefen.cgm.view.widget.SlideView;
import com.norvefen.cgm.vm.SlideConfirmViewModel;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SlideConfirmDialog extends BaseDialogFragment<DialogSlideConfirmBinding> implements SlideView.OnSlideListener, View.OnClickListener {
    /**
     * Describes onClick(View) as a method-execution join point. ajc$preClinit builds it once, and
     * every click's join point reuses it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public String title;
    public SpannableString content;
    public String slideText;
    public String cancelText;
    public OnItemClickListener listener;
    public SlideConfirmViewModel viewModel;

    static {
        ajc$preClinit();
    }

    /**
     * Runs from the static initializer, so onClickStaticPart is set before any onClick.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("SlideConfirmDialog.java", SlideConfirmDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.dialog.SlideConfirmDialog",
                        "android.view.View", "view", "", "void"), 115);
    }

    /**
     * Wraps plain content in a SpannableString and delegates to the overload below.
     */
    public static SlideConfirmDialog showDialog(FragmentManager fragmentManager, String title, String content, String slideText, String cancelText, OnItemClickListener listener) {
        return showDialog(fragmentManager, title, new SpannableString(content), slideText, cancelText, listener);
    }

    /**
     * Fields are set before show so that initView can read them. The dialog is shown immediately,
     * tagged with the simple class name. The texts are kept in the arguments too, for a recreated
     * dialog.
     */
    public static SlideConfirmDialog showDialog(FragmentManager fragmentManager, String title, SpannableString content, String slideText, String cancelText, OnItemClickListener listener) {
        SlideConfirmDialog slideConfirmDialog = new SlideConfirmDialog();
        slideConfirmDialog.setTitle(title);
        slideConfirmDialog.setContent(content);
        slideConfirmDialog.setSlideText(slideText);
        slideConfirmDialog.setCancelText(cancelText);
        slideConfirmDialog.setOnItemClickListener(listener);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putCharSequence("content", content);
        bundle.putString("slide_text", slideText);
        bundle.putString("cancel_text", cancelText);
        slideConfirmDialog.setArguments(bundle);
        slideConfirmDialog.show(fragmentManager, SlideConfirmDialog.class.getSimpleName());
        return slideConfirmDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated with its host: the texts come back from the arguments, and the listener of
        // showDialog() is gone, so the host is the listener if it implements OnItemClickListener.
        if (savedInstanceState != null) {
            Bundle bundle = requireArguments();
            title = bundle.getString("title");
            // getCharSequence returns a general CharSequence, so it is wrapped to fit the
            // SpannableString field.
            content = new SpannableString(bundle.getCharSequence("content"));
            slideText = bundle.getString("slide_text");
            cancelText = bundle.getString("cancel_text");
            // The parent fragment wins over the activity. If neither implements the interface, the
            // listener stays null and both actions only dismiss.
            Object host = getParentFragment() != null ? getParentFragment() : getActivity();
            if (host instanceof OnItemClickListener) {
                listener = (OnItemClickListener) host;
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(SpannableString content) {
        this.content = content;
    }

    public final void setSlideText(String slideText) {
        this.slideText = slideText;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DialogSlideConfirmBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own inflater and no parent; the supplied inflater and
        // container are not used.
        return DialogSlideConfirmBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView(DialogSlideConfirmBinding binding) {
        super.initView(binding);
        // The fields must be set before the view is built, by showDialog or by onCreate after
        // recreation; a null text leaves a TextView blank.
        binding.textviewTitle.setText(title);
        binding.textviewContent.setText(content);
        binding.slideview.setText(slideText);
        binding.textviewCancel.setText(cancelText);
        // This dialog itself handles both the completed slide and the cancel click.
        binding.slideview.setOnSlideListener(this);
        binding.textviewCancel.setOnClickListener(this);
    }

    @Override
    public void onSlideEnd() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    // The click is dispatched through SystemClickAspect, which runs onCancelClicked
    @Override
    public void onClick(View view) {
        try {
            // This dialog is both the executing object and the target, and the clicked view is the
            // single argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The element order must match what SlideConfirmDialog$AjcClosure1.run reads: dialog,
            // view, join point.
            Object[] state = {this, view, joinPoint};
            // The aspect decides whether the closure runs; onCancelClicked is reached only when
            // the advice proceeds.
            aspect.aroundSystemClick(new SlideConfirmDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the advice throws, checked or not, is rethrown unwrapped, because onClick
            // cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Notifies the optional listener, then dismisses, in the same order as onSlideEnd.
     */
    public static final void onCancelClicked(SlideConfirmDialog dialog, View view, JoinPoint joinPoint) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        dialog.dismiss();
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable is thrown as-is; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * onConfirm follows a completed slide; onCancel follows a cancel click that the aspect lets
     * through.
     */
    public interface OnItemClickListener {
        void onConfirm();
        void onCancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    /**
     * Runs from onViewCreated, so the binding exists by the time the observer touches it; the view
     * model is scoped to this fragment.
     */
    public final void initViewModel() {
        viewModel = new ViewModelProvider(this).get(SlideConfirmViewModel.class);
        viewModel.getCareMode().observe(this, isCareMode -> {
            // Care mode uses 24 for the title and 20 for the other texts, with the slide and
            // cancel controls 63 dp tall; otherwise 18 and 16 with 56 dp. TextView sizes are in
            // sp.
            if (isCareMode) {
                getViewBinding().textviewTitle.setTextSize(24);
                getViewBinding().textviewContent.setTextSize(20);
                getViewBinding().slideview.setTextSize(20);
                getViewBinding().textviewCancel.setTextSize(20);
                setHeightDp(getViewBinding().slideview, 63);
                setHeightDp(getViewBinding().textviewCancel, 63);
            } else {
                getViewBinding().textviewTitle.setTextSize(18);
                getViewBinding().textviewContent.setTextSize(16);
                getViewBinding().slideview.setTextSize(16);
                getViewBinding().textviewCancel.setTextSize(16);
                setHeightDp(getViewBinding().slideview,56);
                setHeightDp(getViewBinding().textviewCancel,56);
            }
        });
        viewModel.getOpenCareMode();
    }

    /**
     * Converts dp to pixels with DensityUtil.dip2px and sets the params back, which makes the view
     * lay out again at the new height.
     */
    public final void setHeightDp(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = DensityUtil.dip2px(getContext(), height);
        view.setLayoutParams(params);
    }
}
