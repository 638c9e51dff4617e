/*
 * Holds the inputs for generating a signing key pair: a weakly held context, application and
 * container ids, a DevAuth, a PinManager, an algorithm flag and a ticket id. newBuilder() returns
 * a Builder, and build() copies each Builder field into the matching public field.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;
import com.jalnovia.sec.libciss.simkeylite.AlgFlag;
import com.jalnovia.sec.libciss.simkeylite.DevAuth;

import java.lang.ref.WeakReference;

public class GenSignKeyPairParam extends BaseSimKeyParam {
    /**
     * A WeakReference does not stop the Context from being garbage-collected, so get() may return
     * null.
     */
    public WeakReference<Context> weakContext;
    public String uAppId;
    public String containerId;
    public DevAuth devAuth;
    public PinManager setPinGetPin;
    public int algFlag;
    /**
     * The constructor replaces this empty default with the Builder's ticketId, which stays null
     * unless setTicketId is called. The sign-key-pair task rejects a ticket id that StrUtil
     * reports as empty.
     */
    public String ticketId = "";

    private GenSignKeyPairParam(GenSignKeyPairParam.Builder builder) {
        this.weakContext = builder.weakContext;
        this.uAppId = builder.uAppId;
        this.containerId = builder.containerId;
        this.devAuth = builder.devAuth;
        this.setPinGetPin = builder.pinGetter;
        this.algFlag = builder.algFlag;
        this.ticketId = builder.ticketId;
    }

    public static GenSignKeyPairParam.Builder newBuilder() {
        return new GenSignKeyPairParam.Builder();
    }

    @Override
    public boolean validate() {
        // Only the algorithm flag is checked, through AlgFlag.validate; the ids, DevAuth, PIN
        // manager and ticket id are not inspected here.
        if (!AlgFlag.validate(this.algFlag)) {
            LogUtil.error("GenSignKeyPairParam", "无效参数 algFlag");
            return false;
        } else {
            return true;
        }
    }

    public static final class Builder {
        public WeakReference<Context> weakContext;
        private String uAppId;
        private String containerId;
        private DevAuth devAuth;
        private PinManager pinGetter;
        private int algFlag;
        private String ticketId;

        private Builder() {
        }

        public GenSignKeyPairParam.Builder setAlgFlag(int algFlag) {
            this.algFlag = algFlag;
            return this;
        }

        public GenSignKeyPairParam.Builder setPinGetter(PinManager pinGetter) {
            this.pinGetter = pinGetter;
            return this;
        }

        public GenSignKeyPairParam.Builder setTicketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public GenSignKeyPairParam build() {
            return new GenSignKeyPairParam(this);
        }
    }
}
