/*
 * Full-screen dialog that asks the user a second time to accept the privacy terms. It cannot be
 * dismissed with the back key or an outside tap. Two text links load the agreement or policy page
 * into a shared CabbagePrivacyWebDialog, and the page address is built from CabbageConf.PolicyHost
 * and the SDK's game and channel IDs. Agreeing dismisses the dialog and calls
 * IntentToAvtivity.jumpToActivity. Declining dismisses it and exits the process. The constructor's
 * context must be an Activity, because it is cast and then reused for every resource lookup and
 * for the web dialog.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.util.CabbageResFinder;

public class CabbagePrivacyConfirm extends Dialog {
    private Activity mActivity;
    private TextView btnDisAgree,btnAgree;
    private int layoutWidth;
    private int layoutHeight;
    private CabbagePrivacyWebDialog privacyWebDialog;

    private TextView tvXMRule;
    private TextView tvRule,tvPolicy;

    public CabbagePrivacyConfirm(Context context) {
        // The dialog theme is resolved by name at runtime through CabbageResFinder, so the style
        // resource has to exist in the host app's resources.
        super(context,CabbageResFinder.getId(context, "style", "cbg_ui_dialog"));
        // The cast throws ClassCastException when the context is not an Activity, such as an
        // application context.
        mActivity = (Activity) context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CabbageResFinder.getId(mActivity, "layout", "cbg_privacy_confirm"));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With cancel disabled, the back key does nothing here, so the two buttons are the only
        // way to leave this dialog.
        setCancelable(false);

           tvRule = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_rule"));
         tvPolicy = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_policy"));
             tvXMRule = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_xm_rule"));
             // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
             tvXMRule.setVisibility(View.INVISIBLE);
        btnAgree = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_btn_agree"));
        btnDisAgree = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_btn_disagree"));
        // One web dialog is built per onCreate and shared by both links, so opening the policy
        // after the agreement reuses it with a new address.
        privacyWebDialog =new CabbagePrivacyWebDialog(mActivity);

        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(privacyWebDialog != null){
                    // The path is the host followed directly by gameID and thirdChannelID, then
                    // the file name. loadUrl only stores the address, and the page loads when
                    // show() starts the web dialog.
                    privacyWebDialog.loadUrl(CabbageConf.PolicyHost+ CabbageSDKAPP.gameID+ CabbageSDKAPP.thirdChannelID+"/agreement.html");
                    Log.d("gq","show");
                    privacyWebDialog.show();
                }
            }
        });

        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(privacyWebDialog != null){
                    privacyWebDialog.loadUrl(CabbageConf.PolicyHost+ CabbageSDKAPP.gameID+ CabbageSDKAPP.thirdChannelID+"/policy.html");
                    Log.d("gq","show");
                    privacyWebDialog.show();
                }
            }
        });

        btnAgree.setOnClickListener(new btnAgreeListener());
        btnDisAgree.setOnClickListener(new btnDisAgreeListener());

    }


    @Override
    protected void onStart() {
        // Rebuilds the web dialog if the field is null, so the link handlers have one to show.
        if(privacyWebDialog == null){
            privacyWebDialog = new CabbagePrivacyWebDialog(mActivity);
        }
        super.onStart();
    }


    private class xmruleClickListener extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(privacyWebDialog != null){
                        privacyWebDialog.loadUrl("https://privacy.mi.com/xiaomigame-sdk/zh_CN/");
                        privacyWebDialog.show();
                    }
                }
            });
        }
    }


    private class btnDisAgreeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CabbagePrivacyConfirm.this.dismiss();
            // System.exit(0) ends the whole process right away, so the app cannot go on after the
            // user declines.
            System.exit(0);
            mActivity.finish();
        }
    }

    private class btnAgreeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            CabbagePrivacyConfirm.this.dismiss();
            // The dialog is dismissed first, then control passes to the shared
            // IntentToAvtivity.jumpToActivity, the same call the first privacy dialog makes.
            IntentToAvtivity.jumpToActivity();
        }
    }
}
