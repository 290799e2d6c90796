/*
 * Generates, serialises, reloads and uses RSA key pairs to encrypt data with a private key and
 * decrypt it with a public key, hex-encoding the ciphertext. Keys move in two forms. initKey
 * creates a fresh 1024-bit pair and stores its Base64 strings in the mutable string fields.
 * loadKey parses those strings back into key objects and publishes them in the shared utilKeyMap.
 * The one-argument encryptByPrivate and decryptByPublic read utilKeyMap, so loadKey must succeed
 * before either is called. Until then the map is empty and they get a null key. The block
 * splitting and hex helpers follow the same sizing rules as the update variant.
 */
package com.teltavan.futuresapp.util;

import android.util.Base64;

import com.orhanobut.logger.Logger;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加密解密
 */
public class SecretKeyUtil {

	/** 非对称密钥算法 */
    private static final String KEY_ALGORITHM = "RSA";
    /** 用于封装加载后的公钥与私钥 */
    private static Map<String, Object> utilKeyMap = new HashMap<String, Object>();

    /** 公钥 */
    private static final String PUBLIC_KEY = "RSAPublicKey";
    /** 算法变量 */
    private static KeyPairGenerator keyPairGenerator = null;
    /**
     * Both factories stay null if the static block catches NoSuchAlgorithmException; initKey and
     * loadKey then fail on first use.
     */
    private static KeyFactory keyFactory = null;
    
