/*
 * Converts between PPUserGender and the protocol's 0/1 sex value.
 */
package com.dornenex.ppbase.util;

import com.dornenex.ppbase.vo.PPUserGender;

public class UserUtil {

    /**
     * 性别转协议值：女 0，男 1
     */
    public static int getEnumSex(PPUserGender gender) {
        // Only Female gives 0, so null maps to 1 (male).
        return gender == PPUserGender.PPUserGenderFemale ? 0 : 1;
    }

    /**
     * 协议值转性别：0 为女，其余为男
     */
    public static PPUserGender getEnumSexType(int sex) {
        // Any non-zero input, for example 2, gives male.
        return sex == 0 ? PPUserGender.PPUserGenderFemale : PPUserGender.PPUserGenderMale;
    }
}
