/*
 * HighScores keeps a ten-entry Scoreboard in a local file named "sdata" as Base64-encoded JSON. On
 * first run it creates and saves an empty board; after that it reads the file back.
 */
package com.quatatia.neonblast.scoresystem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

public class HighScores {

    Json json = new Json();
    FileHandle file = Gdx.files.local("sdata");
    Scoreboard scores;

    public HighScores() {
        // The board must exist before loadScores fills it for a missing file.
        if (!file.exists()) {
            scores = new Scoreboard();
        }
        loadScores();
    }

    /**
     * Only changes the board in memory; saveScore must be called to write it to the file.
     */
    public int insertScore(ScoreLine score) {
        return scores.insertScore(score);
    }

    public void loadScores() {
        if (!file.exists()) {
            scores.createEmptyBoard();
            saveScore();
        } else {
            String data = file.readString();
            data = Base64Coder.decodeString(data);
            scores = json.fromJson(Scoreboard.class, data);
        }
    }

    public void saveScore() {
        String data = json.toJson(scores);
        data = Base64Coder.encodeString(data);
        file.writeString(data, false);
    }

    /**
     * Returns the board's own array, so changes to it change the stored scores.
     */
    public ScoreLine[] getScores() {
        return scores.scores;
    }

    public boolean checkScore(int score) {
        return scores.peek(score);
    }
}
