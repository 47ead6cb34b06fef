/*
 * Lazily creates one shared AdManager with double-checked locking; the volatile field lets other
 * threads see the instance only once it is fully built. Its application field starts null and is
 * not set here.
 */
package app.ads;

import android.app.Application;

public class AdManager {
    public static volatile AdManager instance;
    public Application application;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }
}
