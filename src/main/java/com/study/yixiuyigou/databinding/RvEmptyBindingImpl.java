/*
 * Writes the emptyData string into tvTips. setEmptyData raises bit 0x1 and invalidateAll sets bit
 * 0x2, each under a lock, and both request a rebind. executeBindings then takes those bits, resets
 * them, and when either is present hands the current string to tvTips. Until a string is set, the
 * first pass started by the constructor passes null.
 */
package com.study.yixiuyigou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.study.yixiuyigou.BR;

public class RvEmptyBindingImpl extends RvEmptyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts and no id-only views, so both tables are null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot 0 is the root RelativeLayout, kept here because the parent exposes no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RvEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 is tvTips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTips.setTag(null);
        // Registers this binding on the root view, after the mapping tags are cleared.
        setRootTag(root);
        // Requests the first pass so tvTips is written even if setEmptyData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, which still makes executeBindings write
                // tvTips.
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
        // BR.emptyData is the only variable; other ids return false. A non-String value throws on the
        // cast.
        if (BR.emptyData == variableId) {
            setEmptyData((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyData(@Nullable java.lang.String EmptyData) {
        // Stored before the flag is raised, so the pass that follows reads this value. Null is
        // passed on to tvTips as is.
        this.mEmptyData = EmptyData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.emptyData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset together under the lock, so a setter call after this point schedules a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emptyData = mEmptyData;
        // Example: flags 0x1 after setEmptyData give 0x1 & 0x3 = 1, so tvTips gets the string.
        // Flags 0 skip the write.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, emptyData);
        }
    }

    /**
     * No observable fields exist, so there is nothing to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyData
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
