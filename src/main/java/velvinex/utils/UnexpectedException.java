package velvinex.utils;

/**
 * Unchecked exception for states that should not occur.
 */
public class UnexpectedException extends RuntimeException {
  /**
   * Unchecked, so callers don't declare it.
   */
  public UnexpectedException(String message) {
    super(message);
  }
}
