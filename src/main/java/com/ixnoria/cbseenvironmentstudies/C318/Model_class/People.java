package com.ixnoria.cbseenvironmentstudies.C318.Model_class;

/**
 * A person offered by PeopleAdapter's drop-down.
 */
public class People {
    private String name;

    public People(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
