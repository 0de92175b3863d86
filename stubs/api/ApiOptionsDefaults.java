// Stand-in for the services client library's "no API options".
package api;

public final class ApiOptionsDefaults {
    public static final ApiOptionsDefaults NONE = new ApiOptionsDefaults();
}
