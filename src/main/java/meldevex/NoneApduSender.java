/*
 * Placeholder APDU channel: transmit and connect always throw IllegalArgumentException asking for
 * a card connection first, and close only logs. The connect use case installs it to disable an
 * existing channel.
 */
package meldevex;

// 什么事情都不做的 Sender
public final class NoneApduSender implements ApduChannel {
    private NoneApduSender() {
    }

    public static NoneApduSender getInstance() {
        // The holder class is initialized on first access, which gives a single lazily created
        // instance.
        return NoneApduSender.SingletonHolder.instance;
    }

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public String transmit(String apdu) throws Exception {
        LogUtil.debug("NoneAPDUSender", "sendAPDU");
        throw new IllegalArgumentException("非法的机卡通道, 请先进行机卡连接!");
    }

    @Override
    public int connect() {
        LogUtil.debug("NoneAPDUSender", "connectDevice");
        throw new IllegalArgumentException("非法的机卡通道, 请先进行机卡连接!");
    }

    @Override
    public void close() {
        LogUtil.debug("NoneAPDUSender", "close");
    }

    private static class SingletonHolder {
        private static final NoneApduSender instance = new NoneApduSender();
    }
}
