package com.landicorp.iccard.gas.protocol;

/**
 * A gas-card operation request: op(1: auth, 2: read, 3: write) sector block lenHi lenLo data.
 * For auth the length and data are the key, for read the length is how much to read, for write
 * the length and data are what to write. Replies are result status data.
 */
public class GasCardRequest {

    public ReplyStatus status = ReplyStatus.NONE;
    public String operateType = "";
    public byte sector;
    public byte block;
    public byte[] lengthBytes = new byte[2];
    public byte[] readLength = new byte[2];
    public byte[] data = new byte[0];

    public static GasCardRequest parse(byte[] request) {
        GasCardRequest parsed = new GasCardRequest();
        if (request == null || request.length < 5) {
            parsed.status = ReplyStatus.LC_ERROR;
            return parsed;
        }
        switch (request[0]) {
            case 1:
                parsed.operateType = "auth";
                break;
            case 2:
                parsed.operateType = "read";
                break;
            case 3:
                parsed.operateType = "write";
                break;
            default:
                parsed.status = ReplyStatus.OPERATE_ERROR;
                return parsed;
        }
        parsed.sector = request[1];
        parsed.block = request[2];
        System.arraycopy(request, 3, parsed.lengthBytes, 0, 2);
        System.arraycopy(request, 3, parsed.readLength, 0, 2);
        parsed.data = new byte[request.length - 5];
        System.arraycopy(request, 5, parsed.data, 0, parsed.data.length);
        parsed.status = ReplyStatus.SUCCESS;
        return parsed;
    }

    /** result status, then len bytes of data. */
    public static byte[] buildReply(ReplyStatus status, byte[] data, int len, ParamResult result) {
        byte[] reply = new byte[2 + (data == null ? 0 : len)];
        reply[0] = (byte) result.ordinal();
        reply[1] = (byte) status.ordinal();
        if (data != null) {
            System.arraycopy(data, 0, reply, 2, len);
        }
        return reply;
    }

    /** Big-endian, unsigned. */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    public static int toInt(byte b) {
        return b & 0xff;
    }
}
