package velvinex.jdbc.common.h2.sql;

/**
 * Told before and after a prepared statement changes the H2 cache.
 */
public interface H2PreparedStatementListener {
  public void beginOperation();

  /**
   * Called after the statement ran, with the number of rows it changed.
   */
  public void endOperation(int updateCount);
}
