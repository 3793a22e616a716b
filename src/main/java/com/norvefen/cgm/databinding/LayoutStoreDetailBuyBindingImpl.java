/*
 * Binds a GoodsDetailBean to the store-detail buy layout. setDetail stores the bean, marks it
 * dirty and asks for a rebind, and executeBindings later copies the bean's text into six
 * TextViews. All pending work is held in one mDirtyFlags bit field, guarded by synchronized(this):
 * 0x1 means the bean changed and 0x2 means every view is invalid. executeBindings adds 0x4/0x8 and
 * 0x10/0x20 to a local copy to record whether the coupon price and the price are present. Each
 * price view shows the bean's formatted string when its raw price exists, and an empty string
 * otherwise.
 */
package com.norvefen.cgm.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norvefen.cgm.R;
import com.norvefen.cgm.data.model.local.store.GoodsDetailBean;
import com.norvefen.cgm.view.widget.FlowLayout;

public class LayoutStoreDetailBuyBindingImpl extends LayoutStoreDetailBuyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are mapped by id to fixed slots 7 to 9 of the ten-slot
        // array that mapBindings fills, so the constructor can pick them out by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_estimated_commission, 7);
        sViewsWithIds.put(R.id.tv_estimated_commission, 8);
        sViewsWithIds.put(R.id.flowLayout, 9);
    }
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSellPoint;
    @NonNull
    public final TextView tvSpuTitle;
    @NonNull
    public final TextView tvSpuName;
    @NonNull
    public final TextView tvDescription;

    public LayoutStoreDetailBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's ten views into an array indexed by slot, then hands it to the
        // array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public LayoutStoreDetailBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 9, 7, 0, 1 and 8; slots 2 to 6 are kept as this class's
        // own fields below.
        super(bindingComponent, root, 0
            , (FlowLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to locate it, so no
        // view keeps a stale tag.
        this.llStoreBuy.setTag(null);
        this.tvPrice = (TextView) bindings[2];
        this.tvPrice.setTag(null);
        this.tvSellPoint = (TextView) bindings[3];
        this.tvSellPoint.setTag(null);
        this.tvSpuTitle = (TextView) bindings[4];
        this.tvSpuTitle.setTag(null);
        this.tvSpuName = (TextView) bindings[5];
        this.tvSpuName.setTag(null);
        this.tvDescription = (TextView) bindings[6];
        this.tvDescription.setTag(null);
        this.textviewPreferentialPrice.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts fully invalid so the first executeBindings fills all six text views even before
        // setDetail runs; with no bean they get null or empty text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 is absorbed by 0x2; both bits fall inside the
        // 0x3 mask that executeBindings checks.
        synchronized(this) {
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
        // Only variable id 1 is handled, and it is routed to setDetail; a non-GoodsDetailBean
        // object makes the cast throw ClassCastException, and any other id returns false.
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
        // A null bean is accepted and later blanks the views; the 0x1 bit set under the lock is
        // what makes the next executeBindings reread the bean.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before scheduling the rebind that will actually write the
        // views.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so a setDetail arriving during this pass
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String detailSpuName = null;
        String detailSpuTitle = null;
        GoodsDetailBean detail = mDetail;
        String detailSellPoint = null;
        SpannableString detailPriceFormatString = null;
        String detailDescription = null;
        String detailPrice = null;
        String detailPriceWithCoupon = null;
        CharSequence detailPriceWithCouponFormatString = null;
        boolean detailPriceNull = false;
        boolean detailPriceWithCouponNull = false;
        CharSequence detailPriceText = null;
        CharSequence detailPriceWithCouponText = null;

        // Runs after setDetail (0x1) or invalidateAll (0x2); with a null bean every string stays
        // null, so both price-null flags become true.
        if ((dirtyFlags & 0x3L) != 0) {



                if (detail != null) {
                    // read detail.spuName
                    detailSpuName = detail.getSpuName();
                    // read detail.spuTitle
                    detailSpuTitle = detail.getSpuTitle();
                    // read detail.sellPoint
                    detailSellPoint = detail.getSellPoint();
                    // read detail.price
                    detailPrice = detail.getPrice();
                    // read detail.priceWithCoupon
                    detailPriceWithCoupon = detail.getPriceWithCoupon();
                    // read detail.description
                    detailDescription = detail.getDescription();
                }


                // read detail.price == null
                detailPriceNull = detailPrice == null;
                // read detail.priceWithCoupon == null
                detailPriceWithCouponNull = detailPriceWithCoupon == null;
            // Records the price branch in the local flags, 0x20 when price is null and 0x10
            // otherwise; the coupon price gets 0x8 or 0x4 below. For example, setDetail with price
            // "12" and no coupon price gives 0x1|0x10|0x8, so only getPriceFormatString is called.
            if((dirtyFlags & 0x3L) != 0) {
                if(detailPriceNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(detailPriceWithCouponNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the formatted prices are only read when the raw price is set
        if ((dirtyFlags & 0x10L) != 0) {
                if (detail != null) {
                    detailPriceFormatString = detail.getPriceFormatString();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                if (detail != null) {
                    detailPriceWithCouponFormatString = detail.getPriceWithCouponFormatString();
                }
        }
        // A null raw price gives an empty string, so its format getter is never consulted and the
        // view is blanked.
        if ((dirtyFlags & 0x3L) != 0) {
                // read detail.price == null ? "" : detail.priceFormatString
                detailPriceText = ((detailPriceNull) ? ("") : (detailPriceFormatString));
                // read detail.priceWithCoupon == null ? "" : detail.priceWithCouponFormatString
                detailPriceWithCouponText = ((detailPriceWithCouponNull) ? ("") : (detailPriceWithCouponFormatString));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, so rebinding unchanged values costs no relayout.
            TextViewBindingAdapter.setText(this.tvPrice, detailPriceText);
            TextViewBindingAdapter.setText(this.tvSellPoint, detailSellPoint);
            TextViewBindingAdapter.setText(this.tvSpuTitle, detailSpuTitle);
            TextViewBindingAdapter.setText(this.tvSpuName, detailSpuName);
            TextViewBindingAdapter.setText(this.tvDescription, detailDescription);
            TextViewBindingAdapter.setText(this.textviewPreferentialPrice, detailPriceWithCouponText);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
