/*
 * Exposes the SIM-key security SDK surface by turning each call into a parameter object, then
 * running it through a one-shot use-case object bound to the shared service context fetched at
 * construction. Nearly every operation follows the same path: it refuses to run on the main
 * thread, builds its parameter with a builder, and seeds a registry-style builder from
 * cissDefaultOption. It then attaches a new handler instance, sometimes with a fresh channel from
 * SenderFactory, and calls that handler once. Failures do not escape as exceptions; they are
 * reported through the caller's progress listener as an error code and message, and the method
 * returns a neutral value.
 */
package com.jalnovia.sec.libciss.ciss.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import meldevex.ActivateContext;
import meldevex.ApduSender;
import meldevex.ApplyCerParam;
import meldevex.ApplyCertTask;
import meldevex.ApplyResetUKeyPinUseCaseImpl;
import meldevex.AppConfig2;
import meldevex.AppContextHolder;
import meldevex.BleOpenHandler;
import meldevex.BleOpenParam;
import meldevex.CertReadRegistry;
import meldevex.CertReadTask;
import meldevex.CertUseCaseRegistry;
import meldevex.CertificateRequest;
import meldevex.CISSListenerWrapper;
import meldevex.CissRequest;
import meldevex.CallbackRequest;
import meldevex.ConnectParam2;
import meldevex.ConnectSimKeyUseCaseImpl;
import meldevex.DataTask;
import meldevex.DecryptParam;
import meldevex.DecryptRegistry;
import meldevex.DecryptTask;
import meldevex.ErrorMessages2;
import meldevex.EncryptParam;
import meldevex.EncryptUseCase;
import meldevex.ExtendedRequest;
import meldevex.GetOTPUseCase2;
import meldevex.GetOtpKeyTask;
import meldevex.GetPhoneTask;
import meldevex.GetSimKeyInfoCommand;
import meldevex.ImportOtpKeyUseCase;
import meldevex.LogUploadHandler;
import meldevex.LogUploadRegistry;
import meldevex.LogUtil;
import meldevex.ModifyPinParam;
import meldevex.ModifyPinRegistry;
import meldevex.ModifyPinTask;
import meldevex.ObjectListenerParam;
import meldevex.ObjectListenerTask;
import meldevex.OperationTask;
import meldevex.OtpKeyImportParam;
import meldevex.OtpKeyRequest;
import meldevex.OtpParam;
import meldevex.P7EnvelopDecryptUseCase;
import meldevex.P7EnvelopeEncryptor;
import meldevex.P7SignTask;
import meldevex.PackageParam;
import meldevex.PrivSignParam;
import meldevex.PrivSignTask;
import meldevex.PrivSignUseCase;
import meldevex.PrivateSignTask;
import meldevex.ProgressRequest2;
import meldevex.ProgressTask;
import meldevex.ResetPinRequest;
import meldevex.ResetPinTask;
import meldevex.ResetPinUseCase;
import meldevex.ResetPinUseCase2;
import meldevex.SdkHolder;
import meldevex.SenderFactory;
import meldevex.ServiceContext;
import meldevex.ServiceTask;
import meldevex.SessionContext;
import meldevex.SessionState;
import meldevex.ByteRequest;
import meldevex.SignCertParam;
import meldevex.SignEnvelopeParam;
import meldevex.SignTask;
import meldevex.SignWithPinParam;
import meldevex.SimKeyOperation;
import meldevex.SimKeyUseCaseParam;
import meldevex.StrUtil;
import meldevex.TokenTask;
import meldevex.UseCaseRegistry;

import com.jalnovia.sec.libciss.ciss.CISSObjectListener;
import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.CISSSDK;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.ThreadUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.request.ConnectConfig;
import com.jalnovia.sec.libciss.simkeylite.entity.OTPKeyParam;
import com.jalnovia.sec.libciss.simkeylite.entity.UKInfo;

import java.util.Objects;

/**
 * Most methods are synchronized on this instance, so only one card operation per object runs at a
 * time. needOpenBle, the two p7Envelop methods and the three-argument uploadLogFile take no lock
 * and can run alongside a locked call.
 */
