/*
 * Connects LandiCommunicator and ReaderEmvL1Impl to an EmvReaderStandIn over the audio jack
 * plugged in by AudioJackPlug. The test reads the reader's information, checks how an unsupported
 * command is reported, runs the shared EmvL2Steps with AudioJackPlug.await as the wait, and closes
 * the device. One proxy serves both listener interfaces and stores each callback's arguments by
 * name, so every wait ends on the expected callback or on onError. SpeakerShadow must be in the
 * Config for played audio to reach the reader.
 */
package com.dorsaza.umsicc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.dorsaza.robert.AudioJackPlug;
import com.dorsaza.robert.reader.AudioJackReaderStandIn;
import com.dorsaza.umsicc.reader.EmvReaderStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AudioJackPlug.SpeakerShadow.class)
public class ReaderEmvL1ImplAudioJackTest {

    /** Last arguments of each callback the driver made. */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<String, Object[]>();

    /**
     * A single proxy implementing both interfaces, cast to each when it is handed over; every call
     * is recorded and returns null.
     */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{CommunicationListener.class, EmvL1CmdListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                }
            });

    private Callable<Boolean> called(final String name) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // onError also ends the wait, so a failure shows at once in the assertion that
                // follows instead of after the full timeout.
                return calls.containsKey(name) || calls.containsKey("onError");
            }
        };
    }

    @After
    public void unplug() {
        AudioJackPlug.unplug();
    }

    @Test
    public void readsTheReadersInformationAndRunsATradeOverTheAudioJack() throws Exception {
        EmvReaderStandIn reader = new EmvReaderStandIn("M35 reader V1.2", "000123", "000001",
                EmvL2Steps.TRACK2, EmvL2Steps.PIN);
        AudioJackPlug.plugIn(new AudioJackReaderStandIn(44100, 3675, 4, reader::answer));
        Application app = RuntimeEnvironment.getApplication();
        LandiCommunicator communicator = LandiCommunicator.getInstance(app);
        communicator.setCommunicationListener((CommunicationListener) listener);

        communicator.openAudioDevice();
        assertTrue(AudioJackPlug.await(called("onOpenAudioDeviceSucc"), 60000));
        // The wait may have ended on onError, so this checks that the success callback was the one
        // made.
        assertTrue(calls.keySet().toString(), calls.containsKey("onOpenAudioDeviceSucc"));

        ReaderEmvL1Impl emv = ReaderEmvL1Impl.getInstance(app);
        emv.setEmvL1CmdListener((EmvL1CmdListener) listener);
        emv.getTermInfo();
        assertTrue(AudioJackPlug.await(called("onGetTermInfo"), 60000));
        assertEquals(calls.keySet().toString(), "M35 reader V1.2", calls.get("onGetTermInfo")[0]);
        // Exactly one command has been answered, getTermInfo's, so opening the device sent none
        // that reached answer.
        assertEquals(1, reader.getCommandsAnswered());

        // a command the reader does not support comes back as its status word and text
        calls.clear();
        // calls was cleared just before, so the onError read below comes from this command alone.
        emv.getTermVerificationData(1);
        assertTrue(AudioJackPlug.await(called("onGetTermVerificationData"), 60000));
        // onError carries the status word first and its text second.
        assertEquals(calls.keySet().toString(), 0x6D00, calls.get("onError")[0]);
        assertEquals("指令不支持", calls.get("onError")[1]);

        // From here the shared parameter and trade steps run over the same open audio link.
        EmvL2Steps.run(app, AudioJackPlug::await);

        communicator.closeAudioDevice();
        assertTrue(AudioJackPlug.await(called("onCloseAudioDeviceSucc"), 60000));
    }
}
