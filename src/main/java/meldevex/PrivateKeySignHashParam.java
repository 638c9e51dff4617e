/*
 * Parameters naming an app, a container and a data hash, plus a hash algorithm number, algFlag, a
 * GetPin and a CISS app id, collected by a builder. The private constructor gives the CISS app id
 * and pinConfig to BaseSimKeyParam and copies the rest into public fields. validate reports at
 * most one problem per call through LogUtil.error.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;
import com.jalnovia.sec.libciss.simkeylite.GetPin;

public class PrivateKeySignHashParam extends BaseSimKeyParam {

    public String uAppId;
    public String containerId;
    public String dataHash;
    public int hashAlgorithm;
    public int algFlag;
    public GetPin getPin;

    private PrivateKeySignHashParam(PrivateKeySignHashParamBuilder builder) {
        setCissAppid(builder.cissAppId);
        // pinConfig is handed to the base class, while getPin is kept separately in a field of
        // this class.
        setPinListener(builder.pinConfig);
        uAppId = builder.uAppId;
        containerId = builder.containerId;
        dataHash = builder.dataHash;
        hashAlgorithm = builder.hashAlgorithm;
        algFlag = builder.algFlag;
        getPin = builder.getPin;
    }

    public static PrivateKeySignHashParamBuilder newBuilder() {
        return new PrivateKeySignHashParamBuilder();
    }

    @Override
    public boolean validate() {
        String errorInfo = "";
        // valid stays false unless every check passes, so errorInfo has always been set by the
        // time it is logged.
        boolean valid = false;

        // Emptiness is checked first: with an empty dataHash and algFlag 9, only the
        // empty-parameter message is logged.
        if (StrUtil.anyEmpty(uAppId, containerId, dataHash)) {
            errorInfo = "有参数为空: uAppId, containerId,dataHash";
        } else if (algFlag < 0 || algFlag > 4) {
            errorInfo = "无效参数 algFlag";
        } else {
            valid = true;
        }
        if (!valid) {
            LogUtil.error("PrivateKeySignHashParam", errorInfo);
        }
        return valid;
    }

    public static final class PrivateKeySignHashParamBuilder {
        private String uAppId;
        private String containerId;
        private String dataHash;
        private int hashAlgorithm;
        private int algFlag;
        private String cissAppId;
        private PinConfig pinConfig;
        private GetPin getPin;

        private PrivateKeySignHashParamBuilder() {
        }

        public PrivateKeySignHashParamBuilder setUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }

        public PrivateKeySignHashParamBuilder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public PrivateKeySignHashParamBuilder setDataHash(String dataHash) {
            this.dataHash = dataHash;
            return this;
        }

        public PrivateKeySignHashParamBuilder setHashAlgorithm(int hashAlgorithm) {
            this.hashAlgorithm = hashAlgorithm;
            return this;
        }

        public PrivateKeySignHashParamBuilder setAlgFlag(int algFlag) {
            this.algFlag = algFlag;
            return this;
        }

        public PrivateKeySignHashParamBuilder setCissAppId(String appId) {
            this.cissAppId = appId;
            return this;
        }

        public PrivateKeySignHashParamBuilder setGetPin(GetPin getPin) {
            this.getPin = getPin;
            return this;
        }

        public PrivateKeySignHashParam build() {
            return new PrivateKeySignHashParam(this);
        }
    }

}
