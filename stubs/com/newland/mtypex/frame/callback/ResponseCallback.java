/* Stand-in for the Newland ME-series reader SDK (com.newland.mtypex): no registry serves it. */
package com.newland.mtypex.frame.callback;

import com.newland.mtypex.core.Response2;

/** Receives the intermediate answers of a command that is still running. */
public interface ResponseCallback {

    void onResponse(Response2 response);
}
