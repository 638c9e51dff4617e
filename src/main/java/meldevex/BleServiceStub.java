/*
 * Singleton that frames hex APDUs for a card reached through a CardChannel. exchangeApdu prefixes
 * a frame number and a type byte, optionally encrypts, appends a CRC-16, escapes reserved bytes
 * and wraps the result between 0x23 and 0x32, then reverses these steps on the reply. The
 * encrypted message classes 2 and 4 use the encryptMode and sessionKey that authenticate sets: it
 * reads the card random and algorithm code, picks the mode, and the SM4 or 3DES handshake stores
 * the recovered value as the session key. frameNum, encryptMode and sessionKey are shared by every
 * caller of the single instance, and only exchangeApdu is synchronized. setCallback has to be
 * called first, because every exchange goes through callback.transmit.
 */
package meldevex;

public class BleServiceStub {

    /** 会话密钥 */
    private String sessionKey = "";
    /**
     * Two hex digits placed at the start of every outgoing frame. authenticate resets it to 00,
     * and exchangeApdu overwrites it from the first byte of each parsed reply, or from the error
     * reply when the card reports a frame-number error.
     */
    private String frameNum = "00";
    /** 加密模式 */
    private int encryptMode = 0;

    /**
     * Transport that sends one complete framed hex string and returns the raw framed reply; set
     * through setCallback.
     */
    private CardChannel callback;

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private BleServiceStub() {
    }

    /**
     * Lazy holder idiom: the JVM initialises InstanceHolder on the first call, which gives one
     * shared instance without explicit locking.
     */
    public static BleServiceStub getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * BLE 帧格式转换(发送)
     */
    private String convertInputData(String input) {
        LogUtil.debug("BLEServiceStub", "ConvertInputData");

        byte[] inByte = HexUtils3.fromHex(input);

        int i, dwSize;
        // The buffer is fixed at 1024 bytes, and each input byte produces one or two output bytes,
        // so any input of up to 512 bytes fits.
        byte[] byValueSz = new byte[1024];
        dwSize = 0;
        i = 0;

        // Escapes the five reserved values 0xC0, 0x23, 0x32, 0x0D and 0x0A as 0xC0 followed by 00
        // to 04, so the 0x23 start byte and 0x32 end byte that exchangeApdu adds cannot occur
        // inside the body; for example, 12 23 34 becomes 12 C0 01 34.
        while (i < inByte.length) {
            if (inByte[i] == ((byte) 0xC0)) {
                byValueSz[dwSize++] = (byte) 0xC0;
                byValueSz[dwSize++] = (byte) 0x00;
            } else if (inByte[i] == ((byte) 0x23)) {
                byValueSz[dwSize++] = (byte) 0xC0;
                byValueSz[dwSize++] = (byte) 0x01;
            } else if (inByte[i] == ((byte) 0x32)) {
                byValueSz[dwSize++] = (byte) 0xC0;
                byValueSz[dwSize++] = (byte) 0x02;
            } else if (inByte[i] == ((byte) 0x0D)) {
                byValueSz[dwSize++] = (byte) 0xC0;
                byValueSz[dwSize++] = (byte) 0x03;
            } else if (inByte[i] == ((byte) 0x0A)) {
                byValueSz[dwSize++] = (byte) 0xC0;
                byValueSz[dwSize++] = (byte) 0x04;
            } else {
                byValueSz[dwSize++] = (byte) inByte[i];
            }

            i++;
        }

        // Keeps only the dwSize bytes actually written before hex-encoding them.
        byte[] byValue = ByteUtil.copyRange(byValueSz, 0, dwSize);
        String strData = HexUtils3.toHex(byValue);

        return strData;
    }

