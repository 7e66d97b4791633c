/*
 * Declares an empty public class with no state or behaviour.
 */
package app.config;

public class AdenabledPlaceholder {
}
