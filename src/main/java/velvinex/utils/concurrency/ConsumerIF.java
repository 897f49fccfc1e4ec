/*
 * Takes one item of type E and may throw any exception.
 */
package velvinex.utils.concurrency;

public interface ConsumerIF<E> {
    public void consume(E item) throws Exception;
}
