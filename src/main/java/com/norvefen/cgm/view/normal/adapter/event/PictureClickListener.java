/*
 * Handles a tap on a food-row thumbnail by first passing it through SystemClickAspect. onClick
 * wraps the call in a JoinPoint and a PictureClickClosure. When the aspect proceeds, the closure
 * calls dispatchPictureClick, which reports the ImageView, the event's image URLs and the slot
 * index.
 */
package com.norvefen.cgm.view.normal.adapter.event;

import android.view.View;
import android.widget.ImageView;

import com.norvefen.cgm.data.model.local.Event;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//自定义的点击事件
public class PictureClickListener implements View.OnClickListener {

    private final AIEventAdapter adapter;
    private final Event event;
    private final int position;
    private final ImageView imageView;

    public PictureClickListener(AIEventAdapter adapter, ImageView imageView, Event event, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.event = event;
        this.position = position;
    }

    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        //创建Factory
        Factory factory = new Factory("AIEventAdapter.java", PictureClickListener.class);
        //解析生成静态的JoinPoint对象
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.norvefen.cgm.view.normal.adapter.event.AIEventAdapter$a", "android.view.View", "view", "", "void"), 272);
    }


    /**
     * Does nothing when the adapter has no click listener. The join point argument is not read.
     */
    static final void dispatchPictureClick(PictureClickListener outer, View view1, JoinPoint joinPoint1) {
        if (AIEventAdapter.getClickListener(outer.adapter) != null)
            AIEventAdapter.getClickListener(outer.adapter).onPictureClick(outer.imageView, outer.event.getImageUrl(), outer.position);
    }

    @Override
    public void onClick(View view) {  // 显示图片
        // 点击先交给 SystemClickAspect 处理，放行后由闭包调用 dispatchPictureClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            // The order listener, view, join point must match the casts in
            // PictureClickClosure.run. If the aspect does not proceed, no picture callback fires.
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.aroundSystemClick(new PictureClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Casting to the type variable lets any Throwable, checked or not, leave onClick unchanged.
     * The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
