/*
 * Holds no state: both constructors ignore their input, toString always reports the three flags as
 * false, and every instance equals every other.
 */
package app.featureflags;

/**
 * Feature flags; every flag is off.
 */
public final class FeatureFlagManager {
    public FeatureFlagManager(int i) {
    }

    public FeatureFlagManager() {
    }

    @Override
    public final String toString() {
        return "FeatureFlagManager(isConversationExtensionBackButtonEnabled=false, enableConversationFieldValidator=false, enableInternalAnalytics=false)";
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps hashCode consistent with equals, which treats all instances as equal.
        return 1228341;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureFlagManager)) {
            return false;
        }
        return true;
    }
}
