/*
 * First privacy prompt: a full-screen dialog that cannot be cancelled and shows the privacy notice
 * as styled text. Two spans inside the text open the agreement and policy pages in a shared
 * CabbagePrivacyWebDialog. Agreeing dismisses the dialog and calls
 * IntentToAvtivity.jumpToActivity. Declining opens a CabbagePrivacyConfirm for a second decision
 * and dismisses this dialog. The spans take their colour from the named colour resource through
 * getColorFromResource, which picks the theme-aware lookup on newer Android versions.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.conf.CabbageConf;
import jedi.cabbagesdk.module.util.CabbageResFinder;

public class CabbagePrivacyDialog extends Dialog {
    private Activity mActivity;
    private TextView tvContent;
    private TextView btnDisAgree,btnAgree;
    private int layoutWidth;
    private int layoutHeight;
    private CabbagePrivacyWebDialog privacyWebDialog;
    private String loadUrl;

    public CabbagePrivacyDialog(Context context) {
        super(context,CabbageResFinder.getId(context, "style", "cbg_ui_dialog"));
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is looked up by name, so the host app must ship a layout resource with this
        // name.
        setContentView(CabbageResFinder.getId(mActivity, "layout", "cbg_privacy_policy"));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Back key and outside taps cannot close the dialog, so the user has to choose agree or
        // disagree.
        setCancelable(false);

        tvContent = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_content"));
         btnAgree = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_btn_agree"));
       btnDisAgree = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_btn_disagree"));
        // Created here and shared by the span click handlers, which load a different address into
        // it each time.
        privacyWebDialog =new CabbagePrivacyWebDialog(mActivity);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("请您在使用本应用前充分阅读《用户协议》和《隐私政策》各条款，了解我们对您个人信息的处理规则及申请权限的目的。\n" +
                "为了提供完整的产品服务体验，保障软件与服务的安全运行，我们会根据您使用我们产品的具体操作收集用于维护产品及服务安全稳定运行的信息。包括如下个人信息：\n" +
                "1）存储权限：为了实现产品对账号、图片进行缓存和使用，图片保存与分享\n" +
                "2）电话权限：读取手机号码、短信验证信息，目的为验证用户身份、实现手机号码登录功能\n" +
                "3）设备信息：读取包括唯一设备标识符、设备序列号（Android系统为OAID、IMEI、MEID、MAC、Android ID、硬件序列号；iOS系统为IDFA），目的为保护账号安全\n" +
                "4）使用的三方：头条SDK、百度SDK、广点通SDK，三方SDK可能收集SIM卡信息、运行中的进程、设备标识符（Android系统为OAID、IMEI、MEID、MAC、Android ID；iOS系统为IDFA）");
        // Offsets count UTF-16 characters from the start of the text. Characters 13 to 18 are the
        // first bracketed title, including both brackets. The end index 19 is exclusive. The
        // policy span below covers 20 to 25 the same way, so editing the text before these titles
        // means these numbers must change too.
        spannableStringBuilder.setSpan(new ruleClickListener(), 13, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new policyClickListener(), 20, 26, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod sends touches on the text to the ClickableSpan onClick handlers.
        // Without it, tapping the titles does nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder);


        btnAgree.setOnClickListener(new btnAgreeListener());
        btnDisAgree.setOnClickListener(new btnDisAgreeListener());

    }


    @Override
    protected void onStart() {
        if(privacyWebDialog == null){
            privacyWebDialog = new CabbagePrivacyWebDialog(mActivity);
        }
        super.onStart();
    }

    /**
     * On API 23 (M) and above, this uses the overload that applies the context theme. Older
     * versions fall back to the single-argument getColor.
     */
    public static int getColorFromResource(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getResources().getColor(resId, context.getTheme());
        } else {
            return context.getResources().getColor(resId);
        }
    }

    private class xmruleClickListener extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    privacyWebDialog.loadUrl("https://privacy.mi.com/xiaomigame-sdk/zh_CN/");
                    privacyWebDialog.show();
                }
            });
        }
    }
    private class ruleClickListener extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    privacyWebDialog.loadUrl(CabbageConf.PolicyHost+ CabbageSDKAPP.gameID + CabbageSDKAPP.thirdChannelID+"/agreement.html");
                    privacyWebDialog.show();
                }
            });
        }

        /**
         * Called whenever the span is drawn: it colours the link from the named colour resource
         * and removes the default underline.
         */
        public void updateDrawState(TextPaint paramTextPaint){
            int color =  CabbageResFinder.getId(mActivity, "color", "huchi_text");
            paramTextPaint.setColor(getColorFromResource(getContext(),color));    //设置颜色
            paramTextPaint.setUnderlineText(false);
        }
    }
    private class policyClickListener extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    privacyWebDialog.loadUrl(CabbageConf.PolicyHost+CabbageSDKAPP.gameID + CabbageSDKAPP.thirdChannelID+"/policy.html");
                    privacyWebDialog.show();
                }
            });
        }
        public void updateDrawState(TextPaint paramTextPaint){
            int color =  CabbageResFinder.getId(mActivity, "color", "huchi_text");
            paramTextPaint.setColor(getColorFromResource(getContext(),color));    //设置颜色
            paramTextPaint.setUnderlineText(false);
        }
    }


    private class btnDisAgreeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // If there is no Activity, the click is ignored and the dialog stays open.
            if(mActivity == null){
                return;
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The confirmation is shown before this dialog is dismissed, so at least one
                    // privacy dialog stays on screen throughout.
                    new CabbagePrivacyConfirm(mActivity).show();
                    CabbagePrivacyDialog.this.dismiss();
                }
            });
        }
    }

    private class btnAgreeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Agreeing skips the confirmation step and moves on through the same jumpToActivity
            // call that CabbagePrivacyConfirm uses.
            CabbagePrivacyDialog.this.dismiss();
            IntentToAvtivity.jumpToActivity();
        }
    }
}
