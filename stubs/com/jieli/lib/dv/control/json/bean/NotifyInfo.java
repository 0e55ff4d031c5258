/*
 * Stand-in for the Jieli DV SDK's NotifyInfo: a notice from the camera, a topic and its params.
 */
package com.jieli.lib.dv.control.json.bean;

import java.util.Map;

public class NotifyInfo {

    private String mTopic;
    private Map<String, String> mParams;

    public NotifyInfo(String topic, Map<String, String> params) {
        mTopic = topic;
        mParams = params;
    }

    /** Such as "RT_TALK_CTL". */
    public String getTopic() {
        return mTopic;
    }

    /** Such as "status". */
    public Map<String, String> getParams() {
        return mParams;
    }
}
