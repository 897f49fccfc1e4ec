package velvinex.database;

/**
 * A record of a store table.
 */
public interface StoreRecordIF {
}
