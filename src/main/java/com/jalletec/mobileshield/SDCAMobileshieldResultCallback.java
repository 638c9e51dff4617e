/*
 * Single-method callback that receives a CertResultVo once mobile-terminal processing finishes.
 */
package com.jalletec.mobileshield;

/**
 * 类描述：移动终端处理结果返回
 */
public interface SDCAMobileshieldResultCallback {
    void onResult(CertResultVo certResultVo);
}
