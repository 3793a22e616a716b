/*
 * Sorts CT5 barcodes by their leading characters. getCT5DeviceSource tests the first character
 * against three disjoint sets through isHospital, isOnline and isOTC, in that order. It returns
 * the code of the first set that fits, or "4" when none does. match separately checks the first
 * two characters against a fixed list of prefixes.
 */
package com.norvefen.cgm.utils;

import android.text.TextUtils;

public class CT5BSNUtils {

    public static String getCT5DeviceSource(String registBarcode) {
        // A null or empty barcode fails every test and gets "4". "B3…" fails isHospital, passes
        // isOnline and gets "1".
        if (isHospital(registBarcode)) {
            return "3";
        } else if (isOnline(registBarcode)) {
            return "1";
        } else if (isOTC(registBarcode)) {
            return "2";
        } else {
            return "4";
        }
    }

    public static boolean match(String barcode) {
        // Needs at least two characters; the comparison is case-sensitive, so "a4" fails.
        if (TextUtils.isEmpty(barcode) || barcode.length() < 2) return false;
        switch (barcode.substring(0, 2)) {
            case "A4":
            case "A5":
            case "B2":
            case "B3":
            case "B4":
            case "C2":
            case "C4":
            case "D4":
            case "D5":
            case "E3":
            case "E4":
            case "F4":
            case "G4":
            case "H4":
            case "J4":
            case "K4":
            case "L4":
            case "M3":
            case "N3":
            case "N4":
            case "P3":
            case "P4":
            case "Q3":
            case "Q4":
                return true;
            default:
                return false;
        }
    }

    public static boolean isHospital(String barcode) {
        return !TextUtils.isEmpty(barcode) && (barcode.charAt(0) == '1' || barcode.charAt(0) == 'A' || barcode.charAt(0) == 'D' || barcode.charAt(0) == 'E' || barcode.charAt(0) == 'F' || barcode.charAt(0) == 'H' || barcode.charAt(0) == 'J' || barcode.charAt(0) == 'K' || barcode.charAt(0) == 'L');
    }

    public static boolean isOnline(String barcode) {
        return !TextUtils.isEmpty(barcode) && (barcode.charAt(0) == '2' || barcode.charAt(0) == 'B' || barcode.charAt(0) == 'N' || barcode.charAt(0) == 'P' || barcode.charAt(0) == 'Q');
    }

    public static boolean isOTC(String barcode) {
        return !TextUtils.isEmpty(barcode) && (barcode.charAt(0) == '3' || barcode.charAt(0) == 'C' || barcode.charAt(0) == 'G' || barcode.charAt(0) == 'M');
    }
}
