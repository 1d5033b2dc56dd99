// Stands in for GrowingIO's start-up Configuration (com.growingio.android.sdk.collection): chainable no-ops.
package com.growingio.android.sdk.collection;

public class Configuration {
    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }
}
