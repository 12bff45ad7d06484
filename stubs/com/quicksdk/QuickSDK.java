// Stand-in for the channel SDK's entry object: keeps the notifiers the game sets, which the other
// stand-in classes of this package answer through. The stand-in channel shows no exit dialog of
// its own.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
    private static final QuickSDK sInst = new QuickSDK();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() {
        return sInst;
    }

    public void setInitNotifier(InitNotifier notifier) {
        this.initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        this.loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        this.logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        this.switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        this.payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        this.exitNotifier = notifier;
    }

    InitNotifier getInitNotifier() {
        return initNotifier;
    }

    LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    PayNotifier getPayNotifier() {
        return payNotifier;
    }

    ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    /**
     * The stand-in channel has no exit dialog, so the game shows its own.
     */
    public boolean isShowExitDialog() {
        return false;
    }
}
