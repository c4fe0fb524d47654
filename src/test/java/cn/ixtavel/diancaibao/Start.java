/*
 * Drives the app under Robolectric as a user would. It keeps its own stack of activity controllers
 * and moves activities through pause, stop, restart and destroy itself. Every action ends in
 * waitFor, which advances the main looper in small steps while really sleeping, runs scroll
 * frames, opens activities the app started, closes those it finished with their results, and
 * answers Bluetooth discovery. Views are looked up only in the windows of the top activity and its
 * dialogs, and screen() renders those windows as text. launch must come first, and close tears
 * everything down.
 */
package cn.ixtavel.diancaibao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a run (Robolectric is the app's host): builds the launcher activity, prints
 * what the shown screen holds, and follows each activity the app starts or finishes, with the
 * app's clock moving as real time passes. The user's taps and typing come from stdin:
 * {@code click <id>}, {@code tap <shown text>}, {@code type <id> <text>}, {@code swipe <pager id>} (to its next page),
 * {@code enter <id>} (the keyboard's action key), {@code allow} (the permissions the screen asked
 * for), {@code draw <id>} (a stroke on a signature pad), {@code back}, {@code wait <seconds>}, {@code quit}.
 * The screen is a phone's (360x760 dp). Run through main (README); the tests take the same steps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class Start {

    /**
     * Milliseconds per waitFor step: the looper advances this much and the thread then sleeps as
     * long, so the app clock and the wall clock move together.
     */
    private static final long STEP = 20;
    /**
     * launch marks this device as bonded, and discover hands it to the app as the device found.
     */
    private final BluetoothDevice reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
    /**
     * Activity stack, bottom first, with the last entry being top(); entries leave it only in
     * follow and close.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Activities that open paused and stopped when another screen came over them; follow resumes
     * one when it is top again, and close does not pause them a second time.
     */
    private final List<Activity> covered = new ArrayList<>();
    /**
     * The toast text already printed, so that screen() shows each new toast once even though the
     * shadow keeps returning the latest one.
     */
    private String lastToast;

    /**
     * Runs the test class through JUnit so that the interactive run reads stdin; the exit status
     * is 0 only when every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        launch();
        System.out.println(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        // Reads commands until the end of input or a line that is just quit.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // The split keeps at most three parts so typed text keeps its spaces, e.g. "type note
            // by the window" gives type, note and "by the window".
            String[] w = line.trim().split("\\s+", 3);
            try {
                // tap takes everything after "tap " so shown text with spaces stays whole; an
                // unknown command matches no branch and only lets time pass.
                if (w[0].equals("click")) click(w[1]);
                else if (w[0].equals("type")) type(w[1], w.length > 2 ? w[2] : "");
                else if (w[0].equals("swipe")) swipe(w[1]);
                else if (w[0].equals("enter")) editorAction(w[1]);
                else if (w[0].equals("allow")) allow();
                else if (w[0].equals("draw")) draw(w[1]);
                else if (w[0].equals("tap")) tap(line.trim().substring(4));
                else if (w[0].equals("back")) top().onBackPressed();
                else if (w[0].equals("wait")) pass((long) (Double.parseDouble(w[1]) * 1000));
                // Every command is followed by 1.5 s of app and real time, so whatever it started
                // or posted is in the screen printed next.
                pump(1500);
            } catch (RuntimeException e) {
                // A failing command, including one missing its argument
                // (ArrayIndexOutOfBoundsException), is printed and the loop goes on to the next
                // line.
                System.out.println("! " + e);
            }
            System.out.println(screen());
        }
    }

    /** Builds the manifest's launcher activity. */
    public Activity launch() {
        // The Bluetooth and Wi-Fi shadows are set before the launcher activity is built, so its
        // onCreate already sees a bonded reader and a network.
        Application app = RuntimeEnvironment.getApplication();
        // The phone's Bluetooth: an ME30 card reader paired and in range (the ME30 stand-in)
        shadowOf(reader).setName("ME30");
        shadowOf(reader).setBondState(BluetoothDevice.BOND_BONDED);
        // The phone's Wi-Fi: a network that is this machine's loopback, 127.0.0.1/8 (ints lowest byte first)
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007f;
        dhcp.netmask = 0x000000ff;
        shadowOf(wifi).setDhcpInfo(dhcp);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wifi).setConnectionInfo(info);
        // The launcher intent goes through open like any other, so it becomes the bottom of the
        // stack.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Lets what onCreate posted run, and opens anything it started, before top() is returned.
        pump(300);
        return top();
    }

    /** How many screens are open. */
    public int screens() {
        return screens.size();
    }

    /**
     * Null while the stack is empty, before launch or after close; otherwise the top controller's
     * activity, which may be finishing until follow removes it.
     */
    public Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    private void open(Intent intent) {
        // The previous top is paused and stopped unless it is already finishing; in that case
        // follow destroys it instead.
        Activity below = top();
        if (below != null && !below.isFinishing()) {
            screens.get(screens.size() - 1).pause().stop();
            covered.add(below);
        }
        try {
            // Needs an explicit component whose class extends Activity; follow has already dropped
            // intents without one.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As Android does: the last screen of that class and those above it close, and it starts anew.
            for (int i = screens.size() - 1; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i >= 0; i--) {
                if (screens.get(i).get().getClass() == cls) {
                    for (int j = i; j < screens.size(); j++) {
                        screens.get(j).get().finish();
                    }
                    break;
                }
            }
            // The activity reads a parcelled copy of the intent, as it would across processes;
            // setup then takes it through create, start, resume and becoming visible.
            screens.add(Robolectric.buildActivity(cls, delivered(intent)).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An intent as the system hands it to another screen: written to a parcel and read back. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds to the start so that createFromParcel reads what was just written.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Starts what the app started, closes what it finished (passing results back). */
    private void follow() {
        Intent next;
        // Drains every intent started since the last call in order, including ones started during
        // the setup of a screen opened in this same loop.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Implicit intents and those for other packages are printed and dropped, because there
            // is nothing here to host them.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("(outside the app: " + next + ")");
                continue;
            }
            open(next);
        }
        boolean changed = false;
        // Walks from the top down so that removing index i leaves the lower indices valid.
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = screens.get(i);
            if (c.get().isFinishing()) {
                // Only a finishing top with a screen below hands back its result; a finishing
                // screen deeper in the stack, such as one cleared by CLEAR_TOP, is destroyed
                // without one.
                if (i > 0 && i == screens.size() - 1) {
                    Intent result = shadowOf(c.get()).getResultIntent();
                    // The result intent is parcelled the same way as a started one before the
                    // screen below receives it.
                    shadowOf(screens.get(i - 1).get()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(), result == null ? null : delivered(result));
                }
                c.pause().stop().destroy();
                screens.remove(i);
                changed = true;
            }
        }
        // covered.remove is true only for a screen that open paused and stopped, so only that one
        // is restarted and resumed; a newly opened top is left as is.
        if (changed && covered.remove(top())) {
            screens.get(screens.size() - 1).restart().resume();
        }
    }

    /** Moves the app's clock on by appMillis at once (timers fire), then follows what it started. */
    public void pass(long appMillis) {
        // idleFor runs everything due within appMillis at once, without real waiting, so
        // pass(10000) fires a 10 s timeout immediately; the pump then gives threads 200 ms of real
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(appMillis));
        pump(200);
    }

    /** Closes every screen, topmost first, once what they posted has run. */
    public void close() {
        // Runs what is already queued first, so posted work does not reach destroyed activities.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = screens.size() - 1; i >= 0; i--) {
            // Covered screens were already paused and stopped by open, so only the others go
            // through pause and stop before destroy.
            if (!covered.contains(screens.get(i).get())) {
                screens.get(i).pause().stop();
            }
            screens.get(i).destroy();
        }
        screens.clear();
        covered.clear();
    }

    /** Lets millis of time pass for the app, on its clock and for its threads. */
    public void pump(long millis) {
        waitFor(null, millis);
    }

    /** Lets time pass until the condition holds; false if it does not within millis. */
    public boolean waitFor(Callable<Boolean> condition, long millis) {
        // The deadline is in wall time and the loop body runs at least once, so even millis 0
        // gives one step.
        long end = System.currentTimeMillis() + millis;
        try {
            do {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
                for (View root : windows()) {
                    frame(root);
                }
                follow();
                discover();
                if (condition != null && condition.call()) {
                    return true;
                }
                Thread.sleep(STEP);
            } while (System.currentTimeMillis() < end);
        } catch (Exception e) {
            // An exception from the condition or from the sleep ends the wait at once, wrapped as
            // unchecked.
            throw new IllegalStateException(e);
        }
        // Each round sleeps at least 20 ms, so pump(1500) runs at most about 75 rounds and moves
        // the app clock 20 ms per round; with no condition the result is true, and with a
        // condition that never held it is false.
        return condition == null;
    }

    /** A search of the phone's Bluetooth finds the reader in range, then ends. */
    private void discover() {
        // Called on every step: any discovery the app began is ended, and the app is sent the
        // reader as found and then the end of discovery, in that order, to be delivered on a later
        // looper run.
        if (BluetoothAdapter.getDefaultAdapter().isDiscovering()) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        }
    }

    /** A frame of the shown views: scrolls and flings move on with the clock. */
    private static void frame(View v) {
        // computeScroll advances a running scroller by the clock; without it, flings and smooth
        // scrolls would stay where they started.
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            frame(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The shown windows of the top screen, topmost first: the activity, its dialogs and popups. */
    private List<View> windows() {
        // The decor views of every screen except the top are excluded, so a lower screen is never
        // searched even while its window is still registered.
        List<View> covers = new ArrayList<>();
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get() != top()) {
                covers.add(c.get().getWindow().getDecorView());
            }
        }
        // Reads the private root list of WindowManagerGlobal by reflection; roots are in the order
        // they were added, so going backwards gives the topmost first.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<View> shown = new ArrayList<>();
        for (int i = roots.size() - 1; i >= 0; i--) {
            Context c = roots.get(i).getContext();
            // Unwraps context wrappers, such as a dialog's themed context, until it reaches an
            // Activity or a plain context.
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // A root is kept when it is shown, is not a lower screen's decor, and belongs to the
            // top activity or to no activity at all.
            if (roots.get(i).isShown() && !covers.contains(roots.get(i)) && (c == top() || !(c instanceof Activity))) {
                shown.add(roots.get(i));
            }
        }
        return shown;
    }

    /** On the screen: shown and not scrolled or paged out of sight. */
    private static boolean onScreen(View v) {
        // getGlobalVisibleRect is false when parents clip the view entirely, e.g. a row scrolled
        // out of a list or a pager page off to one side.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** The view with that id on the screen, waiting for it a few seconds as a user would. */
    public View find(String idName) {
        // getIdentifier gives 0 for an unknown name, which matches no view, so the wait runs its
        // full 5 s and then fails.
        final int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        // A one-element array lets the lambda pass out its match, since locals it captures must be
        // effectively final.
        final View[] found = new View[1];
        waitFor(() -> {
            for (View root : windows()) {
                found[0] = search(root, id);
                if (found[0] != null) {
                    return true;
                }
            }
            return false;
        }, 5000);
        if (found[0] == null) {
            throw new IllegalArgumentException("no shown view " + idName);
        }
        return found[0];
    }

    /** The first view with that id on the screen, scrolling a scroll view to it as a user would. */
    private static View search(View v, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() == id) {
            // Asks the parents to scroll the whole view into sight at once.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            // A match still clipped after scrolling counts as not found, and the caller goes on to
            // the siblings.
            return onScreen(v) ? v : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = search(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void click(String idName) {
        View v = find(idName);
        // performClick is false when the view has no click listener, so clicking a dead view fails
        // instead of passing silently.
        if (!v.performClick()) {
            throw new IllegalStateException(idName + " does nothing");
        }
    }

    /** Taps the text shown: the nearest view around it that takes a tap (a row of a list too). */
    public void tap(String shown) {
        final TextView[] found = new TextView[1];
        waitFor(() -> {
            for (View root : windows()) {
                found[0] = searchText(root, shown);
                if (found[0] != null) {
                    return true;
                }
            }
            return false;
        }, 5000);
        // Walks up from the text view itself: at each level a click listener wins first;
        // otherwise, if the view is a direct child of an AdapterView, its row is item-clicked with
        // its position and id.
        for (View v = found[0]; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reached when the text never showed within 5 s or when no view above it takes a tap.
        throw new IllegalArgumentException("nothing to tap shows " + shown);
    }

    private static TextView searchText(View v, String shown) {
        // Unlike search, this skips clipped views and does not scroll, so the text must already be
        // visible and must equal the whole text of the view.
        if (!onScreen(v)) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(shown)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = searchText(((ViewGroup) v).getChildAt(i), shown);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user allows, in the system's dialog, the permissions the top screen asked for last. */
    public void allow() {
        // The top screen must already have asked; its last request's permissions are granted in
        // the application before the callback, so checks made inside the callback see them.
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    /** Draws a stroke with a finger across the view with that id (a signature pad). */
    public void draw(String idName) {
        View v = find(idName);
        long t = SystemClock.uptimeMillis();
        // All three events share down time t and come 0, 50 and 100 ms after it, moving in the
        // view's own pixels from (10,10) through (60,40) to (90,30).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 30, 0));
    }

    /** Swipes the pager to its next page. */
    public void swipe(String idName) {
        ViewPager pager = (ViewPager) find(idName);
        // Moves to the next page without animation instead of dragging; past the last page
        // ViewPager keeps the index in range, so the page stays.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
    }

    /**
     * Sets the text directly, so text watchers fire but no focus change or key events happen.
     */
    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
    }

    /** The keyboard's action key (search, done) in that field. */
    public void editorAction(String idName) {
        EditText field = (EditText) find(idName);
        // Masks off the flag bits so that only the action is sent, e.g. IME_ACTION_SEARCH combined
        // with IME_FLAG_NO_EXTRACT_UI gives IME_ACTION_SEARCH.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /**
     * Waits up to 5 s like find, and the view must be a TextView.
     */
    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** What the shown screen holds: its title, texts and fields, and the latest toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + (top() == null ? "(no screen)" : top().getClass().getSimpleName()) + "\n");
        for (View root : windows()) {
            dump(root, sb);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only if its text differs from the last one printed, so the same text
        // shown twice in a row appears once.
        if (toast != null && !toast.equals(lastToast)) {
            sb.append("toast: ").append(toast).append('\n');
        }
        lastToast = toast;
        return sb.toString();
    }

    private void dump(View v, StringBuilder sb) {
        if (!onScreen(v)) {
            return;
        }
        // Only the app's own ids, whose top byte is 0x7f (e.g. 0x7f0a0012 >>> 24 is 0x7f), are
        // named; framework ids and NO_ID get no bracket.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        // EditText is checked before TextView because it extends it; fields print even when empty,
        // along with their hint.
        if (v instanceof EditText) {
            sb.append("  [").append(id).append("] ____ ").append(((EditText) v).getText()).append(" (").append(((EditText) v).getHint()).append(")\n");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(id.isEmpty() ? "" : "[" + id + "] ").append(((TextView) v).getText()).append('\n');
        } else if (!id.isEmpty() && v.isClickable() && !(v instanceof ViewGroup)) {
            // A clickable leaf with no text, such as an image button, prints only when it has an
            // app id.
            sb.append("  [").append(id).append("] (tap)\n");
        }
        // Children follow their parent, depth first, so the lines read in layout order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
