/*
 * Runs the solver drivers end to end while capturing their console output, then checks the printed
 * status lines, the solved cube and the image files they write. output swaps System.out for a
 * buffer, fresh clears a target image so that its existence afterwards proves this run wrote it,
 * and centersBuilt inspects the cube's sticker array directly.
 */
package com.valsavo.cube.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valsavo.cube.model.Cube;
import com.valsavo.cube.model.Display;
import com.valsavo.cube.model.MiniCube;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

public class DriversTest {

	/**
	 * The drivers and Display write their images into this fixed folder, so the tests look for
	 * them here.
	 */
	static final File FOLDER = new File("C:/misc/cube");

	/**
	 * Unlike Runnable, this lets a lambda throw checked exceptions from driver main methods.
	 */
	public interface Run {
		void run() throws Exception;
	}

	/** Runs the code and returns what it printed. */
	public static String output(Run code) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush sends each println to the buffer at once, so nothing is lost when the stream
		// is swapped back.
		System.setOut(new PrintStream(bytes, true));
		try {
			code.run();
		} finally {
			// Restoring in finally keeps later tests printing to the real console even when the
			// code under test throws.
			System.setOut(console);
		}
		return bytes.toString();
	}

	@BeforeClass
	public static void makeFolder() {
		FOLDER.mkdirs();
	}

	static File fresh(String name) {
		File file = new File(FOLDER, name + ".png");
		// The delete result is ignored because a missing file is already the wanted state.
		file.delete();
		return file;
	}

	/** Each status line counts from the start of the solve, so none reaches a minute. */
	static void assertStatusTimesShort(String out) {
		// A time containing ":" means TimeFormat reached minutes, for example "time=1:02.500",
		// which the loop below rejects.
		Matcher m = Pattern.compile(" moves=\\d+ time=(\\S+)").matcher(out);
		// At least one status line must appear, or a silent driver would pass.
		assertTrue(out, m.find());
		do {
			assertFalse(m.group(), m.group(1).contains(":"));
		} while (m.find());
	}

	static boolean centersBuilt(Cube cube) {
		// The array is indexed [ud][lr][fb], so d[0] is the up layer and index n-1 is the down,
		// right or back layer.
		MiniCube[][][] d = cube.getData();
		int n = cube.getSize();
		// Each inner sticker of a face is compared with that face's [1][1] sticker; on a 5-cube a
		// and b run 1..3, covering the 3x3 center block. For n of 2 or less the loops never run
		// and the result is true.
		for (int a = 1; a < n - 1; a++) {
			for (int b = 1; b < n - 1; b++) {
				if (!d[0][a][b].getfaceColor('u').equals(d[0][1][1].getfaceColor('u'))
						|| !d[n - 1][a][b].getfaceColor('d').equals(d[n - 1][1][1].getfaceColor('d'))
						|| !d[a][0][b].getfaceColor('l').equals(d[1][0][1].getfaceColor('l'))
						|| !d[a][n - 1][b].getfaceColor('r').equals(d[1][n - 1][1].getfaceColor('r'))
						|| !d[a][b][0].getfaceColor('f').equals(d[1][1][0].getfaceColor('f'))
						|| !d[a][b][n - 1].getfaceColor('b').equals(d[1][1][n - 1].getfaceColor('b'))) {
					return false;
				}
			}
		}
		return true;
	}

	@Test(timeout = 60000)
	public void generateCentersMainWritesDone() throws Exception {
		File done = fresh("done");
		String out = output(() -> GenerateCenters.main(new String[0]));
		assertTrue(out, out.contains("okCnt=1 time="));
		assertStatusTimesShort(out);
		assertTrue(done.exists());
	}

	@Test(timeout = 60000)
	public void generateEdgesMainPairsEdges() throws Exception {
		File done = fresh("GenerateEdges-Done");
		String out = output(() -> GenerateEdges.main(new String[0]));
		assertTrue(out, out.contains("goodCnt=1"));
		assertStatusTimesShort(out);
		assertTrue(done.exists());
	}

	@Test(timeout = 120000)
	public void threeXSolvePassSolvesOddAndEvenSizes() throws Exception {
		// Size 5 checks an odd cube and size 6 an even one, whose centers have no fixed middle
		// sticker.
		for (int size = 5; size <= 6; size++) {
			File done = fresh("done" + size);
			Cube cube = new Cube(size);
			cube.scramble();
			// The timer starts here so status times count from the start of the solve, which
			// assertStatusTimesShort relies on.
			cube.startTimer();
			String out = output(() -> {
				GenerateCenters.solve(cube);
				// Centers are checked again after edge pairing because pairing must leave them
				// built.
				assertTrue(centersBuilt(cube));
				assertTrue(GenerateEdges.solve(cube));
				assertTrue(centersBuilt(cube));
				assertTrue(ThreeXSolve.solve(cube));
				Display.draw(cube, "done" + cube.getSize());
			});
			assertFalse(out, out.contains("bad"));
			assertTrue(cube.isSolved());
			assertTrue(done.exists());
		}
	}

	@Test(timeout = 120000)
	public void test1MainSolvesThousandRounds() throws Exception {
		String out = output(() -> Test1.main(new String[0]));
		assertTrue(out.contains("i=999"));
		assertTrue(out, Pattern.compile("memory = \\S+ moves = [1-9]\\d* time = \\S+").matcher(out).find());
	}

	@Test(timeout = 60000)
	public void solveSolvesSizesOneToThree() throws Exception {
		for (int size = 1; size <= 3; size++) {
			for (int round = 0; round < 10; round++) {
				Cube cube = new Cube(size);
				cube.scramble();
				// The output is captured only to keep the console quiet; it is not checked.
				output(() -> Solve.solve(cube));
				assertTrue("size " + size, cube.isSolved());
			}
		}
	}
}
