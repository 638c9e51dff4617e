/*
 * Holds an Android Context and a CISSProgressListener, passed to the ApiParamBase setters by the
 * private constructor, so instances come only from newBuilder().build().
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class ProgressContextParam extends ApiParamBase {
    private ProgressContextParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * validate returns false regardless of the context or listener set, so any caller that checks
     * it will reject this parameter.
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



        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public ProgressContextParam build() {
            return new ProgressContextParam(this);
        }
    }
}
