/*
 * Holds the inputs of a signing call, filled through Builder, whose same-effect setters each
 * assign one field and return the builder for chaining. build copies every builder field into the
 * request's public fields, which callers can still change afterwards.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

/**
 * Data to sign: the bytes, their type (0 raw, 2 SM3 pre-processed, other hex as given), the signing
 * key/algorithm index, whether the certificate is attached (P7) and the operation mode.
 */
public class ByteRequest extends ApiParamBase {
    public byte[] data;
    public int dataType;
    public int pinFlag;
    public boolean attach;
    public int mode;

    private ByteRequest(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        data = builder.data;
        dataType = builder.dataType;
        pinFlag = builder.pinFlag;
        attach = builder.attach;
        mode = builder.mode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Only the data is checked: null fails and so does zero-length data, e.g. new byte[0]
        // gives false, while context, listener and the numeric fields are not checked at all.
        return data != null && data.length > 0;
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private byte[] data;
        /**
         * Setters left uncalled keep the Java defaults, so a request built with only data has
         * dataType 0, pinFlag 0, mode 0 and attach false.
         */
        private int dataType;
        private int pinFlag;
        private boolean attach;
        private int mode;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The with- and set-prefixed forms only forward to one setter, so whichever of them is
         * called last wins.
         */
        public Builder withContext(Context context) {
            return setContext(context);
        }

        public Builder setListener(CISSProgressListener listener) {
            this.progressListener = listener;
            return this;
        }

        public Builder setProgressListener(CISSProgressListener listener) {
            return setListener(listener);
        }

        public Builder withProgressListener(CISSProgressListener listener) {
            return setListener(listener);
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder withData(byte[] data) {
            return setData(data);
        }

        public Builder setType(int dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setDataType(int dataType) {
            return setType(dataType);
        }

        public Builder withDataType(int dataType) {
            return setType(dataType);
        }

        /**
         * setIndex fills pinFlag and setFlag fills attach, so the setter names differ from the
         * fields they set.
         */
        public Builder setIndex(int pinFlag) {
            this.pinFlag = pinFlag;
            return this;
        }

        public Builder setFlag(boolean attach) {
            this.attach = attach;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder withOpType(int mode) {
            return setMode(mode);
        }

        /**
         * Each build makes a new request from the builder's current values; the data array is
         * handed over by reference, not copied.
         */
        public ByteRequest build() {
            return new ByteRequest(this);
        }
    }
}
