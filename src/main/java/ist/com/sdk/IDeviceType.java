package ist.com.sdk;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The string values match the EGattMessage constant names exactly. Keep the two in step when
 * adding a model.
 */
@StringDef({IDeviceType.CT2,IDeviceType.CT2_5,IDeviceType.CT3,IDeviceType.CT3_PLUS,IDeviceType.CT4,IDeviceType.CT5,IDeviceType.CT3_NORVEFEN,IDeviceType.CT3_ULTRASONIC})
@Retention(RetentionPolicy.SOURCE)
public @interface IDeviceType {

    /**
     * Default sensor model CT2
     */
    String CT2="CT2";

    /**
     * Default sensor model CT2 5
     */
    String CT2_5="CT2_5";

    /**
     * Default sensor model CT3
     */
    String CT3="CT3";

    /**
     * Default sensor model CT3+
     */
    String CT3_PLUS="CT3_PLUS";

    /**
     * Default sensor model CT4
     */
    String CT4="CT4";

    /**
     * Default sensor model CT5
     */
    String CT5="CT5";

    /**
     * Default sensor model CT3 variant
     */
    String CT3_NORVEFEN="CT3_NORVEFEN";

    /**
     * Default sensor model CT3_ULTRASONIC
     */
    String CT3_ULTRASONIC="CT3_ULTRASONIC";

}
