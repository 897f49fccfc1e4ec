/*
 * Prints JDBC query results to a PrintStream as a tab-separated table: a header of column names,
 * each tagged with a short type label, then a dashed rule, then one line per row, with each value
 * read by a getter chosen from the column's java.sql.Types code. printTableOut and printQueryOut
 * run a query, print the header and then the rows from the same ResultSet, and close it. The class
 * also sums the sizes of files in a folder, and copies an input stream to a file or a print
 * stream, closing both streams afterwards.
 */
package velvinex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class TestUtils {

    /**
     * The table name is joined into the SQL text exactly as given, so it must be a name the
     * database accepts in a FROM clause.
     */
    public static void printTableOut(Statement st, String table, PrintStream ps) throws SQLException {
        ResultSet rs = st.executeQuery("SELECT * FROM " + table);
        // The header uses only metadata, so it does not move the cursor; the row printer then
        // reads every row.
        printColumnsOut(rs, ps);
        printResultSetOut(rs, ps);
        rs.close();
    }

    public static void printQueryOut(Statement st, String query, PrintStream ps) throws SQLException {
        ResultSet rs = st.executeQuery(query);
        printColumnsOut(rs, ps);
        printResultSetOut(rs, ps);
        rs.close();
    }

    /**
     * Prints the same header as printColumnsOut but adds precision and scale for sized types: if
     * the driver reports precision 40 and scale 0 for a VARCHAR column NAME, this prints
     * "NAME[Str(40,0)]".
     */
    public static void printDetailedColumnsOut(ResultSet results, PrintStream ps) throws SQLException {

        ResultSetMetaData rsmd = results.getMetaData();

        // JDBC column indexes start at 1, so the loop runs from 1 up to and including
        // getColumnCount.
        for (int i = 1; i <= rsmd.getColumnCount(); ++i) {
            ps.print(rsmd.getColumnName(i));

            switch (rsmd.getColumnType(i)) {
                case Types.LONGVARCHAR:
                    ps.print("[Longstr(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.VARCHAR:
                    ps.print("[Str(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.INTEGER:
                    ps.print("[Int(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.TIMESTAMP:
                    // TIMESTAMP and BOOLEAN get no size suffix.
                    ps.print("[Dat]");
                    break;
                case Types.BOOLEAN:
                    ps.print("[Bool]");
                    break;
                case Types.DECIMAL:
                    ps.print("[BigDecimal(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.FLOAT:
                case Types.REAL:
                    ps.print("[Flt(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.DOUBLE:
                    ps.print("[Double(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.BIGINT:
                    ps.print("[Long(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.JAVA_OBJECT:
                    ps.print("[Object(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                case Types.NUMERIC:
                    ps.print("[BigDecimal(" + rsmd.getPrecision(i) + "," + rsmd.getScale(i) + ")]");
                    break;
                // Any other type code, including SMALLINT, which printColumnsOut labels "[Int]",
                // prints "[Unk]".
                default:
                    ps.print("[Unk]");
                    break;
            }

            // A tab follows every column, including the last one.
            ps.print("\t");
        }

        // The leading "\n" ends the header line, so the dashed rule appears on a line of its own.
        ps.println("\n------------------------------");
    }

    /**
     * Each column prints as its name plus a label, for example "ID[Int]" followed by a tab for an
     * INTEGER column ID.
     */
    public static void printColumnsOut(ResultSet results, PrintStream ps) throws SQLException {
        ResultSetMetaData rsmd = results.getMetaData();
        for (int i = 1; i <= rsmd.getColumnCount(); ++i) {
            ps.print(rsmd.getColumnName(i));

            switch (rsmd.getColumnType(i)) {
                case Types.LONGVARCHAR:
                    ps.print("[Longstr]");
                    break;
                case Types.VARCHAR:
                    ps.print("[Str]");
                    break;
                case Types.INTEGER:
                    ps.print("[Int]");
                    break;
                case Types.TIMESTAMP:
                    ps.print("[Dat]");
                    break;
                case Types.BOOLEAN:
                    ps.print("[Bool]");
                    break;
                case Types.DECIMAL:
                    ps.print("[BigDecimal]");
                    break;
                case Types.FLOAT:
                case Types.REAL:
                    ps.print("[Flt]");
                    break;
                case Types.DOUBLE:
                    ps.print("[Double]");
                    break;
                case Types.BIGINT:
                    ps.print("[Long]");
                    break;
                case Types.JAVA_OBJECT:
                    ps.print("[Object]");
                    break;
                case Types.SMALLINT:
                    ps.print("[Int]");
                    break;
                case Types.NUMERIC:
                    ps.print("[BigDecimal]");
                    break;
                default:
                    ps.print("[Unk]");
                    break;
            }

            ps.print("\t");
        }

        ps.println("\n------------------------------");
    }

    /**
     * Reads from the current cursor position to the end, so rows already read by the caller are
     * not printed. When the loop ends, next() has returned false.
     */
    public static void printResultSetOut(ResultSet results, PrintStream ps) throws SQLException {
        ResultSetMetaData rsmd = results.getMetaData();
        while (results.next()) {
            for (int i = 1; i <= rsmd.getColumnCount(); ++i) {
                // Primitive getters such as getInt, getDouble and getBoolean print 0 or false for
                // SQL NULL, while getString, getBigDecimal, getTimestamp and getObject print
                // "null".
                switch (rsmd.getColumnType(i)) {
                    case Types.LONGVARCHAR:
                        ps.print(results.getObject(i) + "\t");
                        break;
                    case Types.VARCHAR:
                        ps.print(results.getString(i) + "\t");
                        break;
                    case Types.INTEGER:
                        ps.print(results.getInt(i) + "\t");
                        break;
                    case Types.TIMESTAMP:
                        ps.print(results.getTimestamp(i) + "\t");
                        break;
                    case Types.BOOLEAN:
                        ps.print(results.getBoolean(i) + "\t");
                        break;
                    case Types.DECIMAL:
                        ps.print(results.getBigDecimal(i) + "\t");
                        break;
                    case Types.DOUBLE:
                        ps.print(results.getDouble(i) + "\t");
                        break;
                    case Types.FLOAT:
                    case Types.REAL:
                        ps.print(results.getFloat(i) + "\t");
                        break;
                    case Types.BIGINT:
                        ps.print(results.getLong(i) + "\t");
                        break;
                    case Types.JAVA_OBJECT:
                        // For JAVA_OBJECT only the value's runtime class is shown, for example
                        // "obj=class java.lang.String", or "obj=NULL" when the value is null.
                        Object obj = results.getObject(i);
                        String str = "NULL";
                        if (obj != null) str = "" + obj.getClass();
                        ps.print("obj=" + str + "\t");
                        break;
                    case Types.SMALLINT:
                        ps.print(results.getInt(i) + "\t");
                        break;
                    case Types.NUMERIC:
                        ps.print(results.getBigDecimal(i) + "\t");
                        break;
                    default:
                       // Types without a case of their own, such as DATE, fall back to getString.
                       ps.print(results.getString(i) + "\t");
                        break;
                }
            }
            // Ends the line for the current row.
            ps.println("");
        }
    }

    /**
     * Sums the sizes of the files in the folder, leaving out the log files.
     */
    public static long calculateFolderSize(String folder) {
        // Only the folder's direct entries are counted; the method does not go into subfolders.
        File fTest = new File(folder);
        File[] testFiles = fTest.listFiles();
        long log = 0, sum = 0;
        for (int i = 0; i < testFiles.length; ++i) {
            // Names are compared ignoring case. For example, entries a.bin (100 bytes), LOG.TXT
            // (50) and b.bin (20) give a sum of 120.
            if (testFiles[i].getName().equalsIgnoreCase("log.txt") || testFiles[i].getName().equalsIgnoreCase("logDataSource.txt")) {
                log = testFiles[i].length();
            }else{
                sum += testFiles[i].length();
            }
        }
        return sum;
    }

    /**
     * The FileOutputStream opened here is closed by the three-argument copyStream once the copy
     * ends.
     */
    public static void copyStream(InputStream is, File f) throws IOException {
        copyStream(is, new FileOutputStream(f), 8192);
    }

    /**
     * The print stream is closed after the copy, so passing System.out would close standard
     * output.
     */
    public static void copyStream(InputStream is, PrintStream ps) throws IOException {
        copyStream(is, ps, 8192);
    }

    public static void copyStream(InputStream in, OutputStream os, int bufferSize)
            throws IOException {
        // The buffer size sets the most bytes moved per read; it must be positive, since new
        // byte[0] would make each read return 0 and never reach -1.
        byte[] buf = new byte[bufferSize];
        int r;

        while ((r = in.read(buf)) != -1) {
            // Only r bytes are written, because a read can fill the buffer only partly.
            os.write(buf, 0, r);
        }

        // Both streams are closed here, so callers must not use either one after this returns.
        in.close();

        os.flush();
        os.close();
    }

}
