/*
 * Checks whether a class can be loaded by name, and calls static methods by name through
 * reflection, turning each listed reflection failure into a logged false. The two invoke methods
 * differ only in how they build the parameter type array: one takes explicit (type, value) pairs,
 * the other reads each argument's runtime class. Both look up only methods declared on the named
 * class itself and invoke them with a null receiver, so the target method must be static.
 */
package cn.aldevia.base.utils;

import android.text.TextUtils;
import android.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 反射工具类.
 */
public class ReflectUtil {

    /**
     * Returns true only when a non-empty name resolves through Class.forName. A null or empty name
     * skips the lookup and gives false, as does ClassNotFoundException. Loading the class this way
     * also runs its static initialization.
     */
    public static boolean hasClass(String className) {
        Class clazz = null;
        if (!android.text.TextUtils.isEmpty(className)) {
            try {
               clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
            }
        }
        return clazz != null;
    }

    public static boolean invokeClassMethod(String className, String method, List<Pair<Class, Object>> params) {
        Class[] clazzes = null;
        Object[] objects = null;
        try {
            // Each pair is split into two parallel arrays, so index i of the types matches index i
            // of the values. A null list leaves both arrays null, which getDeclaredMethod and
            // invoke accept as "no parameters".
            if (params != null) {
                clazzes = new Class[params.size()];
                objects = new Object[params.size()];
                for (int i = 0; i < params.size(); i++) {
                    Pair<Class, Object> item = params.get(i);
                    clazzes[i] = item.first;
                    objects[i] = item.second;
                }
            }
            Class<?> clazz = Class.forName(className);
            Method m = clazz.getDeclaredMethod(method, clazzes);
            // Lets private and package-private static methods be called as well.
            m.setAccessible(true);
            m.invoke(null, objects);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException |  IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
            LogUtil.e("invoke class method fail for class=" + className + ", method=" + method);
            return false;
        }
    }

    /**
     * !!!注意: 参数是根据所传参数的实际类型确定的
     * @param className
     * @param method
     * @param params
     * @return
     */
    public static boolean invokeClassMethodWithParamsSourceClassType(String className, String method, Object ... params) {
        // Types come from each argument's runtime class and must match the declaration exactly.
        // Passing an Integer looks for an Integer parameter, not int, and a parameter declared as
        // a supertype is not found either; both cases end in NoSuchMethodException and false.
        Class[] clazzes = null;
        try {
            if (params != null) {
                clazzes = new Class[params.length];
                for (int i = 0; i < params.length; i++) {
                    // A null argument has no class to read, so the call stops here with the same
                    // log line and returns false.
                    if (params[i] == null) {
                        LogUtil.e("invoke class method fail for class=" + className + ", method=" + method);
                        return false;
                    }
                    clazzes[i] = params[i].getClass();
                }
            }
            Class<?> clazz = Class.forName(className);
            Method m = clazz.getDeclaredMethod(method, clazzes);
            m.setAccessible(true);
            m.invoke(null, params);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException |  IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
            LogUtil.e("invoke class method fail for class=" + className + ", method=" + method);
            return false;
        }
    }
}
