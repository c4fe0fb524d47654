/*
 * Builds a UNS package with one sub-file, writes it to a temporary file and checks what UnsUtil
 * makes of it. It must accept the package and read back its header, sub-file entry and version
 * block. It must reject the package once one byte changes, and report a missing file as
 * unreadable.
 */
package com.dorsaza.uns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnsUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A UNS package with one sub-file: its type string, its version block, then data. */
    static byte[] firmwarePackage() throws Exception {
        // 248 bytes in all: a 128-byte header, then a sub-file table from 128 whose one entry
        // points at 160 with length 88, then the 78-byte version block and 10 zero bytes. So 160 +
        // 88 ends exactly at the buffer's end.
        ByteBuffer b = ByteBuffer.allocate(128 + 32 + 16 + 62 + 10).order(ByteOrder.LITTLE_ENDIAN);
        b.put(pad("LANDI-UNS", 16));
        b.putShort((short) 0).putInt(1);
        b.position(64);
        b.put(pad("reader firmware", 32));
        b.position(112);
        b.putShort((short) 7);
        b.position(120);
        b.putInt(b.capacity()).putInt(128);
        b.putInt(160).putInt(88).put("APP".getBytes("US-ASCII"));
        b.position(160);
        b.put(pad("CTRL", 16));
        b.put(pad("PLATFORM-A", 11)).put(pad("SUB", 5)).put(pad("FIRMWARE", 11)).put(pad("M01", 5));
        b.put(pad("1", 2)).put(pad("001", 4)).put(pad("2.3", 5)).put(pad("2.0", 5)).put(pad("R", 3));
        b.put(pad("2026", 5)).put(pad("12", 3)).put(pad("14", 3));
        // array() returns the buffer's own backing array, so the absolute puts and the arraycopy
        // below edit the bytes that are returned.
        byte[] data = b.array();
        // Unsigned sum of bytes 128 to the end, with only its low 16 bits kept at 26; the header
        // fields written afterwards lie below 128, so they never change this sum.
        int sum = 0;
        for (int i = 128; i < data.length; i++) {
            sum += data[i] & 0xff;
        }
        b.putShort(26, (short) sum);
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(data, 128, data.length - 128);
        System.arraycopy(md.digest(), 0, data, 22, 4);
        // CRC-16 with polynomial 0x1021 and start value 0xFFFF, most significant bit first, over
        // bytes 18 to the end, stored at 16. It must run last because that range includes the
        // digest at 22 and the checksum at 26.
        int crc = 0xffff;
        for (int i = 18; i < data.length; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xffff : (crc << 1) & 0xffff;
            }
        }
        b.putShort(16, (short) crc);
        return data;
    }

    /**
     * Callers pass ASCII text no longer than len; the zero tail is why the assertions call trim(),
     * which drops it.
     */
    static byte[] pad(String s, int len) {
        byte[] out = new byte[len];
        System.arraycopy(s.getBytes(), 0, out, 0, s.length());
        return out;
    }

    private String write(byte[] data) throws Exception {
        File f = folder.newFile();
        FileOutputStream out = new FileOutputStream(f);
        out.write(data);
        out.close();
        return f.getPath();
    }

    @Test
    public void readsAndChecksFirmwarePackage() throws Exception {
        String file = write(firmwarePackage());
        UnsUtil uns = new UnsUtil();

        assertEquals(UnsResult.OK, uns.checkUnsFile(file));
        assertEquals(UnsResult.OK, uns.verifyFile(file));
        EntireFileInfo entire = uns.readEntireFileInfo(file);
        assertEquals(7, entire.getFileType());
        assertEquals(1, entire.getCount());
        assertEquals("reader firmware", new String(entire.getDescription()).trim());
        SubFileInfo sub = uns.readSubFileInfo(file, 0);
        assertEquals("APP", new String(sub.getFileType()));
        assertEquals(160, sub.offset);
        assertEquals(88, sub.length);
        FileVersionInfo version = uns.readFileVersionInfo(file, 0);
        assertEquals("FIRMWARE", new String(version.getFileType()).trim());
        assertEquals("2.3", new String(version.getVersion()).trim());
    }

    @Test
    public void damagedOrMissingPackageIsRejected() throws Exception {
        byte[] data = firmwarePackage();
        // The last byte lies inside every checked range, so both checkUnsFile and verifyFile
        // report VERIFY_FAILED.
        data[data.length - 1] ^= 1;
        String file = write(data);
        UnsUtil uns = new UnsUtil();

        assertEquals(UnsResult.VERIFY_FAILED, uns.checkUnsFile(file));
        assertEquals(UnsResult.VERIFY_FAILED, uns.verifyFile(file));
        assertEquals(UnsResult.FILE_READ_FAILED, uns.checkUnsFile(file + ".missing"));
    }
}
