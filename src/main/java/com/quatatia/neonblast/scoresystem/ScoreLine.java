/*
 * ScoreLine is one name and score entry on the high-score board.
 */
package com.quatatia.neonblast.scoresystem;

public class ScoreLine {
    public String name;
    public int score;

    public ScoreLine() {
        name = "N/A";
        score = 0;
    }

    public ScoreLine(String name, int score) {
        this.name = name;
        this.score = score;
    }

    /**
     * Scoreboard stores copies made this way, so entries are not shared with the caller.
     */
    public ScoreLine(ScoreLine other) {
        this.name = other.name;
        this.score = other.score;
    }

    public ScoreLine copy() {
        return new ScoreLine(this);
    }
}