    /**
     * 加密数据
     */
    private String encryptData(String input, String output) {
        // The input is hex. The output argument is returned unchanged (empty when called from
        // exchangeApdu) unless encryptMode is 1 or 2.
        byte[] hexbyte = HexUtils2.fromHexString(input);
        /** 初始化pinArrayByte数组长度 */
        int size = hexbyte.length;
        // The size plus 3 (two length bytes and one checksum), rounded up to the next multiple of
        // 16 and always growing by at least one byte; size 10 gives 16 - 13 + 13 = 16, and size 13
        // gives 16 - 0 + 16 = 32.
        byte[] pinArrayByte = new byte[16 - (size + 3) % 16 + size + 3];
        // Mode 1 frames the data with a length header, checksum and padding, then encrypts the
        // whole array under the session key.
        if (encryptMode == 1) {// 3DES
            buildPaddedBlock(hexbyte, size, pinArrayByte);
            String strHex = HexUtils2.toHexString(pinArrayByte);
            output = DesCipher.encrypt(sessionKey, strHex);
            LogUtil.debug("BLEServiceStub", "3DES mode, encrypt string is " + output);
        } else if (encryptMode == 2) { // SM4
            // Mode 2 gives the unframed input straight to Sm4Utils.encrypt, keyed with the session
            // key, so no length header or checksum is added here.
            String strHex = HexUtils2.toHexString(hexbyte);
            Sm4Utils sm4Utils = new Sm4Utils();
            sm4Utils.key = sessionKey;
            sm4Utils.hexString = true;
            sm4Utils.iv = "00000000000000000000000000000000";
            output = sm4Utils.encrypt(strHex);

            LogUtil.debug("BLEServiceStub", "SM4 Mode, EncryptData is " + output);
        }

        return output;
    }

    /**
     * BLE 帧格式转换(接收)
     */
    private String convertOutputData(String data) {
        LogUtil.debug("BLEServiceStub", "ConvertOutputData");
        int i, dwSize;
        byte[] inByte = HexUtils3.fromHex(data);

        byte[] byValueSz = new byte[1024];
        dwSize = 0;

        // Reverses convertInputData: an 0xC0 followed by 00 to 04 collapses back to the original
        // byte and the index skips the escape's second byte, while any other byte is copied
        // unchanged; for example, 12 C0 01 34 becomes 12 23 34.
        for (i = 0; i < inByte.length; i++) {
            if (inByte[i] == ((byte) 0XC0)
                    && inByte[i + 1] == ((byte) 0x00)) {
                byValueSz[dwSize++] = (byte) 0xC0;
                i++;
            } else if (inByte[i] == ((byte) 0XC0)
                    && inByte[i + 1] == ((byte) 0x01)) {
                byValueSz[dwSize++] = (byte) 0x23;
                i++;
            } else if (inByte[i] == ((byte) 0XC0)
                    && inByte[i + 1] == ((byte) 0x02)) {
                byValueSz[dwSize++] = (byte) 0x32;
                i++;
            } else if (inByte[i] == ((byte) 0XC0)
                    && inByte[i + 1] == ((byte) 0x03)) {
                byValueSz[dwSize++] = (byte) 0x0D;
                i++;
            } else if (inByte[i] == ((byte) 0XC0)
                    && inByte[i + 1] == ((byte) 0x04)) {
                byValueSz[dwSize++] = (byte) 0x0A;
                i++;
            } else {
                byValueSz[dwSize++] = (byte) (inByte[i]);
            }
        }

        byte[] byValue = ByteUtil.copyRange(byValueSz, 0, dwSize);
        data = HexUtils3.toHex(byValue);

        return data;
    }

