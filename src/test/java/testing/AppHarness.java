package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cocos.game.AppActivity;
import com.cocos.lib.JsbBridge;
import com.quicksdk.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as the start does: the main looper, the stand-in server's answers, the script. */
public final class AppHarness {
    private static long lastLogin;

    private AppHarness() {
    }

    /** Runs the main looper until the condition holds, while the server's answers come in. */
    public static void until(BooleanSupplier condition, String what) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    /** Lets simulated time pass on the main looper, taking in the server's answers as it goes. */
    public static void pass(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            sleep(2);
        }
        settle();
    }

    /** Runs the looper for a short real time, so requests sent now are answered. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(5);
        }
    }

    /** Sends a script event and returns the data of native's answer to it. */
    public static String script(String event, String data) {
        int before = count(event);
        JsbBridge.sendToNative(event, data);
        until(() -> count(event) > before, "script answer " + event);
        return lastToScript(event);
    }

    public static String lastToScript(String event) {
        List<String[]> sent = JsbBridge.sentToScript();
        synchronized (sent) {
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (sent.get(i)[0].equals(event)) {
                    return sent.get(i)[1];
                }
            }
        }
        return null;
    }

    public static int count(String event) {
        List<String[]> sent = JsbBridge.sentToScript();
        synchronized (sent) {
            return (int) sent.stream().filter(m -> m[0].equals(event)).count();
        }
    }

    /** The game activity, started as IntentToAvtivity starts it, with the SDK's init answered. */
    public static ActivityController<AppActivity> startGame() {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        until(() -> script("sdk.init", "").contains("true"), "sdk.init true");
        return game;
    }

    /** Signs the player in at the channel with this account and returns the script's sdk.login data. */
    public static String login(String uid, String token) {
        // The SDK ignores a second login within a second.
        sleep(Math.max(0, lastLogin + 1100 - System.currentTimeMillis()));
        lastLogin = System.currentTimeMillis();
        User.getInstance().signInAs(uid, token);
        return script("sdk.login", "");
    }

    public static Class<?> nextStartedActivity() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest dialog of this class that is showing, or null. */
    public static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    public static void click(Dialog dialog, String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
