/*
 * Reports whether the device currently has an active network that is connected, asking the
 * platform's connectivity service each time it is called.
 */
package com.ixnoria.cbseenvironmentstudies.C318.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null here, which counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
