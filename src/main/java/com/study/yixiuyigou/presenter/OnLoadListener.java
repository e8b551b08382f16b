/*
 * Receives a load's parsed result, its failure message, or a no-network signal.
 */
package com.study.yixiuyigou.presenter;

/**
 * 数据加载回调
 */
public interface OnLoadListener<T> {
    void onSuccess(T success);

    void onError(String msg);

    void networkError();
}
