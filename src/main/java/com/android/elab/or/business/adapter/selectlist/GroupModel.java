package com.android.elab.or.business.adapter.selectlist;

import java.util.ArrayList;
import java.util.List;

/**
 * A group header of SelectAdapter; its children are shown right below it while it is expanded.
 */
public class GroupModel {
    private final String text;
    private boolean isExpand;
    private List<ChildModel> entries = new ArrayList<>();

    public GroupModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public List<ChildModel> getEntries() {
        return entries;
    }

    public void setEntries(List<ChildModel> entries) {
        this.entries = entries;
    }
}
