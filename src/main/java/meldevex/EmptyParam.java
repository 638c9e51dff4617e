/*
 * Parameter object with no data of its own, only the Context and progress listener of
 * ApiParamBase, which the private constructor copies from its Builder. validate() accepts every
 * instance.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class EmptyParam extends ApiParamBase {
    private EmptyParam(EmptyParam.Builder builder) {
        this.setContext(builder.context);
        this.setProgressListener(builder.progressListener);
    }

    public static EmptyParam.Builder newBuilder() {
        return new EmptyParam.Builder();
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

        public EmptyParam build() {
            return new EmptyParam(this);
        }
    }
}
