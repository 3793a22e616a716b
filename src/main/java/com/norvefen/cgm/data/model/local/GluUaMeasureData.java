/*
 * Holds glucose readings, uric acid readings and a combined list, all as GluBgMeasure.
 */
package com.norvefen.cgm.data.model.local;

import java.io.Serializable;
import java.util.List;

public class GluUaMeasureData implements Serializable {
    public List<GluBgMeasure> sugarList;
    public List<GluBgMeasure> uaList;
    public List<GluBgMeasure> allList;
}
