// Stand-in for the channel SDK's account service: login signs in the account named beforehand with
// the stand-in call signInAs (the start's account action, a test), and cancels when none is named.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class User {
    private static final User sInst = new User();

    // The account the player signs in with at the next login (null: none named).
    private UserInfo namedAccount;
    // The account signed in now (null: signed out).
    private UserInfo signedIn;
    private GameRoleInfo lastRoleInfo;
    private boolean lastRoleIsCreate;

    public static User getInstance() {
        return sInst;
    }

    /**
     * Stand-in call: names the account for the next login. While another account is signed in,
     * the player switches to the named one at once.
     */
    public synchronized void signInAs(String uid, String token) {
        UserInfo account = new UserInfo(uid, token);
        namedAccount = account;
        System.out.println("[channel] account named uid=" + uid);
        if (signedIn != null && !signedIn.getUID().equals(uid)) {
            System.out.println("[channel] switch account " + signedIn.getUID() + " -> " + uid);
            signedIn = account;
            SwitchAccountNotifier notifier = QuickSDK.getInstance().getSwitchAccountNotifier();
            if (notifier != null) {
                notifier.onSuccess(account);
            }
        }
    }

    public synchronized void login(Activity activity) {
        LoginNotifier notifier = QuickSDK.getInstance().getLoginNotifier();
        if (namedAccount == null) {
            System.out.println("[channel] login cancelled: no account named");
            if (notifier != null) {
                notifier.onCancel();
            }
            return;
        }
        signedIn = namedAccount;
        System.out.println("[channel] login uid=" + signedIn.getUID());
        if (notifier != null) {
            notifier.onSuccess(signedIn);
        }
    }

    public synchronized void logout(Activity activity) {
        System.out.println("[channel] logout uid=" + (signedIn == null ? "" : signedIn.getUID()));
        signedIn = null;
        LogoutNotifier notifier = QuickSDK.getInstance().getLogoutNotifier();
        if (notifier != null) {
            notifier.onSuccess();
        }
    }

    public synchronized void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        lastRoleInfo = info;
        lastRoleIsCreate = isCreate;
        System.out.println("[channel] role info create=" + isCreate
                + " server=" + info.getServerID() + " role=" + info.getGameRoleID()
                + " name=" + info.getGameRoleName() + " level=" + info.getGameUserLevel());
    }

    public synchronized GameRoleInfo lastRoleInfo() {
        return lastRoleInfo;
    }

    public synchronized boolean lastRoleIsCreate() {
        return lastRoleIsCreate;
    }
}
