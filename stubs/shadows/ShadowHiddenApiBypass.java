package shadows;

import org.lsposed.hiddenapibypass.HiddenApiBypass;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for what the device's runtime does behind HiddenApiBypass, for Robolectric: the JVM
 * enforces no hidden-API policy, so there is nothing to exempt, and the library's own class
 * initializer (which reaches for the ART runtime through Unsafe) is skipped.
 */
@Implements(HiddenApiBypass.class)
public class ShadowHiddenApiBypass {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static boolean addHiddenApiExemptions(String... signaturePrefixes) {
        // Always true, ignoring the prefixes given.
        return true;
    }
}
