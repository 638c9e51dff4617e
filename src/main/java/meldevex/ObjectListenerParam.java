/*
 * Carries an application id, a key and a CISSObjectListener from a builder into public fields;
 * unlike the other builders it sets no context or progress listener on ApiParamBase.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSObjectListener;

/**
 * Registers the caller's PIN event listener for the given application id and key.
 */
public class ObjectListenerParam extends ApiParamBase {
    /**
     * Public and mutable, so values can still change after build.
     */
    public String appId;
    public String key;
    public CISSObjectListener cissObjectListener;

    private ObjectListenerParam(Builder builder) {
        appId = builder.appId;
        key = builder.key;
        cissObjectListener = builder.listener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // No field is checked, so null or empty appId and key pass validation.
        return true;
    }

    public static final class Builder {
        private String appId;
        private String key;
        private CISSObjectListener listener;

        private Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setListener(CISSObjectListener listener) {
            this.listener = listener;
            return this;
        }

        public ObjectListenerParam build() {
            return new ObjectListenerParam(this);
        }
    }
}
