/*
 * Checks the rules on pieces and the level manager directly, without touches: how a tap turns
 * linked pieces, what a world unlocks, and that every level file of both worlds is solvable within
 * its move maximum. The solver reads each piece's per-tap effect from the game itself, then tries
 * all tap counts from 0 to 3; PlayTest reuses it.
 */
package org.lorlatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.junit.Test;
import org.lorlatro.scenemanagement.SceneManager;

public class LevelRulesTest extends GameTestCase {

	private Piece piece(boolean clockwise) {
		return new Piece(0, 0, ResourceManager.mPig, 4, 90, 1, clockwise, activity);
	}

	@Test
	public void aTapTurnsTheLinksInTheTappedAnimalsDirectionWithoutChaining() {
		Piece pig = piece(true), chick = piece(false), sheep = piece(false);
		// Links are one-way: the pig reaches the chick, the chick reaches the sheep and the pig,
		// and the sheep reaches no one.
		pig.setInnerPieceRight(chick);
		chick.setInnerPieceDown(sheep);
		chick.setInnerPieceLeft(pig);

		// A tap turns the pig and its link, the chick, to 1; the sheep, linked only from the
		// chick, stays 0, so turns do not pass on.
		pig.rotate(1, true);
		assertEquals(1, pig.getActualRotation());
		assertEquals(1, chick.getActualRotation());
		assertEquals(0, sheep.getActualRotation());

		// The chick still goes up one, 1 to 2, but being counter-clockwise it turns its links down
		// one: pig 1 to 0, sheep 0 wrapping to 3.
		chick.rotate(1, true);
		assertEquals(0, pig.getActualRotation());
		assertEquals(2, chick.getActualRotation());
		assertEquals(3, sheep.getActualRotation());
	}

	@Test
	public void aWorldUnlocksOnlyItsFirstLevelAndNothingPastItsLast() {
		LevelManager levels = LevelManager.getInstance(activity);
		levels.setWorld("Challenge");
		levels.setAvailableLevels(24);
		levels.prepareWorld();
		assertTrue(levels.islevelAvailable(1));
		assertFalse(levels.islevelAvailable(2));
		assertFalse(levels.islevelAvailable(25));

		levels.setCurrentLevel(24);
		assertEquals(9, levels.maxCurrentLevelMoves());
		assertFalse(levels.saveLevelAvailability());
		assertFalse(levels.checkIfWin());
	}

	/** The fewest taps of each piece that bring every piece to 0, found from the game's own turns. */
	static int[] solution(List<Piece> pieces) {
		int n = pieces.size();
		int[] start = new int[n];
		int[][] turns = new int[n][n];
		for (int i = 0; i < n; i++) {
			start[i] = pieces.get(i).getActualRotation();
		}
		// One tap of piece a, read on every piece, gives its per-tap change; a wrap such as 3 to 0
		// reads −3, which the floorMod below treats as +1.
		for (int a = 0; a < n; a++) {
			pieces.get(a).rotate(1, true);
			for (int b = 0; b < n; b++) {
				turns[a][b] = pieces.get(b).getActualRotation() - start[b];
			}
			// three more taps bring every piece back
			pieces.get(a).rotate(3, true);
		}
		int[] best = null;
		// Each code packs a tap count from 0 to 3 per piece in two bits, 4^n codes in all; with
		// two pieces, code 9 (binary 1001) taps piece 0 once and piece 1 twice.
		for (int code = 0; code < 1 << (2 * n); code++) {
			int[] taps = new int[n];
			int total = 0;
			for (int a = 0; a < n; a++) {
				taps[a] = (code >> (2 * a)) & 3;
				total += taps[a];
			}
			boolean solved = true;
			for (int b = 0; b < n && solved; b++) {
				int rotation = start[b];
				for (int a = 0; a < n; a++) {
					rotation += taps[a] * turns[a][b];
				}
				solved = Math.floorMod(rotation, 4) == 0;
			}
			// Strict < keeps the first fewest-tap answer; best stays null if no code solves.
			if (solved && (best == null || total < sum(best))) {
				best = taps;
			}
		}
		return best;
	}

	private static int sum(int[] taps) {
		int total = 0;
		for (int t : taps) {
			total += t;
		}
		return total;
	}

	@Test
	public void everyLevelFileIsSolvableWithinItsMaximum() {
		String[] worlds = { "Learn", "Challenge" };
		int[] counts = { 72, 24 };
		LevelManager levels = LevelManager.getInstance(activity);
		SceneManager scenes = SceneManager.getInstance(activity);
		for (int w = 0; w < worlds.length; w++) {
			levels.setWorld(worlds[w]);
			levels.setAvailableLevels(counts[w]);
			levels.prepareWorld();
			for (int level = 1; level <= counts[w]; level++) {
				levels.setCurrentLevel(level);
				Scene scene = scenes.createLevelScreen();
				List<Piece> pieces = new ArrayList<Piece>();
				for (ITouchArea area : scene.getTouchAreas()) {
					if (area instanceof Piece) {
						pieces.add((Piece) area);
					}
				}
				String name = worlds[w] + " level " + level;
				assertFalse(name + " has pieces", pieces.isEmpty());
				// A level already won when built fails here, as does one whose fewest taps exceed
				// maxCurrentLevelMoves.
				assertFalse(name + " starts unsolved", levels.checkIfWin());
				int[] taps = solution(pieces);
				assertNotNull(name + " is solvable", taps);
				assertTrue(name + " within its maximum", sum(taps) <= levels.maxCurrentLevelMoves());
			}
		}
	}
}
