/*
 * Wraps another ApduChannel and forwards every call to it unchanged. Around each transmit, connect
 * and close it logs, under the delegate's name, the command sent, the response and the elapsed
 * milliseconds.
 */
package meldevex;

public class DelegatingApduChannel implements ApduChannel {

    private ApduChannel delegate;

    public DelegatingApduChannel(ApduChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public String transmit(String in) throws Exception {

        String sid = delegate.getName();


        LogUtil.debug(sid, "APDU_Send:====>" + in);
        long startTime = System.currentTimeMillis();
        // Starts empty so that, when the delegate throws, the finally block logs an empty response
        // while the exception still propagates.
        String resp = "";
        try {
            resp = this.delegate.transmit(in);
        } finally {
            LogUtil.debug(sid, "APDU_Return:<====" + resp);
            LogUtil.debug(sid, "APDU_耗时(ms):" + (System.currentTimeMillis() - startTime));
        }
        return resp;
    }

    @Override
    public int connect() {


        String sid = delegate.getName();

        LogUtil.debug(sid, "APDU_Send:====>连接");
        long startTime = System.currentTimeMillis();
        // The timing lines for connect and close are also written in finally, so they appear even
        // when the delegate throws.
        try {
            return this.delegate.connect();
        } finally {
            LogUtil.debug(sid, "APDU_Return:<====连接9000");
            LogUtil.debug(sid, "APDU_耗时(ms):" + (System.currentTimeMillis() - startTime));
        }
    }

    @Override
    public void close() {

        String sid = delegate.getName();

        LogUtil.debug(sid, "APDU_Send:====>关闭");
        long startTime = System.currentTimeMillis();

        try {
            this.delegate.close();
        } finally {
            LogUtil.debug(sid, "APDU_Return:<====关闭9000");
            LogUtil.debug(sid, "APDU_耗时(ms):" + (System.currentTimeMillis() - startTime));
        }
    }
}
