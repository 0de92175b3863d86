package app.appset;

public final class ParcelCodec {
    public static final int version = 1;
}
