/*
 * Parameters for deleting a container. The builder gathers uAppId, containerId, a GetPin, tickedId
 * and a CISS app id. The private constructor passes the CISS app id and pinConfig to the
 * BaseSimKeyParam setters and copies the rest into public fields, which
 * DeleteContainerUseCase.doExecute reads.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;
import com.jalnovia.sec.libciss.simkeylite.GetPin;

public class DeleteContainerParam extends BaseSimKeyParam {
    public String uAppId;
    public String containerId;
    public GetPin getPin;
    public String tickedid;

    private DeleteContainerParam(DeleteContainerParamBuilder builder) {
        // The CISS app id and PIN listener go to the base class rather than to fields of this
        // class.
        setCissAppid(builder.cissAppId);
        setPinListener(builder.pinConfig);
        uAppId = builder.uAppId;
        containerId = builder.containerId;
        getPin = builder.getPin;
        tickedid = builder.tickedId;
    }

    public static DeleteContainerParamBuilder newBuilder() {
        return new DeleteContainerParamBuilder();
    }

    @Override
    public boolean validate() {
        // Only uAppId and containerId are required, judged by StrUtil.anyEmpty. getPin and
        // tickedid may be left unset and still pass.
        if (StrUtil.anyEmpty(uAppId, containerId)) {
            LogUtil.error("DeleteContainerParam", "有参数为空: uAppId, containerId");

            return false;
        }

        return true;
    }

    public static final class DeleteContainerParamBuilder {
        private String uAppId;
        private String containerId;
        private String cissAppId;
        private PinConfig pinConfig;
        private GetPin getPin;
        private String tickedId;

        private DeleteContainerParamBuilder() {
        }

        public DeleteContainerParamBuilder setUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }

        public DeleteContainerParamBuilder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public DeleteContainerParamBuilder setCissAppId(String appId) {
            this.cissAppId = appId;
            return this;
        }

        public DeleteContainerParamBuilder setGetPin(GetPin getPin) {
            this.getPin = getPin;
            return this;
        }

        public DeleteContainerParamBuilder setTickedId(String tickedId) {
            this.tickedId = tickedId;
            return this;
        }


        public DeleteContainerParam build() {
            return new DeleteContainerParam(this);
        }
    }
}
