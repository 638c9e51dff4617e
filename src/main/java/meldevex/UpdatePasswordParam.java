/*
 * Carries the app id and the GetPin and SetPin callbacks for a PIN change, built only through the
 * nested Builder, which copies its values into the public fields.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;
import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.SetPin;

public class UpdatePasswordParam extends BaseSimKeyParam  {

    public String uAppId;
    public GetPin getPin;
    public SetPin setPin;

    private UpdatePasswordParam(Builder builder) {
        this.uAppId = builder.uAppId;
        this.getPin = builder.getPin;
        this.setPin = builder.setPin;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only uAppId is checked. When StrUtil.isEmpty reports it, an error is logged and false is
     * returned; null getPin or setPin still pass.
     */
    @Override
    public boolean validate() {
        if(StrUtil.isEmpty(uAppId)){
            LogUtil.error("UpdatePasswordParam","参数为空:uAppId");
            return false;
        }
        return true;
    }

    public static final class Builder {
        private GetPin getPin;
        private SetPin setPin;
        private String uAppId;

        private Builder() {
        }

        public Builder setGetPin(GetPin getPin) {
            this.getPin = getPin;
            return this;
        }

        public Builder setSetPin(SetPin setPin) {
            this.setPin = setPin;
            return this;
        }

        public Builder setUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }

        public UpdatePasswordParam build() {
            return new UpdatePasswordParam(this);
        }
    }
}
