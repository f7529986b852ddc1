package com.ixnoria.cbseenvironmentstudies.C318.Model_class;

/**
 * One chapter of the chapter list: its name ("Chapter 3"), id and title.
 */
public class Chapter {
    private String cName, cId, chapterTitle;

    public Chapter(String cName, String cId, String chapterTitle) {
        this.cName = cName;
        this.cId = cId;
        this.chapterTitle = chapterTitle;
    }

    public String getcName() {
        return cName;
    }

    public String getcId() {
        return cId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }
}
