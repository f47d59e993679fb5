// Stand-in for the MoPub SDK's Reflection helper: only the members this project calls. It calls the
// named method by reflection.
package com.mopub.common.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Reflection {

    public static class MethodBuilder {
        private final Object mInstance;
        private final String mMethodName;
        private Class<?> mClass;
        private boolean mIsAccessible;
        private boolean mIsStatic;
        private final List<Class<?>> mParameterClasses = new ArrayList<>();
        private final List<Object> mParameters = new ArrayList<>();

        public MethodBuilder(Object instance, String methodName) {
            mInstance = instance;
            mMethodName = methodName;
            mClass = instance != null ? instance.getClass() : null;
        }

        public MethodBuilder setStatic(Class<?> clazz) {
            mIsStatic = true;
            mClass = clazz;
            return this;
        }

        public MethodBuilder setAccessible() {
            mIsAccessible = true;
            return this;
        }

        public <T> MethodBuilder addParam(Class<T> clazz, T parameter) {
            mParameterClasses.add(clazz);
            mParameters.add(parameter);
            return this;
        }

        /**
         * Looks the method up on the class and its superclasses, then calls it.
         */
        public Object execute() throws Exception {
            Class<?>[] classes = mParameterClasses.toArray(new Class<?>[0]);
            Method method = null;
            for (Class<?> c = mClass; c != null && method == null; c = c.getSuperclass()) {
                try {
                    method = c.getDeclaredMethod(mMethodName, classes);
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (method == null) {
                throw new NoSuchMethodException(mMethodName);
            }
            if (mIsAccessible) {
                method.setAccessible(true);
            }
            return method.invoke(mIsStatic ? null : mInstance, mParameters.toArray());
        }
    }
}
