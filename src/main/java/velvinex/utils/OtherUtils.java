package velvinex.utils;

import org.apache.log4j.Logger;

/**
 * Logging helper.
 */
public class OtherUtils {
  /**
   * Logs the message at info level when info is true, at debug level otherwise.
   */
  public static void writeLogInfo(Logger log, String message, boolean info) {
    // Lets the caller choose the level with one flag.
    if (info) log.info(message);
    else log.debug(message);
  }
}
