/*
 * Checks Display rendering by sampling pixels at the centers of the up, front and right faces and
 * by reading back the PNG files it writes. Back faces are switched off once for the class so that
 * only the three visible faces are drawn.
 */
package com.valsavo.cube.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

public class DisplayTest {

	static final File FOLDER = new File("C:/misc/cube");

	@BeforeClass
	public static void makeFolder() {
		FOLDER.mkdirs();
		Display.setShowBacks(false);
	}

	static int rgb(BufferedImage image, int x, int y) {
		// The mask drops the alpha byte so that it matches Color.getRGB() with its alpha masked
		// the same way.
		return image.getRGB(x, y) & 0xffffff;
	}

	@Test
	public void drawShowsUpFrontAndRightFaces() throws Exception {
		Cube cube = new Cube(3);
		BufferedImage image = Display.draw(cube, 500, 400);
		assertEquals(500, image.getWidth());
		assertEquals(400, image.getHeight());
		// centers of the up, front and right faces of the drawing
		assertEquals(Color.lightGray.getRGB() & 0xffffff, rgb(image, 250, 99));
		assertEquals(new Color(64, 92, 255).getRGB() & 0xffffff, rgb(image, 168, 240));
		assertEquals(new Color(255, 128, 0).getRGB() & 0xffffff, rgb(image, 332, 240));

		// After x+ the up color, light gray, moves to the front face.
		cube.rot("x+");
		image = Display.draw(cube, 500, 400);
		assertEquals(Color.lightGray.getRGB() & 0xffffff, rgb(image, 168, 240));
	}

	@Test
	public void drawWritesNamedPng() throws Exception {
		File file = new File(FOLDER, "display-test.png");
		file.delete();
		Cube cube = new Cube(4);
		// This overload writes FOLDER/display-test.png at the same 500-pixel width as the
		// in-memory drawing, so one sampled pixel must match.
		Display.draw(cube, "display-test");
		BufferedImage read = ImageIO.read(file);
		BufferedImage drawn = Display.draw(cube, 500, 400);
		assertEquals(500, read.getWidth());
		assertEquals(rgb(drawn, 250, 99), rgb(read, 250, 99));
	}

	@Test
	public void drawMovesWritesStartThenOneImageAMove() throws Exception {
		// Old files are deleted first, so the exists checks show only what this call wrote.
		for (String name : new String[] {"movea", "move0", "move1", "move2"}) {
			new File(FOLDER, name + ".png").delete();
		}
		Cube cube = new Cube(3);
		// drawMoves turns the given cube as well as drawing it, writes movea.png before any move,
		// then one numbered file per move, so two moves leave no move2.png.
		Display.drawMoves(cube, "u+ r2");
		Cube expected = new Cube(3);
		expected.rot("u+ r2");
		assertEquals(CubeTest.state(expected), CubeTest.state(cube));
		BufferedImage start = ImageIO.read(new File(FOLDER, "movea.png"));
		BufferedImage first = ImageIO.read(new File(FOLDER, "move0.png"));
		assertTrue(new File(FOLDER, "move1.png").exists());
		assertFalse(new File(FOLDER, "move2.png").exists());
		// the front face's top row turns from front to right colors
		assertNotEquals(rgb(start, 168, 177), rgb(first, 168, 177));
	}
}
