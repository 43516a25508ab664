/*
 * Swing panel that owns a cube model, a top row of controls and a drawing area. Control events
 * change the cube, then refresh the frame title with the move count and the elapsed solve time.
 * Solving runs inside the button handler, between setting t1 and raising done, so updateMessage
 * reads a live t2 only while a solve is running.
 */
package com.valsavo.cube.window;

import com.valsavo.cube.controller.Solve;
import com.valsavo.cube.model.Cube;
import com.valsavo.cube.model.Display;
import com.valsavo.cube.util.TimeFormat;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerListModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MainPanel extends JPanel implements ActionListener,
		ChangeListener {
	Cube cube;

	JButton scram = new JButton("Scramble");
	JButton solve = new JButton("Solve");
	public DisplayPanel display = new DisplayPanel();
	JLabel sizeLabel = new JLabel("Size :");
	JCheckBox allMoves = new JCheckBox("Show All Moves");
	JCheckBox backs = new JCheckBox("Show Backs");

	/**
	 * Values are the strings "1" through "21" plus "50", so stateChanged parses them back to int.
	 */
	JSpinner spinner = null;

	/**
	 * While false, updateMessage stamps t2 with the current time; once true, t2 stays frozen at
	 * the last solve's end.
	 */
	boolean done = true;
	int offset = 0;

	public MainPanel() {
		cube = new Cube(3);
		cube.setPanel(this, 0);

		add(scram);
		add(solve);
		add(display);
		add(sizeLabel);
		add(allMoves);
		add(backs);

		String[] sizeStrings = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
				"20", "21", "50" };
		SpinnerListModel sizeModel = new SpinnerListModel(sizeStrings);
		spinner = new JSpinner(sizeModel);
		// Set before the change listener is attached, so this initial value does not trigger a
		// resize.
		spinner.setValue("3");

		 add(spinner);

		scram.addActionListener(this);
		solve.addActionListener(this);
		spinner.addChangeListener(this);
		allMoves.addActionListener(this);
		backs.addActionListener(this);

		setVisible(true);

	}

	@Override
	public void doLayout() {
		super.doLayout();
		Dimension dim = getSize();
		// Button height is reused as the toolbar row height, and the display takes everything
		// below it.
		offset = scram.getPreferredSize().height;

		// controls are laid out right to left along the top row
		int x = dim.width - solve.getPreferredSize().width - 5;
		solve.setLocation(x, 0);
		x -= scram.getPreferredSize().width + 5;
		scram.setLocation(x, 0);

		 x -= 50 + 5;
		 spinner.setBounds(x, 0, 50, offset);

		x -= sizeLabel.getPreferredSize().width;
		sizeLabel.setBounds(x, 0, sizeLabel.getPreferredSize().width, offset);

		x -= allMoves.getPreferredSize().width + 5;
		allMoves.setLocation(x, 0);

		x -= backs.getPreferredSize().width + 5;
		backs.setLocation(x, 0);

		display.setBounds(0, offset, dim.width, dim.height - offset);
		// Runs on every layout, so the title is refreshed whenever the panel is resized.
		updateMessage();

	}

	private long t1, t2;

	/**
	 * Must only run once the panel is inside a JFrame, because the loop climbs parents until it
	 * reaches one.
	 */
	public void updateMessage() {
		if (!done) {
			t2 = System.currentTimeMillis();
		}
		NumberFormat nf = NumberFormat.getInstance();
		// Uses default-locale grouping, so a count like 12345 shows with separators, e.g. 12,345.
		nf.setGroupingUsed(true);
		String text = "moves: " + nf.format(cube.getTurnCnt()) + " time: "
				+ TimeFormat.format(t2 - t1);

		Container parent = this.getParent();
		while (!(parent instanceof JFrame)) {
			parent = parent.getParent();
		}
		((JFrame)parent).setTitle("Cube Simulation  " + text);
	}

	public class DisplayPanel extends JComponent {
		BufferedImage buffer = null;

		@Override
		protected void paintComponent(Graphics g) {
			Dimension size = getSize();

			try {
				if (buffer != null) {
					if (size.height != buffer.getHeight()
							|| size.width != buffer.getWidth()) {
						buffer = null;
					}
				}

				// A fresh image is drawn at the current size on every paint.
				buffer = Display.draw(cube, size.width, size.height);

				g.drawImage(buffer, 0, 0, null);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == backs) {
			// getSelectedObjects returns null when unchecked and an array when checked.
			boolean checked = backs.getSelectedObjects() != null;
			Display.setShowBacks(checked);

			repaint();
		}

		if (e.getSource() == allMoves) {
			boolean checked = allMoves.getSelectedObjects() != null;
			cube.setDisplayEverymove(checked);
		}

		if (e.getSource() == scram) {
			cube.scramble();

			updateMessage();
		}

		if (e.getSource() == solve) {
			// The order matters: start the clock, clear the count, solve on this thread, then
			// freeze t2 when updateMessage runs with done set.
			t1 = System.currentTimeMillis();
			done = false;
			cube.resetCnt();
			Solve.solve(cube);
			done = true;
			updateMessage();
		}
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		int size  = Integer.parseInt((String)spinner.getValue());
		cube.resize(size);
		
		repaint();
		updateMessage();
	}
}
