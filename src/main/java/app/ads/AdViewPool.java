/*
 * Base for pools that map integer positions to Showable items and each item to its View.
 * Subclasses build a view per index and switch activity on or off. The visibility range and the
 * dirty and attached flags are plain public fields with no logic here.
 */
package app.ads;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;

public abstract class AdViewPool<T extends Showable> {
    public interface PoolListener {
    }

    public boolean dirty;
    public boolean attached;
    public int firstVisible;
    public int lastVisible;
    public PoolListener poolListener;
    public Context context;
    public final SparseArray<T> views;
    public final HashMap<T, View> viewMap;

    public AdViewPool(Context context) {
        this.context = context;
        views = new SparseArray<T>();
        viewMap = new HashMap<T, View>();
    }

    public abstract View createView(int index);

    public abstract void setActive(boolean active);


}
