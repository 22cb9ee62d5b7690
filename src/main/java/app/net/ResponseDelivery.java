/*
 * Delivers a response for a route; DEFAULT holds a shared o_2 instance.
 */
package app.net;

public interface ResponseDelivery {
    public static final androidx.activity.o_2 DEFAULT = new androidx.activity.o_2();

    void deliver(Route route, Response response);
}
