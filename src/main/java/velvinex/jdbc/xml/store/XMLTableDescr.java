package velvinex.jdbc.xml.store;

import velvinex.database.DefaultStoreField;
import velvinex.database.StoreFieldIF;

/**
 * A table as the schema file describes it: its XML file, the XPath of its rows, and each column's
 * name, XPath relative to the row, and type.
 */
public class XMLTableDescr {
    private String name;
    private String filePath;
    private String rowPath;
    private String[] columnPaths;
    private StoreFieldIF[] fields;

    public XMLTableDescr(String name, String filePath, String rowPath, String[] columnPaths, StoreFieldIF[] fields) {
        this.name = name;
        this.filePath = filePath;
        this.rowPath = rowPath;
        // The arrays are kept as given. columnPaths[i] and fields[i] describe the same column.
        this.columnPaths = columnPaths;
        this.fields = fields;
    }

    public String getName() { return name; }
    public String getFilePath() { return filePath; }
    public String getRowPath() { return rowPath; }
    public String[] getColumnPaths() { return columnPaths; }
    public StoreFieldIF[] getFields() { return fields; }

    public String[] getColumnNames() {
        String[] names = new String[fields.length];
        // Names come in field order, matching getColumnPaths by index.
        for (int i = 0; i < names.length; i++) names[i] = fields[i].getName();
        return names;
    }

    /** A field of the given type name and size (-1 for none). */
    static StoreFieldIF makeField(String name, String typeName, int size) {
        DefaultStoreField field = new DefaultStoreField(name, DefaultStoreField.getSQLTypeCodeByName(typeName));
        // The type name is kept upper-cased; the SQL type code comes from the name as given.
        field.setSourceTypeName(typeName.toUpperCase());
        // -1 is passed through unchanged when the column has no size.
        field.setLength(size);
        return field;
    }
}
