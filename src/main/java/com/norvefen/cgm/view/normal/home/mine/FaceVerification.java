/*
 * Shows the face-verification screen, with a toolbar titled by face_verification and one confirm
 * button whose clicks go through SystemClickAspect. onClick builds a join point from the static
 * part prepared in the class initializer. It packs this activity, the view and that join point
 * into a FaceVerification$AjcClosure1 and hands the closure to the aspect's around advice. The
 * advice can then reach onClickAdvice through the closure's run.
 */
package com.norvefen.cgm.view.normal.home.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvefen.cgm.R;
import com.norvefen.cgm.databinding.ActivityFaceVerificationBinding;
import com.norvefen.cgm.view.base.ToolbarActivity;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*
 * 人脸/按照身份证姓名
 */
public class FaceVerification extends ToolbarActivity implements View.OnClickListener {
    /**
     * Describes the onClick method-execution join point. The static initializer sets it once, so
     * it exists before any onClick builds a JoinPoint from it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public ActivityFaceVerificationBinding binding;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FaceVerification.java", FaceVerification.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.home.mine.FaceVerification",
                        "android.view.View", "v", "", "void"), 45);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FaceVerification.class);
        context.startActivity(intent);
    }


    @Override
    public int getTitleId() {
        return R.string.face_verification;
    }

    @Override
    public void initView() {
        super.initView();
        binding = ActivityFaceVerificationBinding.inflate(getLayoutInflater());
        binding.textviewEnsure.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 点击处理经 SystemClickAspect 包裹后执行
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            // The state array order must match the casts in FaceVerification$AjcClosure1.run:
            // activity, then view, then join point.
            aspect.aroundSystemClick(new FaceVerification$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally, so the throw here only ends the catch block. Checked
            // throwables leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClickAdvice(FaceVerification verification, View view, JoinPoint point) {
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
