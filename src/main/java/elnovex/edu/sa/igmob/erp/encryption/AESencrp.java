package elnovex.edu.sa.igmob.erp.encryption;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Class description - very simple class to perform AES encryption and
 * decryption of strings
 * 
 */
public class AESencrp {

	private static final String ALGORITHM = "AES";
	static String keyValue12 = "CHANGE_ME_KEY_16";
	static byte[] keyValue = keyValue12.getBytes();

	/**
	 * Encrypt a string with AES algorithm.
	 * 
	 * @param data
	 *            is a string
	 * @return the encrypted string, Base64 encoded
	 */
	public static String encrypt(String data) throws Exception {
		Key key = generateKey();
		// The "BC" provider must be registered before this runs, or getInstance throws. Plain
		// "AES" leaves mode and padding to the provider, so encrypt and decrypt must keep the same
		// transformation string to read each other's output.
		Cipher c = Cipher.getInstance(ALGORITHM, "BC");
		c.init(Cipher.ENCRYPT_MODE, key);
		byte[] encVal = c.doFinal(data.getBytes("UTF8"));
		byte[] encryptedValue = Base64.encodeBase64(encVal);
		return new String(encryptedValue);
	}

	/**
	 * Decrypt a string with AES algorithm.
	 * 
	 * @param encryptedData
	 *            is a Base64 encoded string
	 * @return the decrypted string
	 */
	public static String decrypt(String encryptedData) throws Exception {
		Key key = generateKey();
		Cipher c = Cipher.getInstance(ALGORITHM, "BC");
		c.init(Cipher.DECRYPT_MODE, key);
		byte[] decordedValue = Base64.decodeBase64(encryptedData.getBytes());
		byte[] decValue = c.doFinal(decordedValue);
		return new String(decValue);
	}

	/**
	 * Build the encryption key from the fixed key bytes.
	 */
	private static Key generateKey() throws Exception {
		// The AES key size comes from the length of keyValue. SecretKeySpec does not check the
		// length, so a bad length only fails at init.
		Key key = new SecretKeySpec(keyValue, ALGORITHM);
		return key;
	}

}
