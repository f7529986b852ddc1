package com.ixnoria.cbseenvironmentstudies.C318.Model_class;

/**
 * One entry of a section: its type ("canvas", "fib", ...) and label.
 */
public class NavigationModel {
    private String type, label;

    public NavigationModel(String type, String label) {
        this.type = type;
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
