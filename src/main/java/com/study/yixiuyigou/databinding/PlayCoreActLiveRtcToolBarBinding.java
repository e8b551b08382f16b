package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;

/**
 * Holds the toolbar views. Each field is set once in the constructor and never reassigned.
 */
public abstract class PlayCoreActLiveRtcToolBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final ImageView ivLineSelect;
    @NonNull
    public final ImageView ivNetState;
    @NonNull
    public final ImageView refreshIv;
    @NonNull
    public final ConstraintLayout rlToolbar;
    @NonNull
    public final ImageView timeIv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView titleTv;
    /**
     * Subclasses pass views by position, so the order of the eight views here must match theirs. A
     * mismatch would assign, say, the title TextView to timeTv.
     */
    protected PlayCoreActLiveRtcToolBarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView backIv, ImageView ivLineSelect, ImageView ivNetState,
        ImageView refreshIv, ConstraintLayout rlToolbar,
        ImageView timeIv, TextView timeTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.ivLineSelect = ivLineSelect;
        this.ivNetState = ivNetState;
        this.refreshIv = refreshIv;
        this.rlToolbar = rlToolbar;
        this.timeIv = timeIv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }
    @NonNull
    public static PlayCoreActLiveRtcToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component, where the shorter overload uses DataBindingUtil's default.
     */
    @Deprecated
    @NonNull
    public static PlayCoreActLiveRtcToolBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_act_live_rtc_tool_bar, root, attachToRoot, component);
    }
    @NonNull
    public static PlayCoreActLiveRtcToolBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayCoreActLiveRtcToolBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_act_live_rtc_tool_bar, null, false, component);
    }
    /**
     * view must be the root of play_core_act_live_rtc_tool_bar. Any other binding type fails the
     * cast with ClassCastException.
     */
    public static PlayCoreActLiveRtcToolBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayCoreActLiveRtcToolBarBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (PlayCoreActLiveRtcToolBarBinding)bind(component, view, R.layout.play_core_act_live_rtc_tool_bar);
    }
}
