/*
 * Signs data on the card and returns the signature, converting it to DER unless the container
 * check returns code 1 or 2. signAndCheck builds a ResetPinTask with a PrivSignUseCase listener
 * and gets the signature from that listener. It then reads the container info and passes the
 * result of cardOperations.decrypt for that container to PublicKeyUtils.CheckArithmetic. A
 * CISSException is published with status 1 and yields an empty array.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.PublicKeyUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

/**
 * 对数据进行签名
 */
public class PrivateSignTask extends SimKeyConnectUseCase implements ByteTransformTask {

  /**
   * resultCode and signature are fields, so they keep the last call's values and are shared by
   * calls on one instance.
   */
  private int resultCode;
  private byte[] signature;

  @Override
  protected Object doExecute(Object request) throws CISSException {
    return signAndCheck((ByteRequest) request);
  }

  @Override
  public byte[] transform(ByteRequest request) throws CISSException {
    return (byte[]) super.executeSync(request);
  }

  protected byte[] signAndCheck(ByteRequest request) throws CISSException {
    try {
      // Copies the caller's context, listener, data and data type, but forces mode 1 for the
      // delegated sign request.
      ByteRequest byteRequest = ByteRequest.newBuilder()
          .setContext(request.getContext()).setProgressListener(request.getProgressListener())
          .setData(request.data).setDataType(request.dataType).setMode(1).build();

      ResetPinTask securitySign = ResetPinTask.builderFrom(((ResetPinTask) this.component).context)
          .setExecutor(SenderFactory.createChannel()).setListener(new PrivSignUseCase()).build();
      signature = securitySign.listener.transform(byteRequest);

      GetUDunListResponse.ContainerInfo containerInfo = ((ResetPinTask) this.component).cardOperations
          .getContainerInfo(request.getContext(), (BaseTask) this.component, request.getProgressListener());
      // Without container info an empty array is returned, even if a signature was already
      // produced.
      if (containerInfo == null) {
        return new byte[0];
      }

      this.resultCode = PublicKeyUtils.CheckArithmetic(
          ((ResetPinTask) this.component).cardOperations.decrypt(
              (BaseTask) this.component, request.getProgressListener(), request.getContext(),
              containerInfo.uKeyId, containerInfo.containerId, true));
      // Codes 1 and 2 keep the raw signature; any other code, for example 0, converts a non-empty
      // signature with rawToDer, and an empty one stays empty.
      if (this.resultCode != 1 && this.resultCode != 2) {
        if (signature.length > 0) {
          signature = SM2SignatureConverter.rawToDer(signature);
        }
      }
    } catch (CISSException cissException) {
      ProgressFramUtils.publishProgress(request.getProgressListener(), 1, cissException.getCode(), cissException.getMessage());
      cissException.printStackTrace();
      return new byte[0];
    }
    return signature;
  }

  @Override
  protected String getOperationName() {
    return "PrivSignP1CISSSKFJava";
  }

  @Override
  protected String getModuleName() {
    return "CISS";
  }

  @Override
  protected String getLogTag() {
    return "PrivSignP1CISSSKFJava";
  }
}
