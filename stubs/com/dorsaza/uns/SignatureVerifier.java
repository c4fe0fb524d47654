/*
 * Stand-in for the native library landimposaudio's signature check of a UNS file (see UnsLayout):
 * a keyless digest, no signing key.
 */
package com.dorsaza.uns;

public class SignatureVerifier {

    public int verify(byte[] buf, int len) {
        if (buf == null || len < UnsLayout.HEADER_SIZE || len > buf.length) {
            return UnsResult.FORMAT_ERROR;
        }
        byte[] digest = UnsLayout.sha1(buf, UnsLayout.HEADER_SIZE, len);
        for (int i = 0; i < 4; i++) {
            if (digest == null || digest[i] != buf[22 + i]) {
                return UnsResult.VERIFY_FAILED;
            }
        }
        return UnsResult.OK;
    }
}
