/*
 * Reads the certificate from a SIM-key container and renews it when required. handleBytes passes a
 * CertificateRequest to the inherited executeSync, and doExecute casts its argument and hands it
 * to runTask. runTask finds the container and reissues at once if its update flag is "1";
 * otherwise it reads the certificate, checks its validity and reissues only when that check fails.
 * Outcomes go to the request's progress listener through ProgressFramUtils, with status 1 for the
 * handled failures, which return an empty array instead of throwing.
 */
package meldevex;

import android.util.Base64;

import com.jalnovia.sec.libciss.ciss.http.response.entity.GetTickIDResponse;
import com.jalnovia.sec.libciss.ciss.utils.CerHashUtils;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

public class CertReadTask extends SimKeyConnectUseCase implements ByteResultCommand {
    /**
     * Requests a fresh ticket, applies for a new certificate with it, then reads the certificate
     * back from the same container. If the apply step fails, errorCode is published with status
     * 1 and an empty array is returned.
     */
    private byte[] reissueCert(GetUDunListResponse.ContainerInfo containerInfo, CertificateRequest ceq, String successMessage, int errorCode) throws CISSException {
        // The ticket has to be fetched first because its id is the one value the apply parameter
        // takes beyond the request's context and listener.
        GetTickIDResponse requestTicket = ((BaseTask) this.component).getSkfOperations().getTickId(ceq.getProgressListener());
        ApplyCerParam build = ApplyCerParam.newBuilder().setContext(ceq.getContext()).setProgressListener(ceq.getProgressListener()).setTicketId(requestTicket.getTicketId()).build();
        // A use case built with ApplyCertTask as its listener and a new channel validates the
        // apply parameter; only a true result leads on to reading the certificate back.
        if (CertUseCaseRegistry.builderFrom(((BaseTask) this.component).context).setListener(new ApplyCertTask()).setChannel(SenderFactory.createChannel()).build().listener.validate(build)) {
            ProgressFramUtils.publishProgress(ceq.getProgressListener(), 0, 90000, successMessage);
            // The read uses the same uKeyId, containerId and certificate type as the original
            // lookup.
            return ((BaseTask) this.component).cardOperations.encrypt((BaseTask) this.component, ceq.getProgressListener(), ceq.getContext(), containerInfo.uKeyId, containerInfo.containerId, ceq.getCerType());
        }
        ProgressFramUtils.publishProgress(ceq.getProgressListener(), 1, errorCode, ErrorMessages2.getMessage(errorCode));
        return new byte[0];
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        return runTask((CertificateRequest) param);
    }

    @Override
    protected String getOperationName() {
        return "ReadCerMeldeVex";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ReadCerMeldeVex";
    }

    @Override
    public byte[] handleBytes(CertificateRequest ceq) throws CISSException {
        return (byte[]) super.executeSync(ceq);
    }

    protected byte[] runTask(CertificateRequest ceq) throws CISSException {
        boolean isCertificateValid;
        // A null container stops the task with status 1 and code 90009 before any read takes
        // place.
        GetUDunListResponse.ContainerInfo containerInfo = ((BaseTask) this.component).cardOperations.getContainerInfo(ceq.getContext(), (BaseTask) this.component, ceq.getProgressListener());
        if (containerInfo == null) {
            ProgressFramUtils.publishProgress(ceq.getProgressListener(), 1, 90009, ErrorMessages2.getMessage(90009));
            return new byte[0];
        }
        // This is checked before uKeyId, so a flagged container goes to reissue even when its
        // uKeyId is empty.
        if ("1".equals(containerInfo.updateCertFlag)) {
            ProgressFramUtils.publishProgress(ceq.getProgressListener(), 0, 90000, "正在更换国密证书，请稍等");
            return reissueCert(containerInfo, ceq, "更换国密证成功", 90053);
        }
        if (StrUtil.isEmpty(containerInfo.uKeyId)) {
            ProgressFramUtils.publishProgress(ceq.getProgressListener(), 1, 90009, ErrorMessages2.getMessage(90009));
            return new byte[0];
        }
        byte[] encrypt = ((BaseTask) this.component).cardOperations.encrypt((BaseTask) this.component, ceq.getProgressListener(), ceq.getContext(), containerInfo.uKeyId, containerInfo.containerId, ceq.getCerType());
        ProgressFramUtils.publishProgress(ceq.getProgressListener(), 0, 90000, "正在检测是否需要续期");
        // The check result only picks which validity test runs on the raw bytes.
        if (CerHashUtils.check(Base64.encodeToString(encrypt, Base64.DEFAULT))) {
            isCertificateValid = CertificateUtils2.isCertificateValid(encrypt);
        } else {
            isCertificateValid = CertificateUtils2.isCertificateValid2(encrypt);
        }
        // A still-valid certificate is returned exactly as read; otherwise renewal runs and
        // reports 90052 on failure, rather than the 90053 used for flagged updates.
        if (isCertificateValid) {
            ProgressFramUtils.publishProgress(ceq.getProgressListener(), 0, 90000, "您的证书还在有效期内，请放心使用");
            return encrypt;
        }
        ProgressFramUtils.publishProgress(ceq.getProgressListener(), 0, 90000, "正在续期，请稍等");
        return reissueCert(containerInfo, ceq, "证书续期成功", 90052);
    }
}
