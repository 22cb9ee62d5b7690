/*
 * Request body wrapping a ByteString and a media type. writeTo hands the whole ByteString to the
 * sink, and contentLength returns the result of the ByteString's h() method.
 */
package app.net;

import app.io.BufferedSink;

import okio.ByteString;

public final class ByteStringRequestBody extends RequestBody {
    public final ByteString bytes;
    public final MediaType contentType;

    public ByteStringRequestBody(MediaType mediaType, ByteString byteString) {
        this.bytes = byteString;
        this.contentType = mediaType;
    }

    @Override
    public final long contentLength() {
        return this.bytes.h();
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) {
        bufferedSink.write(this.bytes);
    }
}
