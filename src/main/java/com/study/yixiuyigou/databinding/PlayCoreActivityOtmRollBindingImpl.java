package com.study.yixiuyigou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.rtc.widget.RollTextView;
import com.study.yixiuyigou.live.widget.round.RoundLinearLayout;

/**
 * Roll bar binding with no variables. The RoundLinearLayout root is also llRollLayout.
 */
public class PlayCoreActivityOtmRollBindingImpl extends PlayCoreActivityOtmRollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_roll_content, 1);
        // The close button id comes from another package's R class, not this app's. The layout
        // must give the button that same id, or slot 2 stays unfilled.
        sViewsWithIds.put(com.baijiayun.live.ui.R.id.iv_close, 2);
    }

    public PlayCoreActivityOtmRollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and ids take slots 1 and 2, so the array needs 3 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayCoreActivityOtmRollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RoundLinearLayout) bindings[0]
            , (RollTextView) bindings[1]
            );
        // Clears the root's plain inflation tag before setRootTag stores this binding there.
        this.llRollLayout.setTag(null);
        setRootTag(root);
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
        // No expressions to evaluate, so a pass only clears the dirty flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
