// Stand-in for the services client library's connection callbacks.
package api;

public interface ConnectionCallbacks {
}
