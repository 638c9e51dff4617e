/*
 * Builds hex command strings for a card, sends them over an ApduChannel and checks the status word
 * of each reply. Keys live in slots 1 to 8, and each slot owns an odd and an even id (2n-1 and 2n)
 * used as file and key ids. registerKey and findSlotByName map names to slots by reading each used
 * slot's name, and activateSlot selects and checks a slot's two ids. File data is written and read
 * in 240-byte chunks after the file is selected. Each command validates its arguments,
 * concatenates hex, transmits, checks the status word and strips it.
 */
package meldevex;

final public class CissSession {

    /**
     * Every command goes through this single channel, which is the only state the session holds.
     */
    private ApduChannel connection;

    /**
     * Package-private, so sessions can only be created from within meldevex.
     */
    CissSession(ApduChannel connection) {
        this.connection = connection;
    }

    /**
     * Maps a slot and type to a 6-bit code: type 2 gives 4n-3, type 3 gives 4n-1 and any other
     * type gives 0. Slot 2 gives 5 or 7 and slot 8 gives 29 or 31, so for valid slots the masks
     * never change the value. The slot is validated even when the type yields 0.
     */
    public static byte computeCode(byte slot, int type) throws CardException {
    	validateSlot(slot);

        if (type == 2) {
            return (byte) ((((slot * 4) - 3) & 0xFF) & 0x3f);
        } else if (type == 3) {
            return (byte) ((((slot * 4) - 1) & 0xFF) & 0x3f);
        } else {
            return 0;
        }
    }

    /**
     * Slot numbers must be 1 to 8; since byte is signed, values of 128 and up arrive negative and
     * are rejected as well.
     */
    private static void validateSlot(byte slot) throws CardException {
    	if (slot < 1 || slot > 8) {
    		throw new CardException(500001, "" + slot);
    	}
    }

    /**
     * Ids checked here may be 1 to 28, a wider range than slots, so the odd and even ids 1 to 16
     * of every slot pass.
     */
    private static void validateRecord(byte slot) throws CardException {
    	if (slot < 1 || slot > 28) {
    		throw new CardException(500001, "" + slot);
    	}
    }

    /*获取偶键的标识：枚举类型，值为02 04 06 ....*/
    public static String getEvenHex(byte ktCerId) throws CardException {
    	validateSlot(ktCerId);
        // Slot 8 gives 16, which is written 10 in hex, so these ids are hex values, not decimal
        // digits.
        return HexUtils3.toHex((byte) (ktCerId * 2));
    }

    /**
     * Cuts a hex string into two-character pieces; an odd length leaves a one-character last
     * piece, so "0A0B1" gives 0A, 0B and 1, and an empty string gives an empty array.
     */
    private String[] splitPairs(String hex) {
        int full = hex.length() / 2;
        // Adds one slot when a character is left over: for length 5, full is 2 and 4 < 5, so the
        // array has 3 entries.
        String[] pairs = new String[full * 2 < hex.length() ? full + 1 : full];
        int idx = 0;
        for (int i = 0; i < hex.length(); i++) {
            if (i % 2 == 0) {
                pairs[idx] = "" + hex.charAt(i);
            } else {
                pairs[idx] = pairs[idx] + hex.charAt(i);
                idx++;
            }
        }
        return pairs;
    }

    /*获取奇键的标识：枚举类型，值为01 03 05....*/
    public static String getOddHex(byte ktCerId) throws CardException {
    	validateSlot(ktCerId);
        // Slot 1 gives 1 and slot 8 gives 15 (0x0F).
        return HexUtils3.toHex((byte) ((ktCerId * 2) - 1));
    }

