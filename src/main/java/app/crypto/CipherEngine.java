/*
 * Contract for encrypting and decrypting ConfigurationType values, plus a Companion constant that
 * holds the single Holder instance. Only decrypt declares checked exceptions: the javax.crypto
 * key, parameter, padding, block and buffer failures, and MessageHandler, which callers must
 * handle or rethrow.
 */
package app.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import app.secure.ConfigurationType;
import app.secure.MessageHandler;

public interface CipherEngine {
    final class Holder {
        public static final CipherEngine.Holder instance = new CipherEngine.Holder();
    }

    CipherEngine.Holder Companion = CipherEngine.Holder.instance;

    ConfigurationType encrypt(ConfigurationType input);

    ConfigurationType decrypt(ConfigurationType input)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, ShortBufferException, MessageHandler;
}
