/*
 * Declares an empty interface with no methods to implement.
 */
package app.gallery.listener;

public interface PickerMarker {
}
