/*
 * Marks constants that get an extra geo-based mapping in changeConfiguration.
 */
package ist.com.sdk;

public enum EDeviceSpecial {
    NONE,
    Hospital_202510,
    ;
}
