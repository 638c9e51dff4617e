/*
 * Caches data read from the card in four maps whose entries expire three minutes after they are
 * written: container info, certificates, public keys and a file read through the lightweight card
 * service. Each lookup builds a key from the user id given by BaseConfig2 plus per-call
 * identifiers, reads the card only on a miss and stores the result. getCardData first resolves
 * container info through getContainerInfo, because it needs that info for both the file key and
 * the file id. Card errors are reported to the listener with status 1 and return null; release
 * empties all four maps.
 */
package meldevex;

import android.content.Context;

import com.jalnovia.sec.libciss.ciss.CISSProgressListener;
import com.jalnovia.sec.libciss.ciss.utils.ProgressFramUtils;
import com.jalnovia.sec.libciss.framework.exception.CISSException;
import com.jalnovia.sec.libciss.simkey.entity.response.GetUDunListResponse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CacheFrameImpl implements CardOperations {

    /**
     * Keyed by the app name from AppConfig2 followed by the user id.
     */
    private final Map<String, GetUDunListResponse.ContainerInfo> containerInfoCache;
    /**
     * Keyed by "PublicKeyCache", the user id, uKeyId and the sign flag, joined with no separator.
     */
    private final Map<String, byte[]> publicKeyCache;
    /**
     * Keyed like the public key cache but with the "ReadCerCache" prefix, so signing and
     * encryption certificates of one key are kept apart.
     */
    private final Map<String, byte[]> certificateCache;
    /**
     * Keyed by the user id plus uKeyId.
     */
    private final Map<String, byte[]> uKeyFileCache;

    /**
     * Last container info fetched or read from cache. It is shared by every call on this instance
     * and overwritten by each getContainerInfo call.
     */
    private GetUDunListResponse.ContainerInfo containerInfo = null;

    public CacheFrameImpl() {
        this.containerInfoCache = CacheFactory.create()
                .concurrencyLevel(2)
                .expireAfterWrite(3L, TimeUnit.MINUTES)
                .build();
        this.publicKeyCache = CacheFactory.create().concurrencyLevel(2)
                .expireAfterWrite(3L, TimeUnit.MINUTES)
                .build();
        this.certificateCache = CacheFactory.create().concurrencyLevel(2)
                .expireAfterWrite(3L, TimeUnit.MINUTES)
                .build();
        this.uKeyFileCache = CacheFactory.create().concurrencyLevel(2)
                .expireAfterWrite(3L, TimeUnit.MINUTES)
                .build();
    }

    /**
     * The card handle is not consulted; the key depends only on the configured union user id.
     */
    private static String resolveKeyId(CardHandle cardHandle) throws CISSException {
        return BaseConfig2.getUnionUserId();
    }

    @Override
    public GetUDunListResponse.ContainerInfo getContainerInfo(Context ctx, BaseTask task, CISSProgressListener listener) {
        try {
            String userId = resolveKeyId(task.cardHandle);
            String key = AppConfig2.getInstance().getName() + userId;
            // An entry with an empty containerId counts as a miss, so an incomplete container
            // result is queried again instead of being served for three minutes.
            if (containerInfoCache.get(key) == null || StrUtil.isEmpty(containerInfoCache.get(key).containerId)) {
                containerInfo = task.context.getCardService().queryContainer(task.cardHandle, listener);
                containerInfoCache.put(key, containerInfo);
            } else {
                containerInfo = containerInfoCache.get(key);
            }
        } catch (CISSException ce) {
            // Reports status 1 with the exception's code and message to the listener instead of
            // throwing.
            ProgressFramUtils.publishProgress(listener, 1, ce.getCode(), ce.getMessage());
            return null;
        }
        return containerInfo;
    }

    @Override
    public void release() {
        containerInfoCache.clear();
        publicKeyCache.clear();
        certificateCache.clear();
        uKeyFileCache.clear();
    }

    @Override
    public byte[] encrypt(BaseTask task, CISSProgressListener listener, Context ctx, String uKeyId, String containerId, boolean signFlag) {
        //判断是否已缓存
        try {
            String userId = resolveKeyId(task.cardHandle);
            // The cache key combines the user id, uKeyId and signFlag, so signing and encryption
            // certificates of one key are cached separately.
            if (certificateCache.get(StringUtils2.join("", new String[]{"ReadCerCache", userId, uKeyId, String.valueOf(signFlag)})) != null) {
                // Putting "ReadCerCache" and userId in one element yields the same string as the
                // separate elements above, because the parts are joined with an empty separator.
                // This therefore reads the entry just checked.
                return certificateCache.get(StringUtils2.join("", new String[]{"ReadCerCache"+userId, uKeyId, String.valueOf(signFlag)}));
            }
            byte[] result = task.cardHandle.readCertificate(ctx, uKeyId, containerId, signFlag);
            certificateCache.put(StringUtils2.join("", new String[]{"ReadCerCache", userId, uKeyId, String.valueOf(signFlag)}), result);
            return result;
        } catch (CISSException ce) {
            LogUtil.errorWithCause("CISSCacheFrameImpl", ce.getMessage(), ce);
            ProgressFramUtils.publishProgress(listener, 1, ce.getCode(), ce.getMessage());
            return null;
        }
    }

    @Override
    public byte[] getCardData(Context ctx, BaseTask task, CISSProgressListener listener) {
        try {
            // Any error inside getContainerInfo is already reported to the listener there; null
            // here only stops this call.
            GetUDunListResponse.ContainerInfo containerInfo = getContainerInfo(ctx, task, listener);
            if (containerInfo == null) {
                return null;
            }
            String userId = resolveKeyId(task.cardHandle);
            // One cached file per user and uKeyId; the container id is not part of this key.
            String cKey = StringUtils2.concat(new String[]{userId, containerInfo.uKeyId});
            if (uKeyFileCache.get(cKey) == null) {
                // The file id comes from the container id, so the container lookup must succeed
                // before the card is read.
                String fid = StringOffsetCalc.plus18(containerInfo.containerId);
                byte[] result = task.cardHandle.getSimkeyLite().readNormalFile(containerInfo.uKeyId, fid);
                uKeyFileCache.put(cKey, result);
            }
            return uKeyFileCache.get(cKey);
        } catch (CISSException ce) {
            LogUtil.errorWithCause("CISSCacheFrameImpl", ce.getMessage(), ce);
            ProgressFramUtils.publishProgress(listener, 1, ce.getCode(), ce.getMessage());
            return null;
        }
    }

    @Override
    public byte[] decrypt(BaseTask task, CISSProgressListener listener, Context ctx, String uKeyId, String containerId, boolean signFlag) {
        //判断是否已缓存
        try {
            String userId = resolveKeyId(task.cardHandle);
            if (publicKeyCache.get(StringUtils2.join("", new String[]{"PublicKeyCache", userId, uKeyId, String.valueOf(signFlag)})) != null) {
                return publicKeyCache.get(StringUtils2.join("", new String[]{"PublicKeyCache"+userId, uKeyId, String.valueOf(signFlag)}));
            }
            // The card returns the public key as hex text, and it is cached as raw bytes.
            byte[] result = HexUtils3.fromHex(task.cardHandle.readPublicKey(ctx, uKeyId, containerId, signFlag));
            publicKeyCache.put(StringUtils2.join("", new String[]{"PublicKeyCache", userId, uKeyId, String.valueOf(signFlag)}), result);
            return result;
        } catch (CISSException ce) {
            ce.printStackTrace();
            ProgressFramUtils.publishProgress(listener, 1, ce.getCode(), ce.getMessage());
            return null;
        }
    }
}
