// Stands in for GrowingIO's @Instrumented marker (com.growingio.android.sdk.instrumentation): no effect.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
