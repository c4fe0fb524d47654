/*
 * Downloads files over the no-ack Bluetooth link with CommunicationManagerBase.downLoad and checks
 * what DownloadReceiverStandIn, which answers every message on the plugged reader, received. A
 * plain file must arrive intact. A UNS package built here (a 160-byte header, the user file after
 * it, and a CRC16 over its tail) must deliver just its sub-file. One damaged byte in the package
 * must make the download refuse with -9 before anything is sent.
 */
package com.dorsaza.tms_for_noack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dorsaza.bluetooth.BluetoothReaderPlug;
import com.dorsaza.bluetooth.comm.api.BluetoothCommManager;
import com.dorsaza.bluetooth.comm.api.Crc16Calculator;
import com.dorsaza.bluetooth.comm.api.DownloadCallback;
import com.dorsaza.bluetooth.comm.api.EDownloadFlag;
import com.dorsaza.bluetooth.reader.BluetoothReaderStandIn;
import com.dorsaza.download.DownloadReceiverStandIn;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandiDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by download, so tearDown can close it.
     */
    private CommunicationManagerBase link;

    @After
    public void tearDown() {
        if (link != null) {
            link.closeResource();
        }
        BluetoothReaderPlug.unplug();
    }

    private static byte[] userFile() throws Exception {
        // 1500 bytes: an ASCII tag in the first 12, bytes 12 to 15 zero, then (i * 13) mod 256
        // from byte 16. It is longer than 255 bytes, so the package length field below needs both
        // of its bytes.
        byte[] content = new byte[1500];
        System.arraycopy("USER-APP-2.1".getBytes("US-ASCII"), 0, content, 0, 12);
        for (int i = 16; i < content.length; i++) {
            content[i] = (byte) (i * 13);
        }
        return content;
    }

    /** Downloads the bytes as a file over the link to the receiver; the callback's result or error code. */
    private Object download(byte[] content, final DownloadReceiverStandIn receiver) throws Exception {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();

        BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.NO_ACK, new BluetoothReaderStandIn.Responder() {
            public byte[] answer(byte[] message) {
                return receiver.answer(message);
            }
        });
        link = CommunicationManagerBase.getInstance(DeviceCommunicationChannel.BLUETOOTH_WITH_PROTOCOL_NO_ACK,
                RuntimeEnvironment.getApplication());
        // Zero means the device opened; no communication callback is given because downLoad
        // reports through its own.
        assertEquals(0, link.openDevice(BluetoothReaderPlug.MAC, (CommunicationCallBack) null));

        final AtomicReference<Object> result = new AtomicReference<Object>();
        link.downLoad(file.getPath(), new DownloadCallback() {
            public void onDownloadResult(EDownloadFlag flag) {
                result.set(flag);
            }

            public void onDownloadError(int errorCode) {
                result.set(errorCode);
            }

            public void onDownloadProgress(int current, int total) {
            }
        });
        // Polls at most 100 times at 20 ms, about two seconds, without running the main looper; a
        // null return means no callback came in time.
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void downloadsAFileOverTheBluetoothLinkWithoutAcks() throws Exception {
        byte[] content = userFile();
        DownloadReceiverStandIn receiver = new DownloadReceiverStandIn();
        assertEquals(EDownloadFlag.D_SUCCESS, download(content, receiver));
        assertEquals('U', receiver.getFileType());
        assertArrayEquals(content, receiver.getReceivedFile());
    }

    /** A UNS package of the user file, with its package CRC. */
    private static byte[] unsPackage(byte[] user) throws Exception {
        // Header layout used here: the tag from byte 0, a one at 18, the value 160 (the offset of
        // the user file) at 128, the user length little-endian at 132 and 133, and the CRC
        // little-endian at 16 and 17. For 1500 (0x05DC), byte 132 is 0xDC and byte 133 is 0x05.
        byte[] uns = new byte[160 + user.length];
        System.arraycopy("LANDI-UNS".getBytes("US-ASCII"), 0, uns, 0, 9);
        uns[18] = 1;
        uns[128] = (byte) 160;
        uns[132] = (byte) user.length;
        uns[133] = (byte) (user.length >> 8);
        System.arraycopy(user, 0, uns, 160, user.length);
        // The CRC covers byte 18 to the end, so it is computed after every other field and the
        // user file are in place; bytes 16 and 17 lie outside it.
        short crc = new Crc16Calculator().CRC16(Arrays.copyOfRange(uns, 18, uns.length));
        uns[16] = (byte) crc;
        uns[17] = (byte) (crc >> 8);
        return uns;
    }

    @Test
    public void unsPackageWithItsCrcSendsItsSubFile() throws Exception {
        byte[] user = userFile();
        DownloadReceiverStandIn receiver = new DownloadReceiverStandIn();
        assertEquals(EDownloadFlag.D_SUCCESS, download(unsPackage(user), receiver));
        // The receiver gets the 1500 user bytes, not the 1660-byte package.
        assertArrayEquals(user, receiver.getReceivedFile());
    }

    /** A damaged byte breaks the package CRC: nothing is sent and the listener hears -9. */
    @Test
    public void damagedUnsPackageIsRefusedWithItsCode() throws Exception {
        byte[] uns = unsPackage(userFile());
        // Byte 1000 lies inside the user file, which starts at 160, and so inside the CRC range;
        // the stored CRC no longer matches.
        uns[1000]++;
        DownloadReceiverStandIn receiver = new DownloadReceiverStandIn();
        assertEquals(-9, download(uns, receiver));
        assertNull(receiver.getReceivedFile());
    }
}
