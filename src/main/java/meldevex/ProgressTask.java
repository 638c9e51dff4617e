/*
 * Parameter object holding an Android Context and a progress listener, filled through a Builder
 * whose build passes both to the ApiParamBase setters.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class ProgressTask extends ApiParamBase {

    private ProgressTask(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Reports false for every instance, whatever was set.
        return false;
    }

    public static final class Builder {

        private Context context;

        private CISSProgressListener progressListener;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        /**
         * Fields not set on the builder reach the setters as null.
         */
        public ProgressTask build() {
            return new ProgressTask(this);
        }
    }
}
