package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Carries only the context and progress listener. Builder setters are numbered and copied through
 * the ApiParamBase setters.
 */
public class PrivSignParam extends ApiParamBase {
    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;

        private Builder() {
        }

        public Builder setContext8(Context context2) {
            this.context = context2;
            return this;
        }

        public Builder setProgressListener9(CISSProgressListener cISSProgressListener) {
            this.progressListener = cISSProgressListener;
            return this;
        }

        public PrivSignParam build() {
            return new PrivSignParam(this);
        }
    }

    private PrivSignParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        return false;
    }
}
