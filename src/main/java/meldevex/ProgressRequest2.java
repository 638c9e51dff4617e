/*
 * Parameter object holding only an Android context and a progress listener, built through a
 * builder.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class ProgressRequest2 extends ApiParamBase {

    private ProgressRequest2(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Returns false for every instance, regardless of the context and listener the builder
     * supplied.
     */
    @Override
    public boolean validate() {
        return false;
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;

        private Builder() {
        }

        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setProgressListener(CISSProgressListener val) {
            progressListener = val;
            return this;
        }

        /**
         * Fields left unset on the builder are passed through as null.
         */
        public ProgressRequest2 build() {
            return new ProgressRequest2(this);
        }
    }
}
