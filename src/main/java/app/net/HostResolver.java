/*
 * Resolves a host name to a list of addresses; SYSTEM holds a shared AppUtils instance.
 */
package app.net;

import app.util.AppUtils;

import java.net.InetAddress;
import java.util.List;

public interface HostResolver {
    public static final AppUtils SYSTEM = new AppUtils();

    List<InetAddress> lookup(String host);
}
