/*
 * Signs a hash supplied by the server with a key on the card, then stores the server's answer back
 * on the card. verify runs the task through executeSync, doExecute passes the ticket parameter to
 * buildUseCase, and buildUseCase works in a fixed order. It fetches the hash and its algorithm for
 * the ticket, finds the card container and reads its key bytes to pick the key algorithm. It then
 * signs on the card behind a PIN capture, sends the hex signature to signHash and writes the reply
 * to a "seseal" file in the container. A missing container or empty key bytes are reported through
 * the progress listener and give false, while a wrong service type throws CISSException.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.http.response.entity.GetSignHashInfoResponse;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.ciss.utils.PublicKeyUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;
import com.jalnovia.sec.libciss.simkeylite.GetPin;
import com.jalnovia.sec.libciss.simkeylite.PinCapture;

public class ApplySESealTask
        extends SimKeyConnectUseCase
        implements SignVerifier {

    /**
     * Casts whatever executeSync returns to Boolean, so a result of any other type would throw
     * ClassCastException.
     */
    @Override
    public Boolean verify(TicketRequestParam param)
            throws CISSException {
        return ((Boolean) super.executeSync(param));
    }

    /**
     * Casts the untyped parameter to TicketRequestParam, so any other type throws
     * ClassCastException before any server or card call.
     */
    @Override
    protected Object doExecute(Object param)
            throws CISSException {
        return buildUseCase((TicketRequestParam) param);
    }

    protected Boolean buildUseCase(TicketRequestParam param)
            throws CISSException {
        LogUtil.debug("ApplySESealCISS", "buildUseCase");
        String tickeId = param.ticketId;

        // The sign-hash calls below need the component's SKF operations to be a SignHashService;
        // otherwise the task fails with 500001 before the card is touched.
        if (!(((CissContext) this.component).getSkfOperations() instanceof SignHashService)) {
            throw new CISSException(500001, ErrorMessages.getMessage(500001) + "");
        }

        SignHashService ketiData = (SignHashService) ((CissContext) this.component).getSkfOperations();
        GetSignHashInfoResponse sealResponse = ketiData.getSignHashInfo(tickeId, param.getProgressListener());
        String sealContain = sealResponse.signHash;
        String HSMAlgorithm = sealResponse.signAlgorithmType;

        GetUDunListResponse.ContainerInfo containerInfo = ((CissContext) this.component).cardOperations.getContainerInfo(param.getContext(), (BaseTask) this.component, param.getProgressListener());
        // With no container info there is no key to address, so progress code 90009 is published
        // and false is returned instead of throwing.
        if (containerInfo == null) {
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90009, ErrorMessages2.getMessage(90009));
            return Boolean.valueOf(false);
        }

        byte[] pubBytes = ((CissContext) this.component).cardOperations.decrypt((BaseTask) this.component, param.getProgressListener(), param.getContext(), containerInfo.uKeyId, containerInfo.containerId, true);

        // The bytes from decrypt are used as the public key; empty bytes end the task with
        // progress code 90025.
        if (StrUtil.isEmpty(pubBytes)) {
            LogUtil.error("ApplySESealCISS", "读取公钥异常");
            ProgressFramUtils.publishProgress(param.getProgressListener(), 1, 90025, ErrorMessages2.getMessage(90025));
            return Boolean.valueOf(false);
        }
        // The key algorithm number comes from the card's key bytes, while the hash algorithm code
        // comes from the server's signAlgorithmType; both go to sign.
        int arithmeticNum = PublicKeyUtils.CheckArithmetic(pubBytes);
        int local_algorithm = HashAlgConvertor.toAlgorithmCode(HSMAlgorithm);

        // The same PinCapture object is passed to both sign and writeNormalFile below.
        GetPin getPin = GetPinFactory.createPin(((CissContext) this.component).context.getListener(), ((CissContext) this.component).getSkfOperations());
        PinCapture capture = new PinCapture(getPin);
        byte[] signValue = ((CissContext) this.component).cardHandle.sign(param.getContext(), containerInfo.uKeyId, containerInfo.containerId, sealContain, local_algorithm, arithmeticNum, capture);

        // The server's reply replaces the card signature, so from here signValue holds what
        // signHash returned; that is what gets written and what decides the result.
        signValue = ketiData.signHash(tickeId, HexUtils3.toHex(signValue), param.getProgressListener());

        // The file id and the suffix of the "seseal" file name both come from plus18 applied to
        // the container id.
        String containerId = StringOffsetCalc.plus18(containerInfo.containerId);
        ((CissContext) this.component).cardHandle.getSimkeyLite().writeNormalFile(containerInfo.uKeyId, "seseal" + containerId, containerId, signValue, capture);

        // True exactly when signHash returned a non-null value.
        return Boolean.valueOf((signValue != null) ? true : false);
    }

    @Override
    protected String getOperationName() {
        return "ApplySESealCISS";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "ApplySESealCISS";
    }
}
