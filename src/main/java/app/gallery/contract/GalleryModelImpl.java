/*
 * Model for the gallery folder screen; the constructor accepts a presenter but keeps nothing.
 */
package app.gallery.contract;

import app.gallery.presenter.GalleryFolderPresenter;

public class GalleryModelImpl implements GalleryModel {

    public GalleryModelImpl(GalleryFolderPresenter presenter) {
    }

}
