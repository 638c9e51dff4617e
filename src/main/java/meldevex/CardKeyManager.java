/*
 * Implements SimKeyService by turning each call into hex-string command exchanges on one
 * ApduChannel, which the constructor wraps in a DelegatingApduChannel, and checking the status
 * word of each reply through StatusWordUtils. Two fields carry state between calls: dunId, which
 * openUDun sets and which listContainers reports, and keyIndex, which openContainer sets and which
 * the key, certificate and cipher methods turn into slot selectors, so openContainer must run
 * before them. Larger transfers go through a CissSession built fresh over the same channel in each
 * method, and payloads over 224 bytes are split into blocks. In most methods a CardException
 * passes through unchanged and any other exception is wrapped as CardException 999999.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.utils.Ints;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CardKeyManager implements SimKeyService
{
  /**
   * Every command in this class goes through this wrapper; getApduChannel hands out the wrapper,
   * not the channel passed to the constructor.
   */
  private ApduChannel session;
  /**
   * Set to the id by a successful openUDun and reset by openMainSecureElement and openDefaultUDun;
   * listContainers copies it into every ContainerIdInfo it builds.
   */
  private String dunId = "";
  /**
   * Slot selector for the key methods; starts at 0 and only openContainer replaces it, with the
   * slot that CissSession finds for a container name.
   */
  private byte keyIndex = 0;

  public CardKeyManager(Context context, ApduChannel channel)
  {
    session = new DelegatingApduChannel(channel);
  }

  /**
   * Sends a fixed command and resets dunId only after the status word passes. This keeps an id
   * from an earlier openUDun out of later listContainers results. listApps, listUApps and
   * getUKeyInfo call this first.
   */
  @Override
  public void openMainSecureElement()
      throws CardException
  {
    try
    {
      String result = session.transmit("");
      StatusWordUtils.checkStatusWord(result);
      dunId = "";
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Same shape as openMainSecureElement: one fixed command, a status check, then dunId is reset;
   * getUKeyInfo calls it between reading the serial number and the MAC.
   */
  @Override
  public void openDefaultUDun()
      throws CardException
  {
    try
    {
      String result = session.transmit("");
      StatusWordUtils.checkStatusWord(result);
      dunId = "";
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Appends the PIN, encoded by hashTo32, to a fixed header. Returns 1 only when the status word
   * passes; a failure shows up as the CardException from checkStatusWord, never as a different
   * return value.
   */
  @Override
  public int resetAdminPin(String pin)
      throws CardException
  {
    try
    {
      String appname = hashTo32(pin);
      String result = session.transmit(new StringBuilder().append("").append(appname).toString());
      StatusWordUtils.checkStatusWord(result);
      return 1;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Same encoding and return rule as resetAdminPin, with its own fixed header.
   */
  @Override
  public int resetPin(String pin)
      throws CardException
  {
    try
    {
      String appname = hashTo32(pin);
      String result = session.transmit(new StringBuilder().append("").append(appname).toString());
      StatusWordUtils.checkStatusWord(result);
      return 1;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Creates a UDun in two exchanges and then sets its PIN. The id must be 5 to 16 characters and
   * keyPin 6 to 16; failures give 500001 before anything is sent. The first command carries the id
   * and a DES MAC keyed from keyInfo. The new UDun is then opened, its PIN changed from the
   * literal 123456 to keyPin, and a last command sends the retry count twice followed by the
   * encoded PIN. A null keyPin, or a keyInfo.value shorter than 16 characters, throws inside the
   * try and ends as 999999.
   */
  @Override
  public void createUDun(String udunId, String keyPin, String passwd, int userPinRetryCount, TextPair keyInfo)
      throws CardException
  {
    try
    {
      if (StrUtil.anyEmpty(udunId, keyInfo.key, keyInfo.value)) {
        throw new CardException(500001, "");
      }
      if ((udunId.length() < 5) || (udunId.length() > 16)) {
        throw new CardException(500001, "");
      }
      if ((keyPin.length() < 6) || (keyPin.length() > 16)) {
        throw new CardException(500001, "");
      }
      String namehex = HexUtils3.toHex(udunId.getBytes());
      // The MAC key is the first 16 hex characters of keyInfo.value encrypted under keyInfo.key;
      // the full value is passed to desMac separately.
      String ekey = keyInfo.value.substring(0, 16);
      String mackey = DesUtil.encryptHex(keyInfo.key, ekey);
      StringBuilder mac = new StringBuilder();
      mac.append("");
      // The length byte is 35 more than the id length; for a 5-character id it is 40, sent as 28.
      mac.append(HexUtils3.toHex((byte)(udunId.length() + 35)));
      mac.append("");
      mac.append("");
      mac.append(HexUtils3.toHex((byte)udunId.length()));
      mac.append(namehex);
      mac.append("");
      mac.append("");
      // head is captured before padding, so the card receives the unpadded header plus the MAC,
      // while the MAC itself is computed over the padded copy.
      String head = mac.toString();
      padPayload(mac);
      LogUtil.debug("", new StringBuilder().append("").append(mac.toString()).toString());
      String mackeyhex = DesMacUtil.desMac(mac.toString(), keyInfo.value, mackey);
      LogUtil.debug("", new StringBuilder().append("").append(mackeyhex).toString());
      String result = session.transmit(new StringBuilder().append(head).append(mackeyhex).toString());
      StatusWordUtils.checkStatusWord(result);
      openUDun(udunId);
      // Relies on the newly created UDun accepting 123456 as its current PIN; openUDun must run
      // first so that dunId and the selection match the new id.
      changePin("123456", keyPin);
      String appname = hashTo32(keyPin);
      // The retry count is cast to a byte, so 10 becomes 0A and values above 255 keep only their
      // low 8 bits.
      String keytypehex = HexUtils3.toHex((byte)userPinRetryCount);
      String capex = StringUtils2.concat(new String[] { "", keytypehex, keytypehex, appname });
      result = session.transmit(capex);
      StatusWordUtils.checkStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Stores fileContent at offset 2 of the entry fileId, behind a 2-byte big-endian length written
   * at offset 0. If fileId is not among the listed entries, it is first created with room for the
   * content plus 1024. readNormalFile depends on this layout.
   */
  @Override
  public void writeNormalFile(String fileName, String fileId, byte[] fileContent)
      throws CardException
  {
    try
    {
      CissSession cissSession = new CissSession(session);
      String[] names = cissSession.listEntries();
      LogUtil.debug("", new StringBuilder().append("").append(Arrays.toString(names)).toString());
      boolean hasTags = false;
      // When listEntries yields nothing usable, hasTags stays false and the file is created.
      if (!StrUtil.anyEmpty(names)) {
        for (String s : names) {
          if (fileId.equals(s)) {
            hasTags = true;
            break;
          }
        }
      }
      if (!hasTags) {
        LogUtil.debug("", "");
        cissSession.sendPacket(fileName, fileId, 
          HexUtils4.intToHex(fileContent.length + 1024), "", "");
      }
      // Big-endian length header; 300 bytes gives 01 2C. Lengths above 65535 keep only their low
      // 16 bits.
      byte[] samllpkg = { (byte)(fileContent.length / 256 & 0xFF), (byte)(fileContent.length & 0xFF) };
      cissSession.writeData(fileId, fileContent, 2);
      // The header is written after the body, so a body write that throws leaves the header as it
      // was.
      cissSession.writeData(fileId, samllpkg, 0);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Decodes the hex key, writes it at offset 0 of a fixed file, then sends a command carrying the
   * bytes 60 and 10 to make the card act on it.
   */
  @Override
  public void importOTPKey(String key)
      throws CardException
  {
    try
    {
      CissSession cissSession = new CissSession(session);
      cissSession.writeData("", HexUtils3.fromHex(key), 0);
      String apdu = StringUtils2.concat(new String[] { "", HexUtils3.toHex((byte)96), HexUtils3.toHex((byte)16) });
      String result = session.transmit(apdu);
      StatusWordUtils.checkStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Rejects an empty id with 300001 before touching the card; otherwise resolves the name to a
   * slot and passes the slot's hex to checkSlotId.
   */
  @Override
  public void removeContainer(String containerId)
      throws CardException
  {
    if (StrUtil.isEmpty(containerId)) {
      throw new CardException(300001, "");
    }
    try
    {
      CissSession cissSession = new CissSession(session);
      byte pair = cissSession.findSlotByName(containerId);
      cissSession.checkSlotId(HexUtils3.toHex(pair));
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Forwards a caller-built APDU unchanged; only an empty string is rejected, with 500001.
   */
  @Override
  public void buildSecChannel(String secChannelApdu)
      throws CardException
  {
    if (StrUtil.isEmpty(secChannelApdu)) {
      throw new CardException(500001, "");
    }
    try
    {
      String result = session.transmit(secChannelApdu);
      StatusWordUtils.checkStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Challenge-response PIN check. Takes 16 random bytes from the card, uses the first 16 bytes of
   * SHA-256 over the PIN's bytes as the key to encrypt that challenge, and sends the first 32 hex
   * characters of the ciphertext. The hex round trip on the PIN bytes leaves them unchanged.
   */
  @Override
  public PinResult verifyPin(String pin)
      throws CardException
  {
    if (StrUtil.isEmpty(pin)) {
      throw new CardException(500001, "");
    }
    try
    {
      PinResult pinResult = new PinResult();
      String head = getRandom(16);
      byte[] keyHash = Sha256Digest.digest(HexUtils3.fromHex(HexUtils3.toHex(pin.getBytes())));
      String hex = HexUtils3.toHex(keyHash).substring(0, 32);
      String module = new StringBuilder().append("").append(CryptoUtil.encryptHex(head, hex).substring(0, 32)).toString();
      String result = session.transmit(module);
      String status = StatusWordUtils.getStatusWord(result);
      // Success gives status 0. A failing status word gives status 1, with a retry count taken
      // from one family of codes, or status 3 or 4 with a retry count of 0 for two specific codes.
      // Any other failure keeps retryCount as PinResult initializes it.
      if (StatusWordUtils.isSuccess(status)) {
        pinResult.status = 0;
      } else {
        pinResult.status = 1;
        if ("".equalsIgnoreCase(status.substring(0, 3))) {
          // The characters after the third are read as a decimal number and 1 is added; a status
          // word ending in 2 gives retryCount 3.
          pinResult.retryCount = (Ints.toInt(status.substring(3), 10) + 1);
        } else if ("".equals(status)) {
          pinResult.retryCount = 0;
          pinResult.status = 3;
        } else if ("".equals(status)) {
          pinResult.retryCount = 0;
          pinResult.status = 4;
        }
      }
      return pinResult;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Rejects an empty id with 500006. The command carries the id length as one byte, then the id's
   * bytes in hex, so "ABCDE" adds 05 and 4142434445. dunId changes only after the status word
   * passes.
   */
  @Override
  public void openUDun(String udunId)
      throws CardException
  {
    if (StrUtil.isEmpty(udunId)) {
      throw new CardException(500006, "");
    }
    try
    {
      String udunIdHex = HexUtils3.toHex(udunId.getBytes());
      String p3 = HexUtils3.toHex((byte)udunId.length());
      String apdu = new StringBuilder().append("").append(p3).append(udunIdHex).toString();
      String result = session.transmit(apdu);
      StatusWordUtils.checkStatusWord(result);
      dunId = udunId;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Builds the same unpadded-header-plus-MAC command as createUDun, with a length byte of id
   * length plus 10; a 5-character id gives 15, sent as 0F. A null keyInfo, or a keyInfo.value
   * shorter than 16 characters, ends as 999999.
   */
  @Override
  public void deleteUDun(String udunId, TextPair keyInfo)
      throws CardException
  {
    try
    {
      if ("".equalsIgnoreCase(udunId)) {
        LogUtil.warn("", "");
        return;
      }
      String udunIdHex = HexUtils3.toHex(udunId.getBytes());
      String ekey = keyInfo.value.substring(0, 16);
      String mackey = DesUtil.encryptHex(keyInfo.key, ekey);
      StringBuilder mac = new StringBuilder();
      mac.append("");
      mac.append(HexUtils3.toHex((byte)(udunId.length() + 10)));
      mac.append("");
      mac.append(HexUtils3.toHex((byte)udunId.length()));
      mac.append(udunIdHex);
      String head = mac.toString();
      padPayload(mac);
      String mackeyhex = DesMacUtil.desMac(mac.toString(), keyInfo.value, mackey);
      String result = session.transmit(new StringBuilder().append(head).append(mackeyhex).toString());
      StatusWordUtils.checkStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Assembles a buffer of header, length-prefixed key name, mode marker and length-prefixed key
   * data, writes it at offset 0 of a fixed file, then sends a command with the even and odd
   * selectors of keyIndex. An index outside 1 to 3, or a mode outside 1 to 4, throws 500001 before
   * anything is written. Modes 1 and 2 share one marker, as do 3 and 4.
   */
  @Override
  public void importEncryptKeyPair(SignParam signParam)
      throws CardException
  {
    try
    {
      String head;
      switch (signParam.index) {
      case 1:
        head = "";
        break;
      case 2:
        head = "";
        break;
      case 3:
        head = "";
        break;
      default:
        throw new CardException(500001, "");
      }
      String des = signParam.name;
      // signParam.name is already hex, so half its length is its byte count; resolveData is
      // measured the same way.
      String keyIdHex = LengthCodec.encodeLength(des.length() / 2);
      String modeHex;
      switch (signParam.mode) {
      case 1:
      case 2:
        modeHex = "";
        break;
      case 3:
      case 4:
        modeHex = "";
        break;
      default:
        throw new CardException(500001, "");
      }

      String keyData = signParam.resolveData();
      byte[] signpath = HexUtils3.fromHex(StringUtils2.concat(new String[] { head, keyIdHex, des, modeHex,
        LengthCodec.encodeLength(keyData.length() / 2), keyData }));
      CissSession cissSession = new CissSession(session);
      cissSession.writeData("", signpath, 0);

      String capex = StringUtils2.concat(new String[] { "", 
        CissSession.getEvenHex(keyIndex), CissSession.getOddHex(keyIndex) });
      String result = session.transmit(capex);
      StatusWordUtils.checkStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Works in bytes, as half the hex length. num is 8 minus the remainder, so it is always 1 to 8,
   * and an input already on an 8-byte boundary still gets a full extra block. For 13 bytes the
   * remainder is 5 and num is 3: one leading append, then two more.
   */
  private void padPayload(StringBuilder head)
  {
    int blockRemainder = head.length() / 2 % 8;
    int num = 8 - blockRemainder;
    head.append("");
    for (int i = 0; i < num - 1; i++)
      head.append("");
  }

  /**
   * Reads the 2-byte big-endian length written by writeNormalFile, then that many bytes from
   * offset 2. A header of 01 2C reads 300 bytes; a zero length gives 300003 instead of an empty
   * array.
   */
  @Override
  public byte[] readNormalFile(String fileId)
      throws CardException
  {
    try
    {
      CissSession cissSession = new CissSession(session);

      byte[] messsageLen = cissSession.readData(fileId, 0, 2);
      int len = (messsageLen[0] & 0xFF) * 256 + (messsageLen[1] & 0xFF);
      if (0 == len) {
        throw new CardException(300003, "");
      }
      return cissSession.readData(fileId, 2, len);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Encodes token and password with hashTo32, encrypts their concatenation with the token's
   * encoding as key, and sends the first 64 hex characters of the result. Returns 1 only on
   * success; getOtpImportKey calls it with 123456 for both.
   */
  public int checkHmac(String token, String password)
      throws CardException
  {
    try
    {
      String appname = hashTo32(token);
      String keyId = hashTo32(password);
      String encrypted = CryptoUtil.encryptHex(new StringBuilder().append(appname).append(keyId).toString(), appname);
      String module = new StringBuilder().append("").append(encrypted.substring(0, 64)).toString();
      String result = session.transmit(module);
      StatusWordUtils.checkStatusWord(result);

      return 1;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Delegates to readRandom, so the same 8-or-16 limit applies.
   */
  @Override
  public String getRandom(int bytelen)
      throws CardException
  {
    return readRandom(bytelen);
  }

  /**
   * Only 8 or 16 bytes are allowed; any other count gives 500001 before sending. The result is the
   * first bytelen * 2 hex characters of the reply data, so 16 gives 32 characters. A shorter reply
   * makes the substring throw, which ends as 999999.
   */
  public String readRandom(int bytelen)
      throws CardException
  {
    if (bytelen != 8 && bytelen != 16) {
      throw new CardException(500001, "");
    }
    try
    {
      String result = session.transmit("");
      StatusWordUtils.checkStatusWord(result);
      return StatusWordUtils.stripStatusWord(result).substring(0, bytelen * 2);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Three steps on one CissSession, in order: sendCert with operation 3, the current keyIndex and
   * hashAlgFlag; sendCertificate with the hash; then transmit(3, null), whose bytes are returned.
   */
  @Override
  public byte[] signHash(int asymmetricAlgFlag, int hashAlgFlag, byte[] dataHash)
      throws CardException
  {
    try
    {
        CissSession cissSession = new CissSession(session);
        cissSession.sendCert(3, this.keyIndex, true, hashAlgFlag);
        cissSession.sendCertificate(hashAlgFlag, dataHash);
        return cissSession.transmit(3, null);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Starts the operation with sendCert, then streams inData. Full blocks carry Lc E0 (224) and a
   * preceding byte E2 (226, Lc plus 2). Only the data of the last reply is returned.
   */
  @Override
  public byte[] computeHash(int hashAlgFlag, byte[] inData)
      throws CardException
  {
    try
    {
      new CissSession(session).sendCert(3, this.keyIndex, true, hashAlgFlag);
      String result = "";
      // data goes to the card in blocks of at most 224 bytes
      for (int offset = 0; offset < inData.length; offset += 224) {
        if (inData.length - offset > 224) {
          String lc = HexUtils3.toHex((byte)-32);
          String apdu = StringUtils2.concat(new String[] { "", HexUtils3.toHex((byte)-30), "", lc,
            HexUtils3.toHex(Arrays.copyOfRange(inData, offset, offset + 224)) });
          result = session.transmit(apdu);
          StatusWordUtils.checkStatusWord(result);
        } else {
          // Final block: Lc is the remaining count and the preceding byte is that count plus 2.
          // For 500 bytes the blocks are 224, 224 and 52, the last sent with 34 and 36.
          String lc = HexUtils3.toHex((byte)(inData.length - offset));
          String apdu = StringUtils2.concat(new String[] { "", HexUtils3.toHex((byte)(inData.length - offset + 2)), "", lc,
            HexUtils3.toHex(Arrays.copyOfRange(inData, offset, inData.length)) });
          result = session.transmit(apdu);
          StatusWordUtils.checkStatusWord(result);
          // Together with the loop step this pushes offset past the end, so the loop stops after
          // the final block.
          offset += 224;
        }
      }
      return HexUtils3.fromHex(StatusWordUtils.stripStatusWord(result));
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Decrypts with the key derived from keyIndex and alg through computeCode. The input must be a
   * multiple of 16 bytes, otherwise 500001. Up to 224 bytes go in one exchange in phase 0. Longer
   * input uses phase 1 for the first 224 bytes, phase 2 for each further full block, and phase 3
   * for the remainder. The output is cut to the bytes actually returned, and code 4221320 is
   * replaced by another CardException.
   */
  @Override
  public byte[] decryptBySymmetricKey(int alg, int modeOfOperation, byte[] iv, byte[] cipher)
      throws CardException
  {
    try
    {
      if (cipher.length % 16 != 0) {
        throw new CardException(500001, new StringBuilder().append("").append(cipher.length / 2).toString());
      }
      byte[] result = new byte[cipher.length];
      byte ins = CissSession.computeCode(this.keyIndex, alg);
      int pos = 0;
      CissSession cissSession = new CissSession(session);
      if (cipher.length <= 224) {
        byte[] s = cissSession.exchangeApdu(0, ins, 
          false, modeOfOperation, iv, cipher);
        System.arraycopy(s, 0, result, pos, s.length);
        pos += s.length;
      } else {
        byte[] need = Arrays.copyOfRange(cipher, 0, 224);
        byte[] signpath = cissSession.exchangeApdu(1, ins, 
          false, modeOfOperation, iv, need);
        System.arraycopy(signpath, 0, result, pos, signpath.length);
        pos += signpath.length;
        int offset = 224;
        // For 480 bytes the phases are 1 (0 to 224), 2 (224 to 448) and 3 (448 to 480). For
        // exactly 448 the second block of 224 already goes out as phase 3, because only more than
        // 224 remaining counts as a middle block.
        while (offset < cipher.length) {
          if (cipher.length - offset > 224) {
            need = Arrays.copyOfRange(cipher, offset, offset + 224);
            byte[] tmp = cissSession.exchangeApdu(2, ins, 
              false, modeOfOperation, iv, need);
            System.arraycopy(tmp, 0, result, pos, tmp.length);
            pos += tmp.length;
            offset += 224;
            continue;
          }
          need = Arrays.copyOfRange(cipher, offset, cipher.length);
          byte[] tmp = cissSession.exchangeApdu(3, ins, 
            false, modeOfOperation, iv, need);
          System.arraycopy(tmp, 0, result, pos, tmp.length);
          pos += tmp.length;
          offset = cipher.length;
        }
      }
      return Arrays.copyOfRange(result, 0, pos);
    } catch (CardException e) {
      if (e.getCode() == 4221320) {
        throw new CardException("", ErrorMessages3.getErrorMessage(""));
      }
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Same phase scheme as decryptBySymmetricKey, with the encrypt flag set. Input that is not a
   * multiple of 16 is padded first, while aligned input is sent as is with no padding block added.
   */
  @Override
  public byte[] encryptBySymmetricKey(int alg, int modeOfOperation, byte[] iv, byte[] sourceData)
      throws CardException
  {
    try
    {
      if (sourceData.length % 16 != 0) {
        sourceData = padAndEncode(sourceData);
      }
      byte[] result = new byte[sourceData.length];
      byte ins = CissSession.computeCode(this.keyIndex, alg);
      int pos = 0;
      CissSession cissSession = new CissSession(session);
      if (sourceData.length <= 224) {
        byte[] s = cissSession.exchangeApdu(0, ins, 
          true, modeOfOperation, iv, sourceData);
        System.arraycopy(s, 0, result, pos, s.length);
        pos += s.length;
      } else {
        byte[] need = Arrays.copyOfRange(sourceData, 0, 224);
        byte[] signpath = cissSession.exchangeApdu(1, ins, 
          true, modeOfOperation, iv, need);
        System.arraycopy(signpath, 0, result, pos, signpath.length);
        pos += signpath.length;
        int offset = 224;
        while (offset < sourceData.length) {
          if (sourceData.length - offset > 224) {
            need = Arrays.copyOfRange(sourceData, offset, offset + 224);
            byte[] tmp = cissSession.exchangeApdu(2, ins, 
              true, modeOfOperation, iv, need);
            System.arraycopy(tmp, 0, result, pos, tmp.length);
            pos += tmp.length;
            offset += 224;
            continue;
          }
          need = Arrays.copyOfRange(sourceData, offset, sourceData.length);
          byte[] tmp = cissSession.exchangeApdu(3, ins, 
            true, modeOfOperation, iv, need);
          System.arraycopy(tmp, 0, result, pos, tmp.length);
          pos += tmp.length;
          offset = sourceData.length;
        }
      }
      return Arrays.copyOfRange(result, 0, pos);
    } catch (CardException e) {
      if (e.getCode() == 4221320) {
        throw new CardException("", ErrorMessages3.getErrorMessage(""));
      }
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Adds pad bytes whose value equals their count. It is only called for unaligned input, so the
   * count is 1 to 15; 20 bytes get 12 bytes of 0C, giving 32 bytes.
   */
  private byte[] padAndEncode(byte[] data)
  {
    String content = HexUtils3.toHex(data);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(content);
    int pad = 16 - data.length % 16;
    String hex = HexUtils3.toHex((byte)pad);
    for (int i = 0; i < pad; i++)
      stringBuilder.append(hex);
    return HexUtils3.fromHex(stringBuilder.toString());
  }

  /**
   * flag true selects the odd selector of keyIndex and false the even one; the reply data, without
   * the status word, is returned as bytes.
   */
  @Override
  public byte[] getPublicKey(boolean flag)
      throws CardException
  {
    try
    {
        String signpath = null;
        if (flag) {
          signpath = CissSession.getOddHex(this.keyIndex);
        } else {
          signpath = CissSession.getEvenHex(this.keyIndex);
        }
        String apdu = new StringBuilder().append("").append(signpath).append("").toString();
        String result = session.transmit(apdu);
        StatusWordUtils.checkStatusWord(result);
        return HexUtils3.fromHex(StatusWordUtils.stripStatusWord(result));
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Reads the certificate stored by importCertificate under the odd (flag true) or even selector,
   * using the same length-header layout as readNormalFile; a zero length gives 300003.
   */
  @Override
  public byte[] getCertificate(boolean flag)
      throws CardException
  {
    try
    {
      String signpath = null;
      if (flag) {
        signpath = CissSession.getOddHex(this.keyIndex);
      } else {
        signpath = CissSession.getEvenHex(this.keyIndex);
      }
      CissSession cissSession = new CissSession(session);

      byte[] messsageLen = cissSession.readData(signpath, 
        0, 2);
      int len = (messsageLen[0] & 0xFF) * 256 + (messsageLen[1] & 0xFF);
      if (0 == len) {
        throw new CardException(300003, "");
      }
      return cissSession.readData(signpath, 2, len);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Mode 3 maps to algorithm 7 and every other mode to 5. sendCert with operation 2 prepares the
   * key at keyIndex, then transmit(2, wrappedkey) returns the result.
   */
  @Override
  public byte[] privateKeyDecrypt(int mode, byte[] wrappedkey, boolean flag)
      throws CardException
  {
    int alg = mode == 3 ? 7 : 5;
    try
    {
      CissSession cissSession = new CissSession(session);
      cissSession.sendCert(2, this.keyIndex, flag, alg);
      return cissSession.transmit(2, wrappedkey);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Opens the main element and sends a listing command. If that reply fails, a second command is
   * sent and must succeed. Each TLV in the reply is unwrapped twice to reach its inner value.
   * Three fixed values are skipped, and the rest are decoded from hex into strings with the
   * platform charset.
   */
  @Override
  public List<String> listApps()
      throws CardException
  {
    try
    {
      openMainSecureElement();
      String result = session.transmit("");
      if (!StatusWordUtils.isSuccess(StatusWordUtils.getStatusWord(result))) {
        result = session.transmit("");
        StatusWordUtils.checkStatusWord(result);
      }
      List<String> list = new ArrayList<>();
      TlvMessage tmsg = new TlvMessage();
      String[] tags = tmsg.splitTlvs(
        StatusWordUtils.stripStatusWord(result));
      for (String tag : tags) {
        String child = tmsg.parseValue(tmsg.parseValue(tag));
        if ((child.equals("")) || 
          (child.equals("")) || 
          (child.equals(""))) continue;
        list.add(new String(HexUtils3.fromHex(child)));
      }
      return list;
    }
    catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Reads the serial number as data characters 4 to 20, which is 8 bytes, and fills the remaining
   * fields with fixed values. It then reopens the default UDun and fills the MAC and card data.
   * fillMac and fillCardInfo log and swallow their own errors, so the result can come back with
   * those fields unset. fillCardInfo overwrites the applet and chip versions set here.
   */
  @Override
  public UKInfo getUKeyInfo() throws CardException
  {
    try {
        openMainSecureElement();
        String result = session.transmit("");
        StatusWordUtils.checkStatusWord(result);
        result = StatusWordUtils.stripStatusWord(result);

        String sn = result.substring(4, 20);
        UKInfo uk = new UKInfo();
        uk.appletVersion = "";
        uk.chipVersion = "";
        uk.syncFlag = "";
        uk.isSupportSM2 = "";

        uk.isSupportRSA1024 = "";
        uk.isSupportRSA2048 = "";
        uk.totalSpace = "";

        uk.manufacturerId = "";
        uk.operatorId = "";
        uk.serialNumber = sn;

        openDefaultUDun();

        fillMac(uk);

        fillCardInfo(uk);
        return uk; } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * The only place keyIndex changes; an empty id gives 300001, and a lookup failure leaves the
   * previous keyIndex in place.
   */
  @Override
  public void openContainer(String containerId)
      throws CardException
  {
    if (StrUtil.isEmpty(containerId)) {
      throw new CardException(300001, "");
    }
    try
    {
      CissSession cissSession = new CissSession(session);
      keyIndex = cissSession.findSlotByName(containerId);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  @Override
  public String getVersion()
  {
    return "";
  }

  /**
   * Rejects an empty id with 300001; only the id is passed to registerKey, and space does not
   * reach the card.
   */
  @Override
  public void createContainer(String containerId, String space)
      throws CardException
  {
    if (StrUtil.isEmpty(containerId)) {
      throw new CardException(300001, "");
    }
    try
    {
      CissSession cissSession = new CissSession(session);
      cissSession.registerKey(containerId);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Writes the decoded key to a fixed file, then sends a command whose code comes from
   * computeCode. Flag 2 uses that code as is; flag 3 adds 64, so 05 becomes 45. Any other flag
   * gives 500001, but only after the key data has already been written.
   */
  @Override
  public void importSymmetricKey(int symmetricAlgFlag, String encryptedKey)
      throws CardException
  {
    try
    {
      CissSession cissSession = new CissSession(session);
      cissSession.writeData("", HexUtils3.fromHex(encryptedKey), 0);

      int ins = CissSession.computeCode(keyIndex, symmetricAlgFlag);
      String pp;
      switch (symmetricAlgFlag) {
      case 2:
        pp = HexUtils3.toHex((byte)ins);
        break;
      case 3:
        ins += 64;
        pp = HexUtils3.toHex((byte)ins);
        break;
      default:
        throw new CardException(500001, 
          new StringBuilder().append("").append(symmetricAlgFlag).toString());
      }
      String result = StringUtils2.concat(new String[] { "", pp, CissSession.getOddHex(keyIndex) });
      result = session.transmit(result);
      StatusWordUtils.checkStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Same layout as writeNormalFile: body at offset 2, then the 2-byte big-endian length at offset
   * 0, so 1200 bytes gives 04 B0. Written under the odd selector of keyIndex when signFlag is set,
   * otherwise the even one.
   */
  @Override
  public void importCertificate(boolean signFlag, byte[] certDer)
      throws CardException
  {
    try
    {
      String tag = null;
      if (signFlag) {
        tag = CissSession.getOddHex(keyIndex);
      } else {
        tag = CissSession.getEvenHex(keyIndex);
      }
      byte[] samllpkg = { (byte)(certDer.length / 256 & 0xFF), (byte)(certDer.length & 0xFF) };
      CissSession cissSession = new CissSession(session);
      cissSession.writeData(tag, certDer, 2);
      cissSession.writeData(tag, samllpkg, 0);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * All checks run before the card is used, and each failure is 500004. rand must be 8 bytes and
   * counter 4, dev must have at least 4 characters, at least one of the three must be present, and
   * algol must be at least 6. The pieces are packed in order into a zero-filled buffer rounded up
   * to 16-byte blocks. The buffer is encrypted in one exchange, and the last 16 bytes of the
   * output are folded into an algol-digit number.
   */
  @Override
  public String getOTP(byte[] rand, byte[] counter, String dev, int algol)
      throws CardException
  {
    int len = 0;
    if (rand != null) {
      if (rand.length != 8) {
        throw new CardException(500004, "");
      }
      len += rand.length;
    }
    if (counter != null) {
      if (counter.length != 4) {
        throw new CardException(500004, "");
      }
      len += counter.length;
    }
    if (dev != null) {
      if (dev.length() < 4) {
        throw new CardException(500004, "");
      }
      len += dev.length();
    }
    if (len == 0) {
      throw new CardException(500004, "");
    }
    if (algol < 6) {
      throw new CardException(500004, "");
    }
    int blockSize = 16;
    // Rounds up to whole blocks: 8 + 4 + 6 = 18 bytes gives size 2 and a 32-byte buffer whose last
    // 14 bytes stay zero.
    int size = (len - 1) / blockSize + 1;
    byte[] in = new byte[size * blockSize];
    int pos = 0;
    if (rand != null) {
      System.arraycopy(rand, 0, in, pos, rand.length);
      pos += rand.length;
    }
    if (counter != null) {
      System.arraycopy(counter, 0, in, pos, counter.length);
      pos += counter.length;
    }
    if (dev != null) {
      // Copies as many bytes as dev has characters, taken from its UTF-8 encoding.
      System.arraycopy(dev.getBytes(StandardCharsets.UTF_8), 0, in, pos, dev.length());
    }
    byte[] out = new byte[16];
    try {
      byte[] key = HexUtils3.fromHex("00000000000000000000000000000000");
      CissSession cissSession = new CissSession(session);
      byte outr[] = cissSession.exchangeApdu(0, (byte)32, 
          true, 2, key, in);
      System.arraycopy(outr, outr.length - out.length, out, 0, out.length);
    } catch (Exception e) {
      throw new CardException(999999, e);
    }

    // the four big-endian words of the last block, summed as unsigned 32-bit values
    int word0 = (out[0] & 0xFF) << 24 | (out[1] & 0xFF) << 16 | (out[2] & 0xFF) << 8 | out[3] & 0xFF;
    int word1 = (out[4] & 0xFF) << 24 | (out[5] & 0xFF) << 16 | (out[6] & 0xFF) << 8 | out[7] & 0xFF;
    int word2 = (out[8] & 0xFF) << 24 | (out[9] & 0xFF) << 16 | (out[10] & 0xFF) << 8 | out[11] & 0xFF;
    int word3 = (out[12] & 0xFF) << 24 | (out[13] & 0xFF) << 16 | (out[14] & 0xFF) << 8 | out[15] & 0xFF;
    // The four ints are added with int overflow wrapping, and a negative total stays negative
    // after the long remainder; the next line adds 2^32 to make it unsigned. A total of -1 becomes
    // 4294967295, which for algol 6 gives 967295.
    long sum = (word0 + word1 + word2 + word3) % 4294967296L;
    String format = Long.toString((sum < 0L ? sum + 4294967296L : sum) % (long)Math.pow(10.0D, algol));
    StringBuilder stringBuilder = new StringBuilder();
    // Left-pads with zeros to algol digits: 42 with algol 6 becomes 000042. The value is below
    // 2^32, so for algol above 10 the result is mostly padding.
    int pad = algol - format.length();
    for (int i = 0; i < pad; i++) {
      stringBuilder.append('0');
    }
    stringBuilder.append(format);
    return stringBuilder.toString();
  }

  /**
   * Takes data characters 8 to 28 (10 bytes) of the reply and converts them with
   * StringCodec.hexToString; any failure becomes 999999.
   */
  private String parseIccid(String iccid) throws CardException {
    try {
      StatusWordUtils.checkStatusWord(iccid);
      String result = StatusWordUtils.stripStatusWord(iccid).substring(8, 28);
      return StringCodec.hexToString(result);
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * The length check is on the raw reply, including its status word. Data characters 30 to 46 are
   * decoded and their first character dropped; a shorter reply gives an empty string.
   */
  public String parseCardNumber(String cardnumber) throws CardException {
    try {
      StatusWordUtils.checkStatusWord(cardnumber);
      if (cardnumber.length() >= 46) {
        String result = StatusWordUtils.stripStatusWord(cardnumber).substring(30, 46);
        return StringCodec.hexToString(result).substring(1);
      }
      return "";
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * One reply feeds four fields: iccid and card number via the parsers, and the applet and chip
   * versions from data characters 0 to 4 and 4 to 8. An error is only logged, so fields assigned
   * before it keep their values.
   */
  private void fillCardInfo(UKInfo uk) {
    try {
      String msg = session.transmit("");
      StatusWordUtils.checkStatusWord(msg);

      uk.iccid = parseIccid(msg);
      uk.imsi = parseCardNumber(msg);
      msg = StatusWordUtils.stripStatusWord(msg);
      uk.appletVersion = msg.substring(0, 4);
      uk.chipVersion = msg.substring(4, 8);
    } catch (Exception e) {
      LogUtil.warnWithCause("", e.getMessage(), e);
    }
  }

  /**
   * A MAC read failure is logged and leaves macV4 as it was, so getUKeyInfo still returns.
   */
  private void fillMac(UKInfo uk) {
    try {
      uk.macV4 = readMac();
    } catch (Exception e) {
      LogUtil.warnWithCause("", e.getMessage(), e);
    }
  }

  /**
   * Only a connect status of 0 gets past the check, so a successful call always returns "0"; any
   * other status gives 400001.
   */
  @Override
  public String connectDev()
      throws CardException
  {
    int status = session.connect();
    if (status != 0) {
      throw new CardException(400001, "");
    }
    return String.valueOf(status);
  }

  /**
   * Same listing and TLV unwrapping as listApps, but only two fixed values are skipped.
   */
  @Override
  public List<String> listUApps()
      throws CardException
  {
    try
    {
      openMainSecureElement();
      String result = session.transmit("");
      if (!StatusWordUtils.isSuccess(StatusWordUtils.getStatusWord(result))) {
        result = session.transmit("");
        StatusWordUtils.checkStatusWord(result);
      }
      List<String> list = new ArrayList<>();
      TlvMessage tmsg = new TlvMessage();
      String[] tags = tmsg.splitTlvs(
        StatusWordUtils.stripStatusWord(result));
      for (String tag : tags) {
        String child = tmsg.parseValue(tmsg.parseValue(tag));
        if ((child.equals("")) || 
          (child.equals(""))) continue;
        list.add(new String(HexUtils3.fromHex(child)));
      }
      return list;
    }
    catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Raw passthrough. Unlike most methods here, it returns the whole reply with its status word
   * still attached, after checking that the status passed.
   */
  @Override
  public String transmitApdu(String apdu)
      throws CardException
  {
    if (StrUtil.isEmpty(apdu)) {
      throw new CardException(500001, "");
    }
    try
    {
      String result = session.transmit(apdu);
      StatusWordUtils.checkStatusWord(result);
      return result;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  @Override
  public ApduChannel getApduChannel() {
    return session;
  }

  // hex of the input, filled up to 32 characters
  private static String hashTo32(String input) {
    // Uses the platform charset; "1234" gives 31323334. Input longer than 16 bytes yields more
    // than 32 characters, returned untruncated because the fill loop never runs.
    StringBuilder token = new StringBuilder();
    String hex = HexUtils3.toHex(input.getBytes());
    int hexLength = hex.length();
    token.append(hex);
    if (hexLength != 32) {
      for (; token.length() < 32; token.append(""));
    }
    return token.toString();
  }

  /**
   * Returns data characters 12 to 24 of the reply, 6 bytes, formatted by formatMac. A failing
   * status becomes a CardException carrying that status and its message from ErrorMessages3.
   */
  public String readMac() throws CardException {
    try {
      String out = session.transmit("");
      String status = StatusWordUtils.getStatusWord(out);
      out = StatusWordUtils.stripStatusWord(out);
      if (!StatusWordUtils.isSuccess(status)) {
        throw new CardException(status, ErrorMessages3.getErrorMessage(status));
      }
      return formatMac(out.substring(12, 24));

    }
    catch (CardException e)
    {
      throw e;
    }
    catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Twelve hex characters are split into 6 pairs with a separator between them and upper-cased;
   * any other non-empty length is only upper-cased, and empty input returns an empty string.
   */
  private String formatMac(String mac)
  {
    if (StrUtil.isEmpty(mac)) {
      return "";
    }

    if (mac.length() == 12) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < mac.length(); i += 2) {
        if (i != 0) {
          sb.append("");
        }
        sb.append(mac.charAt(i));
        sb.append(mac.charAt(i + 1));
      }
      return sb.toString().toUpperCase();
    }

    return mac.toUpperCase();
  }

  /**
   * Tries to read 16 bytes directly. If that fails, it runs checkHmac with 123456 for both values,
   * sends an intermediate command, and retries the read once. Failures after the first attempt
   * throw.
   */
  @Override
  public String getOtpImportKey()
      throws CardException
  {
    try
    {
      String result = session.transmit(new StringBuilder().append("").append(HexUtils3.toHex((byte)16)).toString());
      String status = StatusWordUtils.getStatusWord(result);
      if (StatusWordUtils.isSuccess(status)) {
        return StatusWordUtils.stripStatusWord(result);
      }
      checkHmac("123456", "123456");
      String bol = session.transmit(new StringBuilder().append("").append(HexUtils3.toHex((byte)16)).append("").toString());
      StatusWordUtils.checkStatusWord(bol);
      result = session.transmit(new StringBuilder().append("").append(HexUtils3.toHex((byte)16)).toString());
      StatusWordUtils.checkStatusWord(result);
      return StatusWordUtils.stripStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Builds one command from the odd selector of keyIndex and per-algorithm values. Flag 3 changes
   * defaultHex before it is copied into modeHex. Flags 1 and 2 copy its initial value, and any
   * other flag is not rejected and keeps modeHex at its initial value.
   */
  @Override
  public void genSignKeyPair(int asymmetricAlgFlag)
      throws CardException
  {
    try
    {
      String oddHex = CissSession.getOddHex(this.keyIndex);
      String defaultHex = "";
      String modeHex = "";
      String inputHex;
      switch (asymmetricAlgFlag) {
      case 1:
        inputHex = "";
        modeHex = defaultHex;
        break;
      case 2:
        inputHex = "";
        modeHex = defaultHex;
        break;
      case 3:
        defaultHex = "";
        inputHex = "";
        modeHex = defaultHex;
        break;
      default:
        inputHex = "";
      }
      String capex = StringUtils2.concat(new String[] { "", modeHex, oddHex, "", inputHex });
      String result = session.transmit(capex);
      StatusWordUtils.checkStatusWord(result);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * SecChannelHelper builds the request and parses the reply. The triple holds the random value in
   * first, the counter in second and the card random in third.
   */
  @Override
  public StringTriple buildSecChannelInit()
      throws CardException
  {
    try
    {
      StringTriple triple = new StringTriple();
      SecChannelHelper secChannelHelper = new SecChannelHelper();
      String apdu = secChannelHelper.buildCommand();
      String result = session.transmit(apdu);
      StatusWordUtils.checkStatusWord(result);
      secChannelHelper.parseResponse(result);
      triple.first = secChannelHelper.getRandomValue();
      triple.third = secChannelHelper.getCardRandom();
      triple.second = secChannelHelper.getCounter();
      return triple;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Encodes both PINs with hashTo32, encrypts the concatenation under the old PIN's encoding, and
   * sends the first 64 hex characters. Returns 1 only on success.
   */
  public int changePin(String oldPin, String newPin)
      throws CardException
  {
    try
    {
      String oldPinHex = hashTo32(oldPin);
      String newPinHex = hashTo32(newPin);
      String apdu = CryptoUtil.encryptHex(new StringBuilder().append(oldPinHex).append(newPinHex).toString(), oldPinHex);
      apdu = new StringBuilder().append("").append(apdu.substring(0, 64)).toString();
      String result = session.transmit(apdu);
      StatusWordUtils.checkStatusWord(result);
      return 1;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Type 0 goes to checkOtpLimited and type 1 to verifyPin. Any other type throws
   * IllegalArgumentException rather than CardException.
   */
  @Override
  public PinResult verifyPin(String pin, int pinType)
      throws CardException
  {
    switch (pinType) {
    case 0:
    	return checkOtpLimited(pin);
    case 1:
    	return verifyPin(pin);
    }
    throw new IllegalArgumentException(new StringBuilder().append("").append(pinType).toString());
  }

  /**
   * The first command returns one byte per slot id; if it is empty, an empty list is returned
   * without sending the second command. The second command returns the binding table. For each
   * slot the name is read, and the table is scanned for entries on 2 * slot (encryption pair) and
   * 2 * slot - 1 (signing pair). For slot 3 these are entries on 6 and 5.
   */
  @Override
  public List<ContainerIdInfo> listContainers()
      throws CardException
  {
    try
    {
      List<ContainerIdInfo> out = new ArrayList<>();
      String msg = session.transmit("");
      StatusWordUtils.checkStatusWord(msg);
      String slotIds = StatusWordUtils.stripStatusWord(msg);
      if (StrUtil.isEmpty(slotIds)) {
        return out;
      }
      byte[] submask = HexUtils3.fromHex(slotIds);
      msg = session.transmit("");
      StatusWordUtils.checkStatusWord(msg);
      String capques = StatusWordUtils.stripStatusWord(msg);
      byte[] bindStr = HexUtils3.fromHex(capques);

      int slotIdNums = slotIds.length() / 2;
      int bindNums = capques.length() / 2;
      CissSession cissSession = new CissSession(session);
      for (int i = 0; i < slotIdNums; i++) {
        ContainerIdInfo uk = new ContainerIdInfo();
        uk.uDunId = dunId;
        byte slotId = submask[i];
        String name = cissSession.readName(slotId);
        uk.containerId = name;
        int k = 0;
        // each binding entry is 4 bytes: slot, algorithm, key length
        while (k < bindNums) {
          byte bindSlotId = bindStr[k];
          if (bindSlotId == slotId * 2) {
            uk.hasEncKeypair = true;
            // Algorithm byte 1 with a 16-bit length of 128 gives algFlag 1, and 256 gives 2;
            // algorithm byte 2 gives 3. Later matching entries overwrite algFlag.
            if (bindStr[(k + 1)] == 1) {
              if (128 == (bindStr[(k + 2)] & 0xFF) * 256 + (bindStr[(k + 3)] & 0xFF)) {
                uk.algFlag = 1;
              } else if (256 == (bindStr[(k + 2)] & 0xFF) * 256 + (bindStr[(k + 3)] & 0xFF))
                uk.algFlag = 2;
            }
            else if (bindStr[(k + 1)] == 2)
              uk.algFlag = 3;
          }
          if (bindSlotId == slotId * 2 - 1) {
            uk.hasSignKeypair = true;
            if (bindStr[(k + 1)] == 1) {
              if (128 == (bindStr[(k + 2)] & 0xFF) * 256 + (bindStr[(k + 3)] & 0xFF)) {
                uk.algFlag = 1;
              } else if (256 == (bindStr[(k + 2)] & 0xFF) * 256 + (bindStr[(k + 3)] & 0xFF))
                uk.algFlag = 2;
            }
            else if (bindStr[(k + 1)] == 2) {
              uk.algFlag = 3;
            }
          }
          k += 4;
        }
        out.add(uk);
      }

      return out;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * The same challenge-response exchange as verifyPin(String), but only success, the retry-count
   * family and the status-3 code are mapped; every other failure stays at status 1.
   */
  public PinResult checkOtpLimited(String appname) throws CardException {
    if (StrUtil.isEmpty(appname)) {
      throw new CardException(500001, "");
    }
    try
    {
      PinResult pinResult = new PinResult();
      String head = getRandom(16);
     
      byte[] keyHash = Sha256Digest.digest(HexUtils3.fromHex(HexUtils3.toHex(appname.getBytes())));
      String hex = HexUtils3.toHex(keyHash).substring(0, 32);
      String module = new StringBuilder().append("").append(CryptoUtil.encryptHex(head, hex).substring(0, 32)).toString();
      String result = session.transmit(module);
      String status = StatusWordUtils.getStatusWord(result);
      if (StatusWordUtils.isSuccess(status)) {
        pinResult.status = 0;
      } else {
        pinResult.status = 1;
        if ("".equalsIgnoreCase(status.substring(0, 3))) {
          pinResult.retryCount = (Ints.toInt(status.substring(3), 10) + 1);
        } else if ("".equals(status)) {
          pinResult.retryCount = 0;
          pinResult.status = 3;
        }
      }
      return pinResult;
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }

  /**
   * Reads the length header under the odd or even selector. A zero length gives 300003, and a
   * length below 226 gives an empty array.
   */
  @Override
  public byte[] exportCertificateHash(boolean flag)
      throws CardException
  {
    try
    {
      String signpath = null;
      if (flag) {
        signpath = CissSession.getOddHex(this.keyIndex);
      } else {
        signpath = CissSession.getEvenHex(this.keyIndex);
      }
      CissSession cissSession = new CissSession(session);

      byte[] messsageLen = cissSession.readData(signpath, 
        0, 2);
      int len = (messsageLen[0] & 0xFF) * 256 + (messsageLen[1] & 0xFF);
      if (0 == len) {
        throw new CardException(300003, "");
      }
      if (len < 226) {
        return new byte[0];
      }
      // The body starts at offset 2, so this reads its last 224 bytes. For a length of 1000 it
      // reads from offset 778, which is body bytes 776 to 999.
      return cissSession.readData(signpath, len - 224 + 2, 224);
    } catch (CardException e) {
      throw e;
    } catch (Exception e) {
      throw new CardException(999999, e);
    }
  }
}
