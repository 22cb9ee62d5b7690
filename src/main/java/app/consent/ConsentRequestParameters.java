package app.consent;

/**
 * Holds the debug flag for a consent request, copied from a RequestBuilder whose public field
 * callers set first.
 */
public final class ConsentRequestParameters {
    public final ConsentConfig config;
    public final boolean debugEnabled;

    public ConsentRequestParameters(RequestBuilder builder) {
        this.debugEnabled = builder.debugEnabled;
        this.config = null;
    }

    public static final class RequestBuilder {
        public boolean debugEnabled;
    }
}
