/*
 * Declares the tvTips text view and a bindable emptyData string for the rv_empty layout. The
 * static factories inflate that layout or bind an existing view, always through the same layout
 * id. RvEmptyBindingImpl implements setEmptyData, so that setting the string schedules a pass that
 * writes it into tvTips.
 */
package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;

public abstract class RvEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTips;

  @Bindable
  protected String mEmptyData;

  /**
   * tvTips is final and assigned once here by the subclass.
   */
  protected RvEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTips = tvTips;
  }

  /**
   * Null is allowed. The implementation stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setEmptyData(@Nullable String emptyData);

  @Nullable
  public String getEmptyData() {
    // Returns null until setEmptyData has been called.
    return mEmptyData;
  }

  @NonNull
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvEmptyBinding>inflateInternal(inflater, R.layout.rv_empty, root, attachToRoot, component);
  }

  @NonNull
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the inflated view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<RvEmptyBinding>inflateInternal(inflater, R.layout.rv_empty, null, false, component);
  }

  public static RvEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view and the rv_empty layout.
    return (RvEmptyBinding)bind(component, view, R.layout.rv_empty);
  }
}
