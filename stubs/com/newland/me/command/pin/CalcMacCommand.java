/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.pin;

import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class CalcMacCommand extends Request2<CalcMacCommand.Response> {

    private final MacAlgorithm algorithm;

    private final WorkingKey key;

    private final byte[] data;

    public CalcMacCommand(MacAlgorithm algorithm, WorkingKey key, byte[] data) {
        this.algorithm = algorithm;
        this.key = key;
        this.data = data;
    }

    public MacAlgorithm getAlgorithm() {
        return algorithm;
    }

    public WorkingKey getKey() {
        return key;
    }

    public byte[] getData() {
        return data;
    }

    public static class Response extends CommandResponse {

        private final byte[] mac;

        public Response(byte[] mac) {
            this.mac = mac;
        }

        public byte[] getMac() {
            return mac;
        }
    }
}
