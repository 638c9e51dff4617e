package meldevex;

import java.io.IOException;

/**
 * 密码运算接口
 */
public interface CryptoOperations {

    /**
     * 执行密码运算
     *
     * @param uAppId  应用id
     * @param algType 算法类型
     * @param data    输入数据
     * @return 运算结果
     * @throws Exception 运算失败时抛出
     */
    byte[] doCipher(String uAppId, int algType, byte[] data) throws Exception;

    /**
     * 封装数据
     * @param data 数据
     * @return 封装后的数据
     */
    byte[] sealData(byte[] data) throws IOException;
}
