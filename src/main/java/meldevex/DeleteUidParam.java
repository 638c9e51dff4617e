/*
 * Parameter object for deleting by UAppID. The builder collects a context, a progress listener and
 * the id, and the private constructor copies them into the ApiParamBase fields and uAppId.
 * validate logs an error and returns false when StrUtil.isEmpty reports the id empty, so callers
 * check it before using uAppId.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class DeleteUidParam extends ApiParamBase {
    public String uAppId;

    private DeleteUidParam(Builder builder) {
        setContext(builder.context);
        setProgressListener(builder.progressListener);
        this.uAppId = builder.uAppId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Returns false rather than throwing, which leaves it to the caller to decide how to
        // report the missing id.
        if (StrUtil.isEmpty(this.uAppId)) {
            LogUtil.error("DeleteUIDCISSParam", "DeleteUIDCISSParam参数错误UAppID为空");
            return false;
        }
        return true;
    }

    public static final class Builder {
        private Context context;

        private CISSProgressListener progressListener;

        private String uAppId;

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

        public Builder withUAppId(String uAppId) {
            this.uAppId = uAppId;
            return this;
        }

        /**
         * Fields never set on the builder stay null, because build does no checking of its own and
         * leaves that to validate.
         */
        public DeleteUidParam build() {
            return new DeleteUidParam(this);
        }
    }
}