public class CISSSDKFramImpl implements CISSSDK {
    private static final String TAG = "CISSSDKFramImpl";
    /**
     * Shared service context taken from SdkHolder in the constructor; every operation seeds its
     * builder from it, and connectSimKey also reads its cardHandle connection state directly.
     */
    protected ServiceContext cissDefaultOption;
    /**
     * One wrapper per instance, registered as the context's listener in the constructor before any
     * operation can run.
     */
    private final CISSListenerWrapper cissObjectListenerWrapper = new CISSListenerWrapper();
    /**
     * The app id and key are only read by setObjectListener, which forwards both with the caller's
     * object listener.
     */
    private String cissAppid;
    private String cissKey;

    /**
     * Takes the app id and key from the AppConfig2 singleton's name and value rather than from the
     * caller; the context argument is not stored.
     */
    public CISSSDKFramImpl(Context context) {
        this(context, AppConfig2.getInstance().getName(), AppConfig2.getInstance().getValue());
    }

    /**
     * The context parameter is not read here; construction only captures credentials and binds to
     * the already-initialised SDK holder.
     */
    private CISSSDKFramImpl(Context context, String cissAppid, String cissKey) {

        this.cissAppid = cissAppid;
        this.cissKey = cissKey;
        // SdkHolder must be initialised before any instance is created, otherwise the next check
        // fails construction.
        this.cissDefaultOption = SdkHolder.getInstance();
        // Throws NullPointerException with the given message when the holder has no instance, so a
        // half-built object is never returned.
        Objects.requireNonNull(this.cissDefaultOption, "请先进行初始化");
        // Registering the wrapper here means callbacks from the context reach this object's
        // wrapper from the first operation onward.
        cissDefaultOption.setListener(cissObjectListenerWrapper);
    }

