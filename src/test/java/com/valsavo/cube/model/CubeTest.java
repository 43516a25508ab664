/*
 * Checks the Cube turn notation by comparing sticker states before and after turns. state turns a
 * cube into one string of its core and every MiniCube in array order, so two cubes are equal
 * exactly when their strings match.
 */
package com.valsavo.cube.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CubeTest {

	static String state(Cube cube) {
		String s = cube.getCore() + "|";
		for (MiniCube[][] plane : cube.getData()) {
			for (MiniCube[] row : plane) {
				for (MiniCube mc : row) {
					s += mc + " ";
				}
			}
		}
		return s;
	}

	@Test
	public void notationTurnsLayersAndCountsTurns() {
		Cube cube = new Cube(3);
		// Turn counts here are u+ 1, 3r- 1, f2 2, x+ 1, y- 1 and z2 2, totalling 8; a double turn
		// counts as two and a whole-cube spin as one.
		cube.rot("u+ 3r- f2 x+ y- z2");
		assertEquals(8, cube.getTurnCnt());
		assertFalse(cube.isSolved());
		// The inverse is the same turns in reverse order with + and - swapped, and a double turn
		// is its own inverse.
		cube.rot("z2 y+ x- f2 3r+ u-");
		assertTrue(cube.isSolved());
	}

	@Test
	public void eachQuarterTurnMovesTheNeighbourStickersClockwise() {
		// Indices 2 to 4 are the ud, lr and fb array coordinates of the sticker that is read.
		String[][] cases = {
				// turn, face read, ud, lr, fb, letter expected there
				{"u+", "f", "0", "1", "0", "r"},
				{"d+", "f", "2", "1", "0", "l"},
				{"r+", "f", "1", "2", "0", "d"},
				{"l+", "f", "1", "0", "0", "u"},
				{"f+", "u", "0", "1", "0", "l"},
				{"b+", "u", "0", "1", "2", "r"}};
		for (String[] c : cases) {
			Cube cube = new Cube(3);
			cube.rot(c[0]);
			MiniCube mc = cube.getData()[Integer.parseInt(c[2])][Integer.parseInt(c[3])][Integer.parseInt(c[4])];
			assertEquals(c[0], c[5], mc.getfaceColor(c[1].charAt(0)));
			assertFalse(c[0], cube.isSolved());
			// Replacing the suffix with "-" undoes the quarter turn, proving the turn only moved
			// stickers.
			cube.rot(c[0].charAt(0) + "-");
			assertTrue(c[0], cube.isSolved());
		}
	}

	@Test
	public void doubleTurnIsTwoQuarterTurns() {
		Cube twice = new Cube(4);
		twice.rot("u2 2f2");
		Cube quarters = new Cube(4);
		quarters.rot("u+ u+ 2f+ 2f+");
		assertEquals(state(quarters), state(twice));
		// u2 and 2f2 count two turns each.
		assertEquals(4, twice.getTurnCnt());
	}

	@Test
	public void layerCountedFromRightIsInnerSlice() {
		Cube fromRight = new Cube(4);
		// On a 4-cube the third layer from the right is the second from the left, and turning it
		// r- matches turning it l+.
		fromRight.rot("3r-");
		Cube fromLeft = new Cube(4);
		fromLeft.rot("2l+");
		assertEquals(state(fromLeft), state(fromRight));
		assertNotEquals(state(new Cube(4)), state(fromRight));
		// The outer right layer at lr=3 must be untouched, so all its right stickers stay "r".
		for (int ud = 0; ud < 4; ud++) {
			for (int fb = 0; fb < 4; fb++) {
				assertEquals("r", fromRight.getData()[ud][3][fb].getfaceColor('r'));
			}
		}
	}

	@Test
	public void spinTurnsWholeCubeAndCountsOnce() {
		for (int size = 3; size <= 4; size++) {
			Cube cube = new Cube(size);
			// A whole-cube spin leaves the cube solved, but the core turns with it, so the front
			// now shows the up color.
			cube.rot("x+");
			assertEquals(1, cube.getTurnCnt());
			assertTrue(cube.isSolved());
			assertEquals("u", cube.getCore().getfaceColor('f'));
			assertEquals("u", cube.getData()[1][1][0].getfaceColor('f'));
		}
	}
}
