/*
 * Reads an SQL statement with a small tokenizer, not a full grammar. The type comes from the first
 * one or two tokens; for CREATE/DROP TABLE/VIEW the object name comes after any IF/NOT/EXISTS;
 * table names are gathered after FROM, JOIN, INSERT's INTO and a leading UPDATE. For CREATE VIEW
 * the query text after the first standalone AS is kept.
 */
package velvinex.jdbc.common.h2.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What an SQL statement is, for the driver: its type, the tables it uses (so they can be loaded
 * before H2 runs it) and, for CREATE/DROP TABLE/VIEW, the object it names.
 */
public class SQLCommand {
  public static final int SELECT = 0;
  public static final int INSERT = 1;
  public static final int UPDATE = 2;
  public static final int DELETE = 3;
  /**
   * CREATE_TABLE through DROP_VIEW must stay consecutive, 4 to 7, because parseSQLCommand tests
   * them as a range.
   */
  public static final int CREATE_TABLE = 4;
  public static final int DROP_TABLE = 5;
  public static final int CREATE_VIEW = 6;
  public static final int DROP_VIEW = 7;
  public static final int OTHER = 8;
  /** Another command that returns a result set. */
  public static final int OTHER_QUERY = 15;

  /**
   * Words that may follow a table name without being its alias, so readTableList does not skip
   * them as one.
   */
  private static final Set<String> NOT_ALIASES = new HashSet<String>(Arrays.asList(
      "WHERE", "GROUP", "ORDER", "HAVING", "LIMIT", "OFFSET", "UNION", "EXCEPT", "MINUS", "INTERSECT",
      "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "OUTER", "CROSS", "NATURAL", "ON", "USING", "SET",
      "VALUES", "SELECT", "FETCH", "FOR", "WINDOW", "QUALIFY"));

  private String sqlText;
  private int type;
  private String objectName;
  private String viewQuery;
  private List<String> tablesUsed = new ArrayList<String>();

  /**
   * @return the command, or null when the text does not tell what it is
   */
  public static SQLCommand parseSQLCommand(String sql) {
    List<String> tokens = tokenize(sql);
    // Text that is empty, blank or only comments and string literals gives no tokens and so no
    // command.
    if (tokens.isEmpty()) return null;
    SQLCommand command = new SQLCommand();
    command.sqlText = sql;
    String first = tokens.get(0).toUpperCase();
    String second = tokens.size() > 1 ? tokens.get(1).toUpperCase() : "";
    // A leading "(" counts as SELECT, as in "(SELECT ...) UNION ...".
    if ("SELECT".equals(first) || "(".equals(first)) command.type = SELECT;
    else if ("WITH".equals(first) || "SHOW".equals(first) || "EXPLAIN".equals(first) || "VALUES".equals(first) || "CALL".equals(first)) command.type = OTHER_QUERY;
    else if ("INSERT".equals(first) || "MERGE".equals(first)) command.type = INSERT;
    else if ("UPDATE".equals(first)) command.type = UPDATE;
    else if ("DELETE".equals(first)) command.type = DELETE;
    else if ("CREATE".equals(first) && "TABLE".equals(second)) command.type = CREATE_TABLE;
    else if ("DROP".equals(first) && "TABLE".equals(second)) command.type = DROP_TABLE;
    else if ("CREATE".equals(first) && "VIEW".equals(second)) command.type = CREATE_VIEW;
    else if ("DROP".equals(first) && "VIEW".equals(second)) command.type = DROP_VIEW;
    else command.type = OTHER;

    if (CREATE_TABLE <= command.type && command.type <= DROP_VIEW) {
      // Tokens 0 and 1 are the verb and TABLE or VIEW; IF EXISTS or IF NOT EXISTS is skipped to
      // reach the name, which keeps its quotes if quoted.
      int i = 2;
      while (i < tokens.size() && ("IF".equalsIgnoreCase(tokens.get(i)) || "NOT".equalsIgnoreCase(tokens.get(i)) || "EXISTS".equalsIgnoreCase(tokens.get(i)))) i++;
      if (i < tokens.size()) command.objectName = tokens.get(i);
      // DROP TABLE loads its table, for H2 to drop; with IF EXISTS its file may be missing
      if (DROP_TABLE == command.type && 2 == i && null != command.objectName) command.tablesUsed.add(command.objectName);
      if (CREATE_VIEW == command.type) {
        // "CREATE VIEW v AS SELECT a AS b FROM t" matches the first AS and keeps "SELECT a AS b
        // FROM t".
        int as = indexOfWord(sql, "AS");
        if (0 <= as) command.viewQuery = sql.substring(as + 2).trim();
      }
    }
    // Stops one short so tokens.get(i + 1) exists; readTableList returns the last token it used,
    // and the loop's i++ steps past it.
    for (int i = 0; i < tokens.size() - 1; i++) {
      String word = tokens.get(i).toUpperCase();
      if ("FROM".equals(word) || "JOIN".equals(word)) {
        i = readTableList(tokens, i + 1, command.tablesUsed, "FROM".equals(word));
      } else if (("INTO".equals(word) && INSERT == command.type) || ("UPDATE".equals(word) && 0 == i)) {
        if (isName(tokens.get(i + 1))) command.tablesUsed.add(tokens.get(i + 1));
      }
    }
    return command;
  }

