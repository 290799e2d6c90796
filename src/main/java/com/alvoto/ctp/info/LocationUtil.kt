/*
 * Reads the device location and returns it as a "longitude,latitude" string with three decimals.
 * getLocation checks permissions and picks an enabled provider. It takes that provider's cached
 * fix, or failing that the first cached fix from the network, GPS and passive providers in turn,
 * and stores it in a listener. It then starts a thread with its own looper that asks for live
 * updates into the same listener. After a fixed wait it unregisters the listener, stops that
 * looper and formats whatever location the listener holds.
 */
package com.alvoto.ctp.info

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object LocationUtil {
    /**
     * Blocks the caller for about 1.5 seconds when a provider is enabled. It returns "" for
     * missing permission, no usable provider or no location, and null when an unexpected exception
     * escapes. For example, longitude 116.40739 and latitude 39.9042 give "116.407,39.904".
     */
    fun getLocation(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The runtime check applies only from Android M onward, and either fine or coarse
            // permission is enough to continue.
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e("LocationUtil", "The app can't get location which does't have required permissions(ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION).")
                return ""
            }
        }
        try {
            val service = context.getSystemService(Context.LOCATION_SERVICE) ?: return ""
            val manager = service as LocationManager
            val locationProvider = getBestProvider(manager)
            DebugLog.logger.log("LocationUtil", "Get the enabled provider:$locationProvider")
            if (locationProvider != null && locationProvider.isNotEmpty()) {
                var lastLocation = manager.getLastKnownLocation(locationProvider)
                if (lastLocation == null) {
                    lastLocation = getFallbackLocation(manager)
                }
                DebugLog.logger.log("LocationUtil", "getLastKnownLocation:$lastLocation")
                // Seeding the listener with the cached fix means that fix is still returned if no
                // live update arrives within the wait.
                val listener = LocationUpdateListener(lastLocation)
                val thread = LocationUpdateThread(manager, locationProvider, listener)
                // Updates are delivered on the new thread's looper, so callbacks keep arriving
                // while this thread sleeps.
                Thread(thread).start()
                // Give the background looper time to deliver a fresh location
                try {
                    Thread.sleep(1500L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // Unregistering before reading listener.location stops further updates from
                    // replacing the value after it is read.
                    manager.removeUpdates(listener)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                val location = listener.location
                // Quitting ends Looper.loop in LocationUpdateThread.run so the background thread
                // can finish; looper is still null if run has not yet reached its assignment.
                thread.looper?.quit()
                return if (location != null) {
                    // Locale.US makes the decimal separator a dot, so it cannot clash with the
                    // comma between the two coordinates.
                    val df = DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US))
                    df.format(location.longitude) + ',' + df.format(location.latitude)
                } else {
                    ""
                }
            }
            Log.e("LocationUtil", "Can not get location,No enabled providers!")
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Returns the first enabled provider in the order network, GPS, passive, or null if none of
     * these three is enabled.
     */
    private fun getBestProvider(manager: LocationManager): String? {
        val enabledProviders = manager.getProviders(true)
        if (enabledProviders.isNotEmpty()) {
            return when {
                enabledProviders.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                enabledProviders.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                enabledProviders.contains(LocationManager.PASSIVE_PROVIDER) -> LocationManager.PASSIVE_PROVIDER
                else -> null
            }
        }
        return null
    }

    /**
     * Tries the providers in the same order as getBestProvider, skipping disabled ones and
     * stopping at the first non-null cached fix. A caught exception returns whatever was found
     * before it.
     */
    private fun getFallbackLocation(manager: LocationManager): Location? {
        var location: Location? = null
        try {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            if (location == null) {
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }
                if (location == null) {
                    if (manager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                        location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                    }
                }
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return location
    }

    /**
     * Holds the latest location, starting from the constructor value; onLocationChanged overwrites
     * it and getLocation reads it after the wait.
     */
    internal class LocationUpdateListener(location: Location?) : LocationListener {
        var location: Location? = null
            private set

        init {
            this.location = location
        }

        override fun onLocationChanged(location: Location) {
            DebugLog.logger.log("LocationUtil", "onLocationChanged->$location")
            this.location = location
        }

        override fun onProviderDisabled(provider: String) {
            DebugLog.logger.log("LocationUtil", "onProviderDisabled->$provider")
        }

        override fun onProviderEnabled(provider: String) {
            DebugLog.logger.log("LocationUtil", "onProviderEnabled->$provider")
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            DebugLog.logger.log("LocationUtil", "onStatusChanged-$status")
        }
    }

    /**
     * Registers for updates every 500 ms with no minimum distance on the looper of whichever
     * thread runs it, and exposes that looper so getLocation can quit it.
     */
    private class LocationUpdateThread(private val manager: LocationManager,
                                       private val provider: String,
                                       private val listener: LocationUpdateListener) : Runnable {

        var looper: Looper? = null

        override fun run() {
            // Looper.prepare throws if the thread already has a looper, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            looper = Looper.myLooper()
            try {
                manager.requestLocationUpdates(provider, 500, 0.0f, listener, Looper.myLooper())
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            // Blocks until the looper is quit, even when registration failed, so getLocation's
            // quit still ends the thread.
            Looper.loop()
        }
    }
}
