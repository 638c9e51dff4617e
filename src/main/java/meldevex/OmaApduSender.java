/*
 * Sends APDU commands to a secure element through Android's OMAPI. One process-wide instance binds
 * an SEService, opens a session on a SIM-like reader and opens a logical channel to the selected
 * applet. transmit routes SELECT-by-name commands to selectApplet, which replaces any open
 * channel, and sends every other command over the current channel, which only selectApplet
 * creates. Session, channel and service are shared state, and transmit, open and close are
 * synchronized. Connection failures come back as return code 1 or the "6900" string instead of
 * exceptions.
 */
package meldevex;

import android.content.Context;
import android.se.omapi.Channel;
import android.se.omapi.Reader;
import android.se.omapi.SEService;
import android.se.omapi.Session;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OmaApduSender implements ApduChannel {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile OmaApduSender instance;
    /**
     * Application context held weakly; connectService uses it to rebind when the service has
     * dropped.
     */
    private WeakReference<Context> contextRef;
    /**
     * Held weakly so the sender does not keep the listener alive. The listener is notified from
     * the service's connected callback.
     */
    private volatile WeakReference<SimKeyConnector.OnServiceConnectedListener> listenerRef;
    private volatile SEService seService;
    /**
     * Single thread on which SEService delivers its connected callback.
     */
    private final ExecutorService seExecutor = Executors.newSingleThreadExecutor();
    private Session session;
    private Channel channel;

    /**
     * Binds the service at once. OMAPI connects asynchronously, so the first calls may still find
     * it disconnected.
     */
    private OmaApduSender(Context ctx) {
        contextRef = new WeakReference<Context>(ctx.getApplicationContext());
        if (!isSeConnected()) {
            bindSeService(ctx);
        }
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static OmaApduSender getInstance(Context ctx) {
        if (instance == null) {
            synchronized (OmaApduSender.class) {
                if (instance == null) {
                    instance = new OmaApduSender(ctx);
                }
            }
        }
        return instance;
    }

    public void setOnServiceConnectedListener(SimKeyConnector.OnServiceConnectedListener listener) {
        listenerRef = new WeakReference<SimKeyConnector.OnServiceConnectedListener>(listener);
    }

    /**
     * Returns the select response as hex, or "6900" when no session or channel can be opened.
     */
    private String selectApplet(String aid) throws NullPointerException, IOException, SecurityException, NoSuchElementException, UnsupportedOperationException {
        // 1.打开会话
        if (!isSessionOpen()) {
            // The return code is not checked; the null session test below catches a failed
            // connect.
            connectService();
        }
        if (session == null) {
            LogUtil.error("AndroidAPDUSender", "mSession null");
            return "6900";
        }

        // 2.关闭已有的channel
        if (isSessionOpen()) {
            // Closing every channel of the session first leaves the new logical channel as the
            // only open one.
            session.closeChannels();
            LogUtil.debug("AndroidAPDUSender", "after closeChannels");
        }
        if (channel != null && channel.isOpen()) {
            channel.close();
        }

        // 3.打开逻辑通道并选择aid
        Channel ch = session.openLogicalChannel(HexUtils3.fromHex(aid));

        LogUtil.debug("AndroidAPDUSender", "after openLogicalChannel");
        // On a failed open the session is closed too, so the next select goes through
        // connectService again.
        if (ch == null) {
            LogUtil.error("AndroidAPDUSender", "channel null");
            if (isSessionOpen()) {
                session.close();
            }
            return "6900";
        }
        channel = ch;
        byte[] selectResponse = channel.getSelectResponse();

        return HexUtils3.toHex(selectResponse);
    }

    private void bindSeService(Context context) {
        try {
            LogUtil.debug("AndroidAPDUSender", "start connectSimKey oma service");
            // A previous service is shut down before a new one replaces it, so only one binding is
            // live.
            if (seService != null) {
                seService.shutdown();
            }
            seService = new SEService(context.getApplicationContext(), seExecutor, new SEService.OnConnectedListener() {
                @Override
                public void onConnected() {
                    LogUtil.debug("AndroidAPDUSender", "android oma serviceConnected");
                    // If the listener was never set or has been collected, the connection goes
                    // unreported.
                    if (listenerRef == null || listenerRef.get() == null) {
                        return;
                    }
                    listenerRef.get().onServiceConnected();
                }
            });
        } catch (Throwable t) {
            // Binding failures are only logged, and seService keeps its previous value.
            LogUtil.errorWithCause("AndroidAPDUSender", t.getMessage(), t);
        }
    }

    // ok：0；fail：1
    private int connectService() {
        try {
            try {
                // Short pause before checking the service; an interrupt is ignored.
                Thread.sleep(100L);
            } catch (Exception exception) {

            }
            LogUtil.debug("AndroidAPDUSender", "mSeService=" + seService);
            if (seService != null) {
                LogUtil.debug("AndroidAPDUSender", "mSeService.isConnected()=" + seService.isConnected());
            } else {
                LogUtil.warn("AndroidAPDUSender", "mSeService null");
            }
            // When the service is disconnected, a rebind starts but this call still fails. A later
            // call can succeed once onConnected has fired.
            if (!isSeConnected()) {
                WeakReference<Context> weakReference = contextRef;
                if (weakReference != null && weakReference.get() != null) {
                    this.bindSeService(this.contextRef.get());
                }
                // 断连
                return 1;
            } else if (isChannelOpen()) {
                // 已连上
                LogUtil.debug("AndroidAPDUSender", "channel opened, link success!");
                return 0;
            } else if (isSessionOpen()) {
                return 0;
            } else {
                // Picks the first reader whose name starts with "sim", "usim" or "uicc", ignoring
                // case; a reader named "SIM1" matches the first test.
                Reader[] readers = seService.getReaders();
                boolean foundTargetReader = false;

                if (readers.length < 1) {
                    LogUtil.debug("AndroidAPDUSender", "reader.length < 1");
                }
                Reader reader = null;
                StringBuilder sb = new StringBuilder();

                int i = 0;
                for (; i < readers.length; i++) {
                    sb.setLength(0);
                    sb.append("reader'name :");
                    sb.append(readers[i].getName());
                    sb.append(" at index:");
                    sb.append(i);
                    LogUtil.debug("AndroidAPDUSender", sb.toString());
                    reader = readers[i];
                    if (reader.getName().regionMatches(true, 0, "sim", 0, 3)
                            || reader.getName().regionMatches(true, 0, "usim", 0, 4)
                            || reader.getName().regionMatches(true, 0, "uicc", 0, 4)) {
                        foundTargetReader = true;
                        break;
                    }
                }
                if (!foundTargetReader) {
                    LogUtil.warn("AndroidAPDUSender", "sim reader not found");
                    // Without a match, the first reader is used. With no readers at all, reader
                    // stays null and openSession throws, which the catch below turns into 1.
                    if (i > 0) {
                        reader = readers[0];
                    }
                }
                // Only a session is opened here; selectApplet opens the channel later.
                session = reader.openSession();
                LogUtil.debug("AndroidAPDUSender", "openSession 结果:" + session);
                return 0;
            }
        } catch (Exception e) {
            LogUtil.errorWithCause("AndroidAPDUSender", e.getMessage(), e);
            // Any failure also closes the channel, so the next select starts with a fresh one.
            closeChannel();
            return 1;
        }
    }


    // 接收指令，返回响应
    private String sendApdu(String apdu) throws IOException {
        // A null or empty command returns an empty string without touching the card.
        if (apdu == null || apdu.length() < 1) {
            return "";
        }

        // Upper-casing lets the SELECT prefix test match lowercase hex as well.
        apdu = apdu.toUpperCase();
        String response = "";
        int aidLength;

        if (apdu.startsWith("00A404")) {
            try {
                // Characters 8 and 9 hold the Lc byte, the AID length in bytes. The AID runs from
                // character 10 to 10 plus twice that: Lc 07 gives 7*2+10 = 24, so substring(10,
                // 24).
                byte[] aidLengthBytes = HexUtils3.fromHex(apdu.substring(8, 10));
                aidLength = aidLengthBytes[0] * 2 + 10;
                String aidString = apdu.substring(10, aidLength);
                byte[] aidBytes = HexUtils3.fromHex(aidString);
                if (aidBytes == null) {
                    aidBytes = new byte[]{};
                }
                String aid = HexUtils3.toHex(aidBytes);
                LogUtil.debug("AndroidAPDUSender", "AID=" + aid);
                // Any bytes after the AID are dropped; the applet is selected by AID alone on a
                // new logical channel.
                response = selectApplet(aid);
            } catch (Exception e) {
                throw e;
            }

        } else {
            response = transmitRaw(apdu);
        }

        return response;
    }

    private String transmitRaw(String cmd) throws IOException {
        byte[] cmdBytes = HexUtils3.fromHex(cmd);
        // Uses the channel from the last selectApplet. Before any select, channel is null and this
        // call throws.
        byte[] transmitResult = channel.transmit(cmdBytes);
        return HexUtils3.toHex(transmitResult);
    }

    @Override
    public String getName() {
        return "OMA-Android";
    }

    @Override
    public synchronized String transmit(String command) throws NullPointerException, IOException, SecurityException, NoSuchElementException, UnsupportedOperationException {
        String result = "";
        try {
            result = this.sendApdu(command);
        }catch (Exception e) {
            throw e;
        }
        return result ;
    }

    public synchronized int open() {
        return this.connect();
    }

    @Override
    public synchronized void close() {
        // Closes only the channel; the session and service stay open for the next select.
        closeChannel();
    }

    /**
     * open calls this under the instance lock.
     */
    public int connect() {
        return connectService();
    }

    public boolean isChannelOpen() {
        if (channel == null) {
            LogUtil.warn("AndroidAPDUSender", "mChannel null");
            return false;
        } else {
            boolean isOpen = channel.isOpen();
            LogUtil.debug("AndroidAPDUSender", "channelOpened:" + isOpen);
            return isOpen;
        }
    }

    public boolean isSeConnected() {
        if (seService == null) {
            return false;
        }
        return seService.isConnected();
    }

    public boolean isSessionOpen() {
        if (session == null) {
            LogUtil.warn("AndroidAPDUSender", "mSession null");
            return false;
        } else {
            boolean isOpen = !session.isClosed();
            LogUtil.debug("AndroidAPDUSender", "sessionOpened:" + isOpen);
            return isOpen;
        }
    }

    public void closeChannel() {
        try {
            if (channel != null) {
                channel.close();
                // Cleared after closing, so isChannelOpen then reports false. A close that throws
                // is only logged.
                channel = null;
                LogUtil.debug("AndroidAPDUSender", "close Channel");
            }
        } catch (Exception e) {
            LogUtil.errorWithCause("AndroidAPDUSender", e.getMessage(), e);
        }
    }
}
