// Stand-in for Firebase Remote Config: one value (a default, or the static default when the key is absent).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() { return value == null ? FirebaseRemoteConfig.DEFAULT_VALUE_FOR_STRING : value; }

    /**
     * Text that does not parse gives false or zero here; Firebase throws IllegalArgumentException
     * instead.
     */
    public boolean asBoolean() { return value != null && value.trim().matches("(?i)1|true|t|yes|y|on"); }

    public long asLong() {
        try { return value == null ? 0L : Long.parseLong(value.trim()); } catch (NumberFormatException e) { return 0L; }
    }

    public double asDouble() {
        try { return value == null ? 0.0 : Double.parseDouble(value.trim()); } catch (NumberFormatException e) { return 0.0; }
    }

    public int getSource() { return value == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_DEFAULT; }
}
