package com.ixnoria.cbseenvironmentstudies.C318.Model_class;

import java.io.Serializable;

/**
 * One question of a "fib" entry, with its answer and the answer the user typed.
 */
public class Fill_blankModel implements Serializable {
    private String question, answer, userAns;

    public Fill_blankModel(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getUserAns() {
        return userAns;
    }

    public void setUserAns(String userAns) {
        this.userAns = userAns;
    }
}
