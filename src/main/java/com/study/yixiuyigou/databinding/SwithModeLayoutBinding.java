/*
 * Gives typed access to three views of the swith_mode_layout layout: the flSwitchMode container,
 * the modeTextTv label and a GifImageView named progress. No bindable variables are declared, so
 * callers set view state directly. The static inflate and bind factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id, and the result
 * is cast to this type.
 */
package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.rtc.widget.GifImageView;

public abstract class SwithModeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout flSwitchMode;

  @NonNull
  public final TextView modeTextTv;

  @NonNull
  public final GifImageView progress;

  /**
   * The three view references are final and set once, in this parameter order, from the concrete
   * binding's mapped views.
   */
  protected SwithModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flSwitchMode, TextView modeTextTv, GifImageView progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSwitchMode = flSwitchMode;
    this.modeTextTv = modeTextTv;
    this.progress = progress;
  }

  @NonNull
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. When attachToRoot is true the new view
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwithModeLayoutBinding>inflateInternal(inflater, R.layout.swith_mode_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwithModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<SwithModeLayoutBinding>inflateInternal(inflater, R.layout.swith_mode_layout, null, false, component);
  }

  public static SwithModeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwithModeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of swith_mode_layout for the cast to hold.
    return (SwithModeLayoutBinding)bind(component, view, R.layout.swith_mode_layout);
  }
}
