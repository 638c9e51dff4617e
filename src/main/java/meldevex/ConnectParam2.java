/*
 * Parameter object for a connection call. It passes an Android Context and a progress listener to
 * the inherited setters and keeps a ConnectConfig of its own. newBuilder starts a Builder, whose
 * with-methods may be called in any order before build.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;

/**
 * <p>连接参数。</p>
 */
public class ConnectParam2 extends ApiParamBase {

    private ConnectConfig connectConfig;

    private ConnectParam2(Builder builder) {
        // Context and listener go to the base class setters; only the config is stored in this
        // class.
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        this.connectConfig = builder.connectConfig;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public ConnectConfig getConnectConfig() {
        return connectConfig;
    }

    @Override
    public boolean validate() {
        // Accepts every instance, including one built with no context, listener or config.
        return true;
    }

    /**
     * Builder：链式构造 ConnectParam。
     */
    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private ConnectConfig connectConfig;

        private Builder() {

        }

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder withConnectConfig(ConnectConfig config) {
            this.connectConfig = config;
            return this;
        }

        /**
         * Each build makes a new object from the builder's current values, so one builder can
         * produce several params.
         */
        public ConnectParam2 build() {
            return new ConnectParam2(this);
        }
    }
}
