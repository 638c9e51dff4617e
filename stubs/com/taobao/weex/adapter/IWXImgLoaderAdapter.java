// Stand-in for the Weex SDK's com.taobao.weex.adapter.IWXImgLoaderAdapter (Weex is not served): the
// image adapter given to InitConfig. The plain host has no image component, so it asks nothing of it.
package com.taobao.weex.adapter;

public interface IWXImgLoaderAdapter {
}
