/*
 * Stand-in for the native library landimposaudio's checksum check of a whole file (see UnsLayout).
 */
package com.dorsaza.uns;

public class ChecksumVerifier {

    public int verify(byte[] buf, int len) {
        if (buf == null || len < UnsLayout.HEADER_SIZE || len > buf.length) {
            return UnsResult.FORMAT_ERROR;
        }
        int sum = UnsLayout.byteSum(buf, UnsLayout.HEADER_SIZE, len);
        return sum == UnsLayout.le16(buf, 26) ? UnsResult.OK : UnsResult.VERIFY_FAILED;
    }
}