  /**
   * Trace for "FROM a x , b WHERE": adds a, skips alias x, passes the comma, adds b, stops at
   * WHERE and returns b's index; only FROM takes comma lists.
   */
  private static int readTableList(List<String> tokens, int i, List<String> tables, boolean list) {
    while (i < tokens.size() && isName(tokens.get(i))) {
      tables.add(tokens.get(i));
      i++;
      // AS and the alias after it are skipped together.
      if (i < tokens.size() && "AS".equalsIgnoreCase(tokens.get(i))) i += 2;
      else if (i < tokens.size() && isName(tokens.get(i)) && !NOT_ALIASES.contains(tokens.get(i).toUpperCase())) i++;
      if (list && i < tokens.size() && ",".equals(tokens.get(i))) i++;
      else break;
    }
    return i - 1;
  }

  private static boolean isName(String token) {
    // Tokens are never empty, so charAt(0) is always present; digits and symbols do not start
    // names.
    char c = token.charAt(0);
    return '"' == c || Character.isLetter(c) || '_' == c;
  }

  private static int indexOfWord(String sql, String word) {
    String upper = sql.toUpperCase();
    // Matches case-insensitively (word must be upper case) only where no letter or digit touches
    // either side.
    for (int i = upper.indexOf(word); 0 <= i; i = upper.indexOf(word, i + 1)) {
      boolean before = 0 == i || !Character.isLetterOrDigit(upper.charAt(i - 1));
      boolean after = i + word.length() >= upper.length() || !Character.isLetterOrDigit(upper.charAt(i + word.length()));
      if (before && after) return i;
    }
    return -1;
  }

  /** Words, quoted names and single symbols; string literals and comments are left out. */
  private static List<String> tokenize(String sql) {
    List<String> tokens = new ArrayList<String>();
    int i = 0;
    int n = sql.length();
    while (i < n) {
      char c = sql.charAt(i);
      if (Character.isWhitespace(c)) {
        i++;
      } else if ('-' == c && i + 1 < n && '-' == sql.charAt(i + 1)) {
        while (i < n && '\n' != sql.charAt(i)) i++;
      } else if ('/' == c && i + 1 < n && '*' == sql.charAt(i + 1)) {
        int end = sql.indexOf("*/", i + 2);
        // An unterminated block comment consumes the rest of the text.
        i = end < 0 ? n : end + 2;
      } else if ('\'' == c || '"' == c) {
        int end = i + 1;
        while (end < n && !(sql.charAt(end) == c && (end + 1 >= n || sql.charAt(end + 1) != c))) end += sql.charAt(end) == c ? 2 : 1;
        // Only quoted names are kept; single-quoted literals are dropped so words inside strings
        // are never read as FROM and the like, and Math.min covers an unterminated quote.
        if ('"' == c) tokens.add(sql.substring(i, Math.min(end + 1, n)));
        i = end + 1;
      } else if (Character.isLetterOrDigit(c) || '_' == c) {
        int start = i;
        while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || '_' == sql.charAt(i) || '$' == sql.charAt(i))) i++;
        tokens.add(sql.substring(start, i));
      } else {
        // Any other character is a one-character token, such as ",", "(" or "*".
        tokens.add(String.valueOf(c));
        i++;
      }
    }
    return tokens;
  }

  public int getType() { return type; }
  public List<String> getTablesUsed() { return tablesUsed; }
  /** The text H2 is given. */
  public String getSqlText() { return sqlText; }
  /** The table or view that CREATE or DROP names. */
  public String getObjectName() { return objectName; }
  /** The query of CREATE VIEW. */
  public String getViewQuery() { return viewQuery; }
}
