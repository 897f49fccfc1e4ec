package velvinex.jdbc.common.h2;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import velvinex.database.StoreFieldIF;
import velvinex.database.StoreTableIF;
import velvinex.database.StoreTableReaderIF;

/**
 * A store table in the H2 cache: made from the reader's fields and filled by the subclass;
 * written back whole when it changed.
 */
public abstract class OperationTable {
    protected OperationTables operationTables;
    protected String sqlTableName;
    protected StoreTableIF storeTable;
    protected StoreFieldIF[] fields;
    /**
     * True while the cache holds rows the store lacks; loaded() clears it.
     */
    boolean changed;
    /**
     * The store's date when cache and store last agreed; null when it could not be read.
     */
    private Date loadedModificationDate;

    public OperationTable(OperationTables operationTables, String sqlTableName) {
        this.operationTables = operationTables;
        this.sqlTableName = sqlTableName;
    }

    protected abstract void InsertDataToCacheTable(StoreTableReaderIF reader, PreparedStatement pst) throws Exception;

    protected abstract void fullyRewriteStoreTable(ResultSet rs, StoreTableIF store, StoreFieldIF[] fields) throws Exception;

    private CommonConnection2 conn() {
        return operationTables.conn;
    }

    private String quotedName() {
        // Quoted with inner quotes doubled, so H2 keeps the name's case: a"b becomes "a""b".
        return "\"" + sqlTableName.replace("\"", "\"\"") + "\"";
    }

    /**
     * Fills the cache table from the store: creating it first (and dropping it if it cannot be
     * filled), or else emptying it (so views and statements on it stay valid).
     */
    void load(boolean create) throws SQLException {
        Statement st = conn().getH2Connection().createStatement();
        StoreTableReaderIF reader = null;
        boolean created = false;
        try {
            storeTable = operationTables.getStoreTable(sqlTableName);
            reader = storeTable.getReader();
            fields = reader.getFields();
            if (create) {
                StringBuilder ddl = new StringBuilder("CREATE TABLE " + quotedName() + " (");
                for (int i = 0; i < fields.length; i++) {
                    ddl.append(i == 0 ? "" : ", ").append(fields[i].getName()).append(' ').append(fields[i].getSQLTypeName());
                    // A length is given only to types ending in CHAR; VARCHAR with length 20
                    // becomes VARCHAR(20).
                    if (fields[i].getLength() > 0 && fields[i].getSQLTypeName().endsWith("CHAR")) ddl.append('(').append(fields[i].getLength()).append(')');
                }
                st.execute(ddl.append(')').toString());
                created = true;
            } else {
                st.execute("DELETE FROM " + quotedName());
            }
            StringBuilder insert = new StringBuilder("INSERT INTO " + quotedName() + " VALUES (");
            // One placeholder per field; three fields give VALUES (?, ?, ?).
            for (int i = 0; i < fields.length; i++) insert.append(i == 0 ? "?" : ", ?");
            PreparedStatement pst = conn().getH2Connection().prepareStatement(insert.append(')').toString());
            InsertDataToCacheTable(reader, pst);
            pst.close();
            loaded();
        } catch (Exception ex) {
            // a table made here is dropped again, so that the next statement reads the store anew
            if (created) st.execute("DROP TABLE " + quotedName());
            // SQLExceptions pass through as they are; anything else becomes a driver exception
            // that names the table.
            if (ex instanceof SQLException) throw (SQLException) ex;
            throw conn().driver.createException("Error while loading table '" + sqlTableName + "': " + ex.getMessage());
        } finally {
            if (reader != null) reader.close();
            st.close();
        }
    }

    /** The cache now holds what the store holds. */
    void loaded() throws SQLException {
        if (storeTable == null) storeTable = operationTables.getStoreTable(sqlTableName);
        changed = false;
        try {
            loadedModificationDate = storeTable.refreshModificationDate();
        } catch (Exception ex) {
            // With a null date, the next date that can be read counts as a change of the store.
            loadedModificationDate = null;
        }
    }

    boolean isStoreModified() {
        try {
            Date now = storeTable.refreshModificationDate();
            // A store with no date, or whose date cannot be read, counts as unchanged.
            return now != null && !now.equals(loadedModificationDate);
        } catch (Exception ex) {
            return false;
        }
    }

    /** Writes the whole cache table to the store. */
    void save() throws SQLException {
        Statement st = conn().getH2Connection().createStatement();
        try {
            fullyRewriteStoreTable(st.executeQuery("SELECT * FROM " + quotedName()), storeTable, fields);
            // The store's new date is recorded, so the cache's own write is not later taken for an
            // outside change.
            loaded();
        } catch (SQLException ex) {
            throw ex;
        } catch (Exception ex) {
            throw conn().driver.createException("Error while writing table '" + sqlTableName + "': " + ex.getMessage());
        } finally {
            st.close();
        }
    }
}
