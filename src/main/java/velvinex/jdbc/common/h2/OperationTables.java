package velvinex.jdbc.common.h2;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import velvinex.database.DefaultStoreField;
import velvinex.database.StoreException;
import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableIF;
import velvinex.database.VelviNexRuntimeException;
import velvinex.database.view.DefaultViewTable;
import velvinex.jdbc.common.h2.sql.SQLCommand;

/**
 * The store tables a connection has loaded into its H2 cache, and what the statements do to
 * them: INSERT, UPDATE and DELETE mark a table changed, CREATE and DROP TABLE make and delete its
 * store, CREATE and DROP VIEW keep the connection's Views in step.
 */
public abstract class OperationTables {
    protected CommonConnection2 conn;
    /**
     * Keyed by cache name. Insertion order makes commit and rollback visit tables in the order
     * they were loaded.
     */
    private Map<String, OperationTable> tables = new LinkedHashMap<String, OperationTable>();

    public OperationTables(CommonConnection2 conn) {
        this.conn = conn;
    }

    protected abstract OperationTable createOperationTable(String sqlTableName);

    /** The name as H2 keeps it: unquoted names in upper case, quoted ones as they are. */
    public static String getCacheTableName(String name) {
        // "My""T" becomes My"T and mytab becomes MYTAB. A lone quote is not a quoted name and is
        // upper-cased.
        if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) {
            return name.substring(1, name.length() - 1).replace("\"\"", "\"");
        }
        return name.toUpperCase();
    }

    /** Loads the tables not loaded yet; a view's name loads the tables of its query. */
    public void loadTables(List<String> names) throws SQLException {
        for (String name : names) {
            String cacheName = getCacheTableName(name);
            // Views are checked first, so a view's name never loads a table of its own. A view
            // over a view recurses through its query.
            if (conn.getViews().contains(cacheName)) {
                SQLCommand query = SQLCommand.parseSQLCommand(conn.getViews().get(cacheName).getQuery());
                if (query != null) loadTables(query.getTablesUsed());
            } else if (!tables.containsKey(cacheName) && getStoreTable(cacheName) != null) {
                OperationTable table = createOperationTable(cacheName);
                // true, because this connection's cache has no such table yet.
                table.load(true);
                tables.put(cacheName, table);
            }
        }
    }

    StoreTableIF getStoreTable(String cacheName) throws SQLException {
        try {
            return conn.getStoreTable(cacheName);
        } catch (StoreException ex) {
            throw conn.driver.createException(ex.getMessage());
        }
    }

    /** Loads again each table whose store changed since it was loaded, unless it holds changes. */
    public void updateRecordsLoadedInfo() throws SQLException {
        for (OperationTable table : tables.values()) {
            // Tables holding uncommitted changes are skipped, so a store change never overwrites
            // them. load(false) empties and refills the same cache table.
            if (!table.changed && table.isStoreModified()) table.load(false);
        }
    }

    /**
     * Called before H2 runs a command. The tables it uses are loaded already, and what it does is
     * taken from its effect, in endOperation; so nothing is to be done here.
     */
    public void beginOperation(SQLCommand command) {
    }

    /**
     * Called after H2 ran a command, with its update count. A failure of the store is thrown as a
     * VelviNexRuntimeException wrapping the StoreException.
     */
    public void endOperation(SQLCommand command, int updateCount) {
        if (command == null) return;
        try {
            switch (command.getType()) {
                case SQLCommand.INSERT:
                case SQLCommand.UPDATE:
                case SQLCommand.DELETE:
                    // The first table used is the one written: the INTO table, the table after
                    // UPDATE, or DELETE's FROM table.
                    OperationTable table = tables.get(getCacheTableName(command.getTablesUsed().get(0)));
                    // When no rows were affected, the table stays unchanged and is not written on
                    // commit.
                    if (table != null && updateCount > 0) table.changed = true;
                    break;
                case SQLCommand.CREATE_TABLE:
                    createStoreTable(getCacheTableName(command.getObjectName()));
                    break;
                case SQLCommand.DROP_TABLE:
                    String dropped = getCacheTableName(command.getObjectName());
                    // The table leaves the cache before its store is deleted, so commit and
                    // rollback no longer touch it.
                    tables.remove(dropped);
                    StoreTableIF store = getStoreTable(dropped);
                    // a table with a file: DROP TABLE IF EXISTS deletes it even when not loaded
                    if (store != null && store.refreshModificationDate() != null) conn.getStoreSchema().deleteStoreTable(dropped);
                    break;
                case SQLCommand.CREATE_VIEW:
                    conn.getViews().add(new DefaultViewTable(command.getObjectName(), command.getViewQuery()));
                    break;
                case SQLCommand.DROP_VIEW:
                    conn.getViews().remove(command.getObjectName());
                    break;
                default:
                    break;
            }
        } catch (StoreException ex) {
            // Both kinds are wrapped because endOperation declares no checked exception.
            throw new VelviNexRuntimeException(ex, ex.getMessage());
        } catch (SQLException ex) {
            throw new VelviNexRuntimeException(ex, ex.getMessage());
        }
    }

    /**
     * Makes the store of a table H2 has just created, with H2's columns, and marks the table
     * changed; if that fails, the cache table is dropped again.
     */
    private void createStoreTable(String cacheName) throws StoreException, SQLException {
        Statement st = conn.getH2Connection().createStatement();
        try {
            // The schema must already describe the table; otherwise its store is not made.
            if (getStoreTable(cacheName) == null) {
                throw new StoreException("Table '" + cacheName + "' is not described in the schema");
            }
            // WHERE 1=0 returns no rows, only the column metadata.
            ResultSetMetaData md = st.executeQuery("SELECT * FROM \"" + cacheName + "\" WHERE 1=0").getMetaData();
            StoreFieldIF[] fields = new StoreFieldIF[md.getColumnCount()];
            for (int i = 0; i < fields.length; i++) {
                DefaultStoreField field = new DefaultStoreField(md.getColumnName(i + 1), md.getColumnType(i + 1));
                // The precision becomes the length; OperationTable.load uses it only for types
                // ending in CHAR.
                field.setLength(md.getPrecision(i + 1));
                fields[i] = field;
            }
            conn.getStoreSchema().createStoreTable(cacheName, fields, new Properties());
            OperationTable table = createOperationTable(cacheName);
            // Records the new store's date, so the fresh store is not taken for an outside change.
            table.loaded();
            table.changed = true; // the rows of CREATE TABLE ... AS SELECT are written on commit
            tables.put(cacheName, table);
        } catch (StoreException ex) {
            // Dropping the cache table keeps cache and store in step. An SQLException from this
            // drop replaces the StoreException.
            st.execute("DROP TABLE \"" + cacheName + "\"");
            throw ex;
        } finally {
            st.close();
        }
    }

    /** Writes the changed tables to their stores. */
    public void commitChanges() throws SQLException {
        for (OperationTable table : tables.values()) {
            // A failing save stops the loop; tables earlier in the order stay written.
            if (table.changed) table.save();
        }
    }

    /** Loads the changed tables again from their stores, dropping their changes. */
    public void rollbackChanges() throws SQLException {
        for (OperationTable table : tables.values()) {
            // Refills the existing cache table from the store, and loaded() clears the changed
            // flag.
            if (table.changed) table.load(false);
        }
    }
}
