/*
 * Declares an empty class with no fields or methods.
 */
package ads.manager;

public class EmptyPlaceholder {

}
