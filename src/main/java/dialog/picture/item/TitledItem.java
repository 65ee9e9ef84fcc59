/*
 * Contract for list items that show a title and can be disabled.
 */
package dialog.picture.item;

public interface TitledItem {

    String getTitle();

    boolean isDisabled();
}
