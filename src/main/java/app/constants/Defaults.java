/*
 * Defines one shared integer constant whose value is zero.
 */
package app.constants;

public final class Defaults {
    public static final int ZERO = 0;
}
