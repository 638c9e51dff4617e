/*
 * Parameter object carrying an envelope byte array and a Boolean sign flag, along with a context
 * and progress listener. A builder fills it, and the private constructor copies the values across.
 * validate accepts every instance, so a null envelope or a null flag reaches whatever consumes it.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class SignEnvelopeParam extends ApiParamBase {
    /**
     * A boxed Boolean, so it is null if withSign is never called, and unboxing it in a condition
     * would then throw NullPointerException.
     */
    public Boolean isSign;

    public byte[] envelope;

    private SignEnvelopeParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        this.isSign = builder.isSign;
        this.envelope = builder.envelope;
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

        private Boolean isSign;

        private byte[] envelope;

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

        public Builder withSign(Boolean isSign) {
            this.isSign = isSign;
            return this;
        }

        /**
         * Stores the array reference, not a copy.
         */
        public Builder withEnvelope(byte[] envelope) {
            this.envelope = envelope;
            return this;
        }

        public SignEnvelopeParam build() {
            return new SignEnvelopeParam(this);
        }
    }
}