    /**
     * 卡片认证
     */
    public int authenticate(String iccid, int uiAppAlgoType, String key) {
        String strApduResponse = "";
        // Restarts the frame numbering so that the handshake's first exchange goes out with frame
        // 00.
        frameNum = "00";
        int iRet = 0;

        // Message class 3 sends the command in clear with type byte 80; the reply must hold at
        // least 10 bytes (20 hex characters).
        strApduResponse = exchangeApdu("02f0000000", 3);
        if (StrUtil.isEmpty(strApduResponse) || strApduResponse.length() < 20) {
            LogUtil.error("BLEServiceStub", "Get random data error.");
            return -1;
        }

        // The card random is the 8 bytes just before the 2-byte status word; for a 24-character
        // reply this is characters 4 to 19.
        String strCardRandom = strApduResponse.substring(strApduResponse.length() - 20, strApduResponse.length() - 4);// 取8字节随机数，作为R1
        // The algorithm code is the reply's second byte, hex characters 2 and 3.
        String strAlgorithm = strApduResponse.substring(2, 4);// 算法类型
        LogUtil.debug("BLEServiceStub", "strAlgorithm is " + strAlgorithm);

        // Codes 00 and FF skip the handshake: disableEncryption replaces the session key and 0 is
        // returned, while encryptMode keeps whatever value it had before.
        if (strAlgorithm.compareTo("00") == 0
                || strAlgorithm.compareTo("FF") == 0) {
            iRet = disableEncryption();
            return iRet;
        }

        // Code 01 selects SM4 (mode 2) and 02 selects 3DES (mode 1); any other code fails with -1.
        if (strAlgorithm.compareTo("01") == 0) {
            encryptMode = 2;
        } else if (strAlgorithm.compareTo("02") == 0) {
            encryptMode = 1;
        } else {
            LogUtil.error("BLEServiceStub", "no encrypt authentication, error !");
            return -1;
        }
        // Passes on the handshake result: 0 on success, -1 for an empty reply or a status word
        // other than 9000, and 4 when the recovered random does not match.
        if (encryptMode == 1) {
            iRet = channel3DesAuthentication(iccid, strCardRandom, uiAppAlgoType, key);

        } else if (encryptMode == 2) {
            iRet = sm4Authentication(iccid, strCardRandom, uiAppAlgoType, key);
        }

        return iRet;
    }

    /**
     * SM4 handshake. The first and last 8 characters of key are placed around the card random to
     * form R2, which is encrypted with SM4 in ECB mode, using iccid itself as the hex key. The
     * first block goes to the card; the card's reply plus the held-back ciphertext is decrypted,
     * and it must rebuild key before it becomes the session key.
     */
    public int sm4Authentication(String iccid, String cardRandom, int uiAppAlgoType, String key) {
        LogUtil.debug("BLEServiceStub", "bleChannelSM4Authentication begin ");
        LogUtil.debug("BLEServiceStub", "Mobile generate random data R2 is " + key);

        String strRandomTemp = key;

        // With a 16-character key and a 16-character card random, R2 is 8 + 16 + 8 = 32 hex
        // characters: the key's first half, the card random, then the key's second half.
        String strR2 = strRandomTemp.substring(0, 8)
                + cardRandom
                + strRandomTemp
                .substring(strRandomTemp.length() - 8, strRandomTemp.length());

        String strEncAfterRandom = "";


        Sm4Utils sm4Utils = new Sm4Utils();
        sm4Utils.key = iccid;// 16进制key
        sm4Utils.hexString = true;
        // Uses encryptEcb with no IV, unlike encryptData and the reply decryption in exchangeApdu,
        // which set iv before calling encrypt or decrypt.
        strEncAfterRandom = sm4Utils.encryptEcb(strR2);

        // The first 32 hex characters (one 16-byte block) are sent to the card; the rest is kept
        // and appended to the card's answer below.
        String strREnc = strEncAfterRandom.substring(0, 32);
        String strGenKeyEnc = strEncAfterRandom.substring(32,
                strEncAfterRandom.length());

        String strCommand = "";
        // uiAppAlgoType 0 or 1 chooses the third command byte; any other value sends 02F2 directly
        // followed by 0010.
        if (uiAppAlgoType == 0) {
            strCommand = "02F201";
        } else if (uiAppAlgoType == 1) {
            strCommand = "02F203";
        } else {
            strCommand = "02F2";
        }
        strCommand = strCommand + "0010" + strREnc;// 长度为16字节

        String strApduResponse = "";
        strApduResponse = this.exchangeApdu(strCommand, 3);

        if (StrUtil.isEmpty(strApduResponse)) {
            LogUtil.error("BLEServiceStub", "========== BLE authentication failure, error response is "
                    + strApduResponse);
            return -1;
        }

        // The status word is the last 4 hex characters of the reply, and anything other than 9000
        // fails with -1.
        if (strApduResponse.substring(strApduResponse.length() - 4,
                strApduResponse.length()).compareTo("9000") != 0) {
            LogUtil.error("BLEServiceStub", "========== BLE authentication failure, error response is "
                    + strApduResponse);
            return -1;
        }

        String strResponseData = strApduResponse.substring(0,
                strApduResponse.length() - 4);
        // The card's data followed by the locally kept tail is decrypted with the same iccid key.
        String strInputData = strResponseData + strGenKeyEnc;

        LogUtil.debug("BLEServiceStub", "input data is " + strInputData);
        String strR2Decrypt = "";


        strR2Decrypt = sm4Utils.decryptEcb(strInputData);


        LogUtil.debug("BLEServiceStub", "decrypt result received");

        // The first 8 and last 8 decrypted characters are compared with the whole key, so a match
        // is only possible when key has exactly 16 characters.
        if ((strR2Decrypt.substring(0, 8) + strR2Decrypt.substring(
                strR2Decrypt.length() - 8, strR2Decrypt.length()))
                .compareTo(strRandomTemp) != 0) { // 校验R2
            LogUtil.error("BLEServiceStub", "BLE authentication failure ! Key not match");
            return 4;
        }
        // The full decrypted text becomes the key used by encryptData and by the decrypt branch of
        // exchangeApdu.
        sessionKey = strR2Decrypt;
        LogUtil.debug("BLEServiceStub", "SM4 BLE Authentication Succes ");
        return 0;

    }

