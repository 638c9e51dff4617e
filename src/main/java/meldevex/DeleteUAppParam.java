/*
 * Parameters for deleting a UApp: the target uAppId and a ticket id, plus the CISS app id held by
 * the base class. A Builder collects the values and build copies them in through setters; validate
 * then rejects an empty uAppId.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

/**
 * <p>删除 UApp 的参数。</p>
 */
public class DeleteUAppParam extends BaseSimKeyParam {

    /** 要删除的 UApp 的 ID。 */
    public String uAppId;

    /** 票据 ID。 */
    public String tickedid;

    /**
     * Values pass through the public setters, so a change to a setter also changes what
     * construction stores.
     */
    private DeleteUAppParam(Builder builder) {
        setCissAppid(builder.cissAppId);
        setPinListener(builder.pinListener);
        setuAppId(builder.uAppId);
        setTickedid(builder.tickedId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void setTickedid(String tickedid) {
        this.tickedid = tickedid;
    }

    public void setuAppId(String uAppId) {
        this.uAppId = uAppId;
    }

    @Override
    public boolean validate() {
        // Only uAppId is checked, so a missing ticket id or app id still passes. An empty id is
        // logged before false is returned.
        if (StrUtil.isEmpty(uAppId)) {
            LogUtil.error("DeleteUAppParam", "参数为空: uAppId");
            return false;
        }
        return true;
    }

    /**
     * Builder：链式构造 DeleteUAppParam。
     */
    public static final class Builder {
        private String uAppId;
        private String cissAppId;
        private PinConfig pinListener;
        private String tickedId;

        private Builder() {
        }

        public Builder withCissAppId(String cissAppId) {
            this.cissAppId = cissAppId;
            return this;
        }

        public DeleteUAppParam build() {
            return new DeleteUAppParam(this);
        }

        public Builder withTickedId(String tickedId) {
            this.tickedId = tickedId;
            return this;
        }

        public Builder withUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }
    }
}
