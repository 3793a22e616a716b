/*
 * Holds two int arrays, two ints and two floats as public fields with no checks. toString prints
 * the arrays element by element, and a null array prints as null.
 */
package com.norvefen.cgm.data.model.local;

import java.util.Arrays;

public class Ct5SecretKeyInfo {
    public int[] a;
    public int[] g;
    public int idRandom;
    public int identity;
    public float k;
    public float r;

    @Override
    public String toString() {
        return "Ct5SecretKeyInfo{" +
                "a=" + Arrays.toString(a) +
                ", g=" + Arrays.toString(g) +
                ", idRandom=" + idRandom +
                ", identity=" + identity +
                ", k=" + k +
                ", r=" + r +
                '}';
    }
}
