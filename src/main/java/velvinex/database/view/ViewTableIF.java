package velvinex.database.view;

/**
 * A view: its name and the query that defines it.
 */
public interface ViewTableIF {
  public String getName();

  /**
   * The query text; using the view's name loads the tables this query reads.
   */
  public String getQuery();
}
