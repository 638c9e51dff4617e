/*
 * Carries card commands over Bluetooth Low Energy through the shared BluetoothLeManager, with one
 * BluetoothChannel per process. parseStatus takes a device address, stores it and connects.
 * transmit sends a command and gathers the reply parts that arrive through a callback; when the
 * reply is empty it reconnects to the stored address and retries once. transmit and
 * collectResponse are synchronized, so commands on one channel run one at a time.
 */
package meldevex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BluetoothChannel
        implements CardChannel {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BluetoothChannel instance;
    private ContextHolder contextHolder;
    /**
     * Static, but set only in the constructor, which runs once per process.
     */
    private static BluetoothAdapter adapter;
    private BluetoothLeManager sessionHolder;
    /**
     * Last address given to parseStatus; transmit reuses it to reconnect.
     */
    private String address = "";
    private String serviceUuid = "";
    private String notifyUuid = "";
    private String writeUuid = "";

    private BluetoothChannel(Context context) {
        this.contextHolder = new ContextHolder(context);
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Only the first caller's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static BluetoothChannel getInstance(Context context) {
        if (instance == null) {
            synchronized (BluetoothChannel.class) {
                if (instance == null) {
                    instance = new BluetoothChannel(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 when connected, 1 when the link reported failure, or 2 when no callback arrived
     * within 30 seconds; if a link already exists it returns 0 at once without enabling
     * notifications again.
     */
    public int connectDevice(BluetoothDevice device) {
        this.sessionHolder = BluetoothLeManager.getInstance();
        if (this.sessionHolder.isConnected()) {
            return 0;
        }
        // 0 = connected, 1 = failed, 2 = no answer yet
        StatusHolder status = new StatusHolder(2);
        int ret = 1;
        // The loop makes a single attempt, so the 2-second pause after a silent attempt only
        // delays the return of 2.
        for (int i = 0; i < 1; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            this.sessionHolder.connect(this.contextHolder.getContext(), device, new ConnectionListener() {

                @Override
                public void onConnectionChanged(boolean connected) {
                    LogUtil.debug("BluetoothChannel4", "" + connected);
                    if (connected) {
                        status.value = 0;
                    } else {
                        status.value = 1;
                    }

                    latch.countDown();
                }
            });

            try {
                latch.await(30L, TimeUnit.SECONDS);
            } catch (InterruptedException ex) {
            }

            ret = status.value;
            LogUtil.debug("BluetoothChannel4", "remoteServerConnect status:" + ret);
            if (ret == 0) {
                this.sessionHolder.enableNotification(this.serviceUuid, this.notifyUuid);
            }

            if (ret != 2) {
                break;
            }
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
            }
        }

        return ret;
    }

    /**
     * Treats the value as a device address. It is stored for reconnects, discovery is cancelled
     * with any failure only logged, and the result is 1 when no device comes back, else
     * connectDevice's code.
     */
    @Override
    public int parseStatus(String value) {
        this.address = value;
        try {
            adapter.cancelDiscovery();
        } catch (Exception e) {
            LogUtil.errorWithCause("BluetoothChannel4", e.getMessage(), e);
        }
        BluetoothDevice device = adapter.getRemoteDevice(value);
        if (device == null) {
            LogUtil.debug("BluetoothChannel4", "postDelayed Device not found.  Unable to connectSimKey.");
            return 1;
        }
        return connectDevice(device);
    }

    @Override
    public boolean isConnected() {
        return BluetoothLeManager.getInstance().isConnected();
    }

    @Override
    public synchronized String transmit(String message) throws Exception {
        String response = null;
        LogUtil.debug("BluetoothChannel4", "" + message);
        response = collectResponse(message);
        if (StrUtil.isEmpty(response)) {
            // reconnect once and retry
            LogUtil.debug("BluetoothChannel4", "" + message);
            parseStatus(this.address);
            Thread.sleep(500L);
            response = collectResponse(message);
        }
        LogUtil.debug("BluetoothChannel4", "result:" + response);
        return response;
    }

    public synchronized String collectResponse(String message) throws Exception {
        // A thread-safe list, because the callback adds parts while the loop below reads its size
        // and later iterates it.
        final List<String> responses = new CopyOnWriteArrayList<>();
        final CountDownLatch latch = new CountDownLatch(1);

        MessageCallback callback = new MessageCallback() {
            @Override
            public void onMessage(String message) {
                if (!StrUtil.isEmpty(message)) {
                    responses.add(message);
                    // A part ending in "32" opens the latch, and after that every await below
                    // returns at once.
                    if (message.endsWith("32")) {
                        latch.countDown();
                    }
                }
            }
        };
        boolean result = BluetoothLeManager.getInstance().sendData(this.serviceUuid, this.writeUuid, message, callback);
        if (!result) {
            return "";
        }

        // wait until no new parts arrive for a while
        int count = 0;
        int last = 0;
        // Each round waits up to 5 s, and a round with new parts raises count. The loop ends after
        // 24 rounds, on disconnect (returning ""), or once i - count exceeds 6, which is the
        // eighth round without growth. With no reply at all that happens at i = 7, after about 40
        // s; after the closing part the rounds no longer wait, so the eighth idle round comes
        // almost at once.
        for (int i = 0; i < 24; i++) {
            if (!isConnected()) {
                return "";
            }

            latch.await(5L, TimeUnit.SECONDS);
            if (responses.size() > last) {
                count++;
                last = responses.size();
            } else if (i - count > 6) {
                break;
            }
        }
        // Parts are joined in arrival order with no separator.
        StringBuilder res = new StringBuilder();
        for (String s : responses) {
            res.append(s);
        }
        return res.toString();
    }

    @Override
    public void close() {
        // sessionHolder is set only by connectDevice, so close does nothing before the first
        // connect attempt.
        if (this.sessionHolder != null)
            this.sessionHolder.close();
    }
}
