package com.eldero.android.extend;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Weex 图片加载适配器，交给 InitConfig。
 */
public class ImageLoaderAdapter implements IWXImgLoaderAdapter {
}
