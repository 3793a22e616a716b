/*
 * Groups a list of CloudGlucose readings under a name and a transId. The constructor keeps the
 * passed list reference, so later changes to that list show up here.
 */
package com.norvefen.cgm.data.model.remote.request;

import java.util.List;

public class CloudAlgorithmGlucoseData {

    public String name;
    public String transId;
    public List<CloudGlucose> list;

    public CloudAlgorithmGlucoseData(String name, String transId, List<CloudGlucose> list) {
        this.name = name;
        this.transId = transId;
        this.list = list;
    }
}
