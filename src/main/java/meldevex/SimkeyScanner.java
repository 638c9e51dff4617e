/*
 * Finds SimKey devices over Bluetooth by binding a scanning service and filtering its results by
 * device-name patterns. scan either replays the devices already cached in discoveredDevices to the
 * listener or clears that cache. startScan then unbinds any earlier service and binds a new one,
 * whose callback caches matching names and forwards only iOS-pattern names live. Android-pattern
 * devices therefore reach the listener only through a later scan with cacheIfAvailable set. The
 * cache is shared by every caller and guarded by its own monitor, which is separate from the class
 * lock startScan holds.
 */
package meldevex;

import android.content.Context;
import android.os.RemoteException;

import com.jalnovia.sec.libciss.ble.BluetoothDeviceFake;
import com.jalnovia.sec.libciss.ble.OnSimkeyFoundListener;
import com.jalnovia.sec.libciss.service.CissServiceWrapper;
import com.jalnovia.sec.libciss.service.ICISSService;
import com.jalnovia.sec.libciss.service.IScanResultCallback;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class SimkeyScanner {
    // 保存扫描到的设备名
    private static final Map<String, BluetoothDeviceFake> discoveredDevices = new LinkedHashMap<>();
    /**
     * The wrapper bound by the latest startScan call; the next call unbinds it before replacing
     * it.
     */
    private static CissServiceWrapper scanningWrapper;

    /**
     * Synchronized on the class, so only one caller binds and starts a scan at a time. The service
     * is unbound if the bind throws, and otherwise stays bound to deliver scan results until the
     * next scan starts.
     */
    private synchronized static void startScan(Context context, final OnSimkeyFoundListener simkeyCallback) {
        LogUtil.debug("SimkeyScanner", "开始扫描周围的蓝牙设备");

        // 建立蓝牙服务连接
        final Context applicationContext = context.getApplicationContext();
        final CissServiceWrapper serviceWrapper = new CissServiceWrapper(applicationContext);
        if (scanningWrapper != null) {
            scanningWrapper.unbind(applicationContext);
        }
        scanningWrapper = serviceWrapper;

        try {
            serviceWrapper.bind(applicationContext, new Callback3<ICISSService>() {
                @Override
                public void onResult(ICISSService service) {
                    // Exceptions from getting the service or starting the scan are logged here, so
                    // they never reach the caller of bind.
                    try {
                        IScanResultCallback.Stub callback = new IScanResultCallback.Stub() {
                            @Override
                            public void onScanResult(String deviceName, String deviceAddr, int deviceRssi) throws RemoteException {
                                LogUtil.debug("SimkeyScanner", String.format(Locale.US, "扫描到蓝牙设备 deviceName:%s, address:%s, rssi:%d", deviceName, deviceAddr, deviceRssi));
                                BluetoothDeviceFake bluetoothDevice = new BluetoothDeviceFake(deviceName, deviceAddr, deviceRssi);

                                // 获取设备名称
                                String simkeyName = bluetoothDevice.getName();
                                // Unnamed results are dropped, since both matching and caching key
                                // on the name.
                                if (StrUtil.isEmpty(simkeyName)) {
                                    return;
                                }

                                // 识别 simkey 的名称
                                if (isSimkeyName(simkeyName)) {
                                    // 缓存扫描到的结果
                                    synchronized (discoveredDevices) {
                                        // Only the first device seen under a name is stored. The
                                        // lock is held because scan reads and clears the same map.
                                        if (discoveredDevices.get(simkeyName) == null) {
                                            discoveredDevices.put(simkeyName, bluetoothDevice);
                                        }
                                    }
                                }

                                // 特殊判断苹果的设备信息
                                if (isIosSimkey(simkeyName)) {
                                    notifyListener(simkeyCallback, bluetoothDevice);
                                }
                            }
                        };

                        // 开启蓝牙服务进行扫描
                        serviceWrapper.getService().startScan(callback);
                    } catch (Exception ex) {
                        LogUtil.errorWithCause("SimkeyScanner", ex.getMessage(), ex);
                    }
                }
            });
        } catch (RuntimeException e) {
            serviceWrapper.unbind(applicationContext);
            throw e;
        }
    }

    /**
     * 获取周围的蓝牙设备,并进行 simkey 校验
     *
     * @param cacheIfAvailable - 如果有扫描到的缓存数据, 是否进行缓存数据的通知
     */
    public static void scan(Context context, final OnSimkeyFoundListener simkeyCallback, boolean cacheIfAvailable) {
        // Listener calls during replay run inside the map lock, so concurrent scan results wait
        // until replay ends. Clearing instead makes the coming scan rebuild the cache from
        // scratch.
        synchronized (discoveredDevices) {
            if (cacheIfAvailable) {
                // notify already discovered
                for (String name : discoveredDevices.keySet()) {
                    notifyListener(simkeyCallback, discoveredDevices.get(name));
                }
            } else {
                discoveredDevices.clear();
            }
        }

        startScan(context, simkeyCallback);
    }

    private static void notifyListener(
            OnSimkeyFoundListener simkeyCallback
            , BluetoothDeviceFake blueToothDevice) {

        if (null != simkeyCallback) {
            simkeyCallback.onSimkeyFound(blueToothDevice);
        }
    }

    private static boolean isSimkeyName(String deviceName) {
        return isAndroidSimkey(deviceName) || isIosSimkey(deviceName);
    }

    public static boolean isAndroidSimkey(String deviceName) {
        deviceName = deviceName.toUpperCase();
        // Matching is case-insensitive through toUpperCase. "ANDROID_" plus four characters gives
        // length 12, and "AF3" plus sixteen gives 19, so "android_1a2b" passes and "ANDROID_1A2B3"
        // does not.
        if (deviceName.startsWith("ANDROID_") && deviceName.length() == 12) {
            return true;
        }

        if (deviceName.startsWith("AF3") && deviceName.length() == 19) {
            return true;
        }

        return false;
    }

    public static boolean isIosSimkey(String deviceName) {
        deviceName = deviceName.toUpperCase();
        // Same scheme as isAndroidSimkey: "IOS_" plus four characters gives length 8, or "AF4"
        // plus sixteen gives 19.
        if (deviceName.startsWith("IOS_") && deviceName.length() == 8) {
            return true;
        }

        if (deviceName.startsWith("AF4") && deviceName.length() == 19) {
            return true;
        }

        return false;
    }
}
