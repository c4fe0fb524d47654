/*
 * Abstract success and failure handler that finds its own type argument when constructed and
 * stores it in entityClass.
 */
package cn.ixtavel.diancaibao.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedHandler<T> {
    public Class entityClass;

    public abstract void onSuccess(T t);

    public abstract void onFailure(int err, String errMsg);

    public TypedHandler() {
        // Runs in every subclass constructor, so it reads the direct superclass of the concrete
        // class being built.
        entityClass = resolveTypeArgument(getClass());
    }

    // Reads the concrete type argument given by the anonymous or named subclass
    static Class resolveTypeArgument(Class<?> sublcass) {
        Type genericSuperclass = sublcass.getGenericSuperclass();
        // A subclass that extends TypedHandler without a type argument fails here.
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) genericSuperclass;
        // Expects a plain class argument, and an argument such as List<String> fails this cast.
        return (Class) parameterized.getActualTypeArguments()[0];
    }
}
