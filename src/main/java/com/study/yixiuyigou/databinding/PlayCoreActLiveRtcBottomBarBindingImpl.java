package com.study.yixiuyigou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.widget.round.RoundTextView;

/**
 * Bottom bar binding with no variables. The ConstraintLayout root is also the bottomBar field.
 */
public class PlayCoreActLiveRtcBottomBarBindingImpl extends PlayCoreActLiveRtcBottomBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the nine ids use slots 1 to 9 and mapBindings sizes the array at
        // 10.
        sViewsWithIds.put(R.id.tv_chat, 1);
        sViewsWithIds.put(R.id.iv_chat, 2);
        sViewsWithIds.put(R.id.iv_vote, 3);
        sViewsWithIds.put(R.id.iv_danmu, 4);
        sViewsWithIds.put(R.id.iv_audio, 5);
        sViewsWithIds.put(R.id.iv_video, 6);
        sViewsWithIds.put(R.id.iv_swap_video, 7);
        sViewsWithIds.put(R.id.iv_exchange_video_ppt, 8);
        sViewsWithIds.put(R.id.iv_full_screen, 9);
    }

    public PlayCoreActLiveRtcBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PlayCoreActLiveRtcBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow superclass parameter order. bindings[0], the root, fills bottomBar, and
        // bindings[5] (iv_audio) fills ivAudio.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (RoundTextView) bindings[1]
            );
        // Clears the plain tag left from inflation before setRootTag stores this binding on the
        // root.
        this.bottomBar.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all ones, then the constructor narrows it to 0x1. Any nonzero value means a pass is
     * pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
