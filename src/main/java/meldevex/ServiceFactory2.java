/*
 * Implements ServiceLocator by building a new instance on every call, so nothing is cached or
 * shared between callers. The class returned often does not match the interface name; for example,
 * getCoordinator returns an UploadLogFileUseCase and getSignUseCase a WriteCerUseCase. When
 * tracing which class serves an interface, check this table rather than guessing from names.
 */
package meldevex;

public class ServiceFactory2 implements ServiceLocator {
    @Override
    public OtpKeyParamSource getOtpKeyParamSource() {
        // Each getter constructs a new object, so state held inside one returned instance is not
        // visible through another call.
        return new GetOtpImportKeyUseCase();
    }

    @Override
    public SignatureVerifier getSignatureVerifier() {
        // SignatureVerifier is served by SimKeyConnectUseCase2.
        return new SimKeyConnectUseCase2();
    }

    @Override
    public KeyStringProvider getKeyStringProvider() {
        return new ResetPinOperation();
    }

    @Override
    public ResultListener getResultListener() {
        return new ResultListenerImpl();
    }

    @Override
    public PinResetCallback getPinResetCallback() {
        return new ImportSymmetricKeyUseCase();
    }

    @Override
    public ServiceComponent getServiceComponent() {
        return new LogHandlerImpl();
    }

    @Override
    public Coordinator getCoordinator() {
        return new UploadLogFileUseCase();
    }

    @Override
    public ExecutableTask getExecutableTask() {
        return new WriteEncryptKeypairUseCase();
    }

    @Override
    public ContainerIdResolver getContainerIdResolver() {
        // ContainerIdResolver is served by GenSignKeyPairTask.
        return new GenSignKeyPairTask();
    }

    @Override
    public SignUseCase getSignUseCase() {
        return new WriteCerUseCase();
    }

    @Override
    public SignCallback getSignCallback() {
        // SignCallback is served by UpdatePasswordUseCase.
        return new UpdatePasswordUseCase();
    }

    @Override
    public ReadPublicKeyApi getReadPublicKeyApi() {
        return new ReadPublicKeyUseCase();
    }

    @Override
    public CertDataHandler getCertDataHandler() {
        // CertDataHandler is served by DecryptBySymmetricKeyUseCase.
        return new DecryptBySymmetricKeyUseCase();
    }

    @Override
    public BooleanProcessor getBooleanProcessor() {
        return new BooleanProcessorImpl();
    }

    @Override
    public CardInvokeCallback getCardInvokeCallback() {
        return new DeleteUAppUseCase();
    }

    @Override
    public ByteRequestHandler getByteRequestHandler() {
        return new ReadCerUseCase();
    }

    @Override
    public ResponseHandler getResponseHandler() {
        return new RequestHandlerImpl();
    }

    @Override
    public BooleanUseCase getBooleanUseCase() {
        return new BooleanUseCaseImpl();
    }

    @Override
    public CryptoOperation getCryptoOperation() {
        return new CryptoOperationImpl();
    }

    @Override
    public UKeyListTask getUKeyListTask() {
        return new EnumUAppListUseCase();
    }

    @Override
    public DeleteContainerApi getDeleteContainerApi() {
        return new DeleteContainerUseCase();
    }

    @Override
    public GetOTPUseCase getOtpUseCase() {
        return new GetOTPUseCaseImpl();
    }
}
