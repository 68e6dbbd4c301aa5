/*
 * Robolectric shadow that replaces the static initialiser of RxJava's PlatformDependent class.
 */
package com.selnelor.iparty;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava looks for android.os.Build through the system class loader, which here holds the
 * uninstrumented android-all jar whose Build cannot initialise; the lookup is skipped, so RxJava's
 * schedulers start as on a plain JVM (robolectric.properties registers this shadow).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    /**
     * The empty body runs in place of the static initialiser, so fields that the initialiser would
     * set keep their Java default values.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
