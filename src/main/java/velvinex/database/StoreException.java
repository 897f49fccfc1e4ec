package velvinex.database;

/**
 * Failure of a store table operation; carries only its message.
 */
public class StoreException extends Exception {
  /**
   * OperationTables rethrows it as an SQLException that carries only this message.
   */
  public StoreException(String message) {
    super(message);
  }
}
