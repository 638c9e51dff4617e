package meldevex;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DataToBeSignedP10Response;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DownLoadEncryptCertAndKeyPairResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.DownLoadSignCertResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetAlgorithmTypeResponse;
import com.jalnovia.sec.libciss.ciss.http.response.entity.GetTickIDResponse;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;
import com.jalnovia.sec.libciss.simkeylite.entity.ContainerIdInfo;

/**
 * Java 版本控制层接口
 */
public interface SkfOperations extends ResultHandler {

    /**
     * 获取证书的算法类型
     *
     * @param ticketId         票据ID
     * @param progressListener 进度回调接口
     * @return 证书的算法类型
     * @throws CardException 异常
     */
    GetAlgorithmTypeResponse getAlgorithmType(String ticketId, CISSProgressListener progressListener)
            throws CardException;

    /**
     * 获取容器信息
     *
     * @param param            请求参数
     * @param progressListener 进度回调接口
     * @return 获取的容器信息
     */
    GetUDunListResponse.ContainerInfo getContainerInfo(ContainerInfoParam param,
            CISSProgressListener progressListener);

    /**
     * 获取P10请求的待签名数据
     *
     * @param containerIdInfo  容器信息
     * @param p10Data          P10数据
     * @param ticketId         票据ID
     * @param serialNumber     序列号
     * @param progressListener 进度回调接口
     * @return 待签名数据
     */
    DataToBeSignedP10Response generateP10Request(ContainerIdInfo containerIdInfo, String p10Data,
            String ticketId, String serialNumber, CISSProgressListener progressListener);

    /**
     * 安装证书
     *
     * @param containerIdInfo  容器信息
     * @param ticketId         票据ID
     * @param signature        签名值
     * @param progressListener 进度回调接口
     * @return 安装证书结果
     */
    boolean installCert(ContainerIdInfo containerIdInfo, String ticketId, String signature,
            CISSProgressListener progressListener);

    /**
     * 下载签名证书
     *
     * @param ticketId         票据ID
     * @param progressListener 进度回调接口
     * @return 签名证书数据
     */
    DownLoadSignCertResponse downloadSignCert(String ticketId, CISSProgressListener progressListener);

    /**
     * 下载加密证书和密钥对
     *
     * @param ticketId         票据ID
     * @param symmCipherType   对称加密类型
     * @param symmCipherData   对称加密数据
     * @param capVersion       cap版本
     * @param progressListener 进度回调接口
     * @return 加密证书和密钥对
     */
    DownLoadEncryptCertAndKeyPairResponse downloadEncryptCertAndKeyPair(String ticketId, String symmCipherType,
            String symmCipherData, String capVersion, CISSProgressListener progressListener);

    /**
     * @param progressListener 进度回调接口
     * @return 返回的字符串结果
     */
    String getSessionTicket(CISSProgressListener progressListener);

    /**
     * 判断容器是否存在
     *
     * @param containerId      容器id
     * @param progressListener 进度回调接口
     * @return true or false
     * @throws CardException 异常
     */
    boolean containsContainer(String containerId, CISSProgressListener progressListener)
            throws CardException;

    /**
     * Gets the tick ID response and reports status through the progress listener. Like
     * getAlgorithmType and containsContainer, this method declares the checked CardException,
     * so callers must handle it. The other operations in this interface declare no checked
     * exception.
     */
    GetTickIDResponse getTickId(CISSProgressListener progressListener) throws CardException;

    /**
     * 申请重置UKey口令
     *
     * @param uKeyId           公钥ID
     * @param progressListener 进度回调接口
     * @return true or false
     */
    boolean applyResetUKeyPin(String uKeyId, CISSProgressListener progressListener);
}
