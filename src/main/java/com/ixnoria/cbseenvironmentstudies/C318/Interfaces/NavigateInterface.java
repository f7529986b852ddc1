package com.ixnoria.cbseenvironmentstudies.C318.Interfaces;

/**
 * Told by NavigateAdapter which section entry was tapped.
 */
public interface NavigateInterface {
    void navType(String type, String label);
}
