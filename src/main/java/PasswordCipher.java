import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PasswordCipher {

    Cipher encryptor;
    Cipher decryptor;
    // Salt
    byte[] salt = { };

    // Iteration count
    int iterations = 19;

    private static final String[] stringTable;

    public PasswordCipher(String str) {
        // Create a PBE key and cipher objects to use for the passphrase
        try {
            PBEKeySpec keySpec = new PBEKeySpec(str.toCharArray(), salt,
                    iterations);
            SecretKey key = SecretKeyFactory.getInstance(stringTable[1]).generateSecret(keySpec);
            encryptor = Cipher.getInstance(key.getAlgorithm());
            decryptor = Cipher.getInstance(key.getAlgorithm());
            // Prepare the parameters to the cipher for encryption and decryption
            PBEParameterSpec paramSpec = new PBEParameterSpec(salt, iterations);
            encryptor.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            decryptor.init(Cipher.DECRYPT_MODE, key, paramSpec);

        } catch (InvalidAlgorithmParameterException ignored) {
        } catch (InvalidKeySpecException ignored) {
        } catch (NoSuchPaddingException ignored) {
        } catch (NoSuchAlgorithmException ignored) {
        } catch (InvalidKeyException ignored) {
        }
    }

    public String decrypt(String str) {
        try {
            // Decode base64  to get bytes
            byte[] cipherText = java.util.Base64.getMimeDecoder().decode(str);

            // Decrypt
            byte[] result = decryptor.doFinal(cipherText);

            // Build the string with the configured charset
            return new String(result, stringTable[0]);

        } catch (BadPaddingException ignored) {
        } catch (IllegalBlockSizeException ignored) {
        } catch (UnsupportedEncodingException ignored) {
        } catch (IllegalArgumentException ignored) {
        }

        return null;
    }

    static {
        String[] table = new String[2];
        int index = 0;
        String batch = "";
        int offset = batch.length();
        char separator = '\u0004';
        int cursor = -1;

        // Decode the packed string table; every chunk after the first is preceded by its length
        while (offset > 0) {
            cursor += 1;
            String token = batch.substring(cursor, cursor + separator);
            char[] bytes = token.toCharArray();
            int key = 15;
            int position = 0;
            int length = bytes.length;
            do {
                int mod = position % 7;
                bytes[position] ^= (mod == 0 ? 78 : mod == 1 ? 49 : mod == 2 ? 37 : mod == 3 ? 116 : mod == 4 ? 8 : mod == 5 ? 72 : 121) ^ key;
                position++;
            } while (position < length);

            String value = new String(bytes).intern();

            table[index++] = value;
            cursor += separator;
            if (cursor < offset) {
                separator = batch.charAt(cursor);
                continue;
            }
            break;
        }
        stringTable = table;
    }
}
