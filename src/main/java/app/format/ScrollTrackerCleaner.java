/*
 * Ends an effect by setting both function slots of a ScrollTrackerController to null; a null
 * controller makes dispose() do nothing.
 */
package app.format;

import app.effect.EffectDisposer;

public final class ScrollTrackerCleaner implements EffectDisposer {
    public final ScrollTrackerController controller;

    public ScrollTrackerCleaner(ScrollTrackerController controller) {
        this.controller = controller;
    }

    @Override
    public void dispose() {
        if (controller != null) {
            controller.resetFunc = null;
        }
        if (controller != null) {
            controller.setScrollDistanceFunc = null;
        }
    }
}
