/*
 * Opens a 700 by 560 window whose content is a new MainPanel, and ends the program when it closes.
 */
package com.valsavo.cube.window;

import javax.swing.JFrame;

public class MainFrame {

	public static void main(String[] args) {
		JFrame frame = new JFrame("Cube Simulation");
		frame.setContentPane(new MainPanel());
		frame.setSize(700, 560);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}
}
