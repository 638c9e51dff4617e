/*
 * Carries the ticket id, Android context and progress listener for a certificate request. A
 * builder collects the values, and build copies each one into the parameter through its setters.
 * validate checks the result before use.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;

public class ApplyCerParam extends ApiParamBase {

    private String ticketId;

    /**
     * Context and listener go through setters inherited from ApiParamBase, so the builder's values
     * land in base-class state rather than in fields of this class.
     */
    private ApplyCerParam(Builder builder) {
        setContext(builder.context);
        setTicketId(builder.ticketId);
        setProgressListener(builder.progressListener);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Fails, with an error log, when ticketId is empty by StrUtil.isEmpty; the context and
     * listener are not checked here.
     */
    @Override
    public boolean validate() {
        if (StrUtil.isEmpty(ticketId)) {
            LogUtil.error("ApplyCerCISSParam", "ticketId不能为空");
            return false;
        }

        return true;
    }

    public static final class Builder {
        private Context context;
        private CISSProgressListener progressListener;
        private String ticketId;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setProgressListener(CISSProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder setTicketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public ApplyCerParam build() {
            return new ApplyCerParam(this);
        }
    }
}
