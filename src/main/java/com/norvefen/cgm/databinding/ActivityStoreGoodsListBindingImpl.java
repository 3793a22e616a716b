/*
 * Concrete binding that finds the goods-list layout's views in one pass and passes them up by slot
 * number. mapBindings walks the inflated tree into an 18-slot array, using sViewsWithIds to turn
 * view ids into slots, and the constructor casts each slot to its field. No variables or
 * expressions are bound, so the rebind cycle only sets and clears dirtyFlags.
 */
package com.norvefen.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.cgm.R;

public class ActivityStoreGoodsListBindingImpl extends ActivityStoreGoodsListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indices read in the constructor below: R.id.clBack maps
        // to 5, and bindings[5] is the first ConstraintLayout argument, clBack. Slots 0 and 1 have
        // no id entry; they hold the root and linearlayout, which are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.clVideo, 3);
        sViewsWithIds.put(R.id.vvGoods, 4);
        sViewsWithIds.put(R.id.clBack, 5);
        sViewsWithIds.put(R.id.clGoodsInfo, 6);
        sViewsWithIds.put(R.id.tvInfo, 7);
        sViewsWithIds.put(R.id.tvPriceUnit, 8);
        sViewsWithIds.put(R.id.tvPrice, 9);
        sViewsWithIds.put(R.id.svStore, 10);
        sViewsWithIds.put(R.id.vBuyCar, 11);
        sViewsWithIds.put(R.id.ibBuy, 12);
        sViewsWithIds.put(R.id.iv_bag, 13);
        sViewsWithIds.put(R.id.iv_buy, 14);
        sViewsWithIds.put(R.id.layout_mask, 15);
        sViewsWithIds.put(R.id.iv_know, 16);
        sViewsWithIds.put(R.id.fragmentStoreBuy, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityStoreGoodsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest slot, 17, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityStoreGoodsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the toolbar's root view, which is wrapped by ToolbarStoreBinding.bind
        // rather than cast; 0 local fields means nothing is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (com.norvefen.cgm.view.widget.store.StoreView) bindings[10]
            , bindings[2] != null ? ToolbarStoreBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.VideoView) bindings[4]
            );
        // Clears the tags that mapBindings used to find linearlayout and the root, which leaves
        // those tags free for app code.
        this.linearlayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Leaves dirtyFlags at 1 and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the ones in hasPendingBindings and executeBindings, so code that
        // reads dirtyFlags and code that writes it see each other's updates.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted, while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, running bindings only clears the dirty state.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
