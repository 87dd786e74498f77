// Stand-in for kobjects' Base64: decodes base64 text, skipping line breaks and other characters outside the
// alphabet. Only the member this app calls.
package org.kobjects.base64;

public class Base64 {
    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
