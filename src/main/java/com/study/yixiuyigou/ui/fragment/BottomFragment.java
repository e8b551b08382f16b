/*
 * Bottom sheet with one confirm button, used either to confirm clearing the cache or to pick a
 * payment method; the type argument set by instance chooses the mode. A confirm tap dismisses the
 * sheet and then calls the listener, which reads the chosen method through getPayType.
 */
package com.study.yixiuyigou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.study.yixiuyigou.R;
import com.study.yixiuyigou.util.Constants;
import com.study.yixiuyigou.util.PrefUtil;

/**
 * 底部弹窗：CLEAN_CACHE 确认清除缓存，ORDER_PAY 选择支付方式（1 微信，2 支付宝）。
 */
public class BottomFragment extends BottomSheetDialogFragment {

    public interface OnClickListener {
        void onClick();
    }

    private OnClickListener listener;
    /**
     * Stays 1 unless the user checks another button, so an untouched sheet, or one with Alipay
     * hidden, reports 1.
     */
    private int payType = 1;

    /**
     * Builds and returns a new fragment rather than configuring this one, so use the returned
     * object.
     */
    public BottomFragment instance(int type) {
        BottomFragment fragment = new BottomFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public int getPayType() {
        return payType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom, container, false);
        // With no arguments the sheet falls back to cache-clearing mode.
        int type = getArguments() == null ? Constants.CLEAN_CACHE : getArguments().getInt("type");
        TextView title = view.findViewById(R.id.tv_title);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        RadioGroup group = view.findViewById(R.id.rg_pay);
        if (type == Constants.ORDER_PAY) {
            title.setText(R.string.bottom_pay_title);
            confirm.setText(R.string.bottom_pay_confirm);
            group.setVisibility(View.VISIBLE);
            // 后台关闭支付宝时只能用微信支付
            if (PrefUtil.INSTANCE.getOpenAlipay(getContext()) == 0) {
                view.findViewById(R.id.rb_alipay).setVisibility(View.GONE);
            }
            // Any checked id other than rb_alipay maps to 1.
            group.setOnCheckedChangeListener((radioGroup, checkedId) -> payType = checkedId == R.id.rb_alipay ? 2 : 1);
        } else {
            title.setText(R.string.bottom_clean_cache);
            confirm.setText(R.string.bottom_confirm_clean);
        }
        confirm.setOnClickListener(v -> {
            // The sheet is dismissed before the callback runs, so the listener acts while the
            // sheet is already closing.
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
