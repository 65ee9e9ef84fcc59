/*
 * Forms a tree whose nodes hold a code, a name, a child list of the same type and a chosen flag. A
 * leaf has a null or empty item list.
 */
package com.dorrotor.hlbaselibrary.model.result;

import com.dorrotor.hlbaselibrary.model.BaseDictionary;
import java.io.Serializable;
import java.util.List;

/**
 * A node of a dictionary tree (e.g. VehicleType) with its children. chosen is local state.
 */
public class StumpListDictionaryResult extends BaseDictionary implements Serializable {

    private String dictCode;
    private String dictName;
    private List<StumpListDictionaryResult> items;
    private boolean chosen;

    public StumpListDictionaryResult() {
    }

    /**
     * Builds a node in code with no children; items stays null until setItems is called.
     */
    public StumpListDictionaryResult(String dictCode, String dictName, boolean chosen) {
        this.dictCode = dictCode;
        this.dictName = dictName;
        this.chosen = chosen;
    }

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public List<StumpListDictionaryResult> getItems() {
        return items;
    }

    /**
     * Replaces the list reference itself; the list passed in is kept, not copied.
     */
    public void setItems(List<StumpListDictionaryResult> items) {
        this.items = items;
    }

    public boolean isChosen() {
        return chosen;
    }

    /**
     * Only this node changes; its children keep their own flags.
     */
    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
