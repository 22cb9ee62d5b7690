// Stand-in for Firebase Installations: an auth token result (none is ever produced here).
package com.google.firebase.installations;

public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();

    public abstract long getTokenCreationTimestamp();
}
