// Stand-in for the Weex SDK's com.taobao.weex.ui.SimpleComponentHolder (Weex is not served): what
// WXSDKEngine keeps for a component tag. Without a creator it calls the class's
// (WXSDKInstance, WXVContainer, BasicComponentData) constructor.
package com.taobao.weex.ui;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.lang.reflect.InvocationTargetException;

public class SimpleComponentHolder {
    private final ComponentCreator mCreator;

    public SimpleComponentHolder(Class<? extends WXComponent> clz) {
        this(clz, (instance, parent, data) -> {
            try {
                return clz.getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                        .newInstance(instance, parent, data);
            } catch (NoSuchMethodException e) {
                throw new InstantiationException(clz.getName() + " has no (WXSDKInstance, WXVContainer, BasicComponentData) constructor");
            }
        });
    }

    /**
     * clz is ignored in this stub, unlike the Weex SDK, which keeps the class to look up its
     * annotated methods and properties.
     */
    public SimpleComponentHolder(Class<? extends WXComponent> clz, ComponentCreator customCreator) {
        mCreator = customCreator;
    }

    public WXComponent createInstance(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData)
            throws IllegalAccessException, InvocationTargetException, InstantiationException {
        return mCreator.createInstance(instance, parent, basicComponentData);
    }
}
