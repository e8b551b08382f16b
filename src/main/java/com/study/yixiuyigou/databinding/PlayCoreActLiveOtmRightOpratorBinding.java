/*
 * Declares the typed view fields of the right-hand operator layout and the static entry points
 * that create its binding. The inflate overloads inflate
 * R.layout.play_core_act_live_otm_right_oprator through ViewDataBinding, which asks the mapper for
 * the concrete binding. bind wraps a view that is already inflated, and the mapper checks its root
 * tag first. The overloads without a component pass DataBindingUtil's default one.
 */
package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.rtc.expandableselector.ExpandableSelector;

/**
 * Binding for play_core_act_live_otm_right_oprator: three selectors and an eraser button, no
 * variables.
 */
public abstract class PlayCoreActLiveOtmRightOpratorBinding extends ViewDataBinding {
    @NonNull
    public final ExpandableSelector esColor;
    @NonNull
    public final ExpandableSelector esDrawType;
    @NonNull
    public final ExpandableSelector esStroke;
    @NonNull
    public final ImageButton ivEraser;
    /**
     * The four view fields are final and are assigned once here, from the views the concrete
     * binding mapped. _localFieldCount goes straight to ViewDataBinding.
     */
    protected PlayCoreActLiveOtmRightOpratorBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ExpandableSelector esColor,
        ExpandableSelector esDrawType, ExpandableSelector esStroke,
        ImageButton ivEraser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.esColor = esColor;
        this.esDrawType = esDrawType;
        this.esStroke = esStroke;
        this.ivEraser = ivEraser;
    }
    @NonNull
    public static PlayCoreActLiveOtmRightOpratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayCoreActLiveOtmRightOpratorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_act_live_otm_right_oprator, root, attachToRoot, component);
    }
    @NonNull
    public static PlayCoreActLiveOtmRightOpratorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayCoreActLiveOtmRightOpratorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root, so the caller must add
        // getRoot() to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_act_live_otm_right_oprator, null, false, component);
    }
    public static PlayCoreActLiveOtmRightOpratorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayCoreActLiveOtmRightOpratorBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the mapper returning a subclass of this type for this layout id. A
        // root whose tag is not this layout's makes the mapper throw instead.
        return (PlayCoreActLiveOtmRightOpratorBinding)bind(component, view, R.layout.play_core_act_live_otm_right_oprator);
    }
}
