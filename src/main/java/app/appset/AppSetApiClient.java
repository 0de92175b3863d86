/*
 * Client for the API described by the static "AppSet.API" Descriptor, which is built once at class
 * load from a ClientBuilder and an AppSetApiKey. Each instance hands that descriptor, with default
 * options and settings, to ApiClient and keeps its own context and availability options.
 */
package app.appset;

import android.content.Context;

import api.ApiClient;
import api.ApiOptionsDefaults;
import api.ApiSettings;
import common.ApiAvailability;
import common.ClientBuilder;

import support.Descriptor;

public final class AppSetApiClient extends ApiClient {

    public static final Descriptor API;
    public final ApiAvailability options;
    public final Context context;

    static {
        ClientBuilder clientBuilder = new ClientBuilder(29);
        AppSetApiKey clientKey = new AppSetApiKey(0);
        API = new Descriptor("AppSet.API", clientKey, clientBuilder);
    }

    public AppSetApiClient(Context context, ApiAvailability options) {
        super(context, API, ApiOptionsDefaults.NONE, ApiSettings.DEFAULT);
        this.context = context;
        this.options = options;
    }

}
