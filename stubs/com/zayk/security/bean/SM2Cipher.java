// Stand-in for com.zayk.security.bean.SM2Cipher (the zayk security SDK, not served by Maven):
// an SM2 cipher text, C1 (point) || C3 (SM3 hash) || C2 (data), as the SDK's encrypt returns it.
package com.zayk.security.bean;

public class SM2Cipher {
    private final byte[] cipher;

    public SM2Cipher(byte[] cipher) {
        this.cipher = cipher;
    }

    public byte[] getCipher() {
        return cipher;
    }
}
