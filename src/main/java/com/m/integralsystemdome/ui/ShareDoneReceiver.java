/*
 * Handles a broadcast by reading each extra as a ComponentName and looking up the application
 * label of that component's package through PackageManager.
 */
package com.m.integralsystemdome.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ShareDoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        for (String key : intent.getExtras().keySet())
        {
            // The try covers each key on its own, so a value that is not a ComponentName, or a
            // package that cannot be found, skips only that key.
            try {
                ComponentName componentName = (ComponentName) intent.getExtras().get(key);
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(componentName.getPackageName(), PackageManager.GET_META_DATA);
                String label =( String) pm.getApplicationLabel(info);
            }catch (Exception e){
                // errors are ignored
            }
        }
    }
}
