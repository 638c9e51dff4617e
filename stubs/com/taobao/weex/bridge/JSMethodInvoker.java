// Part of the plain Weex host stand-in (Weex is not served): calls a @JSMethod by name as a page's JS
// bridge does. The JSON array fills the method's parameters that are not JSCallback, in order; the
// callbacks fill its JSCallback parameters, in order. A missing argument is null (0 or false).
package com.taobao.weex.bridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class JSMethodInvoker {
    private JSMethodInvoker() {
    }

    public static Object invoke(Object target, String methodName, String jsonArgs, JSCallback... callbacks) throws WXException {
        Method method = null;
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(JSMethod.class)) {
                method = m;
                break;
            }
        }
        if (method == null) {
            throw new WXException(target.getClass().getName() + " has no @JSMethod \"" + methodName + "\"");
        }
        JSONArray args;
        try {
            args = jsonArgs == null || jsonArgs.trim().isEmpty() ? new JSONArray() : JSON.parseArray(jsonArgs);
        } catch (RuntimeException e) {
            throw new WXException(methodName + ": arguments are not a JSON array: " + jsonArgs, e);
        }
        Class<?>[] classes = method.getParameterTypes();
        Type[] types = method.getGenericParameterTypes();
        Object[] values = new Object[classes.length];
        int arg = 0;
        int cb = 0;
        for (int i = 0; i < classes.length; i++) {
            if (classes[i] == JSCallback.class) {
                values[i] = callbacks != null && cb < callbacks.length ? callbacks[cb++] : null;
            } else {
                Object value = arg < args.size() ? args.get(arg) : null;
                arg++;
                try {
                    values[i] = convert(value, classes[i], types[i]);
                } catch (Exception e) {
                    throw new WXException(methodName + ": argument " + i + " does not fit " + types[i].getTypeName(), e);
                }
            }
        }
        try {
            return method.invoke(target, values);
        } catch (InvocationTargetException e) {
            throw new WXException(methodName + " failed: " + e.getCause(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new WXException(methodName + " cannot be called", e);
        }
    }

    private static Object convert(Object value, Class<?> cls, Type type) throws Exception {
        if (value == null) {
            if (cls == boolean.class) {
                return false;
            }
            return cls.isPrimitive() ? TypeUtils.cast(0, cls, ParserConfig.getGlobalInstance()) : null;
        }
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        if (cls == String.class) {
            return text;
        }
        if (cls == org.json.JSONObject.class) {
            return new org.json.JSONObject(text);
        }
        if (cls == org.json.JSONArray.class) {
            return new org.json.JSONArray(text);
        }
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }
}
