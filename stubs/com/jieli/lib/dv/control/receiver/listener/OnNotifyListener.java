/*
 * Stand-in for the Jieli DV SDK's OnNotifyListener: receives the camera's notices.
 */
package com.jieli.lib.dv.control.receiver.listener;

import com.jieli.lib.dv.control.json.bean.NotifyInfo;

public interface OnNotifyListener {
    void onNotify(NotifyInfo data);
}
