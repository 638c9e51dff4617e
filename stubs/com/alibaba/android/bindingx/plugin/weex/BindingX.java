// Stand-in for com.alibaba.android.bindingx.plugin.weex.BindingX (BindingX is not served). The real
// plugin registers an expression-binding animation module with the Weex renderer; the plain host
// renders no page views to animate, so nothing is registered and a page's "bindingx" call fails as
// an unregistered module.
package com.alibaba.android.bindingx.plugin.weex;

public class BindingX {
    public static void register() {
    }
}
