/*
 * Holds one report row: the date shown in its header and the glucose readings listed beneath it.
 */
package com.norvefen.cgm.view.normal.home.report;

import com.norvefen.cgm.data.model.local.Glucose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GlucoseReportListData implements Serializable {
    public Date date;
    public List<Glucose> mGlucoseList;
}
