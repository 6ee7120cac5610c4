package com.miletix.filesgo.ui.main.tip;

/**
 * Row model for one tip. Only the enabled flag can change after construction; the list rebuilds
 * items from reminder state instead of mutating them.
 */
public class TipItem {
    private final int iconRes;
    private String title;
    private String description;
    private boolean enabled;
    private String type;
    private String label;

    public TipItem(String type, int iconRes, String title, String description,
                   boolean enabled, String label) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.enabled = enabled;
        this.type = type;
        this.label = label;
    }

    /**
     * Empty label means this tip starts no new section in the list.
     */
    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public String getType() {
        return type;
    }
}
