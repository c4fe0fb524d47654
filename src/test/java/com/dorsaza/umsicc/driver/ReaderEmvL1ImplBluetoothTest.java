/*
 * Drives LandiCommunicator and ReaderEmvL1Impl over a Bluetooth link whose replies come from an
 * EmvReaderStandIn, then checks what the driver reports back. One dynamic proxy records every
 * listener callback by method name. Each step starts a driver call and then waits on
 * BluetoothReaderPlug.await until the expected callback or onError has been recorded. The steps
 * must run in order: open the link, read the terminal info, write and read back slot 2's
 * parameters, run EmvL2Steps, and disconnect. Unplugging after each test keeps the plugged reader
 * out of later tests.
 */
package com.dorsaza.umsicc.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.chinaums.umsicc.api.listener.CommunicationListener;
import com.chinaums.umsicc.api.listener.EmvL1CmdListener;
import com.chinaums.umsicc.api.param.TermParam;
import com.dorsaza.bluetooth.BluetoothReaderPlug;
import com.dorsaza.bluetooth.reader.BluetoothReaderStandIn;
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
@Config(application = Application.class)
public class ReaderEmvL1ImplBluetoothTest {

    /** Last arguments of each callback the driver made. */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<String, Object[]>();

    /**
     * The proxy implements both listener interfaces, so one object serves the communicator and the
     * EMV driver, and `calls` keys them by method name alone.
     */
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{CommunicationListener.class, EmvL1CmdListener.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    // ConcurrentHashMap rejects null values, so a callback with no arguments is
                    // stored as an empty array.
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                }
            });

    private Callable<Boolean> called(final String name) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // onError also ends the wait, so a failure stops the wait early instead of running
                // out the timeout. The assertion that follows still tells the two cases apart.
                return calls.containsKey(name) || calls.containsKey("onError");
            }
        };
    }

    @After
    public void unplug() {
        BluetoothReaderPlug.unplug();
    }

    @Test
    public void readsTheReadersInformationAndRunsATradeOverTheBluetoothLink() throws Exception {
        // The first string is the name that onGetTermInfo must return further down.
        final EmvReaderStandIn reader = new EmvReaderStandIn("M35 reader V1.2", "000123", "000001",
                EmvL2Steps.TRACK2, EmvL2Steps.PIN);
        // Every command the driver sends over the link is answered by `reader`, which also counts
        // the commands it answers.
        BluetoothReaderPlug.plugIn(BluetoothReaderStandIn.Link.ACKNOWLEDGED, new BluetoothReaderStandIn.Responder() {
            @Override
            public byte[] answer(byte[] command) {
                return reader.answer(command);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        LandiCommunicator communicator = LandiCommunicator.getInstance(app);
        communicator.setCommunicationListener((CommunicationListener) listener);

        communicator.openBlueDevice(BluetoothReaderPlug.MAC);
        assertTrue(BluetoothReaderPlug.await(called("onOpenBlueDeviceSucc"), 20000));
        // The message lists every callback recorded so far, so if onError ended the wait, the
        // failure shows it.
        assertTrue(calls.keySet().toString(), calls.containsKey("onOpenBlueDeviceSucc"));

        ReaderEmvL1Impl emv = ReaderEmvL1Impl.getInstance(app);
        emv.setEmvL1CmdListener((EmvL1CmdListener) listener);
        emv.getTermInfo();
        assertTrue(BluetoothReaderPlug.await(called("onGetTermInfo"), 20000));
        assertEquals(calls.keySet().toString(), "M35 reader V1.2", calls.get("onGetTermInfo")[0]);
        // Opening the link and getTermInfo together must reach the reader as exactly one answered
        // command.
        assertEquals(1, reader.getCommandsAnswered());

        // a slot's terminal parameters come back as set, the DF06-DF0A items among them
        TermParam param = new TermParam();
        param.setTerminalNo("12345678");
        param.setMasterKeyId(200);
        param.setIp("10.0.0.7");
        param.setPort(8583);
        param.setMaxTranNum(300);
        param.setReturnsLimits(70000);
        emv.setTermParam(2, param);
        assertTrue(BluetoothReaderPlug.await(called("onSetTermParamSucc"), 20000));
        emv.getTermParam(2);
        assertTrue(BluetoothReaderPlug.await(called("onGetTermParam"), 20000));
        TermParam got = (TermParam) calls.get("onGetTermParam")[0];
        // Joining all six fields into one string compares them in a single assertion and shows
        // every field when it fails.
        assertEquals("12345678 200 10.0.0.7 8583 300 70000", got.getTerminalNo() + " " + got.getMasterKeyId() + " "
                + got.getIp() + " " + got.getPort() + " " + got.getMaxTranNum() + " " + got.getReturnsLimits());

        // BluetoothReaderPlug::await is passed in as the waiting function for the level-2 steps.
        EmvL2Steps.run(app, BluetoothReaderPlug::await);

        communicator.disconnectBlueDevice();
        assertTrue(BluetoothReaderPlug.await(called("onDisconnectBlueDeviceSucc"), 20000));
    }
}
