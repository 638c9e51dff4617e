/*
 * Parameter object carrying an Android context, a progress listener and one boolean
 * certificate-type flag, assembled through a builder and accepted by validate for every
 * combination of values.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class CertificateRequest extends ApiParamBase {
    /**
     * Set only through Builder.setCertType, and false when the builder never sets it.
     */
    private boolean cerType;

    private CertificateRequest(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        this.cerType = builder.certType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean getCerType() {
        return cerType;
    }

    /**
     * Performs no checks, so even a request built without a context or listener passes.
     */
    @Override
    public boolean validate() {
        return true;
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private boolean certType;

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

        public Builder setCertType(boolean val) {
            certType = val;
            return this;
        }

        public CertificateRequest build() {
            return new CertificateRequest(this);
        }
    }
}
