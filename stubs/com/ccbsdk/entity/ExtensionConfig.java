// Stand-in for the CCB SDK's face-recognition settings (com.ccbsdk.entity.ExtensionConfig): kept as given.
package com.ccbsdk.entity;

import android.app.Application;

public class ExtensionConfig {
    public Application application;
    public String faceSDK_appSecretS;
    public String faceSDK_safeConsoleAddr;
    public String faceSDK_chnlId;
    public String faceSDK_chnlTxnCd;
    public boolean isFaceSDK_isDeteExepInfo;
    public boolean isFaceSDK_isDetectFailReg;
}
