/*
 * Single-method hook that takes a Chain and returns the Response for it.
 */
package app.net;

import app.http.Chain;

public interface Interceptor {
    Response intercept(Chain chain);
}