    /**
     * The slot's odd or even id is computed first, so a bad slot throws before the flag is looked
     * at. Codes 1 to 4 accept only flags 5 to 8 and throw 500001 for any other flag. A code
     * outside 1 to 4 is not rejected; the default branch still transmits a message and checks its
     * status.
     */
    public void sendCert(int code, byte slot, boolean odd, int flag) throws CardException {
        String keyId = (odd ? getOddHex(slot) : getEvenHex(slot));
        String suffix = "";
        String message;
        switch (code) {
            case 1:
                switch (flag){
                    case 5:
                    case 6:
                        suffix = "";
                        break;
                    case 7:
                        break;
                    case 8:
                        suffix = "";
                        break;
                    default:
                        throw new CardException(500001, "" + flag);
                }
                message = StringUtils2.concat(new String[]{"", keyId, "", suffix});
                break;
            case 2:
                switch (flag){
                    case 5:
                    case 6:
                        suffix = "";
                        break;
                    case 7:
                        break;
                    case 8:
                        suffix = "";
                        break;
                    default:
                        throw new CardException(500001, "" + flag);
                }
                message = StringUtils2.concat(new String[]{"", keyId, "", suffix});
                break;
            case 3:
                switch (flag){
                    case 5:
                        suffix = "";
                        break;
                    case 6:
                        suffix = "";
                        break;
                    case 7:
                        suffix = "";
                        break;
                    case 8:
                        break;
                    default:
                        throw new CardException(500001, "" + flag);
                }
                message = StringUtils2.concat(new String[]{"", keyId, "", suffix});
                break;
            case 4:
                switch (flag){
                    case 5:
                        suffix = "";
                        break;
                    case 6:
                        suffix = "";
                        break;
                    case 7:
                        suffix = "";
                        break;
                    case 8:
                        break;
                    default:
                        throw new CardException(500001, "" + flag);
                }
                message = StringUtils2.concat(new String[]{"", keyId, "", suffix});
                break;
            default:
                message = "";
                break;
        }
        // A CardException from the status check is rethrown unchanged; any other exception, such
        // as a transport failure, becomes CardException 999999.
        try {
                String response = this.connection.transmit(message);
                StatusWordUtils.checkStatusWord(response);
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * The limit of 1 to 64 counts characters, but the card receives the bytes of name.getBytes()
     * in the platform charset, so the byte count can be larger.
     */
    public void registerKey(String name) throws CardException {
        if (name.length() < 1 || name.length() > 64) {
            throw new CardException(500001, "");
        }

        try {
            String encoded = HexUtils3.toHex(name.getBytes());

            // The reply lists the slots in use, one byte each. Each listed slot costs one readName
            // round trip, and a listed byte outside 1 to 8 makes readName throw.
            String response = this.connection.transmit("");
            StatusWordUtils.checkStatusWord(response);
            String hexData = StatusWordUtils.stripStatusWord(response);
            byte[] payload = HexUtils3.fromHex(hexData);

            // the name must not be in use yet
            int length = hexData.length() / 2;
            for (int i = 0; i < length; i++) {
                String label = readName(payload[i]);
                // A duplicate name is rejected with 500001 before any slot is chosen.
                if (name.equals(label)) {
                    throw new CardException(500001, "" + name);
                }
            }

            byte select = 0;

            // pick the first slot (1..8) that is not listed
            for (int slot = 1; slot <= 8; slot++){
                select = (byte) slot;

                // Any listed byte equal to this slot resets select to 0, so the loop moves on.
                // With slots 1, 2 and 4 in use, slot 3 is chosen; with all eight listed, select
                // stays 0.
                for (int i = 0; i < length; i++) {
                    if (slot == payload[i]) {
                        select = 0;
                    }
                }

                if (select != 0) {
                    break;
                }
            }

            if (select == 0) {
                throw new CardException(500001, "");
            }

            String selectHex = HexUtils3.toHex(select);

            // The length byte is the name's byte count plus one for the slot byte, so a 2-byte
            // name gives 3.
            String message = StringUtils2.concat(new String[]{ "" +
                                                      HexUtils3.toHex((byte) (encoded.length() / 2 + 1)) + selectHex +
                                                      encoded });
            response = this.connection.transmit(message);
            StatusWordUtils.checkStatusWord(response);

            String oddCertId = getOddHex(select);
            String evenCertId = getEvenHex(select);

            // The odd and even ids of the chosen slot are passed to sendPacket, with the id text
            // also used as the name.
            sendPacket("" + oddCertId, oddCertId, "", "", "");
            sendPacket("" + evenCertId, evenCertId, "", "", "");
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * al_id must be two hex characters naming an id from 1 to 28, and group must be exactly four
     * characters; otherwise 500001 is thrown. The length byte is the name's character count plus
     * 7, so a two-character name gives 9. al_id appears twice in the message, before algorithm and
     * template and again after them.
     */
    public void sendPacket(String name, String al_id, String group, String algorithm, String template) throws CardException {
        if (al_id.length() != 2) {
            throw new CardException(500001, "" + al_id);
        }

        validateRecord(HexUtils3.fromHex(al_id)[0]);

        if (group.length() != 4) {
            throw new CardException(500001, "" + group);
        }

        String encodedName = null;
        if (name.length() != 0) {
            encodedName = HexUtils3.toHex(name.getBytes());
        }

        String alLen = HexUtils3.toHex((byte) (name.length() + 7));
        try {
            String message = StringUtils2.concat(new String[]{ "",
                                 alLen,
                                 "",
                                 al_id,
                                 algorithm,
                                 template,
                                 al_id, group,
                                 encodedName });
            String response = this.connection.transmit(message);
            StatusWordUtils.checkStatusWord(response);
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * elFile must be two hex characters for a file from 1 to 31, data 1 to 65535 bytes and offset
     * 0 to 65535; after these checks the file is selected before any data is written.
     */
    public void writeData(String elFile, byte[] data, int offset) throws CardException {
        if (elFile.length() != 2) {
            throw new CardException(500001, "" + elFile);
        }

        byte index = HexUtils3.fromHex(elFile)[0];
        if ((index < 1) || (index > 31)) {
            throw new CardException(500001, "" + index);
        }

        int totalLen = data.length;
        if ((totalLen < 1) || (totalLen > 65535)) {
            throw new CardException(500001, "" + totalLen);
        }

        if ((0 > offset) || (offset > 65535)) {
            throw new CardException(500001, "" + offset);
        }

        try {
            String selectPacket = "" + elFile;
            String response = this.connection.transmit(selectPacket);
            StatusWordUtils.checkStatusWord(response);

            String dataHex = HexUtils3.toHex(data);

            // write in chunks of 240 bytes
            int current = 0;
            while (current < totalLen) {
                // P1 and P2 are the high and low bytes of the card position offset + current. With
                // offset 300 and 500 bytes, chunks go to 300 (01 2C), 540 (02 1C) and 780 (03 0C);
                // the last carries 20 bytes, length 14 in hex.
                int pos = current + offset;

                String p1 = HexUtils3.toHex((byte) (pos / 256));
                String p2 = HexUtils3.toHex((byte) (pos & 0xFF));

                int remaining = totalLen - current;

                String message = "";
                // A full chunk sends exactly 240 bytes of data; only the shorter last chunk
                // carries a length byte taken from remaining.
                if (remaining >= 240) {
                    message = StringUtils2.concat(new String[]{ "",
                                         p1, p2,
                                         "",
                                         dataHex.substring(current * 2, (current + 240) * 2) });
                } else {
                    String length = HexUtils3.toHex((byte) (remaining & 0xFF));
                    message = StringUtils2.concat(new String[]{ "", p1, p2, length, dataHex.substring(current * 2, totalLen * 2) });
                }

                response = this.connection.transmit(message);
                StatusWordUtils.checkStatusWord(response);

                // current advances by 240 even after the short last chunk, which then reaches or
                // passes totalLen and ends the loop.
                current += 240;
            }
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * Wraps one data unit in a command and returns the reply data without its status word.
     * Datagram type 2 needs a 16-byte routingInfo. This check runs before the protocol is
     * examined, so it also applies to protocols 2 and 3, which then leave the routing bytes out.
     */
    public byte[] exchangeApdu(int protocolType, byte port, boolean isDisposable, int datagramType, byte[] routingInfo, byte[] dataUnit) throws CardException {
        if (datagramType == 2) {
            if (null == routingInfo) {
                throw new CardException(500001, "");
            }

            if (routingInfo.length != 16) {
                throw new CardException(500001, "" + routingInfo);
            }
        }

        // A null or empty data unit is rejected for every protocol.
        if ((dataUnit == null) || (dataUnit.length == 0)) {
            throw new CardException(500001, "");
        }

        // The header byte is 128 when not disposable, plus 64 unless the datagram type is 1, plus
        // the port. A disposable type-2 datagram on port 3 gives 64 + 3 = 67, which is 0x43.
        String requestHeader = HexUtils3.toHex((byte) (
                (isDisposable ? 0 : 128) +
                (datagramType == 1 ? 0 : 64) + port));

        String p1 = HexUtils3.toHex((byte) protocolType);

        String dataHex = "";
        // Protocols 0 and 1 accept datagram type 1 (data only) or 2 (routing, then data);
        // protocols 2 and 3 always send data only; any other protocol throws 500001.
        if ((0 == protocolType) || (1 == protocolType)) {
            if (datagramType == 1) {
                dataHex = HexUtils3.toHex(dataUnit);
            }
            else if (datagramType == 2) {
                dataHex = HexUtils3.toHex(routingInfo) + "" + HexUtils3.toHex(dataUnit);
            }
            else {
                throw new CardException(500001, "" + datagramType);
            }
        } else if ((2 == protocolType) || (3 == protocolType)) {
            dataHex = HexUtils3.toHex(dataUnit);
        } else {
            throw new CardException(500001, "" + protocolType);
        }

        // The length must fit one byte, so at most 255 bytes (510 hex characters) are allowed;
        // with 16 routing bytes that leaves 239 bytes for the data unit.
        if (dataHex.length() > 510) {
            throw new CardException(500001, "" + dataHex.length() / 2);
        }

        String lHex = HexUtils3.toHex((byte) (dataHex.length() / 2));
        try {
            String message = "";
            message = StringUtils2.concat(new String[]{"", requestHeader, p1, lHex, dataHex });

            String response = this.connection.transmit(message);

            StatusWordUtils.checkStatusWord(response);
            return HexUtils3.fromHex(StatusWordUtils.stripStatusWord(response));
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * For selectors 1, 2 and 4, a 256-byte payload sends its first byte in the length position and
     * the other 255 as data, while any other size is written as one byte before the data. Selector
     * 3 sends a fixed request and uses the payload only to build a hex string that is never sent.
     * Any other selector keeps request at its initial value.
     */
    public byte[] transmit(int selector, byte[] payload) throws CardException {
        String data = HexUtils3.toHex(payload);

        String request = "";

        String length = "";
        String leHex = "";
        if (selector == 1) {
            if (256 == payload.length) {
                length = data.substring(0, 2);
                data = data.substring(2);
            } else {
                leHex = HexUtils3.toHex((byte) payload.length);
            }

            request = StringUtils2.concat(new String[]{"", length, leHex, data });
        } else if (selector == 2) {
            if (256 == payload.length) {
                length = data.substring(0, 2);
                data = data.substring(2);
            } else {
                leHex = HexUtils3.toHex((byte) payload.length);
            }

            request = StringUtils2.concat(new String[]{"", length, leHex, data });
        } else if (selector == 3) {
            request = "";
        } else if (selector == 4) {
            if (256 == payload.length) {
                length = data.substring(0, 2);
                data = data.substring(2);
            } else {
                leHex = HexUtils3.toHex((byte) payload.length);
            }

            request = StringUtils2.concat(new String[]{"", length, leHex, data });
        }

        try {
            String response = this.connection.transmit(request);
            StatusWordUtils.checkStatusWord(response);
            // Selector 4 returns null after a good status; every other selector returns the reply
            // data.
            if (4 == selector) {
                return null;
            }

            return HexUtils3.fromHex(StatusWordUtils.stripStatusWord(response));
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * Reads getLen bytes from offset in a file numbered 1 to 28, after selecting it, with the same
     * offset and length bounds as writeData. Reply parts are joined as uppercase hex and converted
     * once at the end, so the result holds whatever the card sent, which may differ from getLen.
     */
    public byte[] readData(String elFile, int offset, int getLen) throws CardException {
        if (elFile.length() != 2) {
            throw new CardException(500001, "" + elFile);
        }

        byte index = HexUtils3.fromHex(elFile)[0];
        validateRecord(index);

        if ((0 > offset) || (offset > 65535)) {
            throw new CardException(500001, "" + offset);
        }

        if ((getLen < 1) || (getLen > 65535)) {
            throw new CardException(500001, "" + getLen);
        }

        try {
            String message = "" + elFile;
            String response = this.connection.transmit(message);
            StatusWordUtils.checkStatusWord(response);

            StringBuilder data = new StringBuilder();

            // read in chunks of 240 bytes
            int current = 0;
            while (current < getLen) {
                int pos = current + offset;

                String p1 = HexUtils3.toHex((byte) (pos / 256));
                String p2 = HexUtils3.toHex((byte) (pos & 0xFF));

                int remaining = getLen - current;

                // A 500-byte read makes three requests: 240, 240, then 20 bytes with length byte
                // 14 in hex.
                if (remaining >= 240) {
                    message = StringUtils2.concat(new String[]{ "", p1, p2, "" });
                } else {
                    String length = HexUtils3.toHex((byte) (remaining & 0xFF));
                    message = StringUtils2.concat(new String[]{ "", p1, p2, length });
                }

                response = this.connection.transmit(message);
                StatusWordUtils.checkStatusWord(response);
                data.append(StatusWordUtils.stripStatusWord(response).toUpperCase());

                current += 240;
            }

            return HexUtils3.fromHex(data.toString().toUpperCase());
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * Returns the reply data as two-character hex strings, so a reply of 0102 gives 01 and 02;
     * with odd-length data the last string has one character.
     */
    public String[] listEntries() throws CardException {
        try {
            String message = StringUtils2.concat(new String[]{""});
            String response = this.connection.transmit(message);
            StatusWordUtils.checkStatusWord(response);

            String data = StatusWordUtils.stripStatusWord(response);

            return splitPairs(data);
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * Only types 5 to 8 are accepted, each with a fixed size: 20 bytes for 5, 16 for 6 and 32 for
     * 7 and 8. A wrong size or type throws 500001 before anything is sent, and the hex form of the
     * data is written to the debug log first.
     */
    public void sendCertificate(int certType, byte[] certData) throws CardException {
        String hex = HexUtils3.toHex(certData);
        LogUtil.debug("", "" + hex);

        String packet = "";
        switch (certType) {
            case 5:
                if (40 != hex.length()) {
                    throw new CardException(500001, "" + certData);
                }
                packet = StringUtils2.concat(new String[]{"", hex });
                break;
            case 6:
                if (32 != hex.length()) {
                    throw new CardException(500001, "" + certData);
                }
                packet = StringUtils2.concat(new String[]{"", hex });
                break;
            case 7:
            case 8:
                if (64 != hex.length()) {
                    throw new CardException(500001, "" + certData);
                }
                packet = StringUtils2.concat(new String[]{"", hex });
                break;
            default:
                throw new CardException(500001, "" + certType);
        }

        try {
            String response = this.connection.transmit(packet);
            StatusWordUtils.checkStatusWord(response);
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * A malformed id or one outside 1 to 28 throws 500001 before anything is sent to the card.
     */
    public void selectFile(String alId) throws CardException {
        if (alId.length() != 2) {
            throw new CardException(500001, "" + alId);
        }

        validateRecord(HexUtils3.fromHex(alId)[0]);

        try {
            String response = this.connection.transmit("" + alId + "");
            StatusWordUtils.checkStatusWord(response);
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * Activates the slot, selects its odd and even id files, then checks both ids. A CardException
     * with code 4221317 from either check is ignored; if it comes from the odd id, the even id is
     * never checked. Any other error is rethrown.
     */
    public void activateSlot(byte slot) throws CardException {
        validateSlot(slot);

        try {
            String hex = HexUtils3.toHex(slot);

            String response = this.connection.transmit("" + hex + "");
            StatusWordUtils.checkStatusWord(response);

            String oddCertId = getOddHex(slot);
            String evenCertId = getEvenHex(slot);

            selectFile(oddCertId);

            selectFile(evenCertId);

            try {
                checkSlotId(oddCertId);
                checkSlotId(evenCertId);
            } catch (CardException e) {
                if (e.getCode() != 4221317) {
                    throw e;
                }
            }
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * Accepts only a two-character id from 1 to 16, the range covered by the odd and even ids of
     * slots 1 to 8.
     */
    public void checkSlotId(String certId) throws CardException {
        byte index = HexUtils3.fromHex(certId)[0];
        if ((certId.length() != 2) || (index < 1) || (index > 16)) {
            throw new CardException(500001, "" + certId);
        }

        try {
            String message = "" + certId;
            String response = this.connection.transmit(message);
            StatusWordUtils.checkStatusWord(response);
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * Reads the list of used slots and returns the first slot whose stored name equals name,
     * reading each name from the card in turn; no match throws 500001. A listed byte outside 1 to
     * 8 makes readName throw and ends the search.
     */
    public byte findSlotByName(String name) throws CardException {
        try {
            String response = this.connection.transmit("");
            StatusWordUtils.checkStatusWord(response);

            String payload = StatusWordUtils.stripStatusWord(response);
            byte[] data = HexUtils3.fromHex(payload);

            int length = payload.length() / 2;
            for (int i = 0; i < length; i++) {
                String display = readName(data[i]);
                if (name.equals(display)) {
                    return data[i];
                }
            }

            throw new CardException(500001, "" + name);
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }

    /**
     * The stored name is decoded with the platform default charset through new String(byte[]), the
     * same charset registerKey uses through getBytes.
     */
    public String readName(byte slot) throws CardException {
        validateSlot(slot);

        try {
            String hex = HexUtils3.toHex(slot);

            String response = this.connection.transmit("" + hex + "");
            StatusWordUtils.checkStatusWord(response);

            String hexName = StatusWordUtils.stripStatusWord(response);
            return new String(HexUtils3.fromHex(hexName));
        } catch (CardException e) {
            throw e;
        } catch (Exception e) {
            throw new CardException(999999, e);
        }
    }
}
