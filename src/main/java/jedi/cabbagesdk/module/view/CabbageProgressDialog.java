/*
 * A loading dialog in the cbg_ui_dialog style whose message is applied once in onCreate; it must
 * be passed to the constructor, and a null or empty message keeps the layout's own text.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import jedi.cabbagesdk.module.util.CabbageResFinder;

/**
 * 加载中的提示框
 */
public class CabbageProgressDialog extends Dialog {
    private Activity mActivity;
    private String msg;

    public CabbageProgressDialog(Activity activity, String msg) {
        super(activity, CabbageResFinder.getId(activity, "style", "cbg_ui_dialog"));
        mActivity = activity;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CabbageResFinder.getId(mActivity, "layout", "cbg_sdk_progress_dialog"));
        // Outside taps are ignored; the back key can still cancel it.
        setCanceledOnTouchOutside(false);
        TextView tvMsg = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "huchi_sdk_progress_msg"));
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
    }
}
