/*
 * Wraps another SimKeyService and forwards every call to it, writing a debug entry before and
 * after each call that declares CardException. Each of those methods builds a fresh ApiLogBuilder
 * tagged CardSDK with an interface name and the arguments, then writes the start entry. It then
 * calls the delegate and records either the result plus the APDU channel name, or the
 * CardException. The end entry is written in a finally block. getVersion and getApduChannel are
 * plain pass-throughs that the logging itself relies on. The only state is the delegate reference,
 * so this class adds no call order of its own and whatever order the delegate needs passes
 * straight through.
 */
package meldevex;

import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.util.List;

/**
 * Being a concrete class, it must implement each SimKeyService method itself; a new wrapper that
 * copies the same start, try, catch, finally shape keeps its start and end entries paired like the
 * others.
 */
public class LoggingCardSdk implements SimKeyService {
    /**
     * Every method goes through this field. The constructor accepts null; a null delegate then
     * fails with NullPointerException on the first call, from getVersion or getApduChannel, before
     * any log line is written.
     */
    private SimKeyService delegate;

    /**
     * The reference is kept as given, so this wrapper and any other holder of the same delegate
     * act on one object and see the same state.
     */
    public LoggingCardSdk(SimKeyService delegate) {
        this.delegate = delegate;
    }

    /**
     * 在日志中附加当前APDU通道的状态描述
     */
    private void logChannelStatus(ApiLogBuilder log) {
        // Reads the channel status through this.getApduChannel(), which is not logged, so this
        // extra adds no entries of its own. It is only called after the delegate returns normally,
        // so an entry for a failed call carries the exception but no channel status.
        log.setExtra("APDU通道正常:" + this.getApduChannel().getName()  );
    }

