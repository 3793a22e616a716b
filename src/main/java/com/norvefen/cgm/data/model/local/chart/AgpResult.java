/*
 * Carries five float arrays named p5, p25, p50, p75 and p95 for a glucose AGP result. One
 * constructor gives empty arrays and the other takes arrays from the caller. The getters and
 * setters only hand those arrays in and out, with no checks on their lengths.
 */
package com.norvefen.cgm.data.model.local.chart;

/**
 * 血糖AGP结果
 */
public class AgpResult {

    private float[] p5;
    private float[] p25;
    private float[] p50;
    private float[] p75;
    private float[] p95;


    /**
     * Allocates 24 zero-filled slots in each array, so no getter returns null after this
     * constructor.
     */
    public AgpResult() {
        p5 = new float[24];
        p25 = new float[24];
        p50 = new float[24];
        p75 = new float[24];
        p95 = new float[24];
    }

    /**
     * Stores the given arrays by reference, without copying and without checking lengths or null,
     * so arrays of different sizes are accepted.
     */
    public AgpResult(float[] p5, float[] p25, float[] p50, float[] p75, float[] p95) {
        this.p5 = p5;
        this.p25 = p25;
        this.p50 = p50;
        this.p75 = p75;
        this.p95 = p95;
    }

    /**
     * Returns the stored array itself, so writing into it changes this result; the other getters
     * behave the same way.
     */
    public float[] getP25() {
        return p25;
    }

    public float[] getP5() {
        return p5;
    }

    public float[] getP50() {
        return p50;
    }

    public float[] getP75() {
        return p75;
    }

    public float[] getP95() {
        return p95;
    }

    public void setP25(float[] p25) {
        this.p25 = p25;
    }

    public void setP5(float[] p5) {
        this.p5 = p5;
    }

    public void setP50(float[] p50) {
        this.p50 = p50;
    }

    public void setP75(float[] p75) {
        this.p75 = p75;
    }

    public void setP95(float[] p95) {
        this.p95 = p95;
    }

    /**
     * Prints only array lengths, reporting 0 for a null array instead of throwing.
     */
    @Override
    public String toString() {
        return "AgpResult{" +
                "p5.length=" + (p5 != null ? p5.length : 0) +
                ", p25.length=" + (p25 != null ? p25.length : 0) +
                ", p50.length=" + (p50 != null ? p50.length : 0) +
                ", p75.length=" + (p75 != null ? p75.length : 0) +
                ", p95.length=" + (p95 != null ? p95.length : 0) +
                '}';
    }
}
