/*
 * Signs request data with a key on the card and wraps the result with SignedDataBuilder. transform
 * passes the request to the base class's executeSync and casts the result to bytes, while
 * doExecute forwards to executeSign. executeSign first finds a container and reads certificate
 * bytes through cardOperations.encrypt. It then gets a raw signature from a newly built
 * ResetPinTask whose listener is a PrivSignUseCase, and combines data, signature and certificate.
 * Most failures publish status 1 with an error code to the progress listener and return an empty
 * array.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public class P7SignTask extends SimKeyConnectUseCase implements ByteTransformTask {
    /**
     * Raw signature from the most recent signing, kept before wrapping; it is set only after the
     * signing call returns.
     */
    private byte[] lastResponse;

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return executeSign((ByteRequest) param);
    }

    @Override
    public byte[] transform(ByteRequest request) throws CISSException {
        return (byte[]) super.executeSync(request);
    }

    protected byte[] executeSign(ByteRequest request) throws CISSException {
        // An invalid request publishes error 90031 and falls through to the empty result instead
        // of throwing.
        if (!request.validate()) {
            ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90031, ErrorMessages2.getMessage(90031));
        } else {
            // Casts component to ResetPinTask for cardOperations and to BaseTask for the call. A
            // null container returns an empty array here without publishing an error.
            GetUDunListResponse.ContainerInfo container = ((ResetPinTask) this.component).cardOperations.getContainerInfo(request.getContext(), (BaseTask) this.component, request.getProgressListener());
            if (container == null)
                return new byte[0];
            ProgressFramUtils.publishProgress(request.getProgressListener(), 0, 90000, "正在检测您卡中证书类型");
            // Certificate bytes come from encrypt, using the container's uKeyId and containerId
            // with a true flag. An empty result publishes error 90024.
            byte[] certData = ((ResetPinTask) this.component).cardOperations.encrypt((BaseTask) this.component, request.getProgressListener(), request.getContext(), container.uKeyId, container.containerId, true);
            if (!StrUtil.isEmpty(certData)) {
                try {
                    // Builds a second request with the same context, listener, data and data type
                    // but op type 1, used for the raw signing step.
                    ByteRequest signRequest = ByteRequest.newBuilder().withContext(request.getContext())
                            .withProgressListener(request.getProgressListener())
                            .withData(request.data)
                            .withDataType(request.dataType)
                            .withOpType(1).build();
                    // A fresh ResetPinTask, with a channel from SenderFactory and a
                    // PrivSignUseCase listener, does the signing. transform is called on the built
                    // task's listener field.
                    byte[] signature = ResetPinTask.builderFrom(((ResetPinTask) this.component).context).setExecutor(SenderFactory.createChannel()).setListener(new PrivSignUseCase()).build().listener.transform(signRequest);
                    this.lastResponse = signature;
                    // The attach flag comes from the original request and goes to the builder
                    // together with the data, the raw signature and the certificate bytes.
                    return SignedDataBuilder.buildSignedData(request.attach, request.data, signature, certData);
                } catch (CISSException e) {
                    // A CISSException keeps its own code and message, whereas certificate,
                    // algorithm and IO failures all map to code 91000.
                    ProgressFramUtils.publishProgress(request.getProgressListener(), 1, e.getCode(), e.getMessage());
                    e.printStackTrace();
                } catch (CertificateException e) {
                    ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 91000, ErrorMessages2.getMessage(91000));
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 91000, ErrorMessages2.getMessage(91000));
                    e.printStackTrace();
                } catch (IOException e) {
                    ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 91000, ErrorMessages2.getMessage(91000));
                    e.printStackTrace();
                }
            } else {
                ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90024, ErrorMessages2.getMessage(90024));
            }
        }
        // Every non-throwing failure except a null container ends here with an empty array.
        return new byte[0];
    }

    @Override
    protected String getOperationName() {
        return "PrivSignP7CISSSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "PrivSignP7CISSSKFJava";
    }
}
