/*
 * Builds a two-button confirmation on the shared dialog_message layout. It fills the text from a
 * string resource id in onCreate and sends both buttons through one click listener, which tells
 * them apart by view id.
 */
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
 * Asks to confirm the message it is given. OK sends what 200 to the handler and closes; Cancel
 * only closes.
 */
public class GeneralDialog extends Dialog implements View.OnClickListener {

    /** The what sent on OK. */
    public static final int MESSAGE_CONFIRMED = 200;

    private final Handler mHandler;
    /**
     * This is a string resource id, not text, so setText looks the string up from the app's
     * resources.
     */
    private final int mMessageRes;

    public GeneralDialog(Context context, Handler handler, int messageRes) {
        super(context, R.style.wdDialog);
        mHandler = handler;
        mMessageRes = messageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_message_text)).setText(mMessageRes);
        findViewById(R.id.dialog_message_positive).setOnClickListener(this);
        findViewById(R.id.dialog_message_negative).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view, meaning Cancel, skips the send and only dismisses.
        if (v.getId() == R.id.dialog_message_positive) {
            mHandler.sendEmptyMessage(MESSAGE_CONFIRMED);
        }
        dismiss();
    }
}
