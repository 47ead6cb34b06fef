/*
 * Callback given a data position and the item found there.
 */
package app.wallpaper.ui.listeners;

public interface ItemSelectListener <T>{
    void onItemSelected(int position, T material);
}
