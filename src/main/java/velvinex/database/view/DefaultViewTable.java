package velvinex.database.view;

/**
 * A view held as its name and query text.
 */
public class DefaultViewTable implements ViewTableIF {
  private String name;
  private String query;

  /**
   * OperationTables makes one from CREATE VIEW: the name as written, and the text after AS.
   */
  public DefaultViewTable(String name, String query) {
    this.name = name;
    this.query = query;
  }

  public String getName() {
    return name;
  }

  public String getQuery() {
    return query;
  }
}
