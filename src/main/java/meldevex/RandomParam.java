/*
 * Holds one length value set through a Builder; validate() accepts only a positive length.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

public class RandomParam extends BaseSimKeyParam {
    public int length;

    private RandomParam(RandomParam.Builder builder) {
        this.length = builder.length;
    }

    public static RandomParam.Builder newBuilder() {
        return new RandomParam.Builder();
    }

    @Override
    public boolean validate() {
        // Length 0, which is the Builder's value when setLength is never called, fails just like
        // any negative length.
        if (this.length <= 0) {
            LogUtil.error("GetRandomParam", "无效参数: length");
            return false;
        } else {
            return true;
        }
    }

    public static final class Builder {
        private int length;

        private Builder() {
        }

        public RandomParam.Builder setLength(int length) {
            this.length = length;
            return this;
        }

        public RandomParam build() {
            return new RandomParam(this);
        }
    }
}
