/*
 * Contract for saving cookies from a response and loading them for a request by URL.
 * loadForRequest is declared to return Kotlin's EmptyList type, and NO_COOKIES holds a shared l0_2
 * instance.
 */
package app.net;

import androidx.fragment.app.l0_2;

import java.util.List;

import kotlin.collections.EmptyList;

public interface CookieStore {
    public static final l0_2 NO_COOKIES = new l0_2();

    void saveFromResponse(HttpUrl httpUrl, List<Cookie> list);

    EmptyList loadForRequest(HttpUrl httpUrl);
}
