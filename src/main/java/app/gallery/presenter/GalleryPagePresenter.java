/*
 * Presenter for one gallery page. It keeps the PickerCallback view and a GalleryPageModelImpl
 * built with itself. Its getters return the view's activity and selected folder, or null when no
 * view is set.
 */
package app.gallery.presenter;

import androidx.fragment.app.FragmentActivity;

import app.gallery.contract.GalleryPageModel;
import app.gallery.listener.PickerCallback;

import com.live.glitter.anime.wallpaper.gallery.model.GalleryPageModelImpl;

public class GalleryPagePresenter {

    public PickerCallback view;
    public GalleryPageModel model;


    public GalleryPagePresenter(PickerCallback callback) {
        this.view = callback;
        this.model = new GalleryPageModelImpl(this);
    }

    public FragmentActivity getOwner() {
        return this.view != null ? this.view.getActivity() : null;
    }

    public String getFolderPath() {
        return this.view != null ? this.view.getSelectFolder() : null;
    }
}
