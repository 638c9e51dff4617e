package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

/**
 * 证书读取的参数类，支持 Builder 模式构建。
 */
public class CertReadParam extends BaseSimKeyParam {

    /**
     * 应用id
     */
    public String uAppId;

    /**
     * 容器id
     */
    public String containerId;

    /**
     * 是否为签名证书
     */
    public boolean isSign;

    /**
     * 构造函数（由 Builder 调用）
     *
     * @param builder 建造者对象
     */
    private CertReadParam(Builder builder) {
        // Builder values are copied as set. Anything not set stays null, or false for isSign.
        uAppId = builder.appId;
        containerId = builder.containerId;
        isSign = builder.sign;
    }

    /**
     * 启动建造者。
     *
     * @return 建造者对象
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Both ids are required. isSign has no invalid value, so false is accepted.
        if (StrUtil.anyEmpty(uAppId, containerId)) {
            LogUtil.error("ReadCer", "uAppId或者containerId为空");
            return false;
        }
        return true;
    }

    /**
     * 建造者
     */
    public static final class Builder {
        private String appId;
        private String containerId;
        private boolean sign;

        /**
         * 创建新的建造者。
         */
        private Builder() {
        }

        /**
         * 设置容器id。
         * @param containerId 容器id
         * @return 建造者对象
         */
        public Builder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        /**
         * 设置是否是签名证书。
         * @param isSign 是否是签名证书
         * @return 建造者对象
         */
        public Builder setSign(boolean isSign) {
            this.sign = isSign;
            return this;
        }

        /**
         * 生成 CertReadParam 实例。
         * @return CertReadParam 实例
         */
        public CertReadParam build() {
            // build does not validate, so an incomplete parameter is only caught when validate()
            // is called. The setters can be called in any order.
            return new CertReadParam(this);
        }

        /**
         * 设置应用id
         * @param appId  应用id
         * @return 建造者对象
         */
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }
}
