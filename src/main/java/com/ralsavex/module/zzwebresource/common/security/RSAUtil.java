/*
 * Decodes a Base64 X.509 public key and runs raw RSA decryption over data with it; the key factory
 * and cipher are created afresh on every call, and any key parsing or cipher failure propagates to
 * the caller as a checked exception.
 */
package com.ralsavex.module.zzwebresource.common.security;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * 用Base64编码的X.509公钥解密数据（RSA，无填充，结果为整个模长的块）
     */
    public static byte[] decryptByPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Coder.decryptBASE64(publicKey);
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
