/*
 * Mutable holder for one text value, read and written directly.
 */
package dialog.picture;

public class TextHolder {
    public String text;
}
