/*
 * Two genders, mapped to 0 and 1 by UserUtil.
 */
package com.dornenex.ppbase.vo;

public enum PPUserGender {
    PPUserGenderFemale,
    PPUserGenderMale
}
