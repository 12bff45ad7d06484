// Stand-in for the reward-ad module: init succeeds on create, a load keeps one reward ad, and
// showing it plays display, reward and close (video error when nothing is loaded).
package cabbage.ad.module;

import android.app.Activity;
import android.content.Context;

import cabbage.ad.report.CabbageADState;
import cabbage.ad.report.CabbageADUtil;

public class CabbageADModule {
    // The loaded reward ad, as "reward x amount for user" (null: none loaded).
    private static String loadedAd;
    private static int userId;

    public static void onCreat(Context context) {
        System.out.println("[ad] create");
        CabbageADUtil.report(CabbageADState.AD_INIT_SUCCESS);
    }

    public static void setUserId(int id) {
        userId = id;
        System.out.println("[ad] user id " + id);
    }

    public static void onHasPermission(Context context) {
        System.out.println("[ad] has permission");
    }

    public static void onLoadRewardAD(int orientation, int id, String rewardName, int rewardAmount) {
        synchronized (CabbageADModule.class) {
            loadedAd = rewardName + " x" + rewardAmount + " for user " + id;
        }
        System.out.println("[ad] load " + rewardName + " x" + rewardAmount + " user=" + id + " orientation=" + orientation);
        CabbageADUtil.report(CabbageADState.AD_LOAD_SUCCESS);
    }

    public static void onShowRewardAD(Activity activity) {
        String ad;
        synchronized (CabbageADModule.class) {
            ad = loadedAd;
            loadedAd = null;
        }
        if (ad == null) {
            System.out.println("[ad] show: nothing loaded");
            CabbageADUtil.report(CabbageADState.AD_VIDEO_ERROR);
            return;
        }
        System.out.println("[ad] show " + ad);
        CabbageADUtil.report(CabbageADState.AD_DISPLAY);
        CabbageADUtil.report(CabbageADState.AD_REWARD);
        CabbageADUtil.report(CabbageADState.AD_CLOSE);
    }

    public static void onResume(Activity activity) {
        System.out.println("[ad] onResume");
    }

    public static void onRestart(Activity activity) {
        System.out.println("[ad] onRestart");
    }

    public static void onPause(Activity activity) {
        System.out.println("[ad] onPause");
    }

    public static void onDestroy(Activity activity) {
        System.out.println("[ad] onDestroy");
    }
}
