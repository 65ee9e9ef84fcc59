/*
 * Empty interface with no methods; CardInfo keeps an instance without calling it.
 */
package card.listener;

public interface CardInfoListener {
}
