/*
 * Implements CardHandle over one lazily created SimkeyLite bound to the application context. Most
 * methods forward straight to it, decoding hex text into bytes where the card API takes bytes.
 * Key-level delete, PIN reset and container creation instead build a use case and run it in the
 * session that SessionHolder holds, so that session must already exist before those calls.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.utils.Ints;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.SetPin;
import com.jalnovia.sec.libciss.simkeylite.SimKeyLiteDelegateImpl;
import com.jalnovia.sec.libciss.simkeylite.SimkeyLite;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;

/**
 * The one SIM key of the app, created on first use over the application context.
 */
public class CardHandleImpl implements CardHandle {
    /**
     * volatile lets the double-checked creation below publish a fully built instance to other
     * threads.
     */
    private volatile SimkeyLite simkeyLite;

    @Override
    public SimkeyLite getSimkeyLite() {
        // The outer check skips locking once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from creating two instances.
        if (simkeyLite == null) {
            synchronized (this) {
                if (simkeyLite == null) {
                    // The context is taken from AppContextHolder at first use only and kept for
                    // the life of this object.
                    simkeyLite = new SimKeyLiteDelegateImpl(AppContextHolder.getContext());
                }
            }
        }
        return simkeyLite;
    }

    /** Connected when a real channel (not the "None" sender) carries the APDUs. */
    @Override
    public boolean isConnected() {
        try {
            return !"None".equals(getSimkeyLite().getCardChannelName());
        } catch (CISSException e) {
            return false;
        }
    }

    @Override
    public byte[] readCertificate(Context context, String uKeyId, String containerId, boolean isSign)
            throws CISSException {
        return getSimkeyLite().readCer(uKeyId, containerId, isSign);
    }

    @Override
    public String readPublicKey(Context context, String uKeyId, String containerId, boolean isSign)
            throws CISSException {
        return getSimkeyLite().readPublicKey(uKeyId, containerId, isSign);
    }

    @Override
    public byte[] sign(Context context, String uKeyId, String containerId, String hashHex, int hashAlg, int algType,
                       GetPin pin) throws CISSException {
        // The digest arrives as hex and is decoded to bytes here; hashAlg, algType and the PIN
        // source pass through unchanged.
        return getSimkeyLite().privateKeySignHash(uKeyId, containerId, HexUtils3.fromHex(hashHex), hashAlg, algType, pin);
    }

    @Override
    public byte[] decryptData(Context context, String uKeyId, String containerId, String cipherHex, boolean isSign,
                              int algFlag, GetPin pin) throws CISSException {
        // The cipher text is decoded from hex before the card decrypts it; isSign and algFlag pass
        // through unchanged.
        return getSimkeyLite().privateKeyDecrypt(uKeyId, containerId, HexUtils3.fromHex(cipherHex), isSign, algFlag, pin);
    }

    @Override
    public void changePin(Context context, String uKeyId, SetPin newPin, GetPin oldPin) throws CISSException {
        getSimkeyLite().updateUserPin(uKeyId, oldPin, newPin);
    }

    @Override
    public String generateOtp(int tc, byte[] seed, String challenge, int length) throws CISSException {
        // The moving factor is whole seconds since the epoch divided by tc, as a big-endian long;
        // e.g. 1,000,000,030 s with tc 30 gives 33,333,334. A tc of 0 throws ArithmeticException.
        byte[] t = Ints.longToBytesBigEndian(System.currentTimeMillis() / 1000 / tc);
        return getSimkeyLite().getOTP(t, seed, challenge, length);
    }

    /** Runs the key-level delete use case in the SIM-key session that SimKeyInitializer opened. */
    @Override
    public void removeUid(Context context, String uAppId, String ticketId) throws CISSException {
        // The ticket goes in through the builder, the app id afterwards through setuAppId.
        DeleteUAppParam param = DeleteUAppParam.newBuilder().withTickedId(ticketId).build();
        param.setuAppId(uAppId);
        // The builder installs DeleteUAppUseCase as the executor and invoke runs it with the
        // parameter; any CISSException reaches the caller.
        ConnectContext.newBuilder(SessionHolder.getSession()).withExecutor(new DeleteUAppUseCase()).build()
                .executor.invoke(param);
    }

    /** Runs the key-level PIN reset use case in the SIM-key session that SimKeyInitializer opened. */
    @Override
    public void resetPin(Context context, String appName, SetPin newPin) throws CISSException {
        // appName becomes the UAppId of the parameter, together with the new PIN source.
        UserPinParam param = UserPinParam.newBuilder().setUAppId(appName).setUserPinNew(newPin).build();
        // Same pattern with ResetPinOperation installed as the callback that resolves the
        // parameter.
        UseCaseConfig.builderFrom(SessionHolder.getSession()).setCallback(new ResetPinOperation()).build()
                .callback.resolve(param);
    }

    /** Runs the key-pair use case in the SIM-key session; the server's ticket authorises the new container. */
    @Override
    public ContainerIdInfo createContainer(Context context, int algFlag, PinManager pin, String ticketId) throws CISSException {
        GenSignKeyPairParam param = GenSignKeyPairParam.newBuilder().setAlgFlag(algFlag).setPinGetter(pin).setTicketId(ticketId).build();
        // GenSignKeyPairTask runs as the listener, and its result is returned as the new
        // container's id info.
        return SimKeyConnectContext.fromSession(SessionHolder.getSession()).withListener(new GenSignKeyPairTask()).build()
                .listener.resolve(param);
    }

    @Override
    public void writeCert(Context context, String uKeyId, String containerId, boolean isSign, byte[] cert, String ticketId,
                          String decryptStatus) throws CISSException {
        // isSign chooses whether the bytes go in as the signing or the encryption certificate.
        getSimkeyLite().writeCer(uKeyId, containerId, isSign, cert);
    }

    @Override
    public void importSessionKey(String uKeyId, String containerId, int algFlag, String keyCipher) throws CISSException {
        // keyCipher is handed on as given, with null for the last argument.
        getSimkeyLite().importSymmetricKey(uKeyId, containerId, algFlag, keyCipher, null);
    }

    @Override
    public byte[] decryptBySymmetricKey(String uKeyId, String containerId, int keyIndex, int algFlag, byte[] iv, byte[] data)
            throws CISSException {
        return getSimkeyLite().decryptBySymmetricKey(uKeyId, containerId, keyIndex, algFlag, iv, data);
    }

    @Override
    public void writeEncryptKeyPair(Context context, String uKeyId, String containerId, int asymAlgFlag, int symAlgFlag,
                                    String symKeyEncBySignPubKey, String encPubKey, String encPubKeyBySymKey,
                                    String encPriKeyBySymKey, GetPin pin) throws CISSException {
        getSimkeyLite().importEncryptKeyPair(uKeyId, containerId, asymAlgFlag, symAlgFlag, symKeyEncBySignPubKey, encPubKey,
                encPriKeyBySymKey, pin);
    }

    @Override
    public void deleteContainer(Context context, String uKeyId, String containerId, GetPin pin, String ticketId)
            throws CISSException {
        // The container goes away on the key's own call, given the key id, container id and PIN
        // source.
        getSimkeyLite().deleteContainer(uKeyId, containerId, pin);
    }
}
