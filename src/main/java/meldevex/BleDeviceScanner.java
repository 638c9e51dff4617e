/*
 * Finds a nearby card reader over Bluetooth and reads its card information. A scan is started
 * through the bound CISS service, and each reported device whose name fits the accepted patterns
 * is stored once by name. The first such device releases a latch that the calling thread waits on
 * for up to five seconds. After the scan is cancelled, one device is picked and its address is
 * handed to BleCardInfoSource for the read.
 */
package meldevex;

import android.content.Context;
import android.os.RemoteException;

import com.jalnovia.sec.libciss.ble.BluetoothDeviceFake;
import com.jalnovia.sec.libciss.service.CissServiceWrapper;
import com.jalnovia.sec.libciss.service.ICISSService;
import com.jalnovia.sec.libciss.service.IScanResultCallback;
import com.jalnovia.sec.libciss.simkey.entity.others.CardInfo;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 蓝牙设备，通过扫描方式选择设备并读取卡片信息
 */
public class BleDeviceScanner implements CardInfoSource {
    private ContextHolder contextHolder;

    public BleDeviceScanner(Context context) {
        contextHolder = new ContextHolder(context);
    }

    /**
     * Upper-cases first, so matching ignores case: an IOS_ prefix with exactly 8 characters or an
     * AF4 prefix with exactly 19. For example ios_ab12 passes while IOS_AB123 does not.
     */
    private boolean isBleDeviceName(String deviceName) {
        deviceName = deviceName.toUpperCase();
        if (deviceName.startsWith("IOS_") && deviceName.length() == 8) {
            return true;
        } else if (deviceName.startsWith("AF4") && deviceName.length() == 19) {
            return true;
        }
        return false;
    }

    private Context getAppContext() {
        return contextHolder.getContext().getApplicationContext();
    }

    //扫描时会阻塞等待，不要在UI线程中调用
    private BluetoothDeviceFake scanForDevice() {
        // Resolves to 1, so the latch opens as soon as one acceptable device is recorded.
        int waitDevicesCount = Math.max(1, 0);//至少要1个蓝牙设备
        CountDownLatch countDone = new CountDownLatch(waitDevicesCount);//等待蓝牙设备的广播
        // Concurrent because scan results may arrive on another thread while the waiting thread
        // later reads the map; the skip-list also keeps names sorted, which the selection loop
        // relies on.
        final Map<String, BluetoothDeviceFake> bdiMap = new ConcurrentSkipListMap<String, BluetoothDeviceFake>();

        LogUtil.debug("BleByScan", "开始扫描周围的蓝牙设备");

        final CissServiceWrapper serviceWrapper = new CissServiceWrapper(getAppContext());
        // The scan starts only inside this callback, once the service is delivered, so any delay
        // in delivering it uses up part of the wait below.
        serviceWrapper.bind(getAppContext(), new Callback3<ICISSService>() {
            @Override
            public void onResult(ICISSService value) {
                try {
                    IScanResultCallback.Stub callback = new IScanResultCallback.Stub() {

                        @Override
                        public void onScanResult(String deviceName, String deviceAddress, int rssi) throws RemoteException {
                            LogUtil.debug("BleByScan", String.format(Locale.US, "扫描到蓝牙设备 deviceName:%s, address:%s, rssi:%d", deviceName, deviceAddress, rssi));
                            final BluetoothDeviceFake bdi = new BluetoothDeviceFake(deviceName, deviceAddress, rssi);

                            String bdiName = bdi.getName();
                            if (StrUtil.isEmpty(bdiName)) {
                                return;
                            }

                            //只记录名称符合规则且尚未记录过的设备
                            if (isBleDeviceName(bdiName) && bdiMap.get(bdiName) == null) {
                                bdiMap.put(bdiName, bdi);
                                // Extra countdowns after the first device change nothing, since
                                // the latch stays at zero.
                                countDone.countDown();
                            }
                        }
                    };

                    serviceWrapper.getService().startScan(callback);
                } catch (Exception err) {
                    LogUtil.errorWithCause("BleByScan", err.getMessage(), err);
                }
            }
        });

        try {
            // Returns after the first accepted device or after 5000 ms; a timeout is not an error,
            // and the map is read as it stands.
            countDone.await(5000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            //被中断时继续使用已扫描到的设备
        } finally {
            try {
                ICISSService cissService = serviceWrapper.getService();
                // Runs in every case, so the scan is stopped before a device is picked.
                cissService.cancelDiscovery();
            } catch (Exception err) {
                //忽略停止扫描时的异常
            }
        }

        if (bdiMap.size() == 0) {
            LogUtil.error("BleByScan", "没有扫描到可用的蓝牙设备");
            return null;
        }

        // Takes the first name in sorted order that starts with AF4; if none does, key is left at
        // the last name visited and that device is used. Example: with IOS_AB12 and IOS_CD34
        // recorded, IOS_CD34 is chosen.
        BluetoothDeviceFake bdi = null;
        String key = "";
        Iterator<String> it = bdiMap.keySet().iterator();
        while (it.hasNext()) {
            key = it.next();

            BluetoothDeviceFake info = bdiMap.get(key);
            if (info.getName().startsWith("AF4")) {
                LogUtil.debug("BleByScan", "扫描后选择蓝牙设备:" + info.getName());
                bdi = info;
                break;
            }
        }

        if (bdi == null) {
            LogUtil.debug("BleByScan", "扫描后选择蓝牙设备:" + key);
            bdi = bdiMap.get(key);
        }

        return bdi;
    }

    @Override
    public CardInfo readCardInfo() throws CardException {
        LogUtil.debug("BleByScan", "connect BleByScan");

        BluetoothDeviceFake bluetoothDevice = scanForDevice();
        bluetoothDevice = null;

        // Up to two more scans, stopping at the first non-null device; each may wait the full five
        // seconds.
        int tryTimes = 2;
        for (int i = 0; i < tryTimes; i++) {
            bluetoothDevice = scanForDevice();
            if (bluetoothDevice != null) {
                break;
            }
        }
        // Returns null rather than throwing when no device turns up.
        if (bluetoothDevice == null) {
            LogUtil.error("BleByScan", "没有扫描到可用的蓝牙设备, 流程结束");
            return null;
        }

        // Only the address is passed on, and any CardException from the read reaches the caller.
        String deviceAddress = bluetoothDevice.address;
        BleCardInfoSource bleCardInfoSource = new BleCardInfoSource(deviceAddress);
        return bleCardInfoSource.readCardInfo();
    }
}
