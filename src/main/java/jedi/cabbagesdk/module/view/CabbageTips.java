/*
 * Shows a server message with its code and a confirm button that dismisses it; back and outside
 * taps cannot close it. setMsg may come before or after show: before onCreate the text view is
 * null, so the values are only stored, and onCreate applies them.
 */
package jedi.cabbagesdk.module.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jedi.cabbagesdk.module.util.CabbageResFinder;

/**
 * 心跳返回的提示框：显示服务器的提示信息
 */
public class CabbageTips extends Dialog {
    private Context mContext;
    private TextView tvMsg;
    private int code;
    private String msg;

    public CabbageTips(Context context) {
        super(context, CabbageResFinder.getId(context, "style", "cbg_ui_dialog"));
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CabbageResFinder.getId(mContext, "layout", "cbg_tips"));
        setCancelable(false);

        tvMsg = (TextView) findViewById(CabbageResFinder.getId(mContext, "id", "cbg_tips_msg"));
        TextView btnConfirm = (TextView) findViewById(CabbageResFinder.getId(mContext, "id", "cbg_tips_confirm"));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        updateMsg();
    }

    /**
     * 设置服务器返回的提示码与信息，显示前或显示中都可调用
     */
    public void setMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
        updateMsg();
    }

    private void updateMsg() {
        if (tvMsg != null) {
            // Message over code in brackets, e.g. "busy" and 3 give "busy\n(3)"; with no setMsg
            // yet it reads "null\n(0)".
            tvMsg.setText(msg + "\n(" + code + ")");
        }
    }
}
