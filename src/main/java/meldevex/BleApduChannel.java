/*
 * Adapts a BleConnection to the ApduChannel interface. getName, transmit and close forward
 * directly, and connect passes the MAC, name and timeout stored by setDevice. Call setDevice
 * before connect; otherwise connect sends null device fields and a zero timeout.
 */
package meldevex;

/**
 * 负责发送APDU到SIM卡
 */
public class BleApduChannel implements ApduChannel {

  private String deviceMac;
  private String deviceName;
  private int timeout;
  private BleConnection connection;

  public BleApduChannel(BleConnection connection) {
    this.connection = connection;
  }

  @Override
  public String getName() {
    return connection.getName();
  }

  @Override
  public String transmit(String commandApdu) throws Exception {
    return connection.transmit(commandApdu);
  }

  public void setDevice(String deviceMac, String deviceName, int timeout) {
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
    this.timeout = timeout;
  }

  @Override
  public int connect() {
    LogUtil.debug("APDUSender", "Ble connectDevice");
    LogUtil.debug("ble mac:", String.valueOf(deviceMac));
    return connection.connect(deviceMac, deviceName, timeout);
  }

  @Override
  public void close() {
    connection.close();
  }
}
