/*
 * Implements the StringFog library's IStringFog hook: encrypt and decrypt both run the same
 * Decoder.decodeBytes transform with the given key, and only non-empty strings are selected.
 */
package com.ai.photoart.fx;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.core.decode.Decoder;
import com.github.megatronking.stringfog.IStringFog;

import java.nio.charset.StandardCharsets;

@Keep
public class StringFogDecryptor implements IStringFog {

    @Override
    public byte[] encrypt(String data, byte[] key) {
        return Decoder.decodeBytes(data.getBytes(StandardCharsets.UTF_8), key);
    }

    @Override
    public boolean shouldFog(String data) {
        return !TextUtils.isEmpty(data);
    }

    @Override
    public String decrypt(byte[] data, byte[] key) {
        // The bytes are turned back into a String using the platform default charset.
        return new String(Decoder.decodeBytes(data, key));
    }
}
