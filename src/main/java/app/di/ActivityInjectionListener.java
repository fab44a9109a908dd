/*
 * Listener that performs MainActivity's member injection once its context becomes available.
 */
package app.di;

import android.content.Context;

import com.garbetor.syc.presentation.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjectionListener implements OnContextAvailableListener {

    public final BaseMainActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        BaseMainActivity activity = this.activity;

        // The flag is set before injecting, so repeat callbacks skip injection. The casts assume
        // the activity is a MainActivity.
        if ( !activity.injected) {
            activity.injected = true;
            ((MainActivityInjectorContract) activity.generatedComponent()).injectMainActivity((MainActivity) activity);
        }
    }

    public ActivityInjectionListener(BaseMainActivity activity) {
        this.activity = activity;
    }
}
