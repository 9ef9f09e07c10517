/*
 * Turns each connectivity broadcast into one call on the single static listener, passing the
 * current state from isConnected; with no listener set, the broadcast is ignored.
 */
package com.alvevex.lyrical.video.maker.statusmaker.BroadCastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvevex.lyrical.video.maker.statusmaker.Util.MyApplication;

/**
 * Tells the registered listener (see MyApplication.setConnectivityListener) when connectivity
 * changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * One shared slot: setting it replaces any earlier listener.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        // Reads the service from the application instance, so it works without the broadcast's
        // context.
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
