/*
 * A shared singleton of e.n.b.e.c whose a() does nothing.
 */
package app.clean;

public final class NoOpListener implements e.n.b.e.c {
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public final void a() {
    }
}
