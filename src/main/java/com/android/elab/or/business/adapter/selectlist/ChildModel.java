/*
 * Holds one selectable child row: its text, an id passed to the selection listener, a checked flag
 * that the adapter keeps matched to the row's checkbox, and its index within its group.
 */
package com.android.elab.or.business.adapter.selectlist;

public class ChildModel {
    public int getPositionInGroup() {
        return positionInGroup;
    }

    public void setPositionInGroup(int positionInGroup) {
        this.positionInGroup = positionInGroup;
    }

    private String text;
    private int id;
    private boolean isChecked;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The id is not set here and stays 0 until setId is called, as buildDatasFromDevices does with
     * each device id.
     */
    public ChildModel(String text, int positionInGroup) {
        this.text = text;
        this.positionInGroup = positionInGroup;
    }

    @Override
    public String toString() {
        // Only the text is printed; id, checked state and position are left out.
        return "ChildModel{" +
                "text='" + text + '\'' +
                '}';
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int positionInGroup;
}
