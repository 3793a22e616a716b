/*
 * Holds a title and an int array as public fields that start as null.
 */
package com.norvefen.cgm.data.model.local;

public class ProportionData {

    public String title;

    public int[] entry;
}
