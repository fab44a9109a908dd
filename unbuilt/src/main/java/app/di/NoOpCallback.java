package app.di;

import runtime.Action;

/**
 * An Action whose perform does nothing. Use it where an Action is required but no effect is
 * wanted.
 */
public final class NoOpCallback implements Action {
    @Override
    public void perform() {
    }
}
