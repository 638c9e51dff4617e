/*
 * Request parameters that carry an Android Context and a progress listener, built through a
 * builder that passes both to the ApiParamBase setters.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class ProgressRequest extends ApiParamBase  {
    private ProgressRequest(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reports false for every instance, whatever fields were set.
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
         * Either value may be left null; nothing is checked at build time.
         */
        public ProgressRequest build() {
            return new ProgressRequest(this);
        }
    }




}