    /**
     * 3DES counterpart of sm4Authentication, with the same R2 layout, command bytes and return
     * codes. It differs in the key, which is built from iccid, and in that only one 8-byte block
     * of the held-back ciphertext is appended before decryption.
     */
    public int channel3DesAuthentication(String iccid, String cardRandom, int uiAppAlgoType, String key) {
        LogUtil.debug("BLEServiceStub", "bleChannel3DESAuthentication Begin");
        LogUtil.debug("BLEServiceStub", "Mobile generate random data R2 is " + key);

        String strRandomTemp = key;
        String strR2 = strRandomTemp.substring(0, 8) + cardRandom
                                       + strRandomTemp.substring(strRandomTemp.length() - 8, strRandomTemp.length());

        // The key is iccid followed by its first half; a 32-character iccid gives 32 + 16 = 48 hex
        // characters, that is 24 bytes.
        String dwPerKey = iccid + iccid.substring(0, iccid.length() / 2);

        // 对应用发送的随机数R2进行3des加密
        String strEncAfterRandom = DesCipher.encryptWithMode(strR2, dwPerKey,
                "08", DesCipher.CipherAlgorithm.DES3, DesCipher.CipherMode.ECB);
        // The first 32 hex characters go to the card, and the remainder is kept for checking the
        // reply.
        String strRC2 = strEncAfterRandom.substring(0, 32);
        String strGenKeyEnc = strEncAfterRandom.substring(32,
                strEncAfterRandom.length());
        String strCommand = "";

        // Each branch appends the same 0010 and ciphertext block; only the prefix differs, as in
        // sm4Authentication.
        if (uiAppAlgoType == 0) {
            strCommand = "02F201";
            strCommand = strCommand + "0010" + strRC2;
        } else if (uiAppAlgoType == 1) {
            strCommand = "02F203";
            strCommand = strCommand + "0010" + strRC2;
        } else {
            strCommand = "02F2";
            strCommand = strCommand + "0010" + strRC2;
        }


        int cmdType = 3;
        String strApduResponse = "";
        strApduResponse = this.exchangeApdu(strCommand, cmdType);
        LogUtil.debug("BLEServiceStub", "strApduResponse is " + strApduResponse);

        if (StrUtil.isEmpty(strApduResponse)) {
            LogUtil.error("BLEServiceStub", "========== BLE authentication failure, error response is "
                    + strApduResponse);
            return -1;
        }

        String strSW = strApduResponse.substring(
                strApduResponse.length() - 4, strApduResponse.length());
        if (strSW.compareTo("9000") != 0) {
            LogUtil.error("BLEServiceStub", "========== BLE authentication failure, error response is "
                    + strApduResponse);
            return -1;
        }

        String strResponseData = strApduResponse.substring(0, strApduResponse.length() - 4);

        // Only the first 16 hex characters (8 bytes) of the held-back ciphertext are appended,
        // whereas the SM4 path appends all of it.
        String strInputData = strResponseData + strGenKeyEnc.substring(0, 16);
        LogUtil.debug("BLEServiceStub", "input data is " + strInputData);
        String strR2Decrypt = DesCipher.decryptWithMode(strInputData, dwPerKey,
                "08", DesCipher.CipherAlgorithm.DES3, DesCipher.CipherMode.ECB);
        LogUtil.debug("BLEServiceStub", "decrypt data received");
        // Same check as in the SM4 path: the outer 8 + 8 decrypted characters must equal the whole
        // key, otherwise 4 is returned and the session key is left unchanged.
        if ((strR2Decrypt.substring(0, 8) + strR2Decrypt.substring(
                strR2Decrypt.length() - 8, strR2Decrypt.length()))
                .compareTo(strRandomTemp) != 0) { // 校验R2
            LogUtil.error("BLEServiceStub", "BLE authentication failure ! Key not match");
            return 4;
        }
        // On success the decrypted text replaces the session key used by mode 1 encryption and
        // decryption.
        sessionKey = strR2Decrypt;
        LogUtil.debug("BLEServiceStub", "3DES BLE Authentication Succes ");

        return 0;

    }

