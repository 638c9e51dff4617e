/*
 * Immutable argument holder filled only through Builder: the one activity given to the builder
 * serves both as the activity and as the context, and the listener becomes the progress listener.
 */
package meldevex;

import android.app.Activity;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Arguments of the Bluetooth-open check: the activity that may ask the user to turn Bluetooth on.
 */
public class BleOpenParam extends ApiParamBase {

    private final Activity activity;

    private BleOpenParam(Builder builder) {
        activity = builder.activity;
        // The context is always the same object as the activity, so a missing activity leaves the
        // context null too.
        setContext(builder.activity);
        setProgressListener(builder.listener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public boolean validate() {
        // Only the activity is checked; a null listener still passes.
        return activity != null;
    }

    public static final class Builder {
        private Activity activity;
        private CISSProgressListener listener;

        private Builder() {
        }

        public Builder setActivity(Activity val) {
            activity = val;
            return this;
        }

        public Builder setListener(CISSProgressListener val) {
            listener = val;
            return this;
        }

        public BleOpenParam build() {
            return new BleOpenParam(this);
        }
    }
}
