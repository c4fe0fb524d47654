/*
 * Stand-in for the native library landimposaudio's CRC check of a UNS file (see UnsLayout).
 */
package com.dorsaza.uns;

public class CrcVerifier {

    public int verify(byte[] buf, int len) {
        if (buf == null || len < UnsLayout.HEADER_SIZE || len > buf.length) {
            return UnsResult.FORMAT_ERROR;
        }
        int crc = UnsLayout.crc16(buf, 18, len);
        return crc == UnsLayout.le16(buf, 16) ? UnsResult.OK : UnsResult.VERIFY_FAILED;
    }
}
