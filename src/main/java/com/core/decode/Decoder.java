package com.core.decode;

/**
 * Byte transform behind the hidden strings (StringFogDecryptor). The real transform is not part of this
 * tree and is not reconstructed: it hands back no bytes, so every hidden string reads as "" at run time.
 */
public final class Decoder {

    private Decoder() {
    }

    public static byte[] decodeBytes(byte[] data, byte[] key) {
        return new byte[0];
    }
}
