/*
 * Calls a named method on an object by reflection, searching its class and then each superclass
 * for a method declared with exactly the given parameter types, so private and inherited methods
 * are reachable. A null object, a missing method or an exception thrown by the call all give null.
 */
package jedi.cabbagesdk.module.util;

import java.lang.reflect.Method;

/**
 * 反射调用工具
 */
public class RefInvoke {

    /**
     * 反射调用对象的方法，返回其结果；失败时返回 null
     */
    public static Object invokeInstanceMethod(Object obj, String methodName, Class[] types, Object[] args) {
        if (obj == null) {
            return null;
        }
        try {
            Method method = findMethod(obj.getClass(), methodName, types);
            method.setAccessible(true);
            return method.invoke(obj, args);
        } catch (Exception e) {
            CabbageLog.error("RefInvoke", methodName + " invoke failed: " + e);
            return null;
        }
    }

    // 在类及其父类中查找方法
    private static Method findMethod(Class<?> clazz, String methodName, Class[] types) throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(methodName, types);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }
}
