/*
 * The grid edge values of an ItemGroupParams. ItemGroupParams only builds it, with its full
 * default mask, and nothing reads its values, so none are kept.
 */
package app.model.group;

public final class EdgeGridParams {

    public EdgeGridParams(int a, int b, Object c, Object d, Object e, Object f, int mask) {
    }
}
