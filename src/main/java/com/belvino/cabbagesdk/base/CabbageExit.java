package com.belvino.cabbagesdk.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The game's own exit question, shown when the channel has no exit dialog. Confirm reports
 * EXIT_SUCCESS to the listener and closes; cancel only closes.
 */
public class CabbageExit extends Dialog {

    private final CabbageSDKListener mListener;

    public CabbageExit(Context context, CabbageSDKListener listener) {
        super(context, R.style.cbg_sdk_dialog);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cbg_sdk_dialog);

        TextView title = (TextView) findViewById(R.id.cbg_sdk_title);
        Button confirm = (Button) findViewById(R.id.cbg_sdk_confirm);
        Button cancel = (Button) findViewById(R.id.cbg_sdk_cancel);

        title.setText(R.string.cbg_quit);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller compares the event with ==, so the constant itself is passed.
                if (mListener != null) {
                    mListener.onCallBack(CabbageBean.EXIT_SUCCESS, null);
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
