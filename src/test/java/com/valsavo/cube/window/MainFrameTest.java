/*
 * Drives the real window opened by MainFrame.main, clicking MainPanel's controls on the event
 * thread and checking the frame title, the cube and the pixels the display paints. titles records
 * every title change so that passing states can be checked, and facesShown counts how many of the
 * six face colors appear anywhere in a painted image.
 */
package com.valsavo.cube.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valsavo.cube.controller.DriversTest;
import com.valsavo.cube.model.Display;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class MainFrameTest {

	/**
	 * These are the six face colors; a picture with backs hidden should show exactly three of
	 * them.
	 */
	static final Color[] FACES = {Color.lightGray, Color.red, new Color(64, 92, 255), new Color(255, 128, 0),
			Color.green, Color.yellow};

	// a stuck solve holds the event thread, so every test here has a limit
	@Rule
	public Timeout limit = Timeout.seconds(30);

	JFrame frame;
	MainPanel panel;
	List<String> titles = new ArrayList<String>();

	@Before
	public void open() throws Exception {
		Display.setShowBacks(false);
		MainFrame.main(new String[0]);
		// Frames disposed by earlier tests are no longer visible, so only this test's window is
		// kept.
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible()) {
				frame = (JFrame) f;
			}
		}
		panel = (MainPanel) frame.getContentPane();
		// Waiting for pending events lets the startup title settle before the listener starts
		// recording.
		SwingUtilities.invokeAndWait(() -> {});
		frame.addPropertyChangeListener("title", e -> titles.add((String) e.getNewValue()));
	}

	@After
	public void close() {
		frame.dispose();
	}

	void onEdt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/**
	 * Paints the display component into an off-screen image of its own size on the event thread
	 * and returns its pixels row by row.
	 */
	int[] drawn() throws Exception {
		int w = panel.display.getWidth();
		int h = panel.display.getHeight();
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		onEdt(() -> panel.display.paint(image.getGraphics()));
		return image.getRGB(0, 0, w, h, null, 0, w);
	}

	static int facesShown(int[] pixels) {
		int shown = 0;
		for (Color face : FACES) {
			for (int p : pixels) {
				// TYPE_INT_RGB pixels read back with alpha 0xff, so they compare directly with
				// Color.getRGB().
				if (p == face.getRGB()) {
					shown++;
					break;
				}
			}
		}
		return shown;
	}

	@Test
	public void opensOnSolvedThreeCube() throws Exception {
		assertEquals("Cube Simulation  moves: 0 time: .000", frame.getTitle());
		assertEquals(3, panel.cube.getSize());
		assertTrue(panel.cube.isSolved());
		assertEquals(3, facesShown(drawn()));
	}

	@Test
	public void scrambleTurnsTenLayersASizeAndShowsNoMoves() throws Exception {
		int[] solved = drawn();
		onEdt(() -> panel.scram.doClick());
		assertFalse(panel.cube.isSolved());
		// A 3-cube scramble is ten turns per layer size, 30 in all; that count shows first, then
		// the title resets to 0 moves.
		assertTrue(titles.toString(), titles.get(0).startsWith("Cube Simulation  moves: 30 time: "));
		assertTrue(frame.getTitle().startsWith("Cube Simulation  moves: 0 time: "));
		assertFalse(Arrays.equals(solved, drawn()));
	}

	@Test
	public void solveSolvesCubeOnScreenAndShowsItsMoves() throws Exception {
		onEdt(() -> panel.spinner.setValue("4"));
		onEdt(() -> panel.scram.doClick());
		// The solve runs on the event thread, and its printed stage names are captured to check
		// that every stage ran.
		String out = DriversTest.output(() -> onEdt(() -> panel.solve.doClick()));
		assertTrue(panel.cube.isSolved());
		assertEquals(3, facesShown(drawn()));
		// The title formats the move count with the locale's NumberFormat, so the expected text
		// must be formatted the same way.
		String moves = NumberFormat.getInstance().format(panel.cube.getTurnCnt());
		assertTrue(frame.getTitle().startsWith("Cube Simulation  moves: " + moves + " time: "));
		assertTrue(panel.cube.getTurnCnt() > 0);
		for (String stage : new String[] {"GenerateCenters 1 ", "GenerateEdges realignCenters ", "ThreeXSolve alignCorners ", "done "}) {
			assertTrue(out, out.contains(stage));
		}
	}

	@Test
	public void sizeSpinnerMakesFreshSolvedCube() throws Exception {
		onEdt(() -> panel.scram.doClick());
		int[] before = drawn();
		// Changing the size replaces the scrambled cube with a new solved one, so three faces show
		// again.
		onEdt(() -> panel.spinner.setValue("50"));
		assertEquals(50, panel.cube.getSize());
		assertTrue(panel.cube.isSolved());
		int[] after = drawn();
		assertEquals(3, facesShown(after));
		assertFalse(Arrays.equals(before, after));
	}

	@Test
	public void showAllMovesRedrawsEveryMove() throws Exception {
		// With all moves shown, each of the 30 scramble turns retitles the frame; after toggling
		// it off, only the final titles remain.
		onEdt(() -> panel.allMoves.doClick());
		onEdt(() -> panel.scram.doClick());
		assertTrue(titles.toString(), titles.size() >= 30);
		titles.clear();
		onEdt(() -> panel.allMoves.doClick());
		onEdt(() -> panel.scram.doClick());
		assertTrue(titles.toString(), titles.size() <= 2);
	}

	@Test
	public void showBacksDrawsHiddenFaces() throws Exception {
		// The backs button toggles, so a second click restores the three-face view.
		onEdt(() -> panel.backs.doClick());
		assertEquals(6, facesShown(drawn()));
		onEdt(() -> panel.backs.doClick());
		assertEquals(3, facesShown(drawn()));
	}
}
