/*
 * Empty contract type for a gallery page model; it declares no methods.
 */
package app.gallery.contract;

public interface GalleryPageModel {}
