/*
 * Update prompt built from CabbageSDKAPP.PACKAGE_UPDATE_CONFIG, whose desc is read when the dialog
 * is created and whose url is read when confirm is tapped. Confirm opens the url with an
 * ACTION_VIEW intent. In forced mode the dialog cannot be cancelled, its cancel button is hidden
 * and it stays open after confirm, so the user cannot get past it.
 */
package jedi.cabbagesdk.module.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.util.CabbageLog;
import jedi.cabbagesdk.module.util.CabbageResFinder;
import jedi.cabbagesdk.module.util.CabbageUtil;

/**
 * 更新提示框：显示包中心的更新说明，确认后打开更新地址；强制更新时不能关闭
 */
public class CabbageUpdateDialog extends Dialog {
    private Activity mActivity;

    public CabbageUpdateDialog(Activity activity) {
        super(activity, CabbageResFinder.getId(activity, "style", "cbg_ui_dialog"));
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CabbageResFinder.getId(mActivity, "layout", "cbg_update_dialog"));
        // Only is_force equal to 1 forces; any other value gives the closable form.
        final boolean isForce = CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.is_force == 1;
        setCancelable(!isForce);

        TextView tvDesc = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_update_desc"));
        TextView btnConfirm = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_update_confirm"));
        TextView btnCancel = (TextView) findViewById(CabbageResFinder.getId(mActivity, "id", "cbg_update_cancel"));
        tvDesc.setText(CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.desc);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CabbageSDKAPP.PACKAGE_UPDATE_CONFIG.url));
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    CabbageLog.error("CabbageUpdateDialog", "open url failed: " + e);
                    CabbageUtil.showToast(mActivity, "无法打开更新地址");
                }
                // In forced mode the dialog stays showing after the url opens, so it is still
                // there when the user comes back.
                if (!isForce) {
                    dismiss();
                }
            }
        });

        if (isForce) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
