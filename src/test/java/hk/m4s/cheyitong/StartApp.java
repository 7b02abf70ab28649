/*
 * Follows the app's start screens in Robolectric by advancing the main looper and polling, rather
 * than by waiting on real time alone. launch opens WelcomeActivity, lets its delayed routing run,
 * waits until it finishes and then follows the activity it started. report prints every shown,
 * non-empty text of the screen in front. If the first launch lands on the guide pages, start moves
 * to the last page and taps its button before reporting the main screen. It then launches again in
 * the same process state, so whatever the first run stored decides where the second start goes.
 */
package hk.m4s.cheyitong;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import hk.m4s.cheyitong.ui.MainActivity;
import hk.m4s.cheyitong.ui.SplashActivity;
import hk.m4s.cheyitong.ui.WelcomeActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: launches WelcomeActivity as Android would, twice (a first run, then a later
 * one), with the server stand-in on this machine, and prints the screen that ends up in front and
 * the texts it shows. Run it with the README's start command.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity front = launch();
        report("first run", front);
        // Taken only when the first launch routed to the guide pages; any other screen goes
        // straight to the second launch.
        if (front instanceof SplashActivity) {
            ViewPager pages = find(front.getWindow().getDecorView(), ViewPager.class);
            // getCount() - 1 selects the last page, e.g. index 2 for a three-page adapter, so the
            // Button found next is one shown on the screen now in front.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            // Runs the queued main-thread work of the page change before the view tree is searched
            // for the button.
            shadowOf(Looper.getMainLooper()).idle();
            Button go = find(front.getWindow().getDecorView(), Button.class);
            go.performClick();
            // Lets the click's work run on the main looper before next looks for the activity it
            // started.
            shadowOf(Looper.getMainLooper()).idle();
            report("after the guide pages", next(front, MainActivity.class));
        }
        report("next start", launch());
    }

    private Activity launch() throws Exception {
        final WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // Advances the looper clock by one second so work WelcomeActivity posted with a delay runs
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("routing", () -> welcome.isFinishing());
        // peek reads the started intent without removing it, so next can still find it afterwards.
        String next = shadowOf(welcome).peekNextStartedActivity().getComponent().getClassName();
        // asSubclass throws ClassCastException if the started component is not an Activity.
        return next(welcome, Class.forName(next).asSubclass(Activity.class));
    }

    private static void report(String when, Activity a) throws Exception {
        waitFor("replies", () -> true);
        // Gives background replies time to arrive; the idle that follows then delivers their
        // main-thread callbacks before the texts are read.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collect(a.getWindow().getDecorView(), texts);
        System.out.println("\n== " + when + ": " + a.getClass().getSimpleName() + " in front, showing:" + texts);
    }

    private static void collect(View v, StringBuilder out) {
        // A hidden view is skipped along with its whole subtree.
        if (!v.isShown()) {
            return;
        }
        // Empty texts are left out, and each text is appended in brackets with a leading space,
        // e.g. " [OK]".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first in child order; returns the first shown view of the type, or null when none
     * matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
