/*
 * Declares typed references to the views of the play_core_item_otm_question_ques layout and holds
 * its bindable questionEntity variable. The static factories either inflate that layout or attach
 * to a view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. PlayCoreItemOtmQuestionQuesBindingImpl supplies
 * setQuestionEntity and the view updates.
 */
package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.widget.round.RoundTextView;
import com.talkfun.sdk.module.QuestionEntity;

public abstract class PlayCoreItemOtmQuestionQuesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView rightMsg;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RoundTextView tvRole;

  @NonNull
  public final View viewLine;

  @Bindable
  protected QuestionEntity mQuestionEntity;

  /**
   * Each view reference is final and set once here. The subclass passes the views in this
   * parameter order, taken from its mapped binding slots.
   */
  protected PlayCoreItemOtmQuestionQuesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iv1, ConstraintLayout rightLayout, TextView rightMsg,
      TextView tvNickname, RoundTextView tvRole, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1 = iv1;
    this.rightLayout = rightLayout;
    this.rightMsg = rightMsg;
    this.tvNickname = tvNickname;
    this.tvRole = tvRole;
    this.viewLine = viewLine;
  }

  /**
   * The implementation stores the value, marks the binding dirty and requests a rebind. Null is
   * allowed.
   */
  public abstract void setQuestionEntity(@Nullable QuestionEntity questionEntity);

  @Nullable
  public QuestionEntity getQuestionEntity() {
    // Returns the last value given to setQuestionEntity, or null if none was set.
    return mQuestionEntity;
  }

  @NonNull
  public static PlayCoreItemOtmQuestionQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true the inflated view is
    // added to root; when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreItemOtmQuestionQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayCoreItemOtmQuestionQuesBinding>inflateInternal(inflater, R.layout.play_core_item_otm_question_ques, root, attachToRoot, component);
  }

  @NonNull
  public static PlayCoreItemOtmQuestionQuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayCoreItemOtmQuestionQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is neither attached nor given layout parameters
    // from a parent.
    return ViewDataBinding.<PlayCoreItemOtmQuestionQuesBinding>inflateInternal(inflater, R.layout.play_core_item_otm_question_ques, null, false, component);
  }

  public static PlayCoreItemOtmQuestionQuesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayCoreItemOtmQuestionQuesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the cast to the binding type to hold.
    return (PlayCoreItemOtmQuestionQuesBinding)bind(component, view, R.layout.play_core_item_otm_question_ques);
  }
}
