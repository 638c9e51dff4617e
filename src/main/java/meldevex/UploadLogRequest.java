/*
 * Carries the log-upload parameters, set through its builder; the builder fields start null and
 * only logType is required.
 */
package meldevex;

/**
 * Request to upload the SDK's log files: the log type (170 automatic, 172/173 after connection
 * failures), the business app's package and the device address the failure concerns.
 */
public class UploadLogRequest extends ApiParamBase {
    public String logType;
    public String targetPackageName;
    public String phoneNumber;

    private UploadLogRequest(Builder builder) {
        logType = builder.logType;
        targetPackageName = builder.packageName;
        // The phoneNumber field takes the builder's bleAddress value.
        phoneNumber = builder.bleAddress;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean validate() {
        // Accepts the request whenever logType is non-empty; the package name and address may stay
        // null.
        return !StrUtil.isEmpty(logType);
    }

    public static final class Builder {
        private String logType;
        private String packageName;
        private String bleAddress;

        private Builder() {
        }

        public Builder setLogType(String logType) {
            this.logType = logType;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setBleAddress(String bleAddress) {
            this.bleAddress = bleAddress;
            return this;
        }

        public UploadLogRequest build() {
            return new UploadLogRequest(this);
        }
    }
}