    static {
        try {
            keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
            keyPairGenerator.initialize(1024);
            keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /** 私钥 */
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    /**
     * <p>
     * 随机生成秘钥
     * </p>
     *
     * @return 公钥与私钥的Base64字符串
     * @throws Exception
     */
    public static Map<String, String> initKey() throws Exception {
        // Each call produces a new random pair using the 1024-bit size set in the static block.
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        String publicKeyString = getPublicKeyString(publicKey);
        String privateKeyString = getPrivateKeyString(privateKey);
        Map<String, String> keyMap = new HashMap<String, String>(2);
        keyMap.put(PUBLIC_KEY, publicKeyString);
        keyMap.put(PRIVATE_KEY, privateKeyString);
        // Only the string fields change here; utilKeyMap keeps the old key objects until loadKey
        // runs again.
        PUBLIC_KEY_STRING_VALUE = publicKeyString;
        PRIVATE_KEY_STRING_VALUE = privateKeyString;

        return keyMap;
    }

    /**
     * <p>
     * 将字符串形式的密钥转换为公钥私钥对象
     * </p>
     *
     * @return 公钥与私钥对象，失败时为null
     */
    public static Map<String, Object> loadKey() {
        // 获取私钥  
        RSAPrivateKey privateKey = null;
        try {
            // Parsing uses the current string fields, i.e. the embedded defaults or the pair from
            // the last initKey call.
            byte[] keyBytes = decryptBASE64(PRIVATE_KEY_STRING_VALUE);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            Logger.e("getPrivateKey()#" + e.getMessage(), e);
        }

        // Returning early leaves utilKeyMap as it was, so a failed load never half-replaces the
        // shared keys.
        if (privateKey == null) {
            return null;
        }

        // 获取公钥  
        RSAPublicKey publicKey = null;
        try {
            byte[] keyBytes = decryptBASE64(PUBLIC_KEY_STRING_VALUE);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            Logger.e("getPublicKey()#" + e.getMessage(), e);
        }

        if (publicKey == null) {
            return null;
        }
        // 将密钥对封装成为KeyMap
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_KEY, publicKey);
        keyMap.put(PRIVATE_KEY, privateKey);
        // The shared map is replaced only after both keys have parsed, and the one-argument
        // encrypt/decrypt calls read it from then on.
        utilKeyMap = keyMap;
        return keyMap;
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
    public static byte[] decryptBASE64(String key) throws Exception {
        return Base64.decode(key, Base64.DEFAULT);
    }

    /**
     * Mutable, unlike the update variant: initKey overwrites this and loadKey reads it, so its
     * value depends on call order.
     */
    private static String PRIVATE_KEY_STRING_VALUE = "YOUR_RSA_PRIVATE_KEY_BASE64";

    private static String PUBLIC_KEY_STRING_VALUE = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4Ry0LGmItPCiK0H6VHum8atOa8kWd14mZCUDU\nAlkwYh/ool+aKc/Iwszy8ixCeCWfpz77yNjF5IkfbNqP8/pXwlEEqVxG9FueAM1cTdwb3Mmb2wbj\n3aGER03PWpKc4RGZjFOthSGdOT6tgOQhTgqXIvzfNEsi4VIf++LZAF/4yQIDAQAB\n";

    /**
     * <P>
     * BASE64位加密
     * </p>
     *
     * @param key 需要加密的字节数组
     * @return 字符串
     * @throws Exception
     */
    public static String encryptBASE64(byte[] key) throws Exception {
        // DEFAULT encoding inserts line breaks into long output, and decryptBASE64 accepts that
        // form back.
        return Base64.encodeToString(key, Base64.DEFAULT);
    }

    public static RSAPublicKey getPublicKey(Map<String, Object> keyMap) {
        // HashMap.get gives null for a missing key (e.g. before loadKey), and casting null
        // succeeds, so callers receive null rather than an exception.
        RSAPublicKey key = (RSAPublicKey) keyMap.get(PUBLIC_KEY);
        return key;
    }

    public static RSAPrivateKey getPrivateKey(Map<String, Object> keyMap) {
        RSAPrivateKey key = (RSAPrivateKey) keyMap.get(PRIVATE_KEY);
        return key;
    }

    public static String getPublicKeyString(RSAPublicKey key) throws Exception {
        // For RSA keys getEncoded returns X.509 SubjectPublicKeyInfo bytes, the format loadKey
        // rebuilds with X509EncodedKeySpec.
        byte[] keyBytes = key.getEncoded();
        String pubKeyString = encryptBASE64(keyBytes);
        return pubKeyString;
    }

    public static String getPrivateKeyString(RSAPrivateKey key) throws Exception {
        // For RSA keys getEncoded returns PKCS#8 bytes, matching the PKCS8EncodedKeySpec used in
        // loadKey.
        byte[] keyBytes = key.getEncoded();
        String priKeyString = encryptBASE64(keyBytes);
        return priKeyString;
    }

    public static String encryptByPrivate(byte[] source) throws Exception {
        // Uses whatever private key the last successful loadKey stored.
        return encryptByPrivate(source, getPrivateKey(utilKeyMap));
    }

    public static String decryptByPublic(String reslut) throws Exception {
        // Uses whatever public key the last successful loadKey stored.
        return decryptByPublic(reslut, getPublicKey(utilKeyMap));
    }

    /**
     * <P>
     * 使用私钥对信息生成数字签名
     * </p>
     *
     * @param source 待加密的明文字节数组
     * @param key    私钥
     * @return 16进制密文，失败时为null
     * @throws Exception
     */
    public static String encryptByPrivate(byte[] source, PrivateKey key) throws Exception {

        try {
            // 获取RSA加密器
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);// 设置密钥
            RSAPrivateKey privateKey = (RSAPrivateKey) key;
            // Key length in bytes, e.g. 128 for 1024 bits, which is also each ciphertext block's
            // length.
            int keySize = privateKey.getModulus().bitLength() / 8;
            // 如果待加密的明文字节码大于最大keySize，则采用分块方式加密
            int maxBlockSize = keySize - 11;// RSA最大加密明文大小
            byte[][] blocks = splitBytes(source, maxBlockSize);

            StringBuffer result = new StringBuffer();
            for (byte[] tmp : blocks) {
                // Each block adds 2*keySize hex characters, so decryptByPublic can split the
                // decoded bytes back into keySize-byte blocks.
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
        return null;
    }

    /**
     * <P>
     * 使用公钥对信息执行验签
     * </p>
     *
     * @param result 16进制密文
     * @param key    公钥
     * @return 解密后的原文，失败时为null
     */
    public static String decryptByPublic(String result, PublicKey key) {
        try {
            // 获取解密器
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);

            // 得到公钥钥长度，来分块进行解密  
            RSAPublicKey rsaPublicKey = (RSAPublicKey) key;

            int keySize = rsaPublicKey.getModulus().bitLength() / 8;

            byte[] bytes = hexStringToBytes(result);

            // A byte count that is not a multiple of keySize leaves a short block that doFinal
            // rejects; this is caught below and gives null.
            byte[][] blocks = splitBytes(bytes, keySize);

            StringBuffer sb = new StringBuffer();

            // Each decrypted block is turned into a String on its own with the platform default
            // charset, then appended.
            for (byte[] tmp : blocks)
                sb.append(new String(cipher.doFinal(tmp)));

            return sb.toString();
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
     * <P>
     * 将明文数组按照每块密钥的最大限度进行拆分，最后一块就算不足也要拆分
     * </p>
     *
     * @param source:待加密的明文字节码
     * @param keySize:密钥的最大限度
     * @return 拆分后的字节块
     */
    private static byte[][] splitBytes(byte[] source, int keySize) {
        // Ceiling division: a remainder adds one final, shorter block, and an empty source gives
        // zero blocks.
        int left = source.length % keySize;
        int size = source.length / keySize;

        if (left != 0) {
            size += 1;
        }

        byte[][] newSource = new byte[size][];
        for (int i = 0; i < size; i++) {
            byte[] newByte;
            // 当字节码range到最右侧时需要注意（最后一块不足以组成一个keySize的情形）  
            if (i == size - 1 && left != 0) {
                newByte = new byte[left];
                System.arraycopy(source, i * keySize, newByte, 0, left);
            } else {
                newByte = new byte[keySize];
                System.arraycopy(source, i * keySize, newByte, 0, keySize);
            }
            newSource[i] = newByte;
        }
        return newSource;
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
            // Masking with 0xFF keeps negative bytes as 0–255, so -1 becomes "ff".
            tmp = Integer.toHexString(src[i] & 0XFF);// 转成16进制字符串  
            // Single hex digits are zero-padded, so 10 becomes "0a" and every byte takes exactly
            // two characters.
            if (tmp.length() < 2)
                sb.append(0);
            sb.append(tmp);
        }
        return sb.toString();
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
        String upperHex = hexString.toUpperCase();
        byte[] bytes = new byte[len];
        byte high = 0;// 字节高四位  
        byte low = 0;// 字节低四位  
        for (int i = 0; i < len; i++) {
            // 左移四位得到高位  
            high = (byte) ((toByte(upperHex.charAt(2 * i))) << 4);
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
        // The position of the character in the table is its value, e.g. 'A' is 10; input is
        // upper-cased first, so lowercase digits match.
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }

}
