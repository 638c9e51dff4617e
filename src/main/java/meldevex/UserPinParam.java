/*
 * Carries an application id, an admin PIN source and a new user PIN setter, built through a
 * builder that copies its fields into the parameter.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;
import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.SetPin;

public class UserPinParam extends BaseSimKeyParam {

    public String uAppId;
    public GetPin adminPin;
    public SetPin userPinNew;

    private UserPinParam(Builder builder) {
        uAppId = builder.uAppId;
        adminPin = builder.adminPin;
        userPinNew = builder.userPinNew;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Accepts every instance, including one with null fields, so nothing is checked before use.
     */
    @Override
    public boolean validate() {
        return true;
    }

    public static final class Builder {
        private String uAppId;
        private GetPin adminPin;
        private SetPin userPinNew;

        private Builder() {
        }

        public Builder setUserPinNew(SetPin userPinNew) {
            this.userPinNew = userPinNew;
            return this;
        }

        public Builder setUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }

        public UserPinParam build() {
            return new UserPinParam(this);
        }
    }
}
