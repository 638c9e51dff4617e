package com.jalnovia.sec.libciss.simkeylite;

import meldevex.CardException;

/**
 * Told when key generation adds a UKey application or container, or deletes a container.
 */
public abstract class ContainerInfoNotify {
    public abstract void onUAppAdded(String uAppId) throws CardException;

    public abstract void onContainerAdded(String uAppId, String containerId) throws CardException;

    public abstract void onContainerDeleted(String uAppId, String containerId);
}
