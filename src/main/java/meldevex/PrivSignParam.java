/*
 * Holds the context and progress listener for a signing call and is built only through newBuilder,
 * since both constructors are private. Builder values reach the ApiParamBase setters even when
 * they were never set, in which case they are null.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Carries only the context and progress listener. Builder values are copied through the
 * ApiParamBase setters.
 */
public class PrivSignParam extends ApiParamBase {
    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;

        /**
         * Being private, this means newBuilder is the only way for code outside the class to
         * obtain a builder.
         */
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
