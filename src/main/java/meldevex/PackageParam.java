/*
 * Parameter object carrying a package name alongside the base Context and progress listener. The
 * Builder collects all three, and the private constructor copies them through the setters.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class PackageParam extends ApiParamBase {
    private String packagename;

    private PackageParam(PackageParam.Builder builder) {
        this.setContext(builder.context);
        this.setProgressListener(builder.progressListener);
        this.setPackagename(builder.packageName);
    }

    public static PackageParam.Builder newBuilder() {
        return new PackageParam.Builder();
    }

    public String getPackagename() {
        return this.packagename;
    }

    /**
     * Returns this so calls can be chained.
     */
    public PackageParam setPackagename(String packagename) {
        this.packagename = packagename;
        return this;
    }

    @Override
    public boolean validate() {
        return false;
    }

    public static final class Builder {
        private String packageName;
        private Context context;
        private CISSProgressListener progressListener;

        private Builder() {
        }

        public PackageParam.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public PackageParam.Builder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        /**
         * The Builder names this value packageName, while the param stores it through
         * setPackagename; both hold the same string.
         */
        public PackageParam.Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public PackageParam build() {
            return new PackageParam(this);
        }
    }
}
