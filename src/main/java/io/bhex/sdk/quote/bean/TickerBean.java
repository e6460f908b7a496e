package io.bhex.sdk.quote.bean;

import java.io.Serializable;

/**
 * One symbol's 24h ticker: s symbol id, c last (close) price, o open price 24h ago, h/l high and
 * low, v base volume, qv quote volume, m change ratio ((c - o) / o, e.g. "0.0123"), t time.
 */
public class TickerBean implements Serializable {

    /**
     * Only s, c, o, v and m have setters. h, l, qv and t keep the values read from the reply.
     */
    private String s;
    private String c;
    private String o;
    private String h;
    private String l;
    private String v;
    private String qv;
    private String m;
    private long t;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getC() {
        return c;
    }

    /**
     * Does not touch m. A caller changing c or o has to set m as well to keep them consistent.
     */
    public void setC(String c) {
        this.c = c;
    }

    public String getO() {
        return o;
    }

    public void setO(String o) {
        this.o = o;
    }

    public String getH() {
        return h;
    }

    public String getL() {
        return l;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getQv() {
        return qv;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public long getT() {
        return t;
    }
}
