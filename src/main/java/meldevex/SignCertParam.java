/*
 * Parameter object that carries a certificate and the data to process with it, plus the context
 * and progress listener stored through the ApiParamBase setters. Instances come only from
 * newBuilder, and the byte arrays are assigned by reference, not copied.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class SignCertParam extends ApiParamBase {
    /**
     * Both fields are public and mutable, so callers can still change them after validate has
     * passed.
     */
    public byte[] cert;
    public byte[] data;

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private byte[] cert;
        private byte[] data;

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

        public Builder setCert(byte[] cert) {
            this.cert = cert;
            return this;
        }

        public SignCertParam build() {
            return new SignCertParam(this);
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }
    }

    private SignCertParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        this.cert = builder.cert;
        this.data = builder.data;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Valid only when StrUtil.isEmpty reports neither cert nor data as empty; the context and
        // listener are not checked.
        return !StrUtil.isEmpty(this.cert) && !StrUtil.isEmpty(this.data);
    }
}
