/*
 * Percent-encodes text by its UTF-8 bytes, keeping only ASCII letters, digits and - _ . ~ as they
 * are; AppScreen.keyFor builds its page keys with it.
 */
package cn.renrotro.j2me.code;

public final class TextCodec {
  private TextCodec() {
  }

  /** Percent-encodes a value for use as a URL query parameter or a key. */
  public static String encode(String value) {
    byte[] bytes;
    try {
      bytes = value.getBytes("UTF-8");
    } catch (java.io.UnsupportedEncodingException e) {
      bytes = value.getBytes();
    }
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      // The mask turns a signed byte into 0 to 255, so é, whose UTF-8 bytes are C3 A9, becomes
      // %C3%A9.
      int ch = bytes[i] & 0xFF;
      if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
          || ch == '-' || ch == '_' || ch == '.' || ch == '~')
        out.append((char) ch);
      else
        out.append('%').append("0123456789ABCDEF".charAt(ch >> 4)).append("0123456789ABCDEF".charAt(ch & 0xF));
    }
    return out.toString();
  }
}
