// Stand-in for the services client library's API client base.
package api;

import android.content.Context;

import support.Descriptor;

public class ApiClient {
    public final Context apiContext;
    public final Descriptor api;
    public final ApiOptionsDefaults apiOptions;
    public final ApiSettings settings;

    public ApiClient(Context context, Descriptor api, ApiOptionsDefaults apiOptions, ApiSettings settings) {
        this.apiContext = context;
        this.api = api;
        this.apiOptions = apiOptions;
        this.settings = settings;
    }
}
