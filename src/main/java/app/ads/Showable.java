package app.ads;

/**
 * Implementers report whether they are loading and whether they have loaded.
 */
public interface Showable {
    /**
     * @return true while loading
     */
    boolean isLoading();
    /**
     * @return true once loaded
     */
    boolean isLoaded();
}
