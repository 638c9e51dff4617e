/*
 * Interface with twenty-two no-argument accessors, each returning one service object by its type,
 * from OTP key parameters and signature checking through the container, sign, public-key and OTP
 * use cases. Code holding a ServiceLocator can reach any of these collaborators without
 * constructing them itself.
 */
package meldevex;

public interface ServiceLocator {

  OtpKeyParamSource getOtpKeyParamSource();

  SignatureVerifier getSignatureVerifier();

  KeyStringProvider getKeyStringProvider();

  ResultListener getResultListener();

  PinResetCallback getPinResetCallback();

  ServiceComponent getServiceComponent();

  Coordinator getCoordinator();

  ExecutableTask getExecutableTask();

  ContainerIdResolver getContainerIdResolver();

  SignUseCase getSignUseCase();

  SignCallback getSignCallback();

  ReadPublicKeyApi getReadPublicKeyApi();

  CertDataHandler getCertDataHandler();

  BooleanProcessor getBooleanProcessor();

  CardInvokeCallback getCardInvokeCallback();

  ByteRequestHandler getByteRequestHandler();

  ResponseHandler getResponseHandler();

  BooleanUseCase getBooleanUseCase();

  CryptoOperation getCryptoOperation();

  UKeyListTask getUKeyListTask();

  DeleteContainerApi getDeleteContainerApi();

  GetOTPUseCase getOtpUseCase();

}
