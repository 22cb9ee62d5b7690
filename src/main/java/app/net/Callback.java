/*
 * Receives the outcome of an HttpCall: onFailure gets the IOException, and onResponse gets the
 * response.
 */
package app.net;

import java.io.IOException;

public interface Callback {
    void onFailure(HttpCall call, IOException exception);

    void onResponse(HttpCall call, Response response);
}
