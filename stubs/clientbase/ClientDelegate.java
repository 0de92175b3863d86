// Stand-in for the services client library's client delegate.
package clientbase;

public interface ClientDelegate {
}
