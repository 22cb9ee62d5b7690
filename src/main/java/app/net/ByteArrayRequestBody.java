/*
 * Request body that sends part of a byte array: contentLength reports byteCount, and writeTo
 * passes byteCount, the array and offset to the sink.
 */
package app.net;

import app.io.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
    /**
     * The array is stored as given, not copied, so changing it before writing changes what is
     * sent.
     */
    public final byte[] content;
    public final MediaType contentType;
    public final int byteCount;
    public final int offset;

    public ByteArrayRequestBody(MediaType mediaType, byte[] content, int offset, int byteCount) {
        this.content = content;
        this.contentType = mediaType;
        this.offset = offset;
        this.byteCount = byteCount;
    }

    @Override
    public final long contentLength() {
        return this.byteCount;
    }

    @Override
    public final MediaType contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        sink.write(this.byteCount, this.content, this.offset);
    }
}
