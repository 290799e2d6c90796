/*
 * Decrypts update data that was RSA-encrypted block by block and hex-encoded, using an RSA public
 * key built once from an embedded Base64 constant. A static initializer parses both embedded keys
 * into static fields before any method runs. The public decrypt call hands its text to
 * decryptByPublic, which converts hex to bytes and cuts them into modulus-sized blocks. It then
 * decrypts each block and joins the results into one string. encryptByPrivate is the matching
 * producer: it splits plaintext into blocks 11 bytes shorter than the modulus and hex-encodes each
 * ciphertext.
 */
package com.teltavan.futuresapp.util;

import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加密解密（用于应用更新）
 */
public class SecretKeyForUpdateUtil {

    /**
     * 非对称密钥算法
     */
    private static final String KEY_ALGORITHM = "RSA";
    /*密钥的Base64字符串形式*/

    private static final String PRIVATE_KEY_FOR_APP_UPDATE = "YOUR_RSA_PRIVATE_KEY_BASE64";
    private static final String PUBLIC_KEY_FOR_APP_UPDATE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4Ry0LGmItPCiK0H6VHum8atOa8kWd14mZCUDU\nAlkwYh/ool+aKc/Iwszy8ixCeCWfpz77yNjF5IkfbNqP8/pXwlEEqVxG9FueAM1cTdwb3Mmb2wbj\n3aGER03PWpKc4RGZjFOthSGdOT6tgOQhTgqXIvzfNEsi4VIf++LZAF/4yQIDAQAB\n";


    /**
     * Set up by the static block; the 1024-bit setting on the generator is not read anywhere in
     * this class.
     */
    private static KeyPairGenerator keyPairGenerator = null;
    private static KeyFactory keyFactory = null;
    /**
     * Filled once by the static block; decrypt reads it on every call and never reassigns it.
     */
    private static RSAPublicKey publicKey;
    private static RSAPrivateKey privateKey;

