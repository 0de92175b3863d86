// Stand-in for the services client library's API availability.
package common;

public final class ApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();
}
