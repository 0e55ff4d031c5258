package com.valsadex.childcamera.uirelated.otherabout.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.camera.xiaoyi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeneralDialogTest {

    @Test
    public void okSends200AndCancelSendsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> whats = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        };

        GeneralDialog ok = new GeneralDialog(activity, handler, R.string.dialog_app_exit_message);
        ok.show();
        ok.findViewById(R.id.dialog_message_positive).performClick();
        GeneralDialog cancel = new GeneralDialog(activity, handler, R.string.dialog_app_exit_message);
        cancel.show();
        cancel.findViewById(R.id.dialog_message_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(200), whats);
        assertFalse(ok.isShowing());
        assertFalse(cancel.isShowing());
    }
}