    /**
     * 构造密码数据包
     *
     * @param hexbyte     字节数据
     * @param size        数据长度
     * @param pinArrayByte 需要传输的结果集
     * @return 数据长度
     */
    int buildPaddedBlock(byte[] hexbyte, int size, byte[] pinArrayByte) {
        // The length is stored as two big-endian bytes, so only its low 16 bits survive.
        pinArrayByte[0] = (byte) (size >> 8);
        pinArrayByte[1] = (byte) size;

        System.arraycopy(hexbyte, 0, pinArrayByte, 2, size);

        size += 2;
        // The checksum XORs the two length bytes with every data byte and is stored inverted;
        // header 00 02 with data 01 03 gives 0 ^ 2 ^ 1 ^ 3 = 00, which is stored as FF.
        byte checksum = 0;
        for (int index = 0; index < size; index++) {
            checksum ^= pinArrayByte[index];
        }
        pinArrayByte[size++] = (byte) (checksum ^ 0xff);

        // 向上取整到16字节的倍数
        int inc2 = (size + 15) / 16 * 16;

        // One 0x80 marker follows the checksum, then zeros up to inc2; with 10 data bytes, bytes 0
        // to 12 hold the header, data and checksum, 0x80 is at 13 and zeros fill 14 and 15, and 16
        // is returned.
        pinArrayByte[size++] = (byte) Integer.parseInt("80", 16);
        // No zeros are written when the marker already reaches inc2; encryptData ignores the
        // returned length and encrypts the whole array it allocated.
        if (size < inc2) {
            do {
                pinArrayByte[size++] = (byte) Integer.parseInt("00", 16);
            } while (size != inc2);
        }

        return inc2;

    }

    /**
     * Goes through sendCommand, which calls exchangeApdu with the same two arguments.
     */
    public String sendApdu(String strCardApdu, int iMsgClass) {
        return sendCommand(strCardApdu, iMsgClass);
    }

    /**
     * Returns the CRC-16 of the first length bytes as four upper-case hex digits, left-padded with
     * zeros; a CRC of 0x1A is formatted as 1A and padded to 001A.
     */
    public String checksumHex(byte[] bytes, int length) {
        Crc16Calculator crc16Calculator = new Crc16Calculator();
        short crc = crc16Calculator.compute(bytes, length);
        String crcStr = String.format("%02X", crc);
        int paddingLength = 4 - crcStr.length();
        String padding = "";
        for (int i = 0; i < paddingLength; i++) {
            padding += "0";
        }
        return padding + crcStr;
    }

    public void setCallback(CardChannel callback) {
        this.callback = callback;
    }

    /**
     * Sets the session key to the string 0 and always returns 0; encryptMode is not touched.
     */
    public int disableEncryption() {
        int iStatus = 0;
        sessionKey = "0";
        return iStatus;
    }

    public String sendCommand(String strCardApdu, int iMsgClass) {
        String strApduResponse = "";
        strApduResponse = this.exchangeApdu(strCardApdu, iMsgClass);
        return strApduResponse;
    }

