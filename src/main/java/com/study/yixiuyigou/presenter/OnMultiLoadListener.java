/*
 * The paged models pass the parsed list and last_page to onSuccess.
 */
package com.study.yixiuyigou.presenter;

/**
 * 分页数据加载回调，total 为总页数等附加数值
 */
public interface OnMultiLoadListener<T> {
    void onSuccess(T success, int total);

    void onError(String msg);

    void networkError();
}
