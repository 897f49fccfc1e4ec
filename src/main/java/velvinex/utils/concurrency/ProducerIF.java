/*
 * Returns the next item of type E and may throw any exception.
 */
package velvinex.utils.concurrency;

public interface ProducerIF<E> {
    public E produce() throws Exception;
}
