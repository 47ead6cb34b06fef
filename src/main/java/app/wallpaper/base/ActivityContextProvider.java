/*
 * Interface exposing an Activity and a Context from whatever implements it.
 */
package app.wallpaper.base;

import android.app.Activity;
import android.content.Context;

public interface ActivityContextProvider {
    Activity getActivity();

    Context getContext();
}
