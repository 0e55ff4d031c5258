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
 * Tells that the storage permission was refused. Its only button, Exit, closes the app: the
 * activity that opened it (the start screen) and every activity below it in its task.
 */
public class PermissionsResultDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;

    /**
     * @param context the activity that asked for the permission
     */
    public PermissionsResultDialog(Context context, int theme) {
        super(context, theme);
        mActivity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.dialog_message_text)).setText(R.string.dialog_permission_refused_message);
        findViewById(R.id.dialog_message_negative).setVisibility(View.GONE);
        TextView exit = (TextView) findViewById(R.id.dialog_message_positive);
        exit.setText(R.string.dialog_button_exit);
        exit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        mActivity.finishAffinity();
    }
}
