/*
 * Parameter object for signing data that needs a PIN, built through newBuilder. The private
 * constructor sends every builder value through the public setters, so construction and later
 * updates share one path. validate accepts only a dataType of 0 or 1 together with a non-empty
 * pinFlag and non-empty data, and it logs each field before rejecting.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.google.gson.annotations.Expose;

public class SignWithPinParam extends ApiParamBase {
    public byte[] data;
    public int dataType;
    @Expose
    public transient String pinFlag;

    private SignWithPinParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        setData(builder.data);
        setDataType(builder.dataType);
        setPinFlag(builder.pinFlag);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setPinFlag(String pinFlag) {
        this.pinFlag = pinFlag;
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private byte[] data;
        /**
         * This defaults to 0, which validate accepts, so an unset dataType passes that check.
         */
        private int dataType;
        private String pinFlag;

        private Builder() {
        }

        public Builder setDataType(int dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder setPinFlag(String pinFlag) {
            this.pinFlag = pinFlag;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public SignWithPinParam build() {
            return new SignWithPinParam(this);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // For example, dataType 2 with valid data fails on the first test, and dataType 1 with an
        // empty pinFlag fails on the second; either way, the logs below record all three values.
        if ((this.dataType != 0 && this.dataType != 1) || StrUtil.isEmpty(this.pinFlag) || StrUtil.isEmpty(this.data)) {
            LogUtil.error("PrivSignWithPINCISSParam", "PrivSignCISSParam参数dataType:" + this.dataType);
            LogUtil.error("PrivSignWithPINCISSParam", "PrivSignCISSParam参数pinFlag:" + this.pinFlag);
            // Only the data length is logged, never its bytes, and a null array is shown as the
            // text null.
            LogUtil.error("PrivSignWithPINCISSParam", "PrivSignCISSParam参数data length:" + (this.data == null ? "null" : String.valueOf(this.data.length)));
            LogUtil.error("PrivSignWithPINCISSParam", "PrivSignCISSParam参数传入错误");
            return false;
        }
        return true;
    }
}
