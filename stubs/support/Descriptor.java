// Stand-in for the services client library's API descriptor.
package support;

import common.ClientBuilder;

public final class Descriptor {
    public final String name;
    public final Object clientKey;
    public final ClientBuilder clientBuilder;
    public final int kind;

    public Descriptor(String name, Object clientKey, ClientBuilder clientBuilder) {
        this(name, clientKey, clientBuilder, 0);
    }

    public Descriptor(int kind) {
        this(null, null, null, kind);
    }

    private Descriptor(String name, Object clientKey, ClientBuilder clientBuilder, int kind) {
        this.name = name;
        this.clientKey = clientKey;
        this.clientBuilder = clientBuilder;
        this.kind = kind;
    }
}
