/*
 * Data row for a titled list: getTitle returns the public, mutable title field, and isDisabled
 * always reports false, so every row stays selectable.
 */
package app.common;

import dialog.picture.item.TitledItem;

public class ListItem implements TitledItem {
    public String title;
    public String subtitle;

    public ListItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isDisabled() {
        return false;
    }
}
