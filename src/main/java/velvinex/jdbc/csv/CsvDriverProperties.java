package velvinex.jdbc.csv;

import java.util.Properties;

/**
 * Properties of a file driver's connection.
 */
public class CsvDriverProperties extends Properties {
}
