package com.ai.photoart.fx;

public final class StringDecoder {

    private final static StringFogDecryptor decoder = new StringFogDecryptor();

    public static String decode(String s, String k) {
        return decoder.decrypt(
                com.github.megatronking.stringfog.Base64.decode(s, 0),
                com.github.megatronking.stringfog.Base64.decode(k, 0));
    }
}