    /**
     * 发送指令
     *
     * @param strCardApdu 需要发送的apdu指令
     * @param iMsgClass   指令类型
     */
    public synchronized String exchangeApdu(String strCardApdu, int iMsgClass) {

        String strAPDUCommand = "";
        String strAPDUResponse = "";
        // Stays empty; encryptData returns it only when encryptMode is neither 1 nor 2.
        String oldFrameData = "";
        // The message class selects the type byte that follows the frame number: 1 gives 00 in
        // clear, 2 gives 0A encrypted, 3 gives 80 in clear, 4 gives 8A encrypted, and unknown
        // classes fall back to 00. The encrypted classes encrypt the frame number, type byte and
        // APDU together, then put the frame number and type byte in front again in clear.
        switch (iMsgClass) {
            case 1: // 未经过加密
                strAPDUCommand = frameNum + "00" + strCardApdu;
                break;
            case 2: // 经过加密
                strAPDUCommand = frameNum + "0A" + strCardApdu;
                LogUtil.debug("BLEServiceStub", "strAPDUCommand is " + strAPDUCommand);
                strAPDUCommand = frameNum + "0A" + encryptData(strAPDUCommand, oldFrameData);
                LogUtil.debug("BLEServiceStub", " strAPDUCommand is " + strAPDUCommand);
                break;
            case 3: // 其他指令
                strAPDUCommand = frameNum + "80" + strCardApdu;
                break;
            case 4:
                strAPDUCommand = encryptData(frameNum + "8A" + strCardApdu, oldFrameData);
                strAPDUCommand = frameNum + "8A" + strAPDUCommand;
                break;
            default:
                strAPDUCommand = frameNum + "00" + strCardApdu;
                break;

        }
        byte[] byCommandByte = HexUtils3.fromHex(strAPDUCommand);

        String btStrTail = "32";
        // The CRC covers the unescaped frame number, type byte and payload, and it is appended
        // before escaping so that its own bytes are escaped as well.
        String strCRC = checksumHex(byCommandByte, byCommandByte.length);
        /* 输入数据 */
        strCardApdu = strAPDUCommand + strCRC;
        strCardApdu = convertInputData(strCardApdu);
        // The escaped body is enclosed by the 0x23 start byte and the 0x32 end byte, neither of
        // which can appear inside it after escaping.
        strCardApdu = "23" + strCardApdu + btStrTail;

        try {
            // transmit runs while the object lock is held, so concurrent exchanges run one after
            // another; any exception here, including a callback that was never set, ends in the
            // catch below and yields an empty string.
            String strTmpResponse = callback.transmit(strCardApdu);
            if (StrUtil.isEmpty(strTmpResponse)) {
                LogUtil.warn("BLEServiceStub", "暂时无响应!!");
                return "";
            }
            // The fifth hex character of the raw, still-escaped reply (the high nibble of its
            // third byte) is an error code: 1 resends the same frame once, 2 adopts the card's
            // frame number and resends, 6, 7 and 8 return null, and any other value goes on to
            // parsing.
            String crcWrongCode = strTmpResponse.substring(4, 5);

            if (crcWrongCode.compareTo("1") == 0) {
                LogUtil.debug("BLEServiceStub", "CRC error");// 发送同样的命令
                // Rebuilds the identical frame; the second reply replaces the first and goes
                // straight to the parsing below.
                strCRC = checksumHex(byCommandByte, byCommandByte.length);
                strCardApdu = "23" + convertInputData(strAPDUCommand + strCRC) + btStrTail;
                LogUtil.debug("BLEServiceStub", "SecondTime, before sending, the whole APDU command is " + strCardApdu);
                String strRecAgain = callback.transmit(strCardApdu);
                LogUtil.debug("BLEServiceStub", "SecondTime, received String is " + strRecAgain);
                strTmpResponse = strRecAgain;
            } else if (crcWrongCode.compareTo("2") == 0) {
                LogUtil.debug("BLEServiceStub", "Frame number error");
                // Takes the card's frame number from the raw reply's second byte and puts it in
                // place of the first two characters, so the CRC has to be computed again.
                frameNum = strTmpResponse.substring(2, 4);
                LogUtil.debug("BLEServiceStub", "mStrFrameNum is " + frameNum);
                strAPDUCommand = frameNum
                        + strAPDUCommand.substring(2, strAPDUCommand.length());
                byCommandByte = HexUtils3.fromHex(strAPDUCommand);

                strCRC = checksumHex(byCommandByte, byCommandByte.length);
                strCardApdu = "23" + convertInputData(strAPDUCommand + strCRC) + btStrTail;
                LogUtil.debug("BLEServiceStub", "SecondTime, before sending, the whole APDU command is " + strCardApdu);
                String strRecAgain = callback.transmit(strCardApdu);
                LogUtil.debug("BLEServiceStub", "SecondTime, received String is " + strRecAgain);
                strTmpResponse = strRecAgain;
            } else if (crcWrongCode.compareTo("6") == 0) {
                LogUtil.error("BLEServiceStub", "数据内容出错");
                return null;
            } else if (crcWrongCode.compareTo("7") == 0) {
                LogUtil.error("BLEServiceStub", "数据格式出错");
                return null;
            } else if (crcWrongCode.compareTo("8") == 0) {
                LogUtil.error("BLEServiceStub", "其它出错");
                return null;
            }

            // Drops one byte from each end (the start and end markers), unescapes, then removes
            // the trailing 2-byte CRC.
            strTmpResponse = strTmpResponse.substring(0,
                    strTmpResponse.length() - 2); // 去帧尾
            strTmpResponse = strTmpResponse.substring(2,
                    strTmpResponse.length()); // 去帧头
            strTmpResponse = convertOutputData(strTmpResponse);// 帧数据反转义

            strAPDUResponse = strTmpResponse.substring(0,
                    strTmpResponse.length() - 4); // 去掉末尾的CRC码
            // The reply's first byte becomes the next frame number, and the type byte after it is
            // dropped together with it.
            frameNum = strAPDUResponse.substring(0, 2);
            strAPDUResponse = strAPDUResponse.substring(4,
                    strAPDUResponse.length()); // 去掉包头包尾

            // An empty body gives null, while a missing reply or an exception gives an empty
            // string, so callers can receive two different failure values.
            if (strAPDUResponse.length() == 0) {
                LogUtil.error("BLEServiceStub", "return string is null. ");
                return null;
            }
            LogUtil.debug("BLEServiceStub", "Remove package head and package tail, the response string is "
                    + strAPDUResponse);
            String strDecryptResponse = "";

            // Only classes 2 and 4 are decrypted, using the mode and session key that authenticate
            // set.
            if (iMsgClass == 2||iMsgClass == 4) {// 需要解密
                if (encryptMode == 1) {

                    strDecryptResponse = DesCipher.decrypt(sessionKey,
                            strAPDUResponse);

                } else if (encryptMode == 2) {

                    Sm4Utils sm4Utils = new Sm4Utils();
                    sm4Utils.key = sessionKey;
                    sm4Utils.hexString = true;
                    sm4Utils.iv = "00000000000000000000000000000000";
                    LogUtil.debug("BLEServiceStub", "DecryptData input Data is : " + strAPDUResponse);

                    strDecryptResponse = sm4Utils.decrypt(strAPDUResponse);

                }
                LogUtil.debug("BLEServiceStub", "decrypted output string is "
                        + strDecryptResponse);
                // The decrypted text begins with a 2-byte length. After that is removed, 4 more
                // hex characters are skipped, and the text is cut at twice the length counted from
                // the start of the remainder; 0006 1111 AABB 9000 8000 gives len 12 and the result
                // AABB9000.
                int shLengthRsp = Integer.parseInt(
                        strDecryptResponse.substring(0, 4), 16);
                strAPDUResponse = strDecryptResponse.substring(4,
                        strDecryptResponse.length());
                int len = strAPDUResponse.length();

                len = shLengthRsp * 2 < len ? shLengthRsp * 2 : len;
                strAPDUResponse = strAPDUResponse.substring(4, len);

            }// 需要解密

            return strAPDUResponse;

        } catch (Exception ioe) {
            // Failures in transmit, parsing or decryption, such as a reply too short for the
            // substrings, are logged and turned into an empty string.
            LogUtil.errorWithCause("BLEServiceStub", "发送指令异常", ioe);
            return "";
        }

    }

    private static class InstanceHolder {
        private static final BleServiceStub INSTANCE = new BleServiceStub();
    }

}
