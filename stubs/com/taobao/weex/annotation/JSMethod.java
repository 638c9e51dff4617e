// Stand-in for the Weex SDK's com.taobao.weex.annotation.JSMethod (Weex is not served): marks a
// module or component method that a page may call by name through WXSDKInstance.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
}
