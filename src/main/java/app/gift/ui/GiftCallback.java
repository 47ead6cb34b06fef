/*
 * Empty interface with no methods, so it asks nothing of implementers.
 */
package app.gift.ui;

public interface GiftCallback {
}
