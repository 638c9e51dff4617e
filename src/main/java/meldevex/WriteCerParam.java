/*
 * Carries the inputs for writing a certificate: app id, container id, sign flag, certificate
 * bytes, ticket id and decrypt status. WriteCerUseCase passes the first four to writeCer and the
 * app id, container id, ticket id and decrypt status to certWriteStatusNotify.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

public class WriteCerParam extends BaseSimKeyParam {
    public String uAppId;
    public String containerId;
    public boolean isSignCer;
    public byte[] cer;
    public String ticketId;
    public String decryptStatus;

    /**
     * Fields are copied as given; any builder value not set stays null or false.
     */
    private WriteCerParam(Builder builder) {
        uAppId = builder.uAppId;
        containerId = builder.containerId;
        isSignCer = builder.isSignCer;
        cer = builder.cer;
        ticketId = builder.ticketId;
        decryptStatus = builder.decryptStatus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // validate accepts every instance, so null ids or certificate bytes reach the use case
        // unchecked.
        return true;
    }

    public static final class Builder {
        private String uAppId;
        private String containerId;
        private boolean isSignCer;
        private byte[] cer;
        private String ticketId;
        private String decryptStatus;

        private Builder() {
        }

        public Builder withContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        /**
         * In WriteCerUseCase, true keeps the reported state at 240, while false makes it 241 after
         * a successful write.
         */
        public Builder withSignCer(boolean isSignCer) {
            this.isSignCer = isSignCer;
            return this;
        }

        public Builder withCer(byte[] cer) {
            this.cer = cer;
            return this;
        }

        public WriteCerParam build() {
            return new WriteCerParam(this);
        }

        public Builder withDecryptStatus(String decryptStatus) {
            this.decryptStatus = decryptStatus;
            return this;
        }

        public Builder withTicketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public Builder withUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }
    }
}
