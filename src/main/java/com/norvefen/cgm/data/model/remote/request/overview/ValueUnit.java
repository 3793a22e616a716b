/*
 * A float value with its unit string, reused by several of these models.
 */
package com.norvefen.cgm.data.model.remote.request.overview;

public class ValueUnit {
    public float value;
    public String unit;
}
