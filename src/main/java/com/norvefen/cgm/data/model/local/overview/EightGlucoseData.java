/*
 * Holds an array of glucose points plus flags for whether breakfast, lunch and dinner events
 * exist.
 */
package com.norvefen.cgm.data.model.local.overview;

import com.norvefen.cgm.data.model.local.Glucose;

public class EightGlucoseData {
    public Glucose[] points;
    public boolean hasBreakfastEvent;
    public boolean hasLunchEvent;
    public boolean hasDinnerEvent;
}
