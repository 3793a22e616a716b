/*
 * Groups a list of glucose readings under one integer data source code.
 */
package com.norvefen.cgm.data.model.local.overview;

import com.norvefen.cgm.data.model.local.Glucose;

import java.util.List;

public class GlucoseSourceGroup {
    public int dataSource;
    public List<Glucose> glucoses;
}
