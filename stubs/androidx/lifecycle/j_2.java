// Stand-in for the lifecycle library's lifecycle; dispatch() is the host's part.
package androidx.lifecycle;

import java.util.ArrayList;

public class j_2 {
    public final ArrayList<m_2> observers = new ArrayList<>();

    public void a(m_2 observer) {
        this.observers.add(observer);
    }

    public void b(m_2 observer) {
        this.observers.remove(observer);
    }

    public void dispatch(n_2 source, h_2 event) {
        // A copy, since an observer may remove itself while handling the event.
        for (m_2 observer : new ArrayList<>(this.observers)) {
            observer.a(source, event);
        }
    }
}
