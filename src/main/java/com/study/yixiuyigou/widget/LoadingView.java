/*
 * An empty-state panel inflated from view_loading, with an icon, a title, a tip and an optional
 * button stacked vertically and centred. noData fills the icon, title and tip from resources and
 * either shows the button with a label or hides it. A click on the button runs the Kotlin function
 * set through setListener, so Kotlin callers can pass a lambda. The listener is read at click
 * time, so it can be set before or after noData.
 */
package com.study.yixiuyigou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.study.yixiuyigou.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 空数据提示：图标、标题、说明和可选按钮
 */
public class LoadingView extends LinearLayout {
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvTips;
    private TextView tvButton;
    private Function0<Unit> listener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The padding is 150 raw pixels above and below, not dp, so the gap differs between screen
        // densities.
        setPadding(0, 150, 0, 150);
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        ivIcon = findViewById(R.id.iv_loading_icon);
        tvTitle = findViewById(R.id.tv_loading_title);
        tvTips = findViewById(R.id.tv_loading_tips);
        tvButton = findViewById(R.id.tv_loading_button);
        // A click before any listener is set does nothing.
        tvButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke();
            }
        });
    }

    /**
     * 无数据
     *
     * @param button 按钮文字，-1 不显示按钮
     */
    public void noData(@DrawableRes int icon, @StringRes int title, @StringRes int tips, @StringRes int button) {
        ivIcon.setImageResource(icon);
        tvTitle.setText(title);
        tvTips.setText(tips);
        // -1 hides the button. Any other value is treated as a string resource id, so 0 would fail
        // to resolve and setText would throw.
        if (button == -1) {
            tvButton.setVisibility(View.GONE);
        } else {
            tvButton.setText(button);
            tvButton.setVisibility(View.VISIBLE);
        }
    }

    public Function0<Unit> getListener() {
        return listener;
    }

    public void setListener(Function0<Unit> listener) {
        this.listener = listener;
    }
}
