package io.bhex.app.view.menu;

/**
 * One entry of a MenuView: an icon resource (or -1 for none) and its text.
 */
public class MenuItem {
    private final int icon;
    private final String text;

    public MenuItem(int icon, String text) {
        // -1 means no icon; any other value is taken as a drawable resource id.
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
