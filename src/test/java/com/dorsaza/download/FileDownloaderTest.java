/*
 * Sends a file through FileDownloader over the audio jack and checks, through
 * DownloadReceiverStandIn's answers, what the reader side received. SpeakerShadow routes played
 * audio to the plugged reader and AudioRecord reads come back from it, so the download runs end to
 * end without hardware. The callback's flag or error code lands in an AtomicReference that
 * AudioJackPlug.await polls while running the main looper. A second case, with nothing plugged in,
 * expects error -6.
 */
package com.dorsaza.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorsaza.bluetooth.comm.api.DownloadCallback;
import com.dorsaza.bluetooth.comm.api.EDownloadFlag;
import com.dorsaza.robert.AudioJackPlug;
import com.dorsaza.robert.comm.api.AudioJackManager;
import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.robert.reader.AudioJackReaderStandIn;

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
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AudioJackPlug.SpeakerShadow.class)
public class FileDownloaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void unplug() {
        AudioJackPlug.unplug();
    }

    @Test
    public void downloadsAFileToTheReaderOverTheAudioJack() throws Exception {
        // 300 bytes: a 12-byte ASCII tag at the start, bytes 12 to 15 left zero, then (i * 7) mod
        // 256 from byte 16, so any lost or misordered byte changes the array compared at the end.
        byte[] content = new byte[300];
        System.arraycopy("CTRL-APP-1.0".getBytes("US-ASCII"), 0, content, 0, 12);
        for (int i = 16; i < content.length; i++) {
            content[i] = (byte) (i * 7);
        }
        File file = folder.newFile("ctrl.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();

        DownloadReceiverStandIn receiver = new DownloadReceiverStandIn();
        // The receiver's answer method is the reader's reply function; the numeric arguments go to
        // AudioJackReaderStandIn unchanged.
        AudioJackPlug.plugIn(new AudioJackReaderStandIn(44100, 3675, 4, receiver::answer));
        AudioJackManager jack = AudioJackManager.getInstance(RuntimeEnvironment.getApplication());
        // Opens the jack with no address and no callback; zero means it opened.
        assertEquals(0, jack.openDevice(null, (CommunicationCallBack) null));

        // Holds whichever comes first, an EDownloadFlag or an Integer error code, so one assertion
        // can tell success from failure.
        final AtomicReference<Object> result = new AtomicReference<Object>();
        new FileDownloader().downloadFile(jack, file.getPath(), new DownloadCallback() {
            @Override
            public void onDownloadResult(EDownloadFlag flag) {
                result.set(flag);
            }

            @Override
            public void onDownloadError(int errorCode) {
                result.set(errorCode);
            }

            @Override
            public void onDownloadProgress(int current, int total) {
            }
        });
        assertTrue(AudioJackPlug.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        }, 60000));

        assertEquals(EDownloadFlag.D_SUCCESS, result.get());
        // The reported file type is 'C', the first letter of the tag written at the start of the
        // file.
        assertEquals('C', receiver.getFileType());
        // The whole file, tag included, must arrive unchanged.
        assertArrayEquals(content, receiver.getReceivedFile());
    }

    @Test
    public void downloadWithNoReaderConnectedReportsConnectError() throws Exception {
        // An empty file; no reader is plugged in, so opening the link is what fails.
        File file = folder.newFile("ctrl.bin");
        final AtomicReference<Object> result = new AtomicReference<Object>();
        AudioJackManager jack = AudioJackManager.getInstance(RuntimeEnvironment.getApplication());
        new FileDownloader().downloadFile(jack, file.getPath(), new DownloadCallback() {
            @Override
            public void onDownloadResult(EDownloadFlag flag) {
                result.set(flag);
            }

            @Override
            public void onDownloadError(int errorCode) {
                result.set(errorCode);
            }

            @Override
            public void onDownloadProgress(int current, int total) {
            }
        });
        assertTrue(AudioJackPlug.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        }, 5000));
        // Compared as an Integer, because the error code arrives boxed through onDownloadError.
        assertEquals(-6, result.get());
    }
}
