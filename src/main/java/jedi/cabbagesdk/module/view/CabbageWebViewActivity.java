/*
 * Activity that opens the address passed in the "url" intent extra in a full-screen WebView. It
 * uses the same layout and WebView settings as the privacy web dialog, plus a file chooser for
 * image uploads. When a page asks for a file, MyWebChromeClient starts the system picker for
 * images. onActivityResult then forwards the result back to the client, which passes the chosen
 * Uri, or null, to the page's callback. Page script can close the activity through
 * Huchi.onClose().
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageResFinder;

public class CabbageWebViewActivity  extends Activity {
    private CabbageProgressDialog progressDialog;
    private WebView webView;
    private MyWebChromeClient webChromeClient;

    /**
     * Called from page script as Huchi.onClose() and finishes the activity.
     */
    @JavascriptInterface
    public void onClose(){
        finish();
        CabbageLog.debug("JavascriptInterface onClose");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(CabbageResFinder.getId(this, "layout", "cbg_web_dialog"));
        // Returns null when the extra is missing, and that null is passed directly to
        // webView.loadUrl below.
        String url = getIntent().getStringExtra("url");
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if(progressDialog == null){
            progressDialog = new CabbageProgressDialog(this,null);
        }

        webView = (WebView) findViewById(CabbageResFinder.getId(this, "id",  "cbg_dialog_web"));

        // --- 基本设置开始 ---
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page script as "Huchi". Only the @JavascriptInterface method
        // onClose can be called from it.
        webView.addJavascriptInterface(this, "Huchi");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDomStorageEnabled(true);

        // --- 设置 WebChromeClient 来支持文件选择 ---
        webChromeClient = new MyWebChromeClient();
        // A WebChromeClient is required for onShowFileChooser to run. Without it, file inputs on
        // the page do nothing.
        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Unlike the dialog version, this does not check isFinishing before dismissing the
            // progress dialog.
            @Override
            public void onPageFinished(WebView view, String url) {
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressDialog.show();
                super.onPageStarted(view, url, favicon);
            }
        });
        // --- 基本设置结束 ---

        webView.loadUrl(url); // 加载 URL

    }

    /**
     * 处理文件选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded, and the client ignores any whose request code is not
        // its own.
        super.onActivityResult(requestCode, resultCode, data);
        if (webChromeClient != null) {
            webChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 实现 WebChromeClient 来处理文件选择逻辑
     */
    public class MyWebChromeClient extends WebChromeClient {

        /**
         * The page's pending file callback. At most one is kept, and it is cleared once a result
         * has been delivered.
         */
        private ValueCallback<Uri[]> mFilePathCallback;
        // 定义一个请求码，用于识别从哪里返回的结果

        private static final int REQUEST_CODE_IMAGE_PICKER = 1001;

        @Override
        public boolean onShowFileChooser(
                WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {

            // 设置文件路径回调
            if (mFilePathCallback != null) {
                // A callback still pending from an earlier request gets null, so that earlier
                // request ends as cancelled before the new one replaces it.
                mFilePathCallback.onReceiveValue(null);
            }
            mFilePathCallback = filePathCallback;

            // 创建 Intent 来启动系统图片选择器
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Limits the picker to images, whatever accept types the page passed in
            // fileChooserParams.
            intent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent, "选择图片");

            try {
                // 启动 Activity，并使用请求码
                startActivityForResult(chooserIntent, REQUEST_CODE_IMAGE_PICKER);
                return true;
            } catch (Exception e) {
                // If the picker cannot start, the callback is dropped and false is returned, which
                // tells WebView that the chooser was not handled.
                mFilePathCallback = null;
                return false;
            }
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only results with request code 1001 and a pending callback are handled. Any other
            // result is left untouched.
            if (requestCode == REQUEST_CODE_IMAGE_PICKER && mFilePathCallback != null) {
                Uri[] results = null;
                // A cancelled pick, a result with no intent, or an intent with no data string
                // gives a null array, which tells the page that no file was chosen.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                mFilePathCallback.onReceiveValue(results);
                // Each callback can be answered only once, so it is cleared here and the next file
                // request starts fresh.
                mFilePathCallback = null;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("gq","onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the cache, including disk files, whenever the activity is no longer visible.
        if(webView != null)
            webView.clearCache(true);
    }
}
