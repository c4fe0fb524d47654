/*
 * Typed result callback for HTTP requests. It captures its own generic argument so the requester
 * knows what to deserialize into, and it can drive a loading indicator through a SimpleCallback.
 */
package cn.ixtavel.diancaibao.http;

import android.text.TextUtils;

import cn.ixtavel.diancaibao.callback.SimpleCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ResponseCallback<T> {
	private String tag;
	private SimpleCallback loadingListener;

	Type entityType;
	
	public abstract void onSuccess(T result);
	public abstract void onFailure(Exception e);

	public ResponseCallback(SimpleCallback listener, String message) {
		this.tag = message;
		this.loadingListener = listener;
        this.entityType = resolveEntityType(getClass());
	}

	public ResponseCallback() {
        this.entityType = resolveEntityType(getClass());        
	}

    static Type resolveEntityType(Class<?> objectType) {
        Type superClass = objectType.getGenericSuperclass();
        if (superClass instanceof Class) {
            // Reading the type argument works only from a subclass that binds T, such as an
            // anonymous new ResponseCallback<BaseInfo>() {...}; a raw subclass is rejected here.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType superType = (ParameterizedType) superClass;
        return com.google.gson.internal.$Gson$Types.canonicalize(superType.getActualTypeArguments()[0]);
    }

	public void showLoading() {
		// The loading message is shown only when both a listener and non-empty text were given;
		// hideLoading needs just the listener.
		if (loadingListener != null && !TextUtils.isEmpty(tag))
			loadingListener.onMessage(tag);
	}

	public void hideLoading() {
		if (loadingListener != null)
			loadingListener.onDone();
	}
}
