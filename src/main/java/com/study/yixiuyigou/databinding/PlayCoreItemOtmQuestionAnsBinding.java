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

/**
 * Row for a question entry. Unlike the bar bindings, it carries one bindable variable,
 * questionEntity.
 */
public abstract class PlayCoreItemOtmQuestionAnsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv0;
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
    @Bindable
    protected QuestionEntity mQuestionEntity;
    /**
     * Subclasses pass views by position: iv0, iv1, rightLayout, rightMsg, tvNickname, tvRole. The
     * variable is not a parameter and is set later.
     */
    protected PlayCoreItemOtmQuestionAnsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView iv0, ImageView iv1,
        ConstraintLayout rightLayout, TextView rightMsg,
        TextView tvNickname, RoundTextView tvRole) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.rightLayout = rightLayout;
        this.rightMsg = rightMsg;
        this.tvNickname = tvNickname;
        this.tvRole = tvRole;
    }
    /**
     * Returns whatever the setter last stored, which may be null.
     */
    @Nullable
    public QuestionEntity getQuestionEntity() {
      return mQuestionEntity;
    }
    /**
     * Accepts null. Implemented by the concrete subclass, which owns how the value reaches the
     * views.
     */
    public abstract void setQuestionEntity(@Nullable QuestionEntity questionEntity);
    @NonNull
    public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component, where the shorter overload uses the default one.
     */
    @Deprecated
    @NonNull
    public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_item_otm_question_ans, root, attachToRoot, component);
    }
    @NonNull
    public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayCoreItemOtmQuestionAnsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_item_otm_question_ans, null, false, component);
    }
    /**
     * view must be the root of play_core_item_otm_question_ans. Any other binding type fails the
     * cast with ClassCastException.
     */
    public static PlayCoreItemOtmQuestionAnsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayCoreItemOtmQuestionAnsBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (PlayCoreItemOtmQuestionAnsBinding)bind(component, view, R.layout.play_core_item_otm_question_ans);
    }
}
