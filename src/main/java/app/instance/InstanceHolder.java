/*
 * Keeps a volatile static slot for a shared InstanceProvider; the constructor only checks that the
 * host is non-null.
 */
package app.instance;

import app.host.Host;

import java.util.Objects;

public class InstanceHolder implements InstanceProvider {

    public static volatile InstanceProvider INSTANCE;

    public InstanceHolder(Host host) {
        Objects.requireNonNull(host, "null reference");
    }

}
