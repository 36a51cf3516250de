/*
 * Picks the newest last-known fix across the enabled location providers and turns it into English
 * city, state and country names with Geocoder. getGPSLocation is synchronized and keeps its last
 * result in sLast. It returns that same object when latitude and longitude are exactly equal, so
 * repeated calls at one spot skip the geocoder. The place-name fields stay empty strings when no
 * geocoder is present, when it finds nothing or when it throws.
 */
package com.galbeto.flirt.app.dialog.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * 设备最近一次已知的位置（经纬度）及其反查出的城市、州、国家。
 * 没有权限或没有定位结果时返回 null。同一位置只反查一次。
 */
public class GPSLocation {
    /**
     * Cache shared by all callers; it is read and written only inside the synchronized
     * getGPSLocation.
     */
    private static GPSLocation sLast;

    private double log;
    private double lat;
    private String city = "";
    private String state = "";
    private String country = "";

    public static synchronized GPSLocation getGPSLocation(Context context) {
        Location location = getLastKnownLocation(context);
        if (location == null) {
            return null;
        }
        // Exact double equality is used, so a fix that moved by any amount, however small,
        // triggers a new lookup.
        if (sLast != null && sLast.lat == location.getLatitude() && sLast.log == location.getLongitude()) {
            return sLast;
        }
        GPSLocation gps = new GPSLocation();
        gps.lat = location.getLatitude();
        gps.log = location.getLongitude();
        if (Geocoder.isPresent()) {
            try {
                // Locale.ENGLISH makes the names come back in English whatever the device language
                // is; maxResults 1 keeps only the first match.
                List<Address> list = new Geocoder(context, Locale.ENGLISH).getFromLocation(gps.lat, gps.log, 1);
                if (list != null && list.size() > 0) {
                    Address address = list.get(0);
                    gps.city = notNull(address.getLocality());
                    gps.state = notNull(address.getAdminArea());
                    gps.country = notNull(address.getCountryName());
                }
            } catch (Exception e) {
                // The failure is only printed. The result is still cached below with empty place
                // names, so the same coordinates are not looked up again.
                e.printStackTrace();
            }
        }
        sLast = gps;
        return gps;
    }

    /**
     * 各定位源里时间最新的一次已知位置
     */
    private static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers. The newest getTime wins: a network
            // fix at time 2000 beats a GPS fix at time 1000.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws SecurityException. That case
            // is reported as no location, so the caller gets null.
            return null;
        }
        return best;
    }

    /**
     * Address getters can return null, and this keeps the city, state and country getters from
     * ever returning null.
     */
    private static String notNull(String s) {
        return s == null ? "" : s;
    }

    public double getLog() {
        return log;
    }

    public double getLat() {
        return lat;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }
}
