/*
 * Keeps one process-wide BLE GATT connection and writes hex-encoded data to a characteristic.
 * connect opens the link with gattCallback; on connection the callback waits 600 ms, starts
 * service discovery and sets connected, onServicesDiscovered reports the outcome to the listener,
 * and a disconnect closes the client and reports false. sendData splits a hex string into
 * 40-character chunks, finds the characteristic by UUID and writes the chunks, retrying once.
 * Incoming notifications reach the MessageCallback last passed to sendData as hex text. gatt,
 * callback, listener and connected are shared between caller threads and the threads Android uses
 * for gattCallback.
 */
package meldevex;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothLeManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile BluetoothLeManager instance = null;

    private BluetoothGatt gatt;
    private MessageCallback callback;
    /**
     * Held weakly, so the manager does not keep the listener alive; once it is collected,
     * notifyListener drops events silently.
     */
    private WeakReference<ConnectionListener> listener;

    /**
     * Becomes true as soon as discovery is requested, before services are known, so isConnected
     * can be true before the listener hears success.
     */
    private volatile boolean connected = false;

    private BluetoothLeManager() {
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            String ret = readValue(characteristic);
            LogUtil.debug("BluetoothLEUtil", "onCharacteristicChanged:" + ret);
            // callback is whichever one the most recent sendData supplied; before any sendData the
            // value is only logged.
            if (null != callback) {
                callback.onMessage(ret);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.debug("BluetoothLEUtil", "onCharacteristicRead ");
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    LogUtil.debug("BluetoothLEUtil", "write data success");
                    break;
                case BluetoothGatt.GATT_FAILURE:
                    LogUtil.debug("BluetoothLEUtil", "write data failed");
                    break;
                case BluetoothGatt.GATT_WRITE_NOT_PERMITTED:
                    LogUtil.debug("BluetoothLEUtil", "write not permitted");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LogUtil.info("BluetoothLEUtil", "Connected to GATT server.");
                try {
                    // Blocks this callback thread for 600 ms before discoverServices; an interrupt
                    // ends the wait early and is otherwise ignored.
                    Thread.sleep(600);
                } catch (InterruptedException ex) {
                }
                LogUtil.info("BluetoothLEUtil", "Attempting to start service discovery:" + gatt.discoverServices());
                connected = true;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LogUtil.info("BluetoothLEUtil", "Disconnected from GATT server.");
                // Releases the client once the link is down, and clears connected before the
                // listener is told.
                gatt.close();
                connected = false;
                notifyListener(false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtil.warn("BluetoothLEUtil", "onServicesDiscovered received: " + status);
                notifyListener(false);
                return;
            }
            LogUtil.warn("BluetoothLEUtil", "onServicesDiscovered");

            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            List<BluetoothGattService> serviceList = gatt.getServices();
            for (int m = 0; m < serviceList.size(); m++) {
                BluetoothGattService service = serviceList.get(m);
                LogUtil.debug("BluetoothLEUtil", "service:" + service.getUuid().toString());

                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (int n = 0; n < characteristics.size(); n++) {
                    BluetoothGattCharacteristic chara = characteristics.get(n);
                    readValue(chara);

                    // Characteristics that can notify get WRITE_TYPE_DEFAULT, meaning writes that
                    // wait for the peer's response.
                    if ((chara.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                        LogUtil.debug("BluetoothLEUtil", "write found:" + chara.getUuid().toString());
                        chara.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    }
                }
            }

            // Reached only after every characteristic of every service has been visited, so the
            // listener hears success once discovery is complete.
            notifyListener(true);
        }
    };

    /**
     * Requires connect to have set gatt. Searches services in the order getServices returns them
     * and gives the first characteristic with the UUID, or null; a malformed uuid string makes
     * UUID.fromString throw IllegalArgumentException.
     */
    private BluetoothGattCharacteristic findCharacteristic(String service_uuid, String uuid) {
        final UUID targetUuid = UUID.fromString(uuid);
        final List<BluetoothGattService> gattList = gatt.getServices();
        if (null == gattList) {
            return null;
        }

        BluetoothGattCharacteristic characteristic = null;
        for (BluetoothGattService gattService : gattList) {
            characteristic = gattService.getCharacteristic(targetUuid);
            if (characteristic != null) {
                break;
            }
        }

        return characteristic;
    }

    /**
     * Gives the characteristic's current value as hex; any exception during conversion is logged
     * and turned into "".
     */
    private String readValue(BluetoothGattCharacteristic characteristic) {
        try {
            return HexUtils3.toHex(characteristic.getValue());
        } catch (Exception ex) {
            LogUtil.warn("BluetoothLEUtil", "read data exp:" + ex.getMessage());
            return "";
        }
    }

    /**
     * Counted in hex characters, so each chunk carries at most 20 bytes.
     */
    private static final int chunkLength = 40;

    private List<String> splitData(String data) {
        List<String> dataList = new ArrayList<String>();
        // One page more than the number of whole chunks, with an empty trailing piece skipped.
        // E.g. 90 characters give pages of 40, 40 and 10; 80 give three pages, the last empty and
        // dropped; "" gives an empty list.
        int pagesize = data.length() / chunkLength + 1;
        for (int i = 0; i < pagesize; i++) {
            int startindex = i * chunkLength;
            int enndindex = Math.min((data.length()), startindex + chunkLength);
            String onepage = data.substring(startindex, enndindex);
            if (onepage.length() > 0) {
                dataList.add(onepage);
            }
        }
        return dataList;
    }

    private static void disconnectGatt(BluetoothGatt gatt) {
        if (null == gatt) {
            return;
        }
        gatt.disconnect();
    }

    private void notifyListener(boolean isSuccess) {
        if (this.listener == null) {
            return;
        }

        if (null == this.listener.get()) {
            return;
        }

        this.listener.get().onConnectionChanged(isSuccess);
    }

    private boolean writeChunk(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt, String _chunkData) {
        // The 41 bound matches chunkLength, so only pieces of 1 to 40 hex characters are written.
        if (StrUtil.isEmpty(_chunkData) || _chunkData.length() >= 41) {
            LogUtil.error("BluetoothLEUtil", "data length wrong:" + _chunkData);
            return false;
        }

        // The && skips the write when setValue fails; writeCharacteristic returning false, as
        // Android does while another GATT operation is pending, counts as a failed chunk.
        boolean ret = characteristic.setValue(HexUtils3.fromHex(_chunkData)) && gatt.writeCharacteristic(characteristic);
        if (ret) {
            LogUtil.debug("BluetoothLEUtil", "send data OK," + _chunkData);
            return true;
        }

        LogUtil.warn("BluetoothLEUtil", "send data fail:" + _chunkData);
        return false;
    }

    public static BluetoothLeManager getInstance() {
        if (null == instance) {
            synchronized (BluetoothLeManager.class) {
                if (instance == null) {
                    instance = new BluetoothLeManager();
                }
            }
        }
        return instance;
    }

    private boolean sendChunks(String service_uuid, String characteristic_uuid, List<String> chunks, MessageCallback callback) {
        // Stored before the lookup, so notifications go to this callback even when the send then
        // fails.
        this.callback = callback;

        BluetoothGattCharacteristic characteristic = findCharacteristic(service_uuid, characteristic_uuid);
        if (null == characteristic) {
            return false;
        }
        // written chunks leave the list, so a retry starts at the chunk that failed
        while (!chunks.isEmpty()) {
            boolean written = writeChunk(characteristic, gatt, chunks.get(0));
            if (!written) {
                return written;
            } else {
                chunks.remove(0);
                try {
                    Thread.sleep(25);
                } catch (InterruptedException ex) {
                }
            }
        }

        return true;
    }

    public void close() {
        LogUtil.debug("BluetoothLEUtil", "close");
        // Only requests disconnection; the client is closed and connected cleared when
        // onConnectionStateChange reports the disconnected state.
        disconnectGatt(this.gatt);
    }

    public void connect(Context context,
                        BluetoothDevice device,
                        ConnectionListener listener) {
        this.listener = new WeakReference<ConnectionListener>(listener);
        // Any earlier client is closed before the new one replaces it; autoConnect false asks for
        // a direct connection attempt.
        if (null != this.gatt) {
            this.gatt.close();
        }
        this.gatt = device.connectGatt(context, false, gattCallback);
    }

    public boolean sendData(String service_uuid, String characteristic_uuid, String data, MessageCallback callback) {
        LogUtil.debug("BluetoothLEUtil", "sendData:" + data);

        boolean bret = false;
        List<String> chunks = splitData(data);
        // up to two attempts, waiting a second after a failed one
        for (int i = 0; i < 2; i++) {
            bret = sendChunks(service_uuid, characteristic_uuid, chunks, callback);
            if (!bret) {
                try {
                    // This pause also follows a failed second attempt, so a complete failure
                    // blocks the caller for about two seconds on top of the write time.
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                }
            } else {
                break;
            }
        }

        return bret;
    }

    public boolean enableNotification(String service_uuid, String characteristic_uuid) {
        try {
            // Parsed only to check the format; a malformed string throws inside the try and makes
            // the method return false.
            UUID.fromString(characteristic_uuid);
            final BluetoothGattCharacteristic characteristic = findCharacteristic(service_uuid, characteristic_uuid);
            if (null == characteristic) {
                return false;
            }

            final List<BluetoothGattDescriptor> descriptors = characteristic.getDescriptors();
            for (BluetoothGattDescriptor descriptor : descriptors) {
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }

            // The result is setCharacteristicNotification's, which turns on local delivery to
            // onCharacteristicChanged; the descriptor writes above do not affect it.
            return gatt.setCharacteristicNotification(characteristic, true);

        } catch (Exception e) {
            LogUtil.errorWithCause("BluetoothLEUtil", e.getMessage(), e);
            return false;
        }
    }

    public boolean isConnected() {
        return connected;
    }
}
