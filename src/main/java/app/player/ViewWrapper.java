/*
 * Holds one Android View in a final field set once by its constructor.
 */
package app.player;

import android.view.View;

public class ViewWrapper {
    public final View view;

    public ViewWrapper(View view){
        this.view = view;
    }
}
