/*
 * Callback pair for initialization results: onSuccess carries no data, onFail carries a message.
 */
package com.zy.advert.polymers.polymer.callback;

/**
 * @desc 初始化回调
 */

public interface InitCallBack {
    void onSuccess();
    void onFail(String msg);
}
