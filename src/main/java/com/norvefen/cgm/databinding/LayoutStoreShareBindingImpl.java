/*
 * Concrete binding for the share layout. Its seven child views are located by id through
 * sViewsWithIds into an eight-slot array, and slot 0 holds the root ConstraintLayout. setDetail
 * only stores the bean, and executeBindings only clears the dirty flags, so no view text here
 * depends on the bean.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;

public class LayoutStoreShareBindingImpl extends LayoutStoreShareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 hold views with no binding expression; mapBindings places each view at the
        // index given for its id.
        sViewsWithIds.put(R.id.vShareBack, 1);
        sViewsWithIds.put(R.id.tvShareTitle, 2);
        sViewsWithIds.put(R.id.ivShareClose, 3);
        sViewsWithIds.put(R.id.tvShareWechat, 4);
        sViewsWithIds.put(R.id.tvShareFriendCycle, 5);
        sViewsWithIds.put(R.id.tvShareQQ, 6);
        sViewsWithIds.put(R.id.tvShareSavePic, 7);
    }

    public LayoutStoreShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LayoutStoreShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow sViewsWithIds; for example slot 3 becomes ivShareClose and slot 1 becomes
        // vShareBack.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (View) bindings[1]
            );
        // Clears the marker tag mapBindings used to find the root layout.
        this.clShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, which executeBindings simply resets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is routed to setDetail; other ids return false, and a wrong object
        // type makes the cast throw.
        if (1 == variableId) {
            setDetail((GoodsDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetail(@Nullable GoodsDetailBean Detail) {
        this.mDetail = Detail;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting under the lock makes hasPendingBindings report false after a pass; no view
            // is written.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
