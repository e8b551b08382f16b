package com.study.yixiuyigou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.rtc.expandableselector.ExpandableSelector;

/**
 * Binding for a layout with no variables or expressions. It only holds the four views listed in
 * the id map below, under a LinearLayout root.
 */
public class PlayCoreActLiveOtmRightOpratorBindingImpl extends PlayCoreActLiveOtmRightOpratorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so the four ids use slots 1 to 4 and mapBindings is asked
        // for an array of 5.
        sViewsWithIds.put(R.id.es_draw_type, 1);
        sViewsWithIds.put(R.id.iv_eraser, 2);
        sViewsWithIds.put(R.id.es_stroke, 3);
        sViewsWithIds.put(R.id.es_color, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public PlayCoreActLiveOtmRightOpratorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlayCoreActLiveOtmRightOpratorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not the slot order. For example, slot 4
        // (es_color) is passed first.
        super(bindingComponent, root, 0
            , (ExpandableSelector) bindings[4]
            , (ExpandableSelector) bindings[1]
            , (ExpandableSelector) bindings[3]
            , (ImageButton) bindings[2]
            );
        // The root is kept only here, because the superclass has no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs.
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
     * This initializer runs after super() and before the constructor body, so invalidateAll
     * narrows it to 0x1. Any nonzero value means a pass is pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
