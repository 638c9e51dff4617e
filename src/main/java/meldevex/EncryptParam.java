/*
 * Holds the input for an encryption call, assembled through a Builder: a context and progress
 * listener kept by ApiParamBase, a boolean certificate-type flag and the data bytes. validate
 * accepts the parameter only when the data is non-empty.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class EncryptParam extends ApiParamBase {

    /**
     * 证书类型
     */
    private boolean cerType;
    /**
     * 传入的加密数据
     */
    private byte[] data;

    /**
     * Goes through the setters, so the context and listener are stored by ApiParamBase and the
     * other two values by this class.
     */
    private EncryptParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        setCerType(builder.cerType);
        setData(builder.data);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean getCerType() {
        return cerType;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this parameter.
     */
    public byte[] getData() {
        return data;
    }

    public void setCerType(boolean cerType) {
        this.cerType = cerType;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * Only the data is checked; cerType has no invalid value. A rejected parameter is logged under
     * the tag "EncryptCISSParam" and reported as false.
     */
    @Override
    public boolean validate() {
        if (StrUtil.isEmpty(data)) {
            LogUtil.error("EncryptCISSParam", "传入的加密数据为空");
            return false;
        }
        return true;
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private boolean cerType;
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

        public Builder setCerType(boolean cerType) {
            this.cerType = cerType;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public EncryptParam build() {
            return new EncryptParam(this);
        }
    }
}
