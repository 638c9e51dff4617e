package com.jalnovia.sec.libciss.simkeylite;

/**
 * Key algorithm flags of the card: 1 RSA-1024, 2 RSA-2048, 3 SM2.
 */
public class AlgFlag {
    public static final int RSA1024 = 1;
    public static final int RSA2048 = 2;
    public static final int SM2 = 3;

    public static boolean validate(int algFlag) {
        return algFlag == RSA1024 || algFlag == RSA2048 || algFlag == SM2;
    }
}
