package com.eldero.android.extend;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * Weex 网络适配器，交给 InitConfig。页面包的下载由引擎经它发起。
 */
public class DefaultWXHttpAdapter implements IWXHttpAdapter {
}
