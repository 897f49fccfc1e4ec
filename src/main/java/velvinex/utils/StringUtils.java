package velvinex.utils;

import java.util.regex.Pattern;

/**
 * String helpers for file names and name templates.
 */
public class StringUtils {

  /**
   * @return the file name's extension without the dot, or "" when it has none
   */
  public static String getFileExtension(String fileName) {
    int dot = fileName.lastIndexOf('.');
    // "a.tar.gz" gives "gz", and "name." gives "".
    return dot < 0 ? "" : fileName.substring(dot + 1);
  }

  /**
   * @return the file name up to its last dot, or the whole name when it has none
   */
  public static String getFileNameWithoutExtension(String fileName) {
    int dot = fileName.lastIndexOf('.');
    // "a.tar.gz" gives "a.tar".
    return dot < 0 ? fileName : fileName.substring(0, dot);
  }

  /**
   * Matches the value against the template as SQL LIKE does: anyChars stands for any run of
   * characters, oneChar for exactly one; everything else matches itself.
   */
  public static boolean isLike(String value, String template, char anyChars, char oneChar) {
    StringBuilder regex = new StringBuilder();
    for (char c : template.toCharArray()) {
      if (c == anyChars) regex.append(".*");
      else if (c == oneChar) regex.append('.');
      else regex.append(Pattern.quote(String.valueOf(c)));
    }
    // DOTALL lets wildcards match newlines. matches() needs the whole value, so "abc" is like "a%"
    // but not like "b%".
    return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value).matches();
  }
}