    @Override
    public int changePin(String oldPin, String newPin) throws CardException {
        // The builder is a local made per call, so each call fills its own entry. The PINs pass
        // through ReplaceChart here, inside the builder chain and before the try block: if that
        // conversion throws, no entry is written and the delegate is not called, while the
        // delegate itself still receives the unmodified strings.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ChangePIN")
                .putParam("oldPIN",  com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(oldPin))
                .putParam("newPIN",  com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(newPin))
                .setPrintTime(true)
                .setPrintResult(true);
        // The start entry goes out before the card is touched, so an attempt that never returns
        // from the delegate still leaves a record. getVersion is evaluated here and again in the
        // finally block, which means two delegate.getVersion calls per logged call.
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The int from the delegate is returned untouched; only its JSON text is stored in the
            // entry.
            int result = delegate.changePin(oldPin, newPin);
            log.setResult(JsonUtils.toJson(result));
            // Anything thrown while reading the channel name propagates from here after the
            // delegate call has already completed, so the caller then gets that exception instead
            // of the result.
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            // Runs whether the call returns or throws, so the start entry above is paired with an
            // end entry. Traced for one call: success gives two debug writes, two getVersion calls
            // and one getApduChannel call; a CardException gives two debug writes and no
            // getApduChannel call.
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public PinResult verifyPin(String pin, int pinType) throws CardException {
        // Same flow as changePin. pinType is logged as given, and the PIN only in its
        // ReplaceChart form.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("VerifyPIN")
                .putParam("PIN", com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(pin))
                .putParam("pinType", pinType)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The PinResult object is returned as received; its JSON form exists only in the
            // entry.
            PinResult result = delegate.verifyPin(pin, pinType);
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public String getOtpImportKey() throws CardException {
        // No arguments are logged, so the start entry carries only the interface name and the
        // print flags.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("getOTPImportKey")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            String result = delegate.getOtpImportKey();
            // ReplaceChart is applied to the returned key only for the entry; the caller receives
            // the original string.
            log.setResult(com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void genSignKeyPair(int asymmetricAlgFlag) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("GenSignKeyPair")
                .putParam("AsymmetricAlgFlag", asymmetricAlgFlag)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // A CardException from key generation is recorded and rethrown, so the entry then
            // holds the flag and the exception but no void result.
            delegate.genSignKeyPair(asymmetricAlgFlag);
            // With no value for setResult, setVoidResult marks the outcome instead; like setResult
            // elsewhere, it is reached only when the delegate returns normally.
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void importSymmetricKey(int symmetricAlgFlag, String encryptedKey) throws CardException {
        // The encrypted key is logged under symmetricKeyEncBySignPubKey after ReplaceChart, while
        // the algorithm flag is logged as the plain int.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("importSymmetricKey")
                .putParam("symmetricAlgFlag", symmetricAlgFlag)
                .putParam("symmetricKeyEncBySignPubKey", com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(encryptedKey))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.importSymmetricKey(symmetricAlgFlag, encryptedKey);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void importEncryptKeyPair(SignParam keypair) throws CardException {
        // The SignParam is first turned into one JSON string, and ReplaceChart is applied to that
        // whole string rather than field by field. Because this runs before the try block, an
        // exception from either conversion stops the method before any entry is written or the
        // delegate is called.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ImportEncryptKeyPair")
                .putParam("importEncryptKeypairEntity", com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(JsonUtils.toJson(keypair)))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.importEncryptKeyPair(keypair);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void buildSecChannel(String secChannelApdu) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("BuildSecChannel")
                .putParam("buildSecChannelApdu", secChannelApdu)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.buildSecChannel(secChannelApdu);
            // Here the channel status is recorded before setVoidResult, the reverse of the other
            // void methods; both still run only after the delegate returns normally.
            logChannelStatus(log);
            log.setVoidResult();
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void deleteUDun(String udunId, TextPair resultParam) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("DeleteUDun")
                .putParam("UDunId", udunId)
                .putParam("resultParam", resultParam)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.deleteUDun(udunId, resultParam);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void createUDun(String udunId, String tar, String userPin, int userPinRetryCount, TextPair resultParam) throws CardException {
        // Only UserPIN goes through ReplaceChart; UDunId, Tar, the retry count and resultParam are
        // all logged as given.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("CreateUDun")
                .putParam("UDunId", udunId)
                .putParam("Tar", tar)
                .putParam("UserPIN",  com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(userPin))
                .putParam("UserPinRetryCount", userPinRetryCount)
                .putParam("resultParam", resultParam)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.createUDun(udunId, tar, userPin, userPinRetryCount, resultParam);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void writeNormalFile(String fileName, String fileId, byte[] fileContent) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("writeNormalFile")
                .putParam("fileName", fileName)
                .putParam("fileId", fileId)
                .putParam("fileContent", fileContent)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.writeNormalFile(fileName, fileId, fileContent);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void importCertificate(boolean signFlag, byte[] certDer) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ImportCertificate")
                .putParam("SignFlag", signFlag)
                .putParam("CertDer", HexUtils3.toHex(certDer))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.importCertificate(signFlag, certDer);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] signHash(int asymmetricAlgFlag, int hashAlgFlag, byte[] dataHash) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("SignHash")
                .putParam("asymmetricAlgFlag", asymmetricAlgFlag)
                .putParam("HashAlgFlag", hashAlgFlag)
                .putParam("datahash", HexUtils3.toHex(dataHash))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The caller gets back the same array the delegate produced; the input hash and the
            // signature appear in the entry only as hex.
            byte[] result = delegate.signHash(asymmetricAlgFlag, hashAlgFlag, dataHash);
            log.setResult(HexUtils3.toHex(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] decryptBySymmetricKey(int symmetricAlgFlag, int modeOfOperation, byte[] iv, byte[] cipher) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("decryptBySymmetricKey")
                .putParam("symmetricAlgFlag", symmetricAlgFlag)
                .putParam("modeOfOperation", modeOfOperation)
                .putParam("iv", iv)
                .putParam("cipher", cipher)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The decrypted array is returned as produced; its hex and ReplaceChart forms exist
            // only in the entry.
            byte[] result = delegate.decryptBySymmetricKey(symmetricAlgFlag, modeOfOperation, iv, cipher);
            log.setResult(com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(HexUtils3.toHex(result)));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] computeHash(int hashAlgFlag, byte[] sources) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("computeHash")
                .putParam("hashAlgFlag", hashAlgFlag)
                .putParam("sources", HexUtils3.toHex(sources))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            byte[] result = delegate.computeHash(hashAlgFlag, sources);
            // Input and digest are both plain hex in the entry; neither passes through
            // ReplaceChart.
            log.setResult(HexUtils3.toHex(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] privateKeyDecrypt(int asymmetricAlgFlag, byte[] cipher, boolean signFlag) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("PrivatekeyDecrypt")
                .putParam("AsymmetricAlgFlag", asymmetricAlgFlag)
                .putParam("cipher", HexUtils3.toHex(cipher))
                .putParam("signflag", signFlag)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            byte[] result = delegate.privateKeyDecrypt(asymmetricAlgFlag, cipher, signFlag);
            // As in decryptBySymmetricKey, the hex of the result passes through ReplaceChart, while
            // the input cipher is logged as plain hex.
            log.setResult(com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(HexUtils3.toHex(result)));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] getPublicKey(boolean signFlag) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ExportPublicKey")
                .putParam("SignFlag", signFlag)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The public key array is returned unchanged and appears in the entry only as hex.
            byte[] result = delegate.getPublicKey(signFlag);
            log.setResult(HexUtils3.toHex(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public String getRandom(int len) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("GetRandom")
                .putParam("len", len)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            String result = delegate.getRandom(len);
            // The random string is logged exactly as the delegate returned it.
            log.setResult(result);
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public String transmitApdu(String apdu) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("transmitApdu")
                .putParam("apdu", apdu)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The response string is returned as is; a CardException from the delegate leaves the
            // entry with the outgoing APDU and the exception but no response.
            String result = delegate.transmitApdu(apdu);
            log.setResult(result);
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public List<String> listApps() throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("EnumUDunId")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            List<String> result = delegate.listApps();
            // The caller receives the delegate's own list object; the entry keeps only the JSON
            // text taken at this moment.
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void createContainer(String containerId, String space) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("CreateContainer")
                .putParam("ContainerId", containerId)
                .putParam("Space", space)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.createContainer(containerId, space);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] encryptBySymmetricKey(int symmetricAlgFlag, int modeOfOperation, byte[] iv, byte[] sourceData) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("encryptBySymmetricKey")
                .putParam("symmetricAlgFlag", symmetricAlgFlag)
                .putParam("modeOfOperation", modeOfOperation)
                .putParam("iv", iv)
                .putParam("sourceData", com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(HexUtils3.toHex(sourceData)))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            byte[] result = delegate.encryptBySymmetricKey(symmetricAlgFlag, modeOfOperation, iv, sourceData);
            log.setResult(HexUtils3.toHex(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] getCertificate(boolean signFlag) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ExcportCertificate")
                .putParam("SignFlag", signFlag)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The certificate bytes are returned unchanged and appear in the entry only as hex.
            byte[] result = delegate.getCertificate(signFlag);
            log.setResult(HexUtils3.toHex(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public int resetPin(String newPin) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ResetPIN")
                .putParam("newPIN",  com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(newPin))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            int result = delegate.resetPin(newPin);
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public StringTriple buildSecChannelInit() throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("BuildSecChannelInit")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            StringTriple result = delegate.buildSecChannelInit();
            // The StringTriple is logged as JSON and returned unchanged; this entry is named
            // BuildSecChannelInit, separate from the BuildSecChannel entry written by
            // buildSecChannel.
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] exportCertificateHash(boolean signFlag) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ExcportCertificateHash")
                .putParam("SignFlag", signFlag)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            byte[] result = delegate.exportCertificateHash(signFlag);
            // The byte array goes to setResult as is, not through HexUtils3 as in getCertificate,
            // so its rendering is left to ApiLogBuilder.
            log.setResult(result);
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public int resetAdminPin(String newPin) throws CardException {
        // Uses the same newPIN parameter name as resetPin; the interface name ResetAdminPIN is
        // what tells their entries apart.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ResetAdminPIN")
                .putParam("newPIN",  com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(newPin))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The returned int is logged as JSON and passed back unchanged.
            int result = delegate.resetAdminPin(newPin);
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public List<ContainerIdInfo> listContainers() throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("EnumContainerId")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            List<ContainerIdInfo> result = delegate.listContainers();
            // The ContainerIdInfo entries are serialised together with the list into one JSON
            // string.
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public UKInfo getUKeyInfo() throws CardException {
        // Logged as GetDevInfo, and the UKInfo object is handed to setResult itself instead of its
        // JSON form, unlike the other object results here.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("GetDevInfo")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            UKInfo result = delegate.getUKeyInfo();
            log.setResult(result);
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public byte[] readNormalFile(String fileId) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("readNormalFile")
                .putParam("fileId", fileId)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            byte[] result = delegate.readNormalFile(fileId);
            // The file bytes go to setResult raw, as in exportCertificateHash, while fileId is
            // logged as given.
            log.setResult(result);
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void openDefaultUDun() throws CardException {
        // With no arguments, the entry carries only the interface name, the void outcome and, on
        // success, the channel name.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("OpenDefaultUDun")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.openDefaultUDun();
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void removeContainer(String containerId) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("DeleteContainer")
                .putParam("ContainerId", containerId)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.removeContainer(containerId);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public ApduChannel getApduChannel() {
        // Not logged: logChannelStatus calls this after each successful logged call, so logging it
        // would add another pair of entries inside each of those calls.
        return delegate.getApduChannel();
    }

    @Override
    public void openUDun(String udunId) throws CardException {
        // UDunId is logged as given; openDefaultUDun logs under its own interface name with no id.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("OpenUDun")
                .putParam("UDunId", udunId)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.openUDun(udunId);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public String getOTP(byte[] time, byte[] counter, String challenge, int pinNumber) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("getOTP")
                .putParam("T", HexUtils3.toHex(time))
                .putParam("C", HexUtils3.toHex(counter))
                .putParam("Q", challenge)
                .putParam("pinNumber", pinNumber)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            String result = delegate.getOTP(time, counter, challenge, pinNumber);
            log.setResult(com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void openMainSecureElement() throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("OpenMainSecureElement")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // The channel status is still read after the delegate opens the main secure element, so
            // the end entry shows the state after that.
            delegate.openMainSecureElement();
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public void openContainer(String containerId) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("OpenContainer")
                .putParam("ContainerId", containerId)
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.openContainer(containerId);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public PinResult verifyPin(String pin) throws CardException {
        // Uses the same VerifyPIN interface name as verifyPin(String, int) but logs no pinType,
        // which is what tells the two entries apart.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("VerifyPIN")
                .putParam("PIN",  com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(pin))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            PinResult result = delegate.verifyPin(pin);
            // The result is handled as in the two-argument overload: JSON in the entry, and the
            // object itself to the caller.
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public String getVersion() {
        // Not logged because each logged method calls it for its debug writes; wrapping it the
        // same way would make it call itself without end.
        return delegate.getVersion();
    }

    @Override
    public void importOTPKey(String otpKeyEncByPubKey) throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("importOTPKey")
                .putParam("otpKeyEncByPubKey", com.jalnovia.sec.libciss.ciss.utils.StringReplaceChart.ReplaceChart(otpKeyEncByPubKey))
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            delegate.importOTPKey(otpKeyEncByPubKey);
            log.setVoidResult();
            logChannelStatus(log);
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public String connectDev() throws CardException {
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("ConnectDev")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            String result = delegate.connectDev();
            // The connection string is logged as returned, and the channel name is read only after
            // the delegate reports success, so this entry shows the channel as it stands once
            // connected.
            log.setResult(result);
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }

    @Override
    public List<String> listUApps() throws CardException {
        // Logged as EnumUDunId2, the name that separates these entries from the EnumUDunId entries
        // of listApps.
        ApiLogBuilder log = ApiLogBuilder.createSimple("CardSDK")
                .setInterfaceName("EnumUDunId2")
                .setPrintTime(true)
                .setPrintResult(true);
        meldevex.LogUtil.debug(getVersion(), log.buildStartLog());
        try {
            // As with listApps, the caller gets the delegate's own list and the entry keeps its
            // JSON text.
            List<String> result = delegate.listUApps();
            log.setResult(JsonUtils.toJson(result));
            logChannelStatus(log);
            return result;
        } catch (CardException e) {
            log.setException(e);
            throw e;
        } finally {
            meldevex.LogUtil.debug(getVersion(), log.getLog());
        }
    }
}
