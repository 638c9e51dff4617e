package meldevex;

/**
 * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF) over the first bytes of a frame.
 */
public class Crc16Calculator {
    public short compute(byte[] bytes, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                crc &= 0xFFFF;
            }
        }
        return (short) crc;
    }
}
