/*
 * Declares an empty final class with no members or behaviour.
 */
package ist.com.sdk;

public final class EmptySdkMarker {
}
