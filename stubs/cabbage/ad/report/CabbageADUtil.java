// Stand-in for the reward-ad module's reporter: keeps the game's callback and passes each ad state
// to it.
package cabbage.ad.report;

public class CabbageADUtil {
    private static volatile CabbageADCallback callback;

    public static void setCallback(CabbageADCallback cb) {
        callback = cb;
    }

    /**
     * Prints the state and hands it to the callback, if one is set.
     */
    public static void report(String state) {
        System.out.println("[ad] " + state);
        CabbageADCallback cb = callback;
        if (cb != null) {
            cb.callback(state);
        }
    }
}
