/*
 * A SimKey parameter that carries no data. It can only be created through newBuilder().build(),
 * and validate always returns true, so any check made through validate passes.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkey.interactor.usecase.param.BaseSimKeyParam;

public class EmptySimKeyParam extends BaseSimKeyParam {


    private EmptySimKeyParam(Builder builder){
    }


    public static Builder newBuilder() {
        return new Builder();
    }


    public final static class Builder {

        private Builder() {
        }

        public EmptySimKeyParam build() {
            return new EmptySimKeyParam(this);
        }
    }

    @Override
    public boolean validate() {
        return true;
    }
}
