/*
 * Holds the ConnectConfig for a connect request, built through a one-field builder; validate
 * accepts every instance, including one with a null config.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;
import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

/**
 * 连接SDK参数类
 */
public class ConnectParam extends BaseSimKeyParam {
    public ConnectConfig connectConfig;

    /**
     * The config reference is taken at build time, so later builder calls do not change a param
     * that is already built.
     */
    private ConnectParam(Builder builder) {
        connectConfig = builder.connectConfig;
    }

    @Override
    public String toString() {
        return "ConnectParam{" +
                "connectConfig=" + connectConfig +
                '}';
    }

    @Override
    public boolean validate() {
        return true;
    }


    public static Builder newBuilder() {
        return new Builder();
    }

    public final static class Builder {
        private ConnectConfig connectConfig;

        private Builder() {
        }

        public Builder connectConfig(ConnectConfig val) {
            connectConfig = val;
            return this;
        }

        public ConnectParam build() {
            return new ConnectParam(this);
        }
    }
}
