package com.jalnovia.sec.libciss.simkeylite.entity;

/**
 * A container on the card: its UKey application, id, key algorithm and which key pairs it holds.
 */
public class ContainerIdInfo {
    public String uDunId;
    public String containerId;
    public int algFlag;
    public boolean hasSignKeypair;
    public boolean hasEncKeypair;

    @Override
    public String toString() {
        return "ContainerIdInfo{uDunId=" + uDunId + ", containerId=" + containerId + ", algFlag=" + algFlag
                + ", hasSignKeypair=" + hasSignKeypair + ", hasEncKeypair=" + hasEncKeypair + '}';
    }
}
