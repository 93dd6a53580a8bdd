/*
 * Reads a single last known location in its constructor and exposes it through getters.
 * getLocation tries GPS first and falls back to the network provider when GPS yields nothing. It
 * sets canGetLocation only when a fix is found. No updates are requested, so the listener
 * callbacks stay empty and the values never change after construction; showSettingsAlert offers
 * the system location settings instead.
 */
package cdg.com.pci_inspection.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

/**
 * The device's last known place, from GPS or else the network provider, read when it is made.
 */
public class LocationTrack extends Service implements LocationListener {

    private Context mContext;
    boolean canGetLocation = false;
    Location loc;
    double latitude;
    double longitude;
    protected LocationManager locationManager;

    /**
     * This constructor leaves mContext null and reads nothing, so the getters return 0.0 and
     * canGetLocation stays false.
     */
    public LocationTrack() {
    }

    public LocationTrack(Context mContext) {
        this.mContext = mContext;
        getLocation();
    }

    /**
     * Lint's permission check is suppressed here. Without location permission,
     * getLastKnownLocation throws the SecurityException caught below, and canGetLocation remains
     * false.
     */
    @SuppressLint("MissingPermission")
    private Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
            boolean checkGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean checkNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (checkGPS) {
                loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // Example: GPS is enabled but has no cached fix while the network provider has one, so
            // the network fix is used.
            if (loc == null && checkNetwork) {
                loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (loc != null) {
                canGetLocation = true;
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // The constructor ignores this return value; the results are kept in the fields.
        return loc;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    public void showSettingsAlert() {
        // The builder uses mContext, so it must be an activity context for the dialog to show, as
        // MiscellaneousActivity provides.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS is not Enabled!");
        alertDialog.setMessage("Do you want to turn on GPS?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opening the settings does not refresh this object's latitude or longitude.
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }
}
