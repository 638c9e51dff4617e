/*
 * Sends APDU command strings to a secure element through the SIMalliance Open Mobile API, using
 * one shared instance per process. Construction binds the SEService asynchronously. connect reuses
 * an open channel or session, or else opens a session on the first reader whose name starts with
 * sim, usim or uicc. transmit treats a SELECT by name as a request to open a logical channel for
 * that AID and returns its select response; any other non-empty APDU goes over the channel from
 * the last such SELECT. Session and channel are shared fields, so transmit, connect and close lock
 * the instance.
 */
package meldevex;

import android.content.Context;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public class ApduSender implements ApduChannel {
    // Channel
    private Session mSession = null;
    /**
     * Logical channel from the latest SELECT; transmitRaw sends through it, so a non-SELECT APDU
     * needs a successful SELECT first.
     */
    private Channel mChannel = null;
    /**
     * Replaced by each bindSeService call; volatile so the callback thread and callers see the
     * current service.
     */
    private volatile SEService mSeService;
    /**
     * Application context held weakly so connect2 can rebind later without keeping the context
     * alive.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Held weakly, so the caller must keep its own reference to the listener or the connection
     * callback is silently dropped.
     */
    private volatile WeakReference<ApduSender.Callback2> listenerRef;

    private static volatile ApduSender instance;

    private ApduSender(Context context) {
        mContextRef = new WeakReference<Context>(context.getApplicationContext());

        if (mSeService != null) {
            LogUtil.debug("OMAAPDUSender", "before start connectSimKey oma service, isconnected?" + mSeService.isConnected());
        }
        if (!isServiceConnected()) {
            // Binding completes later through the SEService callback, so a connect call right
            // after construction can return 1 until the service reports connected.
            bindSeService(context);
        }
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads. The context passed on later calls is ignored.
     */
    public static ApduSender getInstance(Context context) {
        if (null == instance) {
            synchronized (ApduSender.class) {
                if (null == instance) {
                    instance = new ApduSender(context);
                }
            }
        }
        return instance;
    }

    public void setOnServiceConnectedListener(ApduSender.Callback2 listener) {
        listenerRef = new WeakReference<ApduSender.Callback2>(listener);
    }

    /**
     * Ensures a session exists, closes every channel on it and the held channel so only the new
     * one remains, then opens a logical channel for the hex AID. Returns the select response as
     * hex, or "6900" when there is no session or the reader returns no channel, closing the
     * session in the latter case.
     */
    private String openChannel(String sagId) throws NullPointerException, IOException, SecurityException, NoSuchElementException, UnsupportedOperationException {
        if (!isSessionOpen()) {
            connect2();
        }

        if (mSession == null) {
            LogUtil.error("OMAAPDUSender", "mSession null");
            return "6900";
        }
        if (isSessionOpen()) {
            mSession.closeChannels();
            LogUtil.debug("OMAAPDUSender", "after closeChannels");
        }
        if (mChannel != null && !mChannel.isClosed()) {
            mChannel.close();
        }
        Channel channel = mSession.openLogicalChannel(HexUtils3.fromHex(sagId));
        LogUtil.debug("OMAAPDUSender", "after openLogicalChannel");
        if (channel == null) {
            LogUtil.error("OMAAPDUSender", "channel null");
            if (isSessionOpen()) {
                mSession.close();
            }
            return "6900";
        }

        mChannel = channel;
        return HexUtils3.toHex(channel.getSelectResponse());

    }

    /**
     * 绑定 SE 服务.
     */
    private void bindSeService(final Context context) {

        try {
            LogUtil.debug("OMAAPDUSender", "start connectSimKey oma service");
            // A previous service is shut down first so only one binding stays live.
            if (mSeService != null) {
                mSeService.shutdown();
            }
            mSeService = new SEService(context.getApplicationContext(), new SEService.CallBack() {
                @Override
                public void serviceConnected(SEService service) {
                    LogUtil.debug("OMAAPDUSender", "oma serviceConnected");
                    // listenerRef is read when the connection arrives, so a listener set after
                    // binding but before connection still runs.
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().run();
                    }
                }
            });
        } catch (Throwable e) {
            // Throwables are logged and swallowed; callers learn of a failed bind only through
            // isServiceConnected.
            LogUtil.errorWithCause("OMAAPDUSender", e.getMessage(), e);
        }

    }

    /**
     * Returns 0 when a channel or session is already open or a session was just opened, and 1 when
     * the service is not connected, in which case a rebind starts, or when opening fails. The 100
     * ms sleep runs on every call before any check.
     */
    private int connect2() {
        try {
            Thread.sleep(100);
        } catch (Exception e) {

        }

        try {
            LogUtil.debug("OMAAPDUSender", "mSeService=" + mSeService);

            if (mSeService != null) {
                LogUtil.debug("OMAAPDUSender", "mSeService.isConnected()=" + mSeService.isConnected());
            } else {
                LogUtil.warn("OMAAPDUSender", "mSeService null");
            }

            //判断服务是否连接
            if (!isServiceConnected()) {
                if (mContextRef != null && mContextRef.get() != null) {
                    bindSeService(mContextRef.get());
                }
                //服务未连接时重新绑定，并返回1
                return 1;
            }

            //是否已经连接成功
            if (isChannelOpen()) {
                LogUtil.debug("OMAAPDUSender", "channel opened, link success!");
                return 0;
            }

            if (isSessionOpen()) {
                return 0;
            }

            //选择 reader
            Reader reader = null;
            Reader[] readers = mSeService.getReaders();
            if (readers.length < 1) {
                LogUtil.debug("OMAAPDUSender", "reader.length < 1");
            }
            boolean find = false;
            int i = 0;
            StringBuilder sb = new StringBuilder();
            for (i = 0; i < readers.length; i++) {
                sb.setLength(0);
                sb.append("reader'name :").append(readers[i].getName()).append(" at index:").append(i);
                LogUtil.debug("OMAAPDUSender", sb.toString());
                reader = readers[i];

                // Case-insensitive prefix match, so names such as "SIM1" or "UICC0" are taken and
                // the loop stops at the first hit.
                if ((reader.getName().regionMatches(true, 0,
                        "sim", 0, 3))
                        || (reader.getName().regionMatches(true, 0, "usim",
                        0, 4)) || (reader.getName().regionMatches(true, 0, "uicc", 0, 4))) {
                    find = true;
                    break;
                }

            }

            // Without a match the loop ran to the end, so i equals readers.length and i > 0 just
            // means a reader exists; the first one is used. With no readers at all, reader stays
            // null, openSession throws, and the catch returns 1.
            if (!find) {
                LogUtil.warn("OMAAPDUSender", "sim reader not found");
                if (i > 0)
                    reader = readers[0];
            }
            mSession = reader.openSession();
            LogUtil.debug("OMAAPDUSender", "openSession 结果:" + mSession);
            return 0;
        } catch (Exception e) {
            LogUtil.errorWithCause("OMAAPDUSender", e.getMessage(), e);
            // A failure drops the held channel but leaves mSession as it was.
            closeChannel();
            return 1;
        }
    }

    private String sendApdu(String apdu) throws IOException {
        // Null or empty input returns an empty string without touching the card.
        if (apdu == null || apdu.length() < 1) {
            return "";
        }
        String result;

        apdu = apdu.toUpperCase();
        // SELECT 命令：取出 AID 并打开逻辑通道
        if (apdu.startsWith("00A404")) {
            // Lc is the byte at hex chars 8–9 and the AID starts at char 10. For example,
            // "00A4040005" followed by ten hex digits gives Lc 5 and an AID of chars 10–19;
            // anything after the AID is ignored.
            String strAid = apdu.substring(10, 10 + 2 * HexUtils3.fromHex(apdu.substring(8, 10))[0]);
            byte[] bAid = HexUtils3.fromHex(strAid);
            if (bAid == null) {
                bAid = new byte[0];
            }
            // Round-trip normalizes the AID hex; a null parse becomes an empty AID.
            strAid = HexUtils3.toHex(bAid);
            LogUtil.debug("OMAAPDUSender", "AID=" + strAid);
            // The SELECT itself is not transmitted; opening the logical channel performs it, and
            // that response is returned.
            result = openChannel(strAid);
        } else {
            result = transmitRaw(apdu);
        }
        return result;
    }

    private String transmitRaw(String apdu) throws IOException {
        return HexUtils3.toHex(mChannel.transmit(HexUtils3.fromHex(apdu)));
    }

    @Override
    public String getName() {
        return "OMA";
    }

    @Override
    public synchronized String transmit(String apdu) throws NullPointerException, IOException, SecurityException, NoSuchElementException, UnsupportedOperationException {
        try {
            return sendApdu(apdu);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public synchronized int connect() {
        return connect3();
    }

    @Override
    public synchronized void close() {

        closeChannel();

    }

    /**
     * Runs connect2 directly; unlike connect, it does not take the instance lock.
     */
    public int connect3(){
        return connect2();
    }

    public boolean isChannelOpen() {
        if (mChannel == null) {
            LogUtil.warn("OMAAPDUSender", "mChannel null");
            return false;
        }
        // True only for a channel that exists and has not been closed.
        boolean open = !mChannel.isClosed();
        LogUtil.debug("OMAAPDUSender", "channelOpened:" + open);
        return open;
    }

    public boolean isServiceConnected() {
        if (mSeService == null) {
            return false;
        }
        return mSeService.isConnected();
    }

    public boolean isSessionOpen() {
        if (mSession == null) {
            LogUtil.warn("OMAAPDUSender", "mSession null");
            return false;
        }
        boolean open = !mSession.isClosed();
        LogUtil.debug("OMAAPDUSender", "sessionOpened:" + open);
        return open;
    }

    /**
     * mChannel is cleared only after close succeeds; if close throws, the reference stays and the
     * error is logged.
     */
    public void closeChannel() {
        try {
            if (mChannel != null) {
                mChannel.close();
                mChannel = null;
                LogUtil.debug("OMAAPDUSender", "close Channel");
            }
        } catch (Exception e) {
            LogUtil.errorWithCause("OMAAPDUSender", e.getMessage(), e);
        }
    }

    /**
     * Run once the SE service has connected.
     */
    public interface Callback2 {
        /**
         * Called from the SE service connection callback, and only if the registered listener is
         * still reachable.
         */
        void run();
    }
}
