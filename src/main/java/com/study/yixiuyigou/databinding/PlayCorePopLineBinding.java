/*
 * Gives typed access to the single text view of the play_core_pop_line layout. It declares no
 * bindable variables. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id, and the result
 * is cast to this type.
 */
package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;

/**
 * Has no setters or getters for data, so callers write to tvContent directly.
 */
public abstract class PlayCorePopLineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  protected PlayCorePopLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once by the concrete binding's constructor from its mapped views.
    this.tvContent = tvContent;
  }

  @NonNull
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. When attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayCorePopLineBinding>inflateInternal(inflater, R.layout.play_core_pop_line, root, attachToRoot, component);
  }

  @NonNull
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCorePopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<PlayCorePopLineBinding>inflateInternal(inflater, R.layout.play_core_pop_line, null, false, component);
  }

  public static PlayCorePopLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCorePopLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of play_core_pop_line for the cast to succeed.
    return (PlayCorePopLineBinding)bind(component, view, R.layout.play_core_pop_line);
  }
}
