/*
 * Drives the app's activities, dialogs and toasts from a list of text actions and prints what
 * appears, so a run can be followed from its output. start reads every action first, opens the
 * launch intent, then plays each action and lets the main looper settle after it. A stack of
 * activity controllers mirrors the app's back stack: after each looper step follow opens
 * activities the app started and tears down finished ones. System.exit in the app ends the run
 * through ExitTrap's Exit, caught in start.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocos.lib.JsbBridge;
import com.quicksdk.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app under Robolectric as Android would (the application, the launcher
 * HDSplash, then each activity the app starts) and plays the actions file named by -Dactions, one
 * action a line: script EVENT [DATA], account UID TOKEN, click NAME, wait SECONDS, shot FILE.png.
 * It is not a test; it runs only when asked: mvn test -Dtest=AppStart -Dactions=FILE.
 */
@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Activity stack, top last; open pushes, follow removes finished ones and resumes the one
     * beneath.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Number of shown dialogs already printed, used as an index into ShadowDialog's shown list.
     */
    private int dialogsSeen = 0;
    private int toastsSeen = 0;

    @Test
    public void start() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("actions")), StandardCharsets.UTF_8);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.out.println("[exception] " + t.getName() + ": " + e));
        // Installed before the first activity opens, so an exit from any activity, the first
        // included, is caught.
        ExitTrap.install();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("[app] " + app.getClass().getName() + " started");
            open(launch);
            settle();
            for (String line : lines) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                play(line);
                settle();
            }
        } catch (ExitTrap.Exit e) {
            System.out.println("[app] ended with exit(" + e.status + ")");
        } finally {
            ExitTrap.remove();
        }
    }

    private void play(String line) throws Exception {
        // Split into at most three parts so the data keeps its spaces: script login {"a": 1} gives
        // the event login and the data {"a": 1}.
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "script":
                JsbBridge.sendToNative(parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "account":
                User.getInstance().signInAs(parts[1], parts[2]);
                break;
            case "click":
                // The name is the rest of the line, so it may contain spaces; it is tried as an id
                // name, then as exact text in the top window.
                View view = find(topWindow(), line.substring("click".length()).trim());
                if (view == null) {
                    System.out.println("[start] nothing to click named " + line.substring(6));
                } else {
                    view.performClick();
                }
                break;
            case "wait":
                // Advances virtual time in 100 ms looper steps: wait 1.5 gives 1500 ms, so 15
                // steps, each followed by a 5 ms real sleep so results from other threads can
                // arrive.
                long end = (long) (Double.parseDouble(parts[1]) * 1000);
                for (long passed = 0; passed < end; passed += 100) {
                    step(Duration.ofMillis(100));
                    Thread.sleep(5);
                }
                break;
            case "shot":
                View root = topWindow();
                // A window not yet laid out has size 0, so at least 1x1 is used to keep
                // createBitmap from failing.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(parts[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("[start] saved " + parts[1]);
                break;
            default:
                System.out.println("[start] unknown action " + parts[0]);
        }
    }

    /** Lets the main looper run what is due while the stand-in server's answers come in. */
    private void settle() throws InterruptedException {
        // Spends 600 ms of real time running only tasks already due; the virtual clock does not
        // move, so delayed posts stay pending until a wait.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            step(Duration.ZERO);
            Thread.sleep(5);
        }
    }

    private void step(Duration time) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(time);
        } catch (RuntimeException e) {
            // An Exit wrapped in a looper failure is rethrown to end the run in start; any other
            // failure is printed and play continues.
            ExitTrap.rethrowIfExit(e);
            System.out.println("[exception] " + e);
        }
        follow();
    }

    /** Opens each activity the app started, ends the finished ones and prints new dialogs and toasts. */
    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Drains every intent the app started since the last step, opening each in order.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            open(next);
        }
        // Walks from the top down so removing an entry does not shift the ones still to visit.
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing()) {
                activities.remove(i);
                controller.pause().stop().destroy();
                System.out.println("[activity] finished " + controller.get().getClass().getName());
                // When the removed one was the top and something lies beneath, that one is
                // resumed: with [A, B] and B finishing, i is 1 and the size becomes 1, so A
                // restarts.
                if (i == activities.size() && i > 0) {
                    activities.get(i - 1).restart().start().resume();
                }
            }
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            System.out.println("[dialog] " + dialog.getClass().getName() + texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void open(Intent intent) {
        Class<? extends Activity> type = null;
        try {
            // Only explicit intents naming a class loadable here become activities; others, such
            // as a browser view, are reported as outside the app and skipped.
            if (intent.getComponent() != null) {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            }
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            System.out.println("[activity] outside the app: " + intent);
            return;
        }
        // The current top is paused and stopped unless it is already finishing, in which case
        // follow tears it down.
        if (!activities.isEmpty() && !activities.get(activities.size() - 1).get().isFinishing()) {
            activities.get(activities.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        activities.add(controller);
        controller.setup();
        System.out.println("[activity] " + type.getName() + texts(controller.get().getWindow().getDecorView()));
    }

    private View topWindow() {
        // The newest dialog still showing wins; with none, the top activity's window is used.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return activities.get(activities.size() - 1).get().getWindow().getDecorView();
    }

    private static View find(View root, String name) {
        // getIdentifier gives 0 for an unknown name, which goes straight to the text search, as
        // does an id absent from this window.
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : findByText(root, name);
    }

    private static View findByText(View view, String text) {
        // Exact, case-sensitive match against the whole text, searched depth first; the first
        // match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Only visible text views with text are printed, newlines as spaces; children of hidden
        // groups are still visited.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
