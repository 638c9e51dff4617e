/*
 * Carries the app id, container id, cipher, sign flag, algorithm flag and GetPin for one SIM-key
 * operation, built only through newBuilder(). The private constructor passes cissAppId and
 * pinListener to the BaseSimKeyParam setters and stores the rest in public fields; validate
 * decides whether the values may be used.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;
import com.jalnovia.sec.libciss.simkeylite.GetPin;

public class CryptoInput extends BaseSimKeyParam {
    public String uAppId;
    public String containerId;
    public String cipher;
    public boolean signFlag;
    public int algFlag;
    public GetPin getPin;

    /**
     * Copies the builder values as given with no checks; call validate afterwards.
     */
    private CryptoInput(Builder builder) {
        setCissAppid(builder.cissAppId);
        setPinListener(builder.pinListener);
        uAppId = builder.uAppId;
        containerId = builder.containerId;
        cipher = builder.cipher;
        signFlag = builder.signFlag;
        algFlag = builder.algFlag;
        getPin = builder.getPin;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        boolean validate = false;
        String logTag = "PrivateKeyDecryptParam";
        // Returns true only when uAppId, containerId and cipher are all non-null and non-empty and
        // algFlag lies in 0 to 4 inclusive; signFlag and getPin are not checked.
        if (StrUtil.anyEmpty(uAppId, containerId, cipher)) {
            LogUtil.error(logTag, "有参数为空: uAppId, containerId,cipher");
        } else if (algFlag < 0 || algFlag > 4) {
            LogUtil.error(logTag, "无效参数 algFlag");
        } else {
            validate = true;
        }
        return validate;
    }

    public static final class Builder {
        private String uAppId;
        private String containerId;
        private String cipher;
        private boolean signFlag;
        private int algFlag;
        private GetPin getPin;
        private String cissAppId;
        private PinConfig pinListener;

        private Builder() {
        }



        public Builder withAlgFlag(int algFlag) {
            this.algFlag = algFlag;
            return this;
        }

        public Builder withGetPin(GetPin getPin) {
            this.getPin = getPin;
            return this;
        }

        public Builder withCipher(String cipher) {
            this.cipher = cipher;
            return this;
        }

        public Builder withSignFlag(boolean signFlag) {
            this.signFlag = signFlag;
            return this;
        }

        /**
         * build does not call validate, so invalid values still produce an object.
         */
        public CryptoInput build() {
            return new CryptoInput(this);
        }

        public Builder withCissAppId(String cissAppId) {
            this.cissAppId = cissAppId;
            return this;
        }

        public Builder withContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder withUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }
    }
}
