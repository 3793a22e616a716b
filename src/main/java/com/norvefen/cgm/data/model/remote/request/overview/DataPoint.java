/*
 * One chart point: a date string paired with a float value.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

public class DataPoint {
    public String date;
    public float value;
}
