/*
 * Resolves the server base address from a system property on every read, so setting the property
 * later still changes the address of the next request.
 */
package app.api

/**
 * Where the app's content server is: the one setting that the Retrofit clients, the picture, clock
 * and video addresses and the internet check read. The system property `clock.server.url` sets it;
 * without it the stand-in server on this machine (stubs/server, port 8093) is used.
 */
object ApiService {
    val BASE_URL: String
        get() = System.getProperty("clock.server.url") ?: "http://127.0.0.1:8093/"
}
