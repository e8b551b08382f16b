/*
 * Concrete binding for the mode-switch layout. The constructor maps the root RelativeLayout, the
 * progress image and the mode text into slots, hands them to the superclass, clears the root's
 * layout tag and marks itself dirty. Having no expressions, executeBindings only resets the dirty
 * flags.
 */
package com.study.yixiuyigou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;

/**
 * Written in the form the data-binding compiler gives its Impls: the root (fl_switch_mode)
 * and two id-only views, no expressions.
 */
public class SwithModeLayoutBindingImpl extends SwithModeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        // Slots are 0 for the root, 1 for progress and 2 for mode_text_tv, hence 3 slots in
        // mapBindings below.
        sViewsWithIds.put(R.id.mode_text_tv, 2);
    }

    public SwithModeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SwithModeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed up in this order: the root, then the text view from slot 2, then the progress
        // image from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.study.yixiuyigou.live.rtc.widget.GifImageView) bindings[1]
            );
        // The layout tag has already served to pick this binding, so it is cleared from the root
        // once mapping is done.
        this.flSwitchMode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit. Every read and write of mDirtyFlags here takes the
                // instance lock.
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
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones, so the binding reads as pending until the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
