/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.store;

import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class GetRecordCountRequest extends Request2<GetRecordCountRequest.Response> {

    private final String storeName;

    public GetRecordCountRequest(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public static class Response extends CommandResponse {

        private final int count;

        public Response(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
}
