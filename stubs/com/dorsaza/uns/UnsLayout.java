/*
 * Stand-in for the UNS file layout known to the native library landimposaudio (not loadable
 * here). Layout as this stand-in reads it, matching what FileDownloader checks (little-endian):
 *   header, 128 bytes: softInfo(16, holds "LANDI-UNS") crc(2) count(4) unsMac(4) reserve(22)
 *     verInfo(16) description(32) createTime(16) fileType(2) fileClass fileAttr fileKind
 *     fileFormat fileLevel fileStatus length(4) offset(4 = start of the sub-file table, 128)
 *   sub-file table: count entries of 32 bytes: offset(4) length(4) fileType(3) kind attr
 *     reserved1(3) reserved2(8) size(4) index(4)
 *   each sub-file's data at its offset: a 16-byte type string, then its version info (62
 *     bytes, the fields of FileVersionInfo in order).
 *   crc: Crc16Calculator's CRC-16 of bytes 18 to the end; reserve[0..1]: the 16-bit byte sum of
 *   the bytes after the header; unsMac: the first 4 bytes of their SHA-1.
 */
package com.dorsaza.uns;

import java.security.MessageDigest;

class UnsLayout {

    static final int HEADER_SIZE = 128;
    static final int SUB_HEADER_SIZE = 32;
    static final int VERSION_SIZE = 62;

    static int le16(byte[] b, int pos) {
        return (b[pos] & 0xff) | ((b[pos + 1] & 0xff) << 8);
    }

    static int le32(byte[] b, int pos) {
        return le16(b, pos) | (le16(b, pos + 2) << 16);
    }

    static byte[] slice(byte[] b, int pos, int len) {
        byte[] out = new byte[len];
        System.arraycopy(b, pos, out, 0, len);
        return out;
    }

    static int crc16(byte[] b, int from, int to) {
        int crc = 0xffff;
        for (int i = from; i < to; i++) {
            crc ^= (b[i] & 0xff) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
            }
        }
        return crc;
    }

    static int byteSum(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum = (sum + (b[i] & 0xff)) & 0xffff;
        }
        return sum;
    }

    static byte[] sha1(byte[] b, int from, int to) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(b, from, to - from);
            return md.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /** Fills a FileVersionInfo from the 62 bytes at pos; returns -1 when they don't fit. */
    static int readVersion(byte[] b, int len, int pos, FileVersionInfo info) {
        if (pos < 0 || pos + VERSION_SIZE > len) {
            return UnsResult.FORMAT_ERROR;
        }
        info.setPlatform(slice(b, pos, 11));
        info.setSubPlatform(slice(b, pos + 11, 5));
        info.setFileType(slice(b, pos + 16, 11));
        info.setMaintainerId(slice(b, pos + 27, 5));
        info.setFileLevel(slice(b, pos + 32, 2));
        info.setFileSN(slice(b, pos + 34, 4));
        info.setVersion(slice(b, pos + 38, 5));
        info.setDependVer(slice(b, pos + 43, 5));
        info.setVerFlag(slice(b, pos + 48, 3));
        info.setYear(slice(b, pos + 51, 5));
        info.setMonth(slice(b, pos + 56, 3));
        info.setDay(slice(b, pos + 59, 3));
        return UnsResult.OK;
    }
}
