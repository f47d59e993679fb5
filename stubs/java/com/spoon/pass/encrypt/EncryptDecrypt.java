// Stand-in for the encrypt library's EncryptDecrypt: only the members this project calls. The real
// library is not available, and this stand-in decodes nothing.
package com.spoon.pass.encrypt;

public class EncryptDecrypt {

    /**
     * Returns text unchanged; key is not used.
     */
    public static String decrypt(String text, String key) {
        return text;
    }
}
