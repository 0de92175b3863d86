// Stand-in for the services client library's connection failure listener.
package api;

public interface ConnectionFailedListener {
}
