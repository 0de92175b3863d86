// Stand-in for the App Set ID library's service features.
package appsetid;

import common.Feature;

public final class AppSetFeatures {
    public static final Feature[] ALL = {new Feature("app_set_id", 1)};
}
