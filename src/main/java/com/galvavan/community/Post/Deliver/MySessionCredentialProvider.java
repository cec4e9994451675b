/*
 * Gives the Tencent Cloud SDK a fixed secret id and key as credentials. Each getCredentials call
 * builds a new key-time window that starts at the current epoch second. refresh does nothing, so
 * every call returns the same pair.
 */
package com.galvavan.community.Post.Deliver;

import com.tencent.qcloud.core.auth.BasicQCloudCredentials;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentials;

public class MySessionCredentialProvider implements QCloudCredentialProvider {

    private final String secretId;
    private final String secretKey;

    public MySessionCredentialProvider(String secretId, String secretKey) {
        this.secretId = secretId;
        this.secretKey = secretKey;
    }

    @Override
    public QCloudCredentials getCredentials() {
        // Both ends of the window are in seconds. For example, a start of 1000 gives
        // "1000;946081000", because 30*365*24*3600 is 946080000.
        long currentTime = System.currentTimeMillis() / 1000;
        long expireTime = currentTime + 30L * 365 * 24 * 3600; // 30年有效期

        // 正确格式 → "开始时间;结束时间"
        String keyTime = currentTime + ";" + expireTime;

        return new BasicQCloudCredentials(
                secretId,
                secretKey,
                "",     // token 可空
                keyTime
        );
    }

    @Override
    public void refresh() {
        // 如需刷新密钥，在此实现
    }
}
