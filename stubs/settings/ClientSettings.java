// Stand-in for the services client library's client settings.
package settings;

public class ClientSettings {
}
