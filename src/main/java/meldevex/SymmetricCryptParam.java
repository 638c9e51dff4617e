/*
 * Carries the values for one call: the Builder collects the application id, container id,
 * algorithm flag, mode of operation, IV and data bytes, and build copies them into public fields
 * that stay writable afterwards.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

public class SymmetricCryptParam extends BaseSimKeyParam {
    public String uAppId;
    public String containerId;
    public int symmetricAlgFlag;
    public int modeOfOperation;
    public byte[] iv;
    public byte[] cipher;

    /**
     * Arrays are assigned by reference, so later changes to the caller's iv or cipher arrays show
     * through; unset ints stay 0 and unset references stay null.
     */
    private SymmetricCryptParam(Builder builder) {
        uAppId = builder.uAppId;
        containerId = builder.containerId;
        symmetricAlgFlag = builder.symmetricAlgFlag;
        modeOfOperation = builder.modeOfOperation;
        iv = builder.iv;
        cipher = builder.cipher;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Always passes, so missing ids or null arrays are not caught at this level.
        return true;
    }


    public static final class Builder {
        private String uAppId;
        private String containerId;
        private int symmetricAlgFlag;
        private int modeOfOperation;
        private byte[] iv;
        private byte[] cipher;

        private Builder() {
        }

        public Builder setModeOfOperation(int val) {
            modeOfOperation = val;
            return this;
        }

        public Builder setContainerId(String val) {
            containerId = val;
            return this;
        }

        public Builder setCipher(byte[] val) {
            cipher = val;
            return this;
        }

        public SymmetricCryptParam build() {
            return new SymmetricCryptParam(this);
        }

        public Builder setSymmetricAlgFlag(int val) {
            symmetricAlgFlag = val;
            return this;
        }

        public Builder setUAppId(String val) {
            uAppId = val;
            return this;
        }

        public Builder setIv(byte[] val) {
            iv = val;
            return this;
        }
    }
}
