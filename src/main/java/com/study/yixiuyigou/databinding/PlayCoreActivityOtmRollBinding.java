package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.rtc.widget.RollTextView;
import com.study.yixiuyigou.live.widget.round.RoundLinearLayout;

/**
 * Holds the rolling-text bar: a close button, the rolling text and their round container.
 */
public abstract class PlayCoreActivityOtmRollBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RoundLinearLayout llRollLayout;
    @NonNull
    public final RollTextView tvRollContent;
    /**
     * Subclasses pass views by position: close button, container, then text. Changing this order
     * means changing every caller.
     */
    protected PlayCoreActivityOtmRollBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivClose,
        RoundLinearLayout llRollLayout,
        RollTextView tvRollContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.llRollLayout = llRollLayout;
        this.tvRollContent = tvRollContent;
    }
    @NonNull
    public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component, where the shorter overload uses the default one.
     */
    @Deprecated
    @NonNull
    public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_activity_otm_roll, root, attachToRoot, component);
    }
    @NonNull
    public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayCoreActivityOtmRollBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_activity_otm_roll, null, false, component);
    }
    /**
     * view must be the root of play_core_activity_otm_roll. Any other binding type fails the cast
     * with ClassCastException.
     */
    public static PlayCoreActivityOtmRollBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayCoreActivityOtmRollBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (PlayCoreActivityOtmRollBinding)bind(component, view, R.layout.play_core_activity_otm_roll);
    }
}
