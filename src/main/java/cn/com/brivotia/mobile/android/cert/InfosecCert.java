/*
 * Wraps a set of native certificate and key routines behind Java methods. Several public methods
 * forward their arguments unchanged to a matching native method. A few others check their
 * arguments first, or turn the Base64 strings the natives return into X509Certificate objects
 * using the platform's X.509 CertificateFactory. The natives are instance methods, so callers go
 * through an InfosecCert object, and no Java fields or shared state are kept here.
 */
package cn.com.brivotia.mobile.android.cert;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class InfosecCert {

	private native boolean checkCertExistNative(String alias);

	private native boolean clearDataNative(String userId);

	private native boolean importPfxCertNative(String strCert, String strBase64_P12, String sPinCode);

	private native boolean importCertNative(String alias, String strCert);

	private native String[] getAliasNative();

	public native String getEncryptCertNative(String strCert);

	public native byte[] certEncryptDataNative(String alias, byte[] byteData);

	public native byte[] certDecryptCipherNative(String alias, String pin, byte[] byteCipher);

	private native String[] getCertNative(String alias, int type);

	private native String[] getCertsNative();

	public native byte[] getPublicKeyWithCertNative(String alias);

	public native byte[] sm2EncryptDataNative(byte[] pubModInt, byte[] data);

	public native int checkPINNative(String alias, String pin);

	public native boolean changePINNative(String alias, String pin, String newPIN);
	public native String createP10Native(String alias, String pin, String dn, int keyalg, boolean update);

	private native boolean importDoubleCertNative(String alias, String encCert, String signCert, String encPrivateKey, String signPrivateKey, String pin);

	public native boolean deleteCertNative(String strCert);

	private native byte[] exportPFXNative(String strCert, String pin);
	
	private native String getPublicKeyNative(String alias);

	public boolean clearData(String userId) {
		return clearDataNative(userId);
	}

	/**
	 * A null or empty argument returns false before the native check runs, so the native never
	 * receives an empty string.
	 */
	public boolean checkCertExist(String strCert) {
		if (TextUtils.isEmpty(strCert))
			return false;
		return checkCertExistNative(strCert);
	}

	public boolean importCert(String alias, String strCert) {
		return this.importCertNative(alias, strCert);
	}

	public boolean importDoubleCert(String alias, String encCert, String signCert, String encPrivateKey, String signPrivateKey, String pin) {
		return importDoubleCertNative(alias, encCert, signCert, encPrivateKey, signPrivateKey, pin);
	}

	public String[] getAlias() {
		return getAliasNative();
	}

	public String[] genP10PubKey(String alias, int signAlg, int enAlg, String dn, String pin) {
		return genP10PubKeyNative(alias, signAlg, enAlg, dn, pin);
	}

	private native String[] genP10PubKeyNative(String alias, int signAlg, int enAlg, String dn, String pin);

	private native String[] createP10DoubleNative(
			String strCert, String pin,
			String dn, int keyAlg,
			boolean update);

	private native byte[] getP10RequestPublicKeyNative(String alias);

	/**
	 * 获取证书的公钥信息
	 *
	 * @param alias
	 *            证书别名
	 * @return 公钥
	 */
	public String getPublicKey(String alias) {
		if (TextUtils.isEmpty(alias))
			return null;
		// Existence is checked before the key is fetched, so an alias the native store does not
		// know yields null instead of whatever getPublicKeyNative would return for it.
		if (!checkCertExist(alias))
			return null;
		return getPublicKeyNative(alias);
	}

	/**
	 * 获取证书
	 *
	 * @param alias
	 *            证书别名
	 * @return X509Certificate证书
	 */
	public X509Certificate getCert(String alias) {
		// Type 0 is passed as the native's second argument. Only the first string of the returned
		// array is decoded, and any further entries are ignored.
		String[] certs = getCertNative(alias, 0);
		if (certs == null) return null;
		if (certs.length > 0) {
			String base64Cert = certs[0];
			try {
				// The Base64 text is decoded to bytes and parsed as an X.509 certificate. A parse
				// failure is printed and falls through to the final return of null.
				CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				X509Certificate cert = (X509Certificate) certificateFactory
						.generateCertificate(new ByteArrayInputStream(Base64.decode(base64Cert, Base64.DEFAULT)));
				return cert;
			} catch (CertificateException e) {
				e.printStackTrace();
			}
		}
		// Reached both when the native returns an empty array and when parsing fails, so callers
		// cannot tell these cases apart.
		return null;
	}

	public X509Certificate[] getCerts() {
		String[] certs = getCertsNative();
		if (certs == null) return null;
		if (certs.length > 0) {
			// All returned strings are parsed with one factory. If any one of them fails, the
			// whole call returns null and the certificates already parsed are dropped. An empty
			// array also gives null, not an empty array.
			X509Certificate[] x509Certificates = new X509Certificate[certs.length];
			try {
				CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				for (int i = 0; i < certs.length; i++) {
					x509Certificates[i] = (X509Certificate) certificateFactory
							.generateCertificate(new ByteArrayInputStream(Base64.decode(certs[i], Base64.DEFAULT)));
				}
				return x509Certificates;
			} catch (CertificateException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取证书的信息
	 *
	 * @param alias 别名
	 * @param type 证书信息类型
	 */
	public String getCertInfo(String alias, int type) {
		return getCertInfoNative(alias, type);
	}

	/**
	 * 创建双证P10
	 *
	 * @param alias
	 *            创建后存储到本地的别名
	 * @param password
	 *            密码
	 * @param dn
	 *            以算法名 RSA 或 SM2 结尾
	 * @param KeyType
	 *            密钥长度
	 * @return 双证P10
	 */
	public String[] createP10DoubleCert(String alias, String password, String dn, int KeyType) {
		// Any empty string argument or a KeyType of 0 ends the call with null. After that, the dn
		// suffix decides which sizes are allowed. For example, a dn ending in RSA with KeyType
		// 4096 returns null, and one ending in SM2 with 2048 returns null. A dn ending in neither
		// suffix passes with any non-zero size.
		if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(password) || TextUtils.isEmpty(dn) || KeyType == 0)
           return null;
        // RSA 仅支持 1024/2048，SM2 仅支持 256
        if (dn.endsWith("RSA") & 1024 != KeyType & 2048 != KeyType)
	       return null;
        if (dn.endsWith("SM2") & 256 != KeyType)
	       return null;
		// The update flag is fixed to false here. The alias goes into the native parameter named
		// strCert.
		return createP10DoubleNative(alias, password, dn, KeyType, false);
	}

	public native String getCertInfoNative(String alias, int option);
}
