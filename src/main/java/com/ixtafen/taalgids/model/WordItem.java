package com.ixtafen.taalgids.model;

/**
 * Custom list item holder
 */
public final class WordItem {
    /**
     * showWord appends ".mp3" to soundName, and playSound parses the part after the last '_' as a
     * number.
     */
    public String word;
    public String dutch;
    public String phonetics;
    public String soundName;
}
