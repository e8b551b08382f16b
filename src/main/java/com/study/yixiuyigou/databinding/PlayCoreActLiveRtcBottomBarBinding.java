package com.study.yixiuyigou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.study.yixiuyigou.R;
import com.study.yixiuyigou.live.widget.round.RoundTextView;

/**
 * Holds the bottom bar views. Each field is set once in the constructor and never reassigned.
 */
public abstract class PlayCoreActLiveRtcBottomBarBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final ImageView ivChat;
    @NonNull
    public final ImageView ivDanmu;
    @NonNull
    public final ImageView ivExchangeVideoPpt;
    @NonNull
    public final ImageView ivFullScreen;
    @NonNull
    public final ImageView ivSwapVideo;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ImageView ivVote;
    @NonNull
    public final RoundTextView tvChat;
    /**
     * Subclasses pass views by position, so this parameter order is the contract. Reordering it on
     * one side only would put views into the wrong fields.
     */
    protected PlayCoreActLiveRtcBottomBarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout bottomBar,
        ImageView ivAudio, ImageView ivChat, ImageView ivDanmu, ImageView ivExchangeVideoPpt,
        ImageView ivFullScreen, ImageView ivSwapVideo, ImageView ivVideo, ImageView ivVote,
        RoundTextView tvChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.ivAudio = ivAudio;
        this.ivChat = ivChat;
        this.ivDanmu = ivDanmu;
        this.ivExchangeVideoPpt = ivExchangeVideoPpt;
        this.ivFullScreen = ivFullScreen;
        this.ivSwapVideo = ivSwapVideo;
        this.ivVideo = ivVideo;
        this.ivVote = ivVote;
        this.tvChat = tvChat;
    }
    @NonNull
    public static PlayCoreActLiveRtcBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Like the overload above, but takes an explicit DataBindingComponent instead of the default
     * one.
     */
    @Deprecated
    @NonNull
    public static PlayCoreActLiveRtcBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_act_live_rtc_bottom_bar, root, attachToRoot, component);
    }
    @NonNull
    public static PlayCoreActLiveRtcBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlayCoreActLiveRtcBottomBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.play_core_act_live_rtc_bottom_bar, null, false, component);
    }
    /**
     * view must be the root inflated from play_core_act_live_rtc_bottom_bar. A binding of any
     * other type fails the cast with ClassCastException.
     */
    public static PlayCoreActLiveRtcBottomBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PlayCoreActLiveRtcBottomBarBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (PlayCoreActLiveRtcBottomBarBinding)bind(component, view, R.layout.play_core_act_live_rtc_bottom_bar);
    }
}
