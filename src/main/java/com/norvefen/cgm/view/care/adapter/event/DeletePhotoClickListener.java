/*
 * Deletes one picture from an EventPictureCareAdapter when a tile's delete icon is tapped. onClick
 * builds an AspectJ join point from the static part prepared when the class loads. It packs the
 * listener, the view and that join point into an EventPictureCareAdapter$1$AjcClosure1 and hands
 * it to SystemClickAspect's around advice. The closure unpacks that state and calls performDelete,
 * which edits the adapter's list and rebinds it.
 */
package com.norvefen.cgm.view.care.adapter.event;

import android.view.View;

import com.norvefen.cgm.view.normal.viewholder.FoodPictureViewHolder;
import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeletePhotoClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer before any click can happen, and shared by every
     * instance.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final EventPictureCareAdapter adapter;
    /**
     * The position is read from this holder when the click happens, not when the tile is bound, so
     * it matches where the tile sits after earlier deletions.
     */
    public final FoodPictureViewHolder holder;

    static {
        initJoinPoint();
    }

    public DeletePhotoClickListener(EventPictureCareAdapter adapter, FoodPictureViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static void initJoinPoint() {
        Factory factory;
        clickJoinPoint = (factory = new Factory("EventPictureCareAdapter.java", DeletePhotoClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.norvefen.cgm.view.care.adapter.event.EventPictureCareAdapter$a", "android.view.View", "view", "",
                "void"), 115);
    }

    public static final void performDelete(DeletePhotoClickListener listener, View view, JoinPoint point) {
        // An int argument selects List.remove(int), so the picture is removed by index. With three
        // pictures, deleting tile 1 drops the second one, and getItemCount goes from 4 to 3 (two
        // photos plus the add tile).
        EventPictureCareAdapter.getPictures(listener.adapter).remove(listener.holder.getAbsoluteAdapterPosition());
        EventPictureCareAdapter adapter = listener.adapter;
        // Passing the same list back reassigns the field and calls notifyDataSetChanged, so every
        // tile is rebound against the shortened list.
        adapter.setData(EventPictureCareAdapter.getPictures(adapter));
    }

    // The click runs through SystemClickAspect, which then calls performDelete.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SystemClickAspect aspect = SystemClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.aroundSystemClick(new EventPictureCareAdapter$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is, without
        // being wrapped.
        throw (T) thrown;
    }
}
