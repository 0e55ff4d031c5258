/*
 * Inflates the dialog_loading layout in the wdDialog style with the title bar removed and no text,
 * so callers only show it and dismiss it around the wait.
 */
package com.valsadex.childcamera.uirelated.otherabout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.camera.xiaoyi.R;

/**
 * A spinner alone, shown while something is loading.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.wdDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
