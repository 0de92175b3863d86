// Stand-in for the lifecycle library's event observer.
package androidx.lifecycle;

public interface m_2 {
    void a(n_2 source, h_2 event);
}
