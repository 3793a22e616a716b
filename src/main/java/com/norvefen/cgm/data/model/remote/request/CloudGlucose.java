/*
 * Holds one entry keyed by glucoseId with three float values, all set by the constructor.
 */
package com.norvefen.cgm.data.model.remote.request;

public class CloudGlucose {
    public int glucoseId;
    public float iw;
    public float ib;
    public float t;

    public CloudGlucose(int glucoseId, float iw, float ib, float t) {
        this.glucoseId = glucoseId;
        this.iw = iw;
        this.ib = ib;
        this.t = t;
    }

    @Override
    public String toString() {
        // Produces a single line such as glucoseId:5 iw:1.0 ib:0.5 t:2.0.
        return "glucoseId:" + glucoseId + " iw:" + iw + " ib:" + ib + " t:" + t;
    }
}
