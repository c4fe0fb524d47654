/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex;

import com.newland.mtype.DeviceRTException;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtypex.core.FailedResponse;
import com.newland.mtypex.core.Request2;
import com.newland.mtypex.protocol.Response2;

import java.util.concurrent.TimeUnit;

/** Base of the device modules: sends their commands through the device and checks the answers. */
public abstract class AbstractModule {

    private static final long DEFAULT_TIMEOUT_SECONDS = 60;

    private final DeviceController controller;

    protected AbstractModule(DeviceController controller) {
        this.controller = controller;
    }

    public abstract boolean isStandardModule();

    public abstract String getExModuleType();

    public abstract com.newland.mtype.ModuleType getStandardModuleType();

    protected <R extends Response2> R execute(Request2<R> request) {
        return execute(request, DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    @SuppressWarnings("unchecked")
    protected <R extends Response2> R execute(Request2<R> request, long timeout, TimeUnit unit) {
        return (R) checkResponse(controller.execute(request, timeout, unit));
    }

    /** A failed answer is thrown as the device's exception; null (timeout) passes through. */
    protected Response2 checkResponse(Response2 response) {
        if (response == null || response.isSuccess()) {
            return response;
        }
        Throwable cause = response.getException();
        if (cause instanceof RuntimeException) {
            throw (RuntimeException) cause;
        }
        throw new DeviceRTException(-100, "device invoke failed!", cause);
    }

    protected void send(final Request2<?> request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                controller.execute(request, DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            }
        }).start();
    }

    protected void sendAsync(Request2<?> request, long timeout, TimeUnit unit, DeviceEventListener listener,
            final AsyncCall.EventConverter converter) {
        runAsync(request, timeout, unit, listener, new EventDispatcher.ResponseHandler() {
            @Override
            public DeviceEvent toDeviceEvent(Response2 response) {
                return converter.toDeviceEvent(response);
            }
        });
    }

    protected void executeAsync(Request2<?> request, long timeout, TimeUnit unit, DeviceEventListener listener,
            EventDispatcher.ResponseHandler handler) {
        runAsync(request, timeout, unit, listener, handler);
    }

    @SuppressWarnings("unchecked")
    private void runAsync(final Request2<?> request, final long timeout, final TimeUnit unit,
            final DeviceEventListener listener, final EventDispatcher.ResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response2 response;
                try {
                    response = controller.execute(request, timeout, unit);
                } catch (RuntimeException e) {
                    response = new FailedResponse(e);
                }
                listener.onEvent(handler.toDeviceEvent(response), listener.getUIHandler());
            }
        }).start();
    }
}
