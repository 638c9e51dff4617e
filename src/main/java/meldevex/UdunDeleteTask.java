/*
 * Removes the container's UDun from the card once the server has authorised it. doExecute looks up
 * the container, fetches a ticket, removes the UDun by its uKeyId with that ticket, then releases
 * the card operations. Either missing input publishes an error code to the progress listener and
 * returns false instead of throwing.
 */
package meldevex;

import com.jalnovia.sec.libciss.ciss.http.response.entity.GetTickIDResponse;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

/**
 * Deletes the user's key application (the UDun holding the certificate container) from the SIM
 * key, authorised by a ticket from the server, then drops the cached container.
 */
public class UdunDeleteTask extends SimKeyConnectUseCase {

    public Boolean execute(ProgressRequest request) throws CISSException {
        // The cast holds because doExecute returns only booleans.
        return (Boolean) super.executeSync(request);
    }

    @Override
    protected Object doExecute(Object param) throws CISSException {
        ProgressRequest request = (ProgressRequest) param;
        // The component must be a BaseTask, otherwise the cast throws ClassCastException.
        BaseTask task = (BaseTask) component;
        GetUDunListResponse.ContainerInfo containerInfo = task.cardOperations.getContainerInfo(request.getContext(), task,
                request.getProgressListener());
        if (containerInfo == null || StrUtil.isEmpty(containerInfo.uKeyId)) {
            ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90009, ErrorMessages2.getMessage(90009));
            return false;
        }
        // The ticket is requested only after a container id is found, so there is no server call
        // when nothing can be deleted.
        GetTickIDResponse ticket = task.getSkfOperations().getTickId(request.getProgressListener());
        if (ticket == null) {
            ProgressFramUtils.publishProgress(request.getProgressListener(), 1, 90040, ErrorMessages2.getMessage(90040));
            return false;
        }
        task.cardHandle.removeUid(request.getContext(), containerInfo.uKeyId, ticket.getTicketId());
        // Release runs only after removeUid returns; if removal throws, the cached container is
        // kept.
        task.cardOperations.release();
        return true;
    }

    @Override
    protected String getOperationName() {
        return "DeleteUDunCISSSKFJava";
    }

    @Override
    protected String getModuleName() {
        return "CISS";
    }

    @Override
    protected String getLogTag() {
        return "DeleteUDunCISSSKFJava";
    }
}
