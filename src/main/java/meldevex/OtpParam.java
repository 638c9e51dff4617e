/*
 * Parameter object for an OTP operation on the SIM key. A builder gathers the transaction code,
 * data bytes, key name, OTP length, context and progress listener. The private constructor copies
 * them into public fields, which the getters also expose. validate accepts every instance, so
 * nothing here checks that the data or key name were supplied.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

public class OtpParam extends BaseSimKeyParam {
    public byte[] c;

    public int tc;

    public int otpLength;

    public String q;

    /**
     * Maps builder names to short field names: transactionCode goes to tc, data to c and keyName
     * to q. The data array is stored by reference, so later changes the caller makes to it show
     * through.
     */
    private OtpParam(Builder builder) {
        this.tc = builder.transactionCode;
        this.c = builder.data;
        this.q = builder.keyName;
        this.otpLength = builder.otpLength;
        setContext(builder.context);
        setProgressListener(builder.listener);
    }

    public int getTc() {
        return tc;
    }

    public byte[] getC() {
        return c;
    }

    public String getQ() {
        return q;
    }

    /**
     * Returns otpLength, which is 0 if withOtpLength was never called.
     */
    public int getLength() {
        return otpLength;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        return true;
    }

    /**
     * Unset int fields default to 0 and reference fields to null, and build passes them through
     * unchanged.
     */
    public static final class Builder {
        private int transactionCode;

        private byte[] data;

        private String keyName;

        private int otpLength;

        private Context context;

        private CISSProgressListener listener;

        private Builder() {
        }

        public Builder withOtpLength(int otpLength) {
            this.otpLength = otpLength;
            return this;
        }

        public Builder withKeyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        public Builder withData(byte[] data) {
            this.data = data;
            return this;
        }

        /**
         * Context and listener use set-prefixed names, unlike the with-prefixed methods, but both
         * still return the builder for chaining.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setListener(CISSProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public OtpParam build() {
            return new OtpParam(this);
        }

        public Builder withTransactionCode(int transactionCode) {
            this.transactionCode = transactionCode;
            return this;
        }
    }
}
