/*
 * Holds an ordered, growable list of ThemedIcon entries. getThemedIcons returns the live list
 * itself, so changes made through it or through setThemedIcon show in both places; setThemedIcon
 * needs an existing index.
 */
package com.renlalio.theme.icon.dyn.anime;

import java.util.ArrayList;
import java.util.List;

public class IconPack {

    private final List<ThemedIcon> themedIcons;

    IconPack() {
        this.themedIcons = new ArrayList<>();
    }

    public void addThemedIcon(ThemedIcon themedIcon) {
        themedIcons.add(themedIcon);
    }

    public List<ThemedIcon> getThemedIcons() {
        return themedIcons;
    }

    public boolean isEmpty() {
        return themedIcons.isEmpty();
    }

    public void clear() {
        themedIcons.clear();
    }

    public void setThemedIcon(int index, ThemedIcon themedIcon) {
        themedIcons.set(index, themedIcon);
    }
}
