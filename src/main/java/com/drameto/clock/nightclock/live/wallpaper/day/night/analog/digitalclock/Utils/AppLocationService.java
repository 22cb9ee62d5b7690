/*
 * Returns a provider's cached location when fine-location permission has been granted.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/** The device's last known location, for App_Widget/NewAppWidget's place name. */
public final class AppLocationService {
    private final Context context;

    public AppLocationService(Context context) {
        this.context = context;
    }

    /** The provider's last fix; null when location is not permitted, the provider is off or has none. */
    public Location getLocation(String provider) {
        // Only fine permission is checked, so an app granted just coarse location gets null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider is checked first because getLastKnownLocation is only read for an enabled
        // provider, and it can still return null.
        return manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
    }
}
