package com.valsadex.childcamera.uirelated.otherabout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.camera.xiaoyi.R;

/**
 * A spinner in the middle of the screen, with a line of text under it when one is given.
 */
public class CenterProgressDialog extends Dialog {

    private final String mText;

    public CenterProgressDialog(Context context) {
        this(context, null);
    }

    /**
     * @param text shown under the spinner; null or empty shows the spinner alone
     */
    public CenterProgressDialog(Context context, String text) {
        super(context, R.style.wdDialog);
        mText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_center_progress);
        if (!TextUtils.isEmpty(mText)) {
            TextView textView = (TextView) findViewById(R.id.dialog_center_progress_text);
            textView.setText(mText);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
