package app.ads;

/**
 * Implementers report whether they are ready to display and whether they have expired.
 */
public interface Showable {
    /**
     * @return true if ready to show
     */
    boolean isReady();
    /**
     * @return true if expired
     */
    boolean isExpired();
}
