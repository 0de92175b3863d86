// Stand-in for the lifecycle library's event type.
package androidx.lifecycle;

public enum h_2 {
    ON_START,
    ON_STOP,
    ON_DESTROY
}
