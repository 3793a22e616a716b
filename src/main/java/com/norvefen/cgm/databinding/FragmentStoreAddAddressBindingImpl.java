/*
 * Concrete binding for the add-address layout. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree to fill an array of those slots, and the second constructor
 * casts each slot to its field type before passing it to the parent. The layout has no variables
 * and no observed fields. As a result, the rebind cycle only sets a dirty flag, schedules a rebind
 * and clears the flag again. mDirtyFlags is the only state that changes after construction, and
 * each method that touches it first locks the object.
 */
package com.norvefen.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norvefen.cgm.R;

public class FragmentStoreAddAddressBindingImpl extends FragmentStoreAddAddressBinding {

    /**
     * Null because no included layouts need bindings of their own here.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 1 because slot 0 holds the root view; each number must match the
        // index the second constructor reads for that field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStoreAddAddressTitle, 1);
        sViewsWithIds.put(R.id.ivStoreBuyClose, 2);
        sViewsWithIds.put(R.id.tvStoreSave, 3);
        sViewsWithIds.put(R.id.tvStoreTag1, 4);
        sViewsWithIds.put(R.id.etStoreInputName, 5);
        sViewsWithIds.put(R.id.tvStoreTag2, 6);
        sViewsWithIds.put(R.id.etStoreInputPhoneNum, 7);
        sViewsWithIds.put(R.id.tvStoreTag3, 8);
        sViewsWithIds.put(R.id.tvStoreInputZone, 9);
        sViewsWithIds.put(R.id.tvStoreTag4, 10);
        sViewsWithIds.put(R.id.etStoreInputDetailAddress, 11);
        sViewsWithIds.put(R.id.cbDefault, 12);
        sViewsWithIds.put(R.id.switch_vibration, 13);
    }

    /**
     * mapBindings returns an array in which index n holds the view whose id maps to n, or null if
     * the tree lacks that view.
     */
    public FragmentStoreAddAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 ids above. This count must grow with any new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent's parameter order, not slot order; for example cbDefault comes
     * first but is read from slot 12, and clNoAddressBack is slot 0, the root.
     */
    public FragmentStoreAddAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (com.norvefen.cgm.view.widget.PhoneInputView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[13]
            );
        // Clears the tag that mapBindings read from the root. setRootTag then stores this binding
        // on the root so that a later lookup from the view finds it.
        this.clNoAddressBack.setTag(null);
        setRootTag(root);
        // Field initialisers have already set mDirtyFlags to all ones; this resets it to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
