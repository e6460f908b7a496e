/*
 * Stand-in for the Geetest DeepKnow SDK's DPJudgementBean (com.geetest.deepknow.bean): which
 * verification to run, the application id given by Geetest, a type and optional extra values.
 */
package com.geetest.deepknow.bean;

import java.util.Map;

public class DPJudgementBean {

    private final String id;
    private final int type;
    private final Map<String, String> extras;

    public DPJudgementBean(String id, int type, Map<String, String> extras) {
        this.id = id;
        this.type = type;
        this.extras = extras;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