    /**
     * Requests a certificate for the given container, which is passed as the ticket id, and
     * returns the validate result of ApplyCertTask. Returns false when refused on the main thread
     * or when any exception is caught.
     */
    @Override
    public synchronized boolean applyCer(Context context, String containerName, CISSProgressListener callback) {
        // Card operations block, so a main-thread call is rejected up front. The listener receives
        // stage 1 with code 90050, and nothing is sent to the card.
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        try {
            ApplyCerParam applyCerParam = ApplyCerParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(callback)
                    .setTicketId(containerName)
                    .build();
            // Each call creates a new ApplyCertTask and a new channel, so no handler or channel
            // state carries over between calls. The builder's listener field is then used directly
            // to run validation.
            return CertUseCaseRegistry.builderFrom(cissDefaultOption)
                    .setListener(new ApplyCertTask())
                    .setChannel(SenderFactory.createChannel())
                    .build().listener.validate(applyCerParam);
        } catch (CISSException e) {
            // A CISSException keeps its own code and message when relayed to the listener.
            // Together with the catch below, this means the declared exceptions never leave this
            // method.
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            // Any other failure is logged and collapsed into generic code 91000, so the listener
            // cannot tell which step failed.
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Starts the reset-UKey-PIN request with only a context and listener. The result comes from
     * the handler's handle method, and the method returns false on main-thread refusal or on any
     * caught exception.
     */
    @Override
    public synchronized boolean applyResetUKeyPin(Context context, CISSProgressListener callback) throws CISSException {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        try {
            ProgressRequest2 progressRequest2 = ProgressRequest2.newBuilder()
                    .setContext(context)
                    .setProgressListener(callback)
                    .build();
            // No channel is set on this builder, unlike applyCer; the handler works only from the
            // seeded context.
            return UseCaseRegistry.builderFrom(cissDefaultOption)
                    .setListener(new ApplyResetUKeyPinUseCaseImpl())
                    .build().listener.handle(progressRequest2);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Connects to the SIM key and, for BLE type 2, also checks that the card's phone number
     * matches the configured bleValue. Returns true only when the connect use case succeeds and,
     * for type 2 on a connected card, the numbers match.
     */
    @Override
    public synchronized boolean connectSimKey(Context context, ConnectConfig connectConfig, CISSProgressListener callback) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        // The manufacturer check runs before the try block, so an exception from ApduSender here
        // propagates to the caller instead of being reported as 91000.
        String manufacture = Build.MANUFACTURER;
        // For two specific manufacturer strings, matched case-insensitively, the APDU sender is
        // connected first and its result is only logged; the connect attempt below runs whether or
        // not that succeeded.
        if ("samsung".equalsIgnoreCase(manufacture) || "ERENEBEN".equalsIgnoreCase(manufacture)) {
            LogUtil.debug("startoma", "启动oma服务-开始");
            LogUtil.debug("startoma", "启动oma服务-结果:" + ApduSender.getInstance(context).connect());
        }
        try {
            ConnectParam2 connectParam2 = ConnectParam2.newBuilder()
                    .withProgressListener(callback)
                    .withContext(context)
                    .withConnectConfig(connectConfig)
                    .build();
            // The connect parameter is kept after the call because its ConnectConfig is read again
            // below for the BLE type and value.
            boolean success = CissRequest.builderFrom(cissDefaultOption)
                    .withCallback(new ConnectSimKeyUseCaseImpl())
                    .build().callback.execute(connectParam2);

            // The phone check runs only when all three hold. With bleType 1, or when the card
            // reports not connected, success is returned unchanged.
            if (success && cissDefaultOption.cardHandle.isConnected() && connectParam2.getConnectConfig().bleType == 2) {
                String bleValue = connectParam2.getConnectConfig().bleValue;
                PrivSignParam privSignParam = PrivSignParam.newBuilder()
                        .setContext(context)
                        .setProgressListener(callback)
                        .build();
                // Reads the phone number with the same GetPhoneTask flow as getPhoneNumber,
                // reporting through the same progress listener as the connect step.
                String phone = CallbackRequest.builderFrom(cissDefaultOption)
                        .setCallback(new GetPhoneTask())
                        .build().getCallback().getPhoneNumber(privSignParam);

                // An empty phone number fails the connect without publishing a further code; any
                // message comes only from the phone-read step itself.
                if (StrUtil.isEmpty(phone)) {
                    return false;
                } else if (!bleValue.equals(phone)) {
                    // A mismatch, for example bleValue "A" against phone "B", publishes 90055 and
                    // returns false even though the underlying connect succeeded. A null bleValue
                    // throws here and is reported as 91000.
                    ProgressFramUtils.publishProgress(callback, 1, 90055, ErrorMessages2.getMessage(90055));
                    return false;
                }
            }
            return success;
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
            LogUtil.error(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Generates an OTP string. keyIndex is stored as the transaction code, bytes as the data, and
     * passcodeLength as the OTP length. Returns an empty string when refused or on any caught
     * exception.
     */
    @Override
    public synchronized String getOTP(Context context, int keyIndex, byte[] bytes, String unlock, int passcodeLength, CISSProgressListener callback) throws CISSException {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return "";
        }
        try {
            OtpParam otpParam = OtpParam.newBuilder()
                    .setContext(context)
                    .withTransactionCode(keyIndex)
                    .withData(bytes)
                    .withOtpLength(passcodeLength)
                    .setListener(callback)
                    .build();
            // A new GetOTPUseCase2 per call computes the OTP from the built parameter; its result
            // is returned as is.
            return ServiceTask.builderFrom(cissDefaultOption)
                    .setListener(new GetOTPUseCase2())
                    .build().listener.getOTP(otpParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return "";
    }

    /**
     * Reads the OTP key parameters from the card through GetOtpKeyTask. Returns null on
     * main-thread refusal or failure, so callers must null-check.
     */
    @Override
    public synchronized OTPKeyParam getOTPKeyParam(Context context, CISSProgressListener callback) throws CISSException {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return null;
        }
        try {
            OtpKeyRequest otpKeyParam = OtpKeyRequest.newBuilder()
                    .setContext(context)
                    .setListener(callback)
                    .build();
            return SimKeyOperation.fromRequest(cissDefaultOption)
                    .setListener(new GetOtpKeyTask())
                    .build().listener.getOtpKey(otpKeyParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * Reads the card's phone number. Returns an empty string when refused on the main thread but
     * null when an exception is caught, so callers should treat both as failure.
     */
    @Override
    public synchronized String getPhoneNumber(Context context, CISSProgressListener callback) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return "";
        }
        try {
            PrivSignParam privSignParam = PrivSignParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(callback)
                    .build();
            // The same builder chain is reused inside connectSimKey for the BLE phone check.
            return CallbackRequest.builderFrom(cissDefaultOption)
                    .setCallback(new GetPhoneTask())
                    .build().getCallback().getPhoneNumber(privSignParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * Fetches UKInfo through GetSimKeyInfoCommand, wrapping the context and listener in a
     * ProgressTask. Returns null when refused or on failure.
     */
    @Override
    public synchronized UKInfo getSimkeyInfo(Context context, CISSProgressListener callback) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return null;
        }
        try {
            ProgressTask progressTask = ProgressTask.newBuilder()
                    .setContext(context)
                    .setProgressListener(callback)
                    .build();
            return ActivateContext.newBuilder(cissDefaultOption)
                    .withCallback(new GetSimKeyInfoCommand())
                    .build().resultCallback.getUKInfo(progressTask);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * Imports an OTP key string into the card and returns the use case's execute result. Returns
     * false when refused or on any caught exception.
     */
    @Override
    public synchronized boolean importOTPKey(Context context, String otpKey, CISSProgressListener callback) throws CISSException {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        try {
            // The activity context is stored globally before the parameter is built, so code that
            // reads AppContextHolder during the import sees this caller's context.
            AppContextHolder.setActivityContext(context);
            OtpKeyImportParam otpKeyImportParam = OtpKeyImportParam.newBuilder()
                    .setContext(context)
                    .setOtpKey(otpKey)
                    .setListener(callback)
                    .build();
            return ExtendedRequest.fromSession(cissDefaultOption)
                    .setCallback(new ImportOtpKeyUseCase())
                    .build().callback.execute(otpKeyImportParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Runs the PIN change through ModifyPinTask's verify, with a fresh channel per call. Returns
     * false when refused or on any caught exception.
     */
    @Override
    public synchronized boolean modifyPin(Context context, CISSProgressListener callback) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(callback, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        try {
            ModifyPinParam modifyPinParam = ModifyPinParam.newBuilder()
                    .setContext(context)
                    .setListener(callback)
                    .build();
            return ModifyPinRegistry.fromParams(cissDefaultOption)
                    .setListener(new ModifyPinTask())
                    .setChannel(SenderFactory.createChannel())
                    .build().listener.verify(modifyPinParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(callback, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(callback, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return false;
    }


    /**
     * Asks whether Bluetooth must be opened, using an Activity rather than a plain Context. It
     * takes no lock and has no main-thread check, and unexpected exceptions are published as 91000
     * without being logged.
     */
    @Override
    public boolean needOpenBle(Activity mActivity, CISSProgressListener listener) throws CISSException {
        try {
            BleOpenParam bleOpenParam = BleOpenParam.newBuilder()
                    .setActivity(mActivity)
                    .setListener(listener)
                    .build();
            return DataTask.builderFrom(cissDefaultOption)
                    .setNextHandler(new BleOpenHandler())
                    .build().nextHandler.execute(bleOpenParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(listener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(listener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Decrypts a PKCS#7-style envelope; the isSm flag goes to the parameter's sign setting and
     * encodeData becomes the envelope. It runs without lock or thread check, and returns an empty
     * array, never null, on failure.
     */
    @Override
    public byte[] p7EnvelopDecrypt(Context context, boolean isSm, byte[] encodeData, CISSProgressListener progressListener) {
        try {
            SignEnvelopeParam signEnvelopeParam = SignEnvelopeParam.newBuilder()
                    .withContext(context)
                    .withProgressListener(progressListener)
                    .withSign(isSm)
                    .withEnvelope(encodeData)
                    .build();

            return TokenTask.builderFrom(cissDefaultOption)
                    .setListener(new P7EnvelopDecryptUseCase())
                    .build().listener.decrypt(signEnvelopeParam);

        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return new byte[0];
    }

    /**
     * Encrypts data into an envelope; key is handed to the builder as the certificate. It is
     * unlocked and unchecked for thread, like the decrypt method, and returns an empty array on
     * failure.
     */
    @Override
    public byte[] p7EnvelopEncrypt(Context context, byte[] data, byte[] key, CISSProgressListener progressListener) {
        try {
            SignCertParam signCertParam = SignCertParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener)
                    .setData(data)
                    .setCert(key)
                    .build();
            return SessionState.builderFrom(cissDefaultOption)
                    .setListener(new P7EnvelopeEncryptor())
                    .build().listener.encrypt(signCertParam);

        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return new byte[0];
    }

    /**
     * Private-key decryption on the card. isSM4 sets the cert type and keyIndex is passed as the
     * PIN flag. A fresh channel is used each call, and an empty array is returned both on refusal
     * and on failure.
     */
    @Override
    public synchronized byte[] priKeyDecrypt(Context context, byte[] encodeData, boolean isSM4, int keyIndex, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }
        try {
            DecryptParam decryptParam = DecryptParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener)
                    .setCerType(isSM4)
                    .setData(encodeData)
                    .setPinFlag(keyIndex)
                    .build();
            return DecryptRegistry.fromParams(cissDefaultOption)
                    .setListener(new DecryptTask())
                    .setChannel(SenderFactory.createChannel())
                    .build().listener.process(decryptParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return new byte[0];
    }

    /**
     * Signs raw data with PrivSignUseCase. privateKeyIndex is passed as the request type and
     * signAlgType as its index. Returns an empty array when refused on the main thread but null
     * when an exception is caught.
     */
    @Override
    public synchronized byte[] privSign(Context context, byte[] encodeData, int privateKeyIndex, int signAlgType, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }
        try {
            ByteRequest privSignParam = ByteRequest.newBuilder()
                    .setContext(context)
                    .setListener(progressListener)
                    .setData(encodeData)
                    .setType(privateKeyIndex)
                    .setIndex(signAlgType)
                    .build();

            // The executor is set before the listener here; the same ResetPinTask builder is
            // shared by the P1 and P7 sign variants, which differ only in the listener passed in.
            return ResetPinTask.builderFrom(cissDefaultOption)
                    .setExecutor(SenderFactory.createChannel())
                    .setListener(new PrivSignUseCase())
                    .build().listener.transform(privSignParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * Same request shape and argument mapping as privSign, but the PrivateSignTask handler
     * transforms it. The result is an empty array on main-thread refusal and null on a caught
     * exception.
     */
    @Override
    public synchronized byte[] privSignP1(Context context, byte[] encodeData, int privateKeyIndex, int signAlgType, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }
        try {
            ByteRequest signRequest = ByteRequest.newBuilder()
                    .setContext(context)
                    .setListener(progressListener)
                    .setData(encodeData)
                    .setType(privateKeyIndex)
                    .setIndex(signAlgType)
                    .build();

            return ResetPinTask.builderFrom(cissDefaultOption)
                    .setExecutor(SenderFactory.createChannel())
                    .setListener(new PrivateSignTask())
                    .build().listener.transform(signRequest);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * P7 signature variant; isIncludeCert is carried as the request flag, the only field the raw
     * and P1 variants leave unset. The result is an empty array on refusal and null on failure.
     */
    @Override
    public synchronized byte[] privSignP7(Context context, byte[] encodeData, int privateKeyIndex, int signAlgType, boolean isIncludeCert, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }
        try {
            ByteRequest signCertRequest = ByteRequest.newBuilder()
                    .setContext(context)
                    .setListener(progressListener)
                    .setData(encodeData)
                    .setFlag(isIncludeCert)
                    .setType(privateKeyIndex)
                    .setIndex(signAlgType)
                    .build();
            return ResetPinTask.builderFrom(cissDefaultOption)
                    .setExecutor(SenderFactory.createChannel())
                    .setListener(new P7SignTask())
                    .build().listener.transform(signCertRequest);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * Signs with a caller-supplied PIN. privateKeyIndex becomes the data type and the PIN string
     * is passed through setPinFlag. The PrivSignTask callback runs on a fresh channel, and the
     * method returns an empty array on refusal or null on failure.
     */
    @Override
    public synchronized byte[] privSignWithPIN(Context context, byte[] encodeData, int privateKeyIndex, String pin, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }
        try {
            SignWithPinParam signWithPinParam = SignWithPinParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener)
                    .setData(encodeData)
                    .setDataType(privateKeyIndex)
                    .setPinFlag(pin)
                    .build();

            return SessionContext.builderFrom(cissDefaultOption)
                    .setExecutor(SenderFactory.createChannel())
                    .setCallback(new PrivSignTask())
                    .build().callback.process(signWithPinParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * Public-key encryption through EncryptUseCase, with isSM4 as the cert type. No channel is
     * set, and an empty array is returned both on refusal and on failure.
     */
    @Override
    public synchronized byte[] pubKeyEncrypt(Context context, boolean isSM4, byte[] encodeData, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }
        try {
            EncryptParam encryptParam = EncryptParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener)
                    .setCerType(isSM4)
                    .setData(encodeData)
                    .build();
            return SignTask.fromParams(cissDefaultOption)
                    .setCallback(new EncryptUseCase())
                    .build().callback.process(encryptParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return new byte[0];
    }

    /**
     * Reads a certificate from the card; isSignCert chooses the cert type passed to CertReadTask.
     * The result is an empty array on main-thread refusal and null when an exception is caught.
     */
    @Override
    public synchronized byte[] readCer(Context context, boolean isSignCert, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return new byte[0];
        }
        try {
            CertificateRequest certificateRequest = CertificateRequest.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener)
                    .setCertType(isSignCert)
                    .build();

            return CertReadRegistry.builderFrom(cissDefaultOption)
                    .setListener(new CertReadTask())
                    .setChannel(SenderFactory.createChannel())
                    .build().listener.handleBytes(certificateRequest);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return null;
    }

    /**
     * Resets to the default PIN. It shares the request type and OperationTask chain with resetPin;
     * only the use-case class, ResetPinUseCase here, differs. Returns false when refused or on
     * failure.
     */
    @Override
    public synchronized boolean resetDefaultPin(Context context, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        try {
            ResetPinRequest pinRequest = ResetPinRequest.newBuilder()
                    .setContext(context)
                    .setListener(progressListener)
                    .build();

            return OperationTask.fromRequest(cissDefaultOption)
                    .setListener(new ResetPinUseCase())
                    .setExecutor(SenderFactory.createChannel())
                    .build().listener.evaluate(pinRequest);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Same flow as resetDefaultPin but evaluated by ResetPinUseCase2, so any behavioural
     * difference lies entirely in that handler.
     */
    @Override
    public synchronized boolean resetPin(Context context, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        try {
            ResetPinRequest pinRequest = ResetPinRequest.newBuilder()
                    .setContext(context)
                    .setListener(progressListener)
                    .build();

            return OperationTask.fromRequest(cissDefaultOption)
                    .setListener(new ResetPinUseCase2())
                    .setExecutor(SenderFactory.createChannel())
                    .build().listener.evaluate(pinRequest);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }
        return false;
    }

    /**
     * Registers the caller's object listener together with the stored app id and key through
     * ObjectListenerTask. It has no main-thread check and no progress listener, so a failure is
     * only logged with its cause and the caller is not told.
     */
    @Override
    public synchronized void setObjectListener(CISSObjectListener object_listener) {
        try {
            ObjectListenerParam objectListenerParam = ObjectListenerParam.newBuilder()
                    .setAppId(this.cissAppid)
                    .setKey(this.cissKey)
                    .setListener(object_listener)
                    .build();
            SimKeyUseCaseParam.builderFrom(cissDefaultOption)
                    .setCallback(new ObjectListenerTask())
                    .build().callback.handleVoid(objectListenerParam);
        } catch (Exception e) {
            LogUtil.errorWithCause(TAG, e.getMessage(), e);
        }
    }

    /**
     * Uses the context's own package name, then delegates. The lock is held for the delegated
     * call, unlike a direct call to the three-argument overload.
     */
    @Override
    public synchronized boolean uploadLogFile(Context context, CISSProgressListener progressListener) {
        return uploadLogFile(context, context.getPackageName(), progressListener);
    }

    /**
     * Uploads the log file for the given package name through LogUploadHandler's check. It is not
     * synchronized itself, but it keeps the main-thread refusal and returns false on any failure.
     */
    @Override
    public boolean uploadLogFile(Context context, String packageName, CISSProgressListener progressListener) {
        if (ThreadUtils.isMainThread()) {
            LogUtil.error(TAG, "不能运行在主线程");
            ProgressFramUtils.publishProgress(progressListener, 1, 90050, ErrorMessages2.getMessage(90050));
            return false;
        }
        try {
            // The activity context is recorded globally before the upload parameter is built, as
            // in importOTPKey, so later context lookups during the upload resolve to this caller.
            AppContextHolder.setActivityContext(context);
            PackageParam packageParam = PackageParam.newBuilder()
                    .setContext(context)
                    .setProgressListener(progressListener)
                    .setPackageName(packageName)
                    .build();
            return LogUploadRegistry.fromParams(cissDefaultOption)
                    .setHandler(new LogUploadHandler())
                    .build().handler.check(packageParam);
        } catch (CISSException e) {
            ProgressFramUtils.publishProgress(progressListener, 1, e.getCode(), e.getMessage());
        } catch (Exception e) {
            LogUtil.error(TAG, e.getMessage());
            ProgressFramUtils.publishProgress(progressListener, 1, 91000, ErrorMessages2.getMessage(91000));
        }

        return false;
    }


}
