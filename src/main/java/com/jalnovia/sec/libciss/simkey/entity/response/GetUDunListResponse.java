package com.jalnovia.sec.libciss.simkey.entity.response;

/**
 * Holds the server's list entry for a container of a UKey.
 */
public class GetUDunListResponse {
    public static class ContainerInfo {
        public String uKeyId;
        public String containerId;
        public String updateCertFlag;
    }
}
