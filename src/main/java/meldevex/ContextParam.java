/*
 * Parameter object holding only the Context and CISSProgressListener kept by ApiParamBase. Callers
 * fill a Builder from newBuilder(), and build() copies both values through the base-class setters.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class ContextParam extends ApiParamBase {
    private ContextParam(ContextParam.Builder builder) {
        this.setContext(builder.context);
        this.setProgressListener(builder.progressListener);
    }

    public static ContextParam.Builder newBuilder() {
        return new ContextParam.Builder();
    }

    /**
     * There is nothing to check, so every instance is accepted, even one whose context or listener
     * was never set.
     */
    @Override
    public boolean validate() {
        return true;
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;

        private Builder() {
        }

        public ContextParam.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ContextParam.Builder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public ContextParam build() {
            return new ContextParam(this);
        }
    }
}
