/*
 * Parameters for a certificate application. A builder collects an Android Context, a progress
 * listener and a phone number, and the private constructor hands the first two to the ApiParamBase
 * setters and keeps the number. validate checks only that number.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class ApplyCertParam extends ApiParamBase {


    private String phoneNumber;

    private ApplyCertParam(ApplyCertParamBuilder builder) {
        setContext(builder.androidContext);
        setProgressListener(builder.progressListener);
        phoneNumber = builder.phoneNumber;
    }

    public static ApplyCertParamBuilder newBuilder() {
        return new ApplyCertParamBuilder();
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public boolean validate() {
        // Rejects a number that StrUtil.isEmpty reports as empty or whose length is not exactly
        // 11. Any 11 characters pass, so a 10-character string fails here while "abcdefghijk"
        // passes.
        if (StrUtil.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            LogUtil.debug("ApplyCerCISSParam", "手机号错误:" + phoneNumber);

            return false;
        }

        return true;
    }

    public static final class ApplyCertParamBuilder {
        private Context androidContext;
        private CISSProgressListener progressListener;
        private String phoneNumber;

        private ApplyCertParamBuilder() {
        }

        public ApplyCertParamBuilder setAndroidContext(Context context) {
            this.androidContext = context;
            return this;
        }

        public ApplyCertParamBuilder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public ApplyCertParamBuilder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }


        public ApplyCertParam build() {
            return new ApplyCertParam(this);
        }
    }
}
