/*
 * Holds the OTP key text for an import together with the context and progress listener, filled by
 * a builder; validate rejects the request when the key is missing.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Arguments of an OTP key import: the key text handed over by the caller.
 */
public class OtpKeyImportParam extends ApiParamBase {

    /**
     * Final and set once from the builder, which may leave it null.
     */
    private final String otpKey;

    private OtpKeyImportParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.listener);
        otpKey = builder.otpKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getOtpKey() {
        return otpKey;
    }

    @Override
    public boolean validate() {
        // Fails when StrUtil.isEmpty reports the key empty; ImportOtpKeyUseCase then publishes
        // error 90031 and skips the card call.
        return !StrUtil.isEmpty(otpKey);
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener listener;
        private String otpKey;

        private Builder() {
        }

        public Builder setContext(Context val) {
            context = val;
            return this;
        }

        public Builder setOtpKey(String val) {
            otpKey = val;
            return this;
        }

        public Builder setListener(CISSProgressListener val) {
            listener = val;
            return this;
        }

        public OtpKeyImportParam build() {
            return new OtpKeyImportParam(this);
        }
    }
}
