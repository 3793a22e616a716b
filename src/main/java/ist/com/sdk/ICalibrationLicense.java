/*
 * Defines two int constants and, through a source-retained IntDef, marks them as the only allowed
 * values for annotated ints.
 */
package ist.com.sdk;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ICalibrationLicense.CT5_LICENSE,ICalibrationLicense.CT3_II_LICENSE})
@Retention(RetentionPolicy.SOURCE)
public @interface ICalibrationLicense {

    int CT5_LICENSE = 0x51;
    int CT3_II_LICENSE = 0x31;

}
