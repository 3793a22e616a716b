package ist.com.sdk;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention this is only a lint check, and at runtime any int passes. A new constant
 * must also be added to this list.
 */
@IntDef({ IAlgorithm.CT2_1,IAlgorithm.CT2_2,IAlgorithm.CT3,IAlgorithm.CT_NORVEFEN,IAlgorithm.CT2_44V,IAlgorithm.CT2_55V,IAlgorithm.CT2A_44V,IAlgorithm.CT2A_XINGJIAN,IAlgorithm.ALGORITHM_CT3_GEN_II,IAlgorithm.CT4,IAlgorithm.CT5})
@Retention(RetentionPolicy.SOURCE)
public @interface IAlgorithm {

    /**
     * Algorithm Calibrate CT2 V1
     */
    int CT2_1 = 0x01;

    /**
     * Algorithm Calibrate CT2 V2
     */
    int CT2_2 = 0x02;

    /**
     * Algorithm Calibrate CT3
     */
    int CT3 = 0x03;

    /**
     * Algorithm Calibrate CT3 variant
     */
    int CT_NORVEFEN = 0x04;

    /**
     * Algorithm Calibrate CT2 44V200
     */
    int CT2_44V = 0x05;

    /**
     * Algorithm Calibrate CT2 55V200
     */
    int CT2_55V = 0x06;

    /**
     * Algorithm Calibrate CT2A 44V200
     */
    int CT2A_44V = 0x07;

    /**
     * Algorithm Calibrate CT2A variant
     */
    int CT2A_XINGJIAN = 0x08;

    /**
     * Algorithm Calibrate CT3 GEN II
     */
    int ALGORITHM_CT3_GEN_II = 0x09;
    /**
     * Algorithm Calibrate CT4
     */
    int CT4 = 0x0A;

    /**
     * Algorithm Calibrate CT5
     */
    int CT5 = 0x0B;

}
