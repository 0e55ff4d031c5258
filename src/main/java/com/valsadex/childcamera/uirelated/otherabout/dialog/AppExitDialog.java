package com.valsadex.childcamera.uirelated.otherabout.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.camera.xiaoyi.R;

/**
 * Asks whether to leave the app. Exit closes the activity that opened it (the home page) and
 * every activity below it in its task; Cancel only closes the dialog.
 */
public class AppExitDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;

    /**
     * @param context the activity whose Back key opened the dialog
     */
    public AppExitDialog(Context context, int theme) {
        super(context, theme);
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_message_text)).setText(R.string.dialog_app_exit_message);
        TextView exit = (TextView) findViewById(R.id.dialog_message_positive);
        exit.setText(R.string.dialog_button_exit);
        exit.setOnClickListener(this);
        findViewById(R.id.dialog_message_negative).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_message_positive) {
            mActivity.finishAffinity();
        }
    }
}