    static {
        // Each key has its own try, so a private key that fails to parse leaves privateKey null
        // but the public key is still built.
        try {
            keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            keyPairGenerator.initialize(1024);
            keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            // 私钥RSA
            try {
                privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(decryptBASE64(PRIVATE_KEY_FOR_APP_UPDATE)));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 公钥RSA
            try {
                publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(decryptBASE64(PUBLIC_KEY_FOR_APP_UPDATE)));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * <P>
     * BASE64位解密
     * </p>
     *
     * @param key 需要解密的字符串
     * @return 字节数组
     * @throws Exception
     */
    private static byte[] decryptBASE64(String key) throws Exception {
        // Base64.DEFAULT on decode accepts the same alphabet that DEFAULT encoding produces.
        return Base64.decode(key, Base64.DEFAULT);
    }

    /**
     * <P>
     * BASE64位加密
     * </p>
     *
     * @param bytes 需要加密的字节数据
     * @return 加密后的字符串
     * @throws Exception
     */
    private static String encryptBASE64(byte[] bytes) throws Exception {
        // With Base64.DEFAULT the output is wrapped into lines with line breaks rather than one
        // unbroken string.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * <P>
     * 将明文数组按照每块密钥的最大限度进行拆分，最后一块就算不足也要拆分
     * </p>
     *
     * @param sources:待加密的明文字节码
     * @param keySize:密钥的最大限度
     * @return 拆分后的字节块
     */
    private static byte[][] splitBytes(byte[] sources, int keySize) {
        // Ceiling division into blocks. For example, 250 bytes with keySize 117 gives left 16 and
        // size 2+1=3, so the blocks are 117, 117 and 16 bytes. Empty input gives size 0 and an
        // empty array.
        int left = sources.length % keySize;
        int size = sources.length / keySize;

        if (left != 0) {
            size += 1;
        }

        byte[][] newSources = new byte[size][];
        for (int i = 0; i < size; i++) {
            byte[] newSource;
            // 当字节码range到最右侧时需要注意（最后一块不足以组成一个keySize的情形）
            if (i == size - 1 && left != 0) {
                newSource = new byte[left];
                System.arraycopy(sources, i * keySize, newSource, 0, left);
            } else {
                newSource = new byte[keySize];
                System.arraycopy(sources, i * keySize, newSource, 0, keySize);
            }
            newSources[i] = newSource;
        }
        return newSources;
    }

    /**
     * 将字节数组转成16进制数字字符串
     *
     * @param src：字节数组
     * @return 16进制字符串
     */
    private static String bytesToHexString(byte[] src) {
        StringBuffer sb = new StringBuffer(src.length);
        String tmp;
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), so each byte
            // gives exactly two lowercase hex digits.
            tmp = Integer.toHexString(src[i] & 0XFF);
            // Single-digit values are left-padded, e.g. 10 gives "a", which is written as "0a";
            // hexStringToBytes relies on this fixed width of two.
            if (tmp.length() < 2)
                sb.append(0);
            sb.append(tmp);
        }
        return sb.toString();
    }

    /**
     * <P>
     * 使用私钥对信息生成数字签名
     * </p>
     *
     * @param sources 待加密的明文字节数组
     * @param key     私钥
     * @return 16进制密文，失败时为null
     * @throws Exception
     */
    private static String encryptByPrivate(byte[] sources, PrivateKey key)
            throws Exception {

        try {
            // 获取RSA加密器
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.ENCRYPT_MODE, key);// 设置密钥
            RSAPrivateKey privateKey = (RSAPrivateKey) key;
            // Modulus length in bytes; a 1024-bit key gives 128, and every ciphertext block is
            // that long.
            int keySize = privateKey.getModulus().bitLength() / 8;
            // 如果待加密的明文字节码大于最大keySize，则采用分块方式加密
            int maxBlockSize = keySize - 11;// RSA最大加密明文大小
            byte[][] blocks = splitBytes(sources, maxBlockSize);

            StringBuffer result = new StringBuffer();
            for (byte[] tmp : blocks) {
                // Each encrypted block adds 2*keySize hex characters, e.g. 256 for a 1024-bit key,
                // which is the unit decryptByPublic splits on.
                result.append(bytesToHexString(cipher.doFinal(tmp)));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.e("encrypt()#NoSuchAlgorithmException", e);
        } catch (NoSuchPaddingException e) {
            Logger.e("encrypt()#NoSuchPaddingException", e);
        } catch (InvalidKeyException e) {
            Logger.e("encrypt()#InvalidKeyException", e);
        } catch (BadPaddingException e) {
            Logger.e("encrypt()#BadPaddingException", e);
        } catch (IllegalBlockSizeException e) {
            Logger.e("encrypt()#IllegalBlockSizeException", e);
        }
        // Reached only after one of the listed crypto exceptions has been logged; any other
        // exception propagates to the caller.
        return null;
    }

    /**
     * <P>
     * 通过公钥对签名信息进行解密验签
     * </p>
     *
     * @param sources:从反馈数据获取签名信息
     * @return 解密后的原文，失败时为null
     */
    public static String decrypt(String sources) {
        // 获取公钥
        return decryptByPublic(sources, publicKey);
    }

    /**
     * <P>
     * 将RSA生成的结果解密拿到原值
     * </p>
     *
     * @param result        RSA生成的密文
     * @param publicKey     公钥
     * @return 解密后的原文，失败时为null
     */
    private static String decryptByPublic(String result, PublicKey publicKey) {
        try {
            // 获取解密器
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // With a public key in DECRYPT_MODE, this recovers data that encryptByPrivate produced
            // with the matching private key.
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            // 得到公钥钥长度，来分块进行解密
            RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
            // Ciphertext blocks are exactly keySize bytes (128 for 1024 bits), so 512 hex chars
            // become 256 bytes and decrypt as two blocks.
            int keySize = rsaPublicKey.getModulus().bitLength() / 8;

            byte[] bytes = hexStringToBytes(result);
            // If the byte count is not a multiple of keySize, the short last block fails in
            // doFinal; that exception is caught below and the method returns null.
            byte[][] blocks = splitBytes(bytes, keySize);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] tmp : blocks) {
                // The plaintext blocks are joined first and decoded to text once using the platform
                // default charset, so a multi-byte character split across two plaintext blocks
                // decodes correctly.
                byte[] plain = cipher.doFinal(tmp);
                out.write(plain, 0, plain.length);
            }
            return new String(out.toByteArray());
        } catch (NoSuchAlgorithmException e) {
            Logger.e("encrypt()#NoSuchAlgorithmException", e);
        } catch (NoSuchPaddingException e) {
            Logger.e("encrypt()#NoSuchPaddingException", e);
        } catch (InvalidKeyException e) {
            Logger.e("encrypt()#InvalidKeyException", e);
        } catch (BadPaddingException e) {
            Logger.e("encrypt()#BadPaddingException", e);
        } catch (IllegalBlockSizeException e) {
            Logger.e("encrypt()#IllegalBlockSizeException", e);
        }
        return null;
    }

    /**
     * 从16进制字符串中得到字节数据
     *
     * @param hexString：字符串
     * @return 字节数组
     */
    private static byte[] hexStringToBytes(String hexString) {
        // hexString的长度对2取整，作为bytes的长度
        int len = hexString.length() / 2;
        // Upper-casing lets the lowercase digits written by bytesToHexString match the upper-case
        // table in toByte.
        String upperHex = hexString.toUpperCase();
        byte[] bytes = new byte[len];
        byte high = 0;// 字节高四位
        byte low = 0;// 字节低四位

        for (int i = 0; i < len; i++) {
            // 左移四位得到高位
            high = (byte) ((toByte(upperHex.charAt(2 * i))) << 4);
            // For "0A", the high part is 0 and the low part is 10, so the result byte is 0x0A.
            low = (byte) toByte(upperHex.charAt(2 * i + 1));
            bytes[i] = (byte) (high | low);// 高低位做或运算
        }
        return bytes;
    }

    /**
     * 将16进制字符转换为对应的数值
     *
     * @param c：字符串对应的字符值
     * @return 字符对应的数值
     */
    private static byte toByte(char c) {
        // The position of the character in the table is its value, so 'C' maps to 12.
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }
}
