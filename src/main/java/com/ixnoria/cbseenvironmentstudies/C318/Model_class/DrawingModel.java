/*
 * Holds one picture's id and question text. It is Serializable so that a list of them can travel
 * as an Intent extra, as canvasList does.
 */
package com.ixnoria.cbseenvironmentstudies.C318.Model_class;

import java.io.Serializable;

/**
 * One colouring picture of a "canvas" entry.
 */
public class DrawingModel implements Serializable {
    private String dId, question;

    public DrawingModel(String dId, String question) {
        this.dId = dId;
        this.question = question;
    }

    public String getdId() {
        return dId;
    }

    public String getQuestion() {
        return question;
    }
}
