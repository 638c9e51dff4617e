/*
 * Carries the input for a decrypt request: the data, a cerType flag and a pinFlag, plus the
 * Context and progress listener stored in ApiParamBase. A Builder collects all five values, and
 * the private constructor copies them through the setters. validate() decides whether the object
 * may be used.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class DecryptParam extends ApiParamBase {
    private byte[] data;
    private boolean cerType;
    /**
     * This field is read only by validate(); the class has no getter for it.
     */
    private int pinFlag;

    private DecryptParam(DecryptParam.Builder builder) {
        this.setContext(builder.context);
        this.setProgressListener(builder.progressListener);
        this.setData(builder.data);
        this.setCerType(builder.cerType);
        this.setPinFlag(builder.pinFlag);
    }

    public static DecryptParam.Builder newBuilder() {
        return new DecryptParam.Builder();
    }

    public boolean getCerType() {
        return this.cerType;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setCerType(boolean cerType) {
        this.cerType = cerType;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setPinFlag(int pinFlag) {
        this.pinFlag = pinFlag;
    }

    @Override
    public boolean validate() {
        // Passes only when pinFlag is 0 or 1 and StrUtil.isEmpty reports the data as non-empty.
        // For example, pinFlag 2 fails whatever the data, and pinFlag 0 with an empty array also
        // fails.
        if ((this.pinFlag == 0 || this.pinFlag == 1) && !StrUtil.isEmpty(this.data)) {
            return true;
        } else {
            // On failure the pinFlag value is logged at debug level before the general error line.
            LogUtil.debug("DecryptCISSParam", "DecryptCISSParam参数pinFlag" + this.pinFlag);
            LogUtil.error("DecryptCISSParam", "DecryptCISSParam参数出错");
            return false;
        }
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private byte[] data;
        private boolean cerType;
        private int pinFlag;

        private Builder() {
        }

        public DecryptParam.Builder setPinFlag(int pinFlag) {
            this.pinFlag = pinFlag;
            return this;
        }

        public DecryptParam.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DecryptParam.Builder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public DecryptParam.Builder setCerType(boolean cerType) {
            this.cerType = cerType;
            return this;
        }

        public DecryptParam.Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public DecryptParam build() {
            return new DecryptParam(this);
        }
    }
}
