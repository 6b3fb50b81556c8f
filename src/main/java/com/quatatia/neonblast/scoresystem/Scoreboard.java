/*
 * Scoreboard holds ten scores in descending order. Every slot must be filled, either by
 * createEmptyBoard or by loading, before insertScore or peek is called.
 */
package com.quatatia.neonblast.scoresystem;

public class Scoreboard {
    private static final int BOARD_SIZE = 10;
    private static final int NO_PLACE = -1;
    ScoreLine[] scores = new ScoreLine[BOARD_SIZE];

    public int insertScore(ScoreLine score) {
        for (int i = 0; i < BOARD_SIZE; i++) {
            // The first slot with a strictly lower score receives the new entry, so a tie goes
            // below the existing one.
            if (scores[i].score < score.score) {
                // Shifts the lower entries down one place and drops the last one.
                for (int k = BOARD_SIZE - 2; k >= i; k--) {
                    scores[k + 1] = scores[k].copy();
                }
                scores[i] = score.copy();
                // Returns the 1-based rank. On the empty board (scores 10 down to 1), a 7 lands at
                // index 4 and returns 5.
                return i + 1;
            }
        }
        return NO_PLACE;
    }

    public void createEmptyBoard() {
        for (int i = 0; i < BOARD_SIZE; i++) {
            scores[i] = new ScoreLine("Empty", BOARD_SIZE - i);
        }
    }

    /**
     * Uses the same test as insertScore without changing the board.
     */
    public boolean peek(int score) {
        for (int i = 0; i < BOARD_SIZE; i++) {
            if (scores[i].score < score) {
                return true;
            }
        }
        return false;
    }
}
