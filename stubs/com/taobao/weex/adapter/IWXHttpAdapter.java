// Stand-in for the Weex SDK's com.taobao.weex.adapter.IWXHttpAdapter (Weex is not served): the
// network adapter given to InitConfig. The plain host downloads no JS bundle, so it asks nothing of it.
package com.taobao.weex.adapter;

public interface IWXHttpAdapter {
}
