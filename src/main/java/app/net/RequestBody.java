/*
 * Abstract request body: subclasses supply the media type and write their bytes to a sink.
 */
package app.net;

import app.io.BufferedSink;

public abstract class RequestBody {

    public static final class Companion {
    }

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink sink);

    /**
     * The default of -1 stands for an unknown length; subclasses that know their size override it.
     */
    public long contentLength() {
        return -1;
    }

    public static final Companion Companion = new Companion();

}
