/*
 * Plain public holder for four text fields, three int values and the listener passed to its
 * constructor; nothing here validates them.
 */
package card;

import card.listener.CardInfoListener;

public class CardInfo {
    public CardInfo(CardInfoListener listener) {
        this.listener = listener;
    }

    public String firstText;
    public String secondText;
    public String thirdText;
    public int firstValue;
    public int secondValue;
    public String fourthText;
    public int thirdValue;
    public CardInfoListener listener;
}
