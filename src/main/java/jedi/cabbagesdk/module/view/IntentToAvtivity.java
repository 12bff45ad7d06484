/*
 * Launcher activity that, once the inherited splash finishes, reads a target activity class name
 * from its own manifest meta-data and hands itself to the startup module to fetch privacy data.
 * showPrivacy then picks, on the UI thread, between showing the privacy dialog and jumping
 * straight to the target. jumpToActivity records consent, clears the first-launch flag, starts the
 * target and finishes this activity. The static context and target name are set only in
 * onSplashFinish, so the other two methods rely on it having run first.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.http.CbaageStartUp;
import jedi.cabbagesdk.module.proxy.SplashActivity;
import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageUtil;

public class IntentToAvtivity extends SplashActivity {
    private static String jumpActivity;
    private static volatile IntentToAvtivity sInst;
    private static Context mContext;

    /**
     * Double-checked lazy creation: reading the volatile field into a local keeps the common path
     * to one volatile read. The instance is built with new rather than by the framework, so it
     * reaches the live activity only through the static fields.
     */
    public static IntentToAvtivity getsInst() {
        IntentToAvtivity ins = sInst;
        if (ins == null) {
            synchronized (IntentToAvtivity.class) {
                ins = sInst;
                if (ins == null) {
                    ins = new IntentToAvtivity();
                    sInst = ins;
                }
            }
        }
        return ins;
    }

    @Override
    public void onSplashFinish() {
        try {
            // Kept static so showPrivacy and the static jumpToActivity can cast it back to the
            // running Activity.
            mContext = IntentToAvtivity.this;
            ActivityInfo activityInfo = IntentToAvtivity.this.getApplicationContext().getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            // The meta-data value is the fully qualified class name that jumpToActivity later
            // passes to setClassName.
            jumpActivity =  String.valueOf(activityInfo.metaData.get("GAME_FIRST_ACTIVITY"));
            CabbageSDKAPP.mainActivity = jumpActivity;
            CabbageLog.debug("jumpActivity"+"====>>>>>"+ jumpActivity);

            CbaageStartUp.getInstance().getPrivacyData(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showPrivacy(){
        ((Activity)mContext).runOnUiThread(
                new Runnable() {
                    public void run() {
                        CabbagePrivacyDialog cabbagePrivacyDialog = new CabbagePrivacyDialog(mContext);

                        // On first launch only the isPrivacyOn switch decides. Afterwards the
                        // dialog shows if isShowPrivacy is "1" or the stored consent value is "1",
                        // and otherwise the jump happens directly.
                        if (CabbageUtil.isPrivacyPageFirstLaunch(mContext)  == true) {
                            if (CabbageSDKAPP.isPrivacyOn.equals("1")){
                                cabbagePrivacyDialog.show();
                            }else{
                                jumpToActivity();
                            }
                        } else {
                            if(CabbageSDKAPP.isShowPrivacy.equals("1")) {
                                cabbagePrivacyDialog.show();
                            }else{
                                if (CabbageUtil.checkIsAgreePrivacy(mContext).equals("1")) {
                                    cabbagePrivacyDialog.show();
                                }else {
                                    jumpToActivity();
                                }
                            }
                        }
                    }
                }
        );
    }

    public static void jumpToActivity(){
        // Both flags are written before starting the target, so a later showPrivacy takes the
        // non-first-launch branch.
        CabbageUtil.setIsAgreePrivacy(mContext);
        CabbageUtil.setisPrivacyPageFirstLaunch(mContext, false);
        Intent intent = new Intent();
        intent.setClassName(mContext,jumpActivity);
        // The splash is finished after the start call, taking it off the back stack.
        mContext.startActivity(intent);
        CabbageLog.debug("IntentToActivity finish");

        ((Activity)mContext).finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and lets the layout extend beneath it.
        this.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

}
