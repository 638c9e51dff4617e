/*
 * Request parameters for a symmetric key operation: a UApp id, a container id, an algorithm flag
 * and a symmetric key encrypted with the signing public key. Values are set on a Builder from
 * newBuilder and copied into the fields by build.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

/**
 * <p>对称密钥请求参数。</p>
 */
public class SymmetricKeyParam2 extends BaseSimKeyParam {

    /**
     * UApp 标识。
     */
    public String uAppId;

    /**
     * 容器 ID。
     */
    public String containerId;

    /**
     * 对称算法标志。
     */
    public int symmetricAlgFlag;

    /**
     * 用签名公钥加密的对称密钥。
     */
    public String symmetricKeyEncBySignPubKey;

    /**
     * Only the four fields of this class are copied; nothing is passed to the base class.
     */
    private SymmetricKeyParam2(Builder b) {
        this.uAppId = b.uAppId;
        this.containerId = b.containerId;
        // Stays 0 when withSymmetricAlgFlag is never called.
        this.symmetricAlgFlag = b.symmetricAlgFlag;
        this.symmetricKeyEncBySignPubKey = b.symmetricKeyEncBySignPubKey;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Always true, so empty ids or empty key text are not caught here.
        return true;
    }

    /**
     * Builder：链式构造 SymmetricKeyParam。
     */
    public static final class Builder {
        private String uAppId;
        private String containerId;
        private int symmetricAlgFlag;
        private String symmetricKeyEncBySignPubKey;

        private Builder() {
        }

        public SymmetricKeyParam2.Builder withSymmetricAlgFlag(int s) {
            this.symmetricAlgFlag = s;
            return this;
        }

        public SymmetricKeyParam2.Builder withContainerId(String s) {
            this.containerId = s;
            return this;
        }

        public SymmetricKeyParam2 build() {
            return new SymmetricKeyParam2(this);
        }

        public Builder withSymmetricKeyEncBySignPubKey(String k) {
            this.symmetricKeyEncBySignPubKey = k;
            return this;
        }

        public Builder withUAppId(String s) {
            this.uAppId = s;
            return this;
        }
    }
}
