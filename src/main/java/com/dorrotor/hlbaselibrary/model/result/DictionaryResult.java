/*
 * Carries one dictionary table and its list of entries. Each entry holds a fixed code and text
 * plus two flags that callers change through setters. Through TitledItem, a picker can show an
 * entry by its text and never sees it as disabled.
 */
package com.dorrotor.hlbaselibrary.model.result;

import com.dorrotor.hlbaselibrary.model.BaseDictionary;
import dialog.picture.item.TitledItem;
import java.io.Serializable;
import java.util.List;

/**
 * One dictionary table (entryCode, e.g. Gender) with its entries.
 */
public class DictionaryResult extends BaseDictionary implements Serializable {

    private String entryCode;
    private String entryName;
    private List<Dictionary> items;

    public DictionaryResult() {
    }

    public String getEntryCode() {
        return entryCode;
    }

    public String getEntryName() {
        return entryName;
    }

    public List<Dictionary> getItems() {
        return items;
    }

    /**
     * One entry: its code (id) and its display text.
     */
    public static class Dictionary extends BaseDictionary implements TitledItem, Serializable {

        private String id;
        private String text;
        /**
         * chosen and redRot are the only fields that change after creation. Both start false,
         * whichever constructor builds the entry.
         */
        private boolean chosen;
        private boolean redRot;

        public Dictionary() {
        }

        /**
         * Builds an entry in code rather than from a response, with both flags left false.
         */
        public Dictionary(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isChosen() {
            return chosen;
        }

        public void setChosen(boolean chosen) {
            this.chosen = chosen;
        }

        public boolean isRedRot() {
            return redRot;
        }

        public void setRedRot(boolean redRot) {
            this.redRot = redRot;
        }

        @Override
        public String getTitle() {
            // The title a picker shows is the entry's text, so a null text gives a null title.
            return text;
        }

        @Override
        public boolean isDisabled() {
            // Returns false for every entry, so no dictionary entry can be shown as disabled.
            return false;
        }
    }
}
