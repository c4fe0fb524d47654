/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.frame;

import com.newland.mtypex.core.ConnectionParams;
import com.newland.mtypex.core.Request2;
import com.newland.mtypex.core.Response2;
import com.newland.mtypex.core.command.CommandInfo;
import com.newland.mtypex.frame.callback.ResponseCallback;
import com.newland.mtypex.meta.ParamsMeta;

/** A link to the reader that frames commands; the body codec belongs to each link. */
public abstract class ConnectionBase {

    protected final ConnectionParams params;

    public ConnectionBase(ConnectionParams params) {
        this.params = params;
    }

    /** The command code comes from the request class's ParamsMeta. */
    protected CommandInfo getCommandInfo(Request2 request) {
        ParamsMeta meta = request.getClass().getAnnotation(ParamsMeta.class);
        if (meta == null) {
            throw new IllegalArgumentException("no command code on " + request.getClass());
        }
        return new CommandInfo(meta.code());
    }

    protected abstract byte[] encodeRequest(Request2 request);

    protected abstract Response2 decodeResponse(Request2 request, byte[] content);

    protected abstract Response2 decodeIntermediate(Request2 request, byte[] content);

    public abstract Response2 sendCommand(Request2 request, long processTime) throws InterruptedException;

    public abstract Response2 sendCommand(Request2 request, ResponseCallback callback, long processTime)
            throws InterruptedException;

    public abstract boolean isClosed();

    public abstract void close();
}
