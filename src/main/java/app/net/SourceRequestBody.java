/*
 * Response body whose content comes from a Buffer given at construction, reporting the length and
 * media type passed with it. It stores these values and computes nothing.
 */
package app.net;

import app.io.Buffer;
import app.io.BufferedSource;

public final class SourceRequestBody extends ResponseBody {
    /**
     * Taken as given and not checked against the buffer's size.
     */
    public final long contentLength;
    public final MediaType contentType;
    public final BufferedSource source;

    public SourceRequestBody(MediaType mediaType, long contentLength, Buffer buffer) {
        this.source = buffer;
        this.contentType = mediaType;
        this.contentLength = contentLength;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}
