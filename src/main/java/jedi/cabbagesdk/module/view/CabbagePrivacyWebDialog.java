/*
 * Full-screen dialog that shows one web page in a WebView and lets the page close the dialog
 * through a JavaScript bridge. Callers first set the address with loadUrl and then call show().
 * The page actually loads in onStart, once onCreate has built the WebView. A progress dialog is
 * shown when each page starts loading and hidden when it finishes. The WebView cache is cleared
 * each time the dialog stops.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageResFinder;

public class CabbagePrivacyWebDialog  extends Dialog {
    private Activity mActivity;
    private CabbageProgressDialog progressDialog;
    private WebView webView;
    private String url;

    public CabbagePrivacyWebDialog(Context context) {
        super(context,CabbageResFinder.getId(context, "style", "cbg_ui_dialog"));
        mActivity = (Activity) context;
        // The progress dialog is built once here, so it exists before any page callback can
        // reference it.
        if(progressDialog == null){
            progressDialog = new CabbageProgressDialog(mActivity,null);
        }
    }

    /**
     * Exposed to page script as Huchi.onClose(): a page can call it to dismiss this dialog.
     */
    @JavascriptInterface
    public void onClose(){
        dismiss();
        CabbageLog.debug("JavascriptInterface onClose");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CabbageResFinder.getId(mActivity, "layout", "cbg_web_dialog"));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ImageView btn_close = (ImageView) findViewById(CabbageResFinder.getId(mActivity, "id", "btn_close"));
        // The close button is optional in the layout. It is wired only when found, and it
        // dismisses only while the dialog is showing.
        if(btn_close != null){
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isShowing()){
                        dismiss();
                    }
                }
            });
        }

         webView = (WebView) findViewById(CabbageResFinder.getId(mActivity, "id",  "cbg_dialog_web"));
         webView.getSettings().setJavaScriptEnabled(true);
         // Registers this dialog under the name "Huchi". Only methods marked @JavascriptInterface,
         // here onClose, can be called from page script on API 17 and above.
         webView.addJavascriptInterface(this,"Huchi");
         webView.getSettings().setUseWideViewPort(true);
         webView.getSettings().setLoadWithOverviewMode(true);
         webView.getSettings().setBuiltInZoomControls(false);
         webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
         // LOAD_NO_CACHE makes every load go to the network, which fits with the cache being
         // cleared in onStop.
         webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
         webView.getSettings().setSupportZoom(false);
         webView.setHorizontalScrollBarEnabled(false);
         webView.setVerticalScrollBarEnabled(false);
         webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
         webView.getSettings().setDomStorageEnabled(true);
         webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // never leaves for an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress dialog is dismissed only while the Activity is not finishing, so no
                // window is touched on a closing Activity.
                if(!mActivity.isFinishing() && progressDialog.isShowing())
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown at the start of each load, including navigations inside the page, and
                // hidden again in onPageFinished.
                progressDialog.show();
                super.onPageStarted(view, url, favicon);
            }
        });
    }


    /**
     * Only stores the address and loads nothing. onStart loads it the next time the dialog is
     * shown, so call this before show().
     */
    public void loadUrl(String url){
        CabbageLog.debug("loading-url ="+url);
        this.url = url;
    }


    @Override
    protected void onStart() {
        super.onStart();
        Log.d("gq","onStart");
         // On the first show, onCreate has already set webView, so the stored address loads. Each
         // later show reloads the last address that was set.
         if(webView != null)
            webView.loadUrl(url);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing with true also removes disk files. This runs every time the dialog is hidden.
        if(webView != null)
         webView.clearCache(true);
    }
}
