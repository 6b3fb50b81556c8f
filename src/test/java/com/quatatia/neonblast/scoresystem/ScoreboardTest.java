/*
 * Checks ranks, tie order, eviction and copying in Scoreboard, and that peek predicts insertScore.
 */
package com.quatatia.neonblast.scoresystem;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreboardTest {

	private static Scoreboard emptyBoard() {
		Scoreboard board = new Scoreboard();
		board.createEmptyBoard();
		return board;
	}

	@Test
	public void aScorePlacesAboveLowerOnesBelowTiesAndPushesTheLastRowOff() {
		Scoreboard board = emptyBoard(); // 10 down to 1
		ScoreLine top = new ScoreLine("TOP", 50);
		// Ranks are 1-based.
		assertEquals(1, board.insertScore(top));
		// The board keeps its own copy, so changing the line afterwards leaves the row as it was.
		top.name = "changed";
		assertEquals("TOP", board.scores[0].name);
		assertEquals(2, board.scores[9].score);

		// With the board at 50, 10, 9 down to 2, a new 9 goes after the old 9 at rank 4 and pushes
		// 2 off.
		assertEquals(4, board.insertScore(new ScoreLine("TIE", 9)));
		assertEquals("Empty", board.scores[2].name);
		assertEquals("TIE", board.scores[3].name);
		assertEquals(8, board.scores[4].score);
		assertEquals(3, board.scores[9].score);

		// Being equal to the last row is not enough to place.
		assertEquals(-1, board.insertScore(new ScoreLine("LOW", 3)));
		assertEquals(3, board.scores[9].score);
	}

	@Test
	public void peekSaysWhetherInsertWouldPlace() {
		for (int score = 0; score <= 12; score++) {
			boolean placed = emptyBoard().insertScore(new ScoreLine("X", score)) != -1;
			assertEquals("score " + score, placed, emptyBoard().peek(score));
			// Only scores above 1 place, since a tie with the last row fails.
			assertEquals("score " + score, score > 1, placed);
		}
	}
}
