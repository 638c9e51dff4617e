package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Request for the list of UKey applications on the card. Carries only the context and progress listener, so validation always passes.
 */
public class ListRequest extends ApiParamBase {
    private ListRequest(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        return true;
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

        public Builder setListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public ListRequest build() {
            return new ListRequest(this);
        }
    }
}
