/*
 * Base class for the socket tests. Before each test it starts the cashier on free ports, registers
 * for EventBus events and stores a saved login (cashier IP, user name and hashed password), so
 * SocketService can connect and log in without any screen. After each test it closes the service,
 * unregisters and stops the cashier, in that order. Every CommonEvent posted on the default bus is
 * kept in events, and the "hide_socket_broken_tip" event can run onConnected. Subclasses call
 * loggedIn or waitFor, which keep the Robolectric main looper running so callbacks posted there
 * can fire.
 */
package cn.ixtavel.diancaibao.socket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.Md5Utils;

import cashier.CashierServer;
import cashier.CashierShop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The cashier stand-in on 127.0.0.1 (free ports) and the settings a waiter who logged in before
 * leaves behind, so SocketService connects and logs in by itself; events the app posts are kept.
 */
public abstract class CashierLinkBase {
    protected CashierServer cashier;
    protected final List<CommonEvent> events = new ArrayList<>();
    /** Runs on the socket's "connected" event, before the app's own CONNECT goes out. */
    protected Runnable onConnected;

    @Before
    public void startCashier() throws Exception {
        // A port of 0 lets the system pick a free one; tests read it back through tcpPort(), and a
        // restart can reuse it.
        cashier = new CashierServer(new CashierShop(), 0, -1, 0, 0).start();
        // Registration comes before any open(), so no event from the connect or login is missed.
        EventBus.getDefault().register(this);
        Map<String, String> saved = new HashMap<>();
        saved.put("systemIP", cashier.ip());
        saved.put("login_Name", "admin");
        saved.put("login_password", Md5Utils.getMd5Hex("#admin#123456"));
        new AppConfig().saveAll(saved);
    }

    @After
    public void stopCashier() {
        // Every test reaches the service through getInstance, so it is closed here before the next
        // test opens it again.
        SocketService.getInstance().close();
        EventBus.getDefault().unregister(this);
        cashier.stop();
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event);
        // This event is the one the base treats as "connected". The hook runs only when a test has
        // set it.
        if ("hide_socket_broken_tip".equals(event.getMsg()) && onConnected != null) {
            onConnected.run();
        }
    }

    protected void loggedIn() {
        SocketService.getInstance().open(cashier.ip(), cashier.tcpPort());
        // open() only starts the link, and the login finishes later, so the flag is polled with a
        // deadline.
        waitFor("auto-login", () -> SocketService.getInstance().isLoginSuccess());
    }

    /**
     * Returns the first kept event with that message, or null when none has arrived yet.
     */
    protected CommonEvent find(String msg) {
        for (CommonEvent e : events) {
            if (msg.equals(e.getMsg())) {
                return e;
            }
        }
        return null;
    }

    /** Runs the main looper until done, at most 20 s. */
    protected static void waitFor(String what, BooleanSupplier done) {
        // The deadline is fixed once, so the looper work and sleeps inside the loop count toward
        // the 20 s.
        long end = System.currentTimeMillis() + 20000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no " + what + " within 20 s");
            }
            // Runs whatever the socket code has posted to the main thread; the sleep gives its own
            // threads time to read and write.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
