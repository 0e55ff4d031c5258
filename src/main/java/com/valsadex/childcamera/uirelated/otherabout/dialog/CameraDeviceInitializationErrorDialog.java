package com.valsadex.childcamera.uirelated.otherabout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.camera.xiaoyi.R;

/**
 * Shows the camera error text it is given (the licence failure with its code) with OK, which
 * closes it.
 */
public class CameraDeviceInitializationErrorDialog extends Dialog implements View.OnClickListener {

    private final String mMessage;

    /**
     * @param handler the owner's handler; the dialog sends it nothing, as the owners act on no
     *                message from it
     */
    public CameraDeviceInitializationErrorDialog(Context context, int theme, String message, Handler handler) {
        super(context, theme);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_message_text)).setText(mMessage);
        findViewById(R.id.dialog_message_negative).setVisibility(View.GONE);
        findViewById(R.id.dialog_message_positive).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
