/*
 * Pairs a ClientDelegate with a Descriptor built by Descriptor(1) for each holder; neither field
 * changes after construction.
 */
package app.client;

import clientbase.ClientComponent;
import clientbase.ClientDelegate;

import support.Descriptor;

public final class ClientHolder implements ClientComponent {

    public final ClientDelegate delegate;
    public final Descriptor state;

    public ClientHolder(ClientDelegate delegate) {
        this.delegate = delegate;
        this.state = new Descriptor(1);
    }

}
