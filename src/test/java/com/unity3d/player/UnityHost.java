/*
 * Drives MainActivity from a text script under Robolectric: run reads each line, hands it to the
 * activity or to tap, then lets settle advance the paused main looper until queued work dies down.
 * settle calls report on every slice, and report compares the static counters toasts and dialogs
 * with Robolectric's shadow lists, so each new toast or dialog is printed once. launch must run
 * first, because it waits for both server ports and sets those counters to what already exists.
 */
package com.unity3d.player;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.beldano.sdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays Unity's part under Robolectric. It launches MainActivity and then runs the script named
 * by -Dunity.script, one step a line: "&lt;id&gt; &lt;params&gt;" (ReciveMessageFromUnity), "get &lt;key&gt; [params]"
 * (LC_GetString), "tap &lt;view id name&gt;" (a tap in the dialog on top), "wait &lt;ms&gt;". After each step it runs
 * the main looper until the work settles and prints what Unity, toasts and dialogs received.
 * Run: mvn test -Dtest=UnityHost -Dunity.script=example/start.script
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * Toasts and dialogs already reported; launch starts them at the totals that exist before the
     * activity is built.
     */
    private static int toasts;
    private static int dialogs;
    /** Main-looper milliseconds run each 50 real ones; the tests let the clock run faster. */
    static long step = 50;

    @Test
    public void run() throws Exception {
        String script = System.getProperty("unity.script", "");
        if (script.isEmpty()) throw new IllegalArgumentException("give the script with -Dunity.script=<file>");
        MainActivity activity = launch().get();
        for (String line : Files.readAllLines(Paths.get(script))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // Limit 2 keeps spaces inside the parameters: "101 a b" gives p[0] "101" and arg "a
            // b".
            String[] p = line.split(" ", 2);
            String arg = p.length > 1 ? p[1] : "";
            switch (p[0]) {
                case "get": {
                    String[] kv = arg.split(" ", 2);
                    System.out.println("GET " + kv[0] + " = " + activity.LC_GetString(kv[0], kv.length > 1 ? kv[1] : ""));
                    break;
                }
                case "tap":
                    tap(arg);
                    break;
                case "wait":
                    settle(Long.parseLong(arg));
                    // continue skips the settle(0) below, since settle(ms) has already run the
                    // looper for at least that long and then until it was quiet.
                    continue;
                default:
                    // Any other first word must parse as an int; a misspelt command such as "tapp"
                    // throws NumberFormatException and ends the run.
                    activity.ReciveMessageFromUnity(Integer.parseInt(p[0]), arg);
            }
            settle(0);
        }
    }

    /** Waits for the stand-in server, then launches MainActivity as the launcher would and lets it settle. */
    public static ActivityController<MainActivity> launch() throws Exception {
        awaitPort(443);
        awaitPort(8041);
        toasts = ShadowToast.shownToastCount();
        dialogs = ShadowDialog.getShownDialogs().size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Delivers window focus, which setup on its own does not.
        controller.windowFocusChanged(true);
        settle(0);
        return controller;
    }

    private static void awaitPort(int port) throws Exception {
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (Exception e) {
                // Attempts 0 to 600 each sleep 100 ms after failing, so about a minute passes
                // before attempt 601 rethrows its connection error.
                if (i > 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    /**
     * Runs the main looper, its clock moving with real time, at least minMs and then until it has been quiet
     * for a second and a half with nothing due within six seconds (at most a minute).
     */
    public static void settle(long minMs) throws InterruptedException {
        Looper main = Looper.getMainLooper();
        long start = System.currentTimeMillis();
        long quiet = start;
        while (System.currentTimeMillis() - start < 60000) {
            boolean busy = !shadowOf(main).isIdle();
            shadowOf(main).idleFor(Duration.ofMillis(step));
            report();
            long now = System.currentTimeMillis();
            Duration next = shadowOf(main).getNextScheduledTaskTime();
            // A zero time means nothing is scheduled; otherwise a task less than six seconds
            // ahead, such as one posted with a 5000 ms delay, keeps the loop from ending.
            boolean due = next.toMillis() > 0 && next.toMillis() - android.os.SystemClock.uptimeMillis() < 6000;
            if (busy || due) quiet = now;
            // With minMs 0 and work that ends at 200 ms, the loop exits once 1.5 s pass with
            // nothing busy or due, about 1.7 s after the start.
            if (now - start >= minMs && now - quiet > 1500) break;
            Thread.sleep(50);
        }
    }

    private static void report() {
        // Only the count is compared, so if two toasts appear in one slice, only the later text is
        // printed.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The index walks the shown list from the last reported entry, so each newly shown dialog
        // is printed once, in the order it was shown.
        for (; dialogs < shown.size(); dialogs++) {
            Dialog d = shown.get(dialogs);
            System.out.println("DIALOG " + (d instanceof com.beldano.sdk.base.BaseDialog
                    ? ((com.beldano.sdk.base.BaseDialog) d).className : d.getClass().getName()));
        }
    }

    /** Taps the view of that id name in the latest showing dialog that has it. */
    public static void tap(String idName) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so if a stacked dialog and one beneath it share an id, the top one is
        // tapped; dialogs no longer showing are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View v = d.isShowing() ? d.findViewById(ResourceUtil.getId(d.getContext(), idName)) : null;
            if (v != null) {
                // The click handler runs now; anything it posts runs in the settle(0) that run
                // calls next.
                v.performClick();
                return;
            }
        }
        throw new IllegalStateException("no showing dialog has " + idName);
    }
}
