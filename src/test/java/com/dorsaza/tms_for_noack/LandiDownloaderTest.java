package com.dorsaza.tms_for_noack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorsaza.bluetooth.BluetoothReaderPlug;
import com.dorsaza.bluetooth.comm.api.BluetoothCommManager;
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
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandiDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CommunicationManagerBase link;

    @After
    public void tearDown() {
        if (link != null) {
            link.closeResource();
        }
        BluetoothReaderPlug.unplug();
    }

    @Test
    public void downloadsAFileOverTheBluetoothLinkWithoutAcks() throws Exception {
        byte[] content = new byte[1500];
        System.arraycopy("USER-APP-2.1".getBytes("US-ASCII"), 0, content, 0, 12);
        for (int i = 16; i < content.length; i++) {
            content[i] = (byte) (i * 13);
        }
        File file = folder.newFile("user.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();

        final DownloadReceiverStandIn receiver = new DownloadReceiverStandIn();
        BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.NO_ACK, new BluetoothReaderStandIn.Responder() {
            public byte[] answer(byte[] message) {
                return receiver.answer(message);
            }
        });
        link = CommunicationManagerBase.getInstance(DeviceCommunicationChannel.BLUETOOTH_WITH_PROTOCOL_NO_ACK,
                RuntimeEnvironment.getApplication());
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

        assertEquals(EDownloadFlag.D_SUCCESS, result.get());
        assertEquals('U', receiver.getFileType());
        assertArrayEquals(content, receiver.getReceivedFile());
    }
}
