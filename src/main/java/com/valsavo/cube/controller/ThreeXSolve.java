/*
 * Finishes a cube whose centers and edges are already done by solving it layer by layer, with each
 * step reading stickers from the shared cube and turning it in place. Top edges, top corners and
 * middle edges are built first, then z2 turns the cube over so the last layer becomes layer 0 and
 * its edges and corners are oriented and permuted. The array is indexed data[layer][left to
 * right][front to back]: data[0][0][0] is the up-front-left cubie and data[size-1][size-1][size-1]
 * is the down-back-right one. Most steps visit each side with four y+ spins, which bring the cube
 * back to its starting orientation, so the steps must run in the order solve uses.
 */
package com.valsavo.cube.controller;

import com.valsavo.cube.model.Cube;
import com.valsavo.cube.model.Display;
import com.valsavo.cube.model.MiniCube;

import java.util.ArrayList;

/**
 * Solves the whole cube. Does the top edges and corners and the mid edges,
 * rotates 180, then aligns and places the bottom edges and corners.
 */
public class ThreeXSolve {
    
    /**
     * Runs 100 trials of sizes 1 through 100. Each trial scrambles a new cube and starts its
     * timer, then runs the center and edge generators before this layer solve, and finally draws
     * the result under the label "done" plus the size.
     */
    public static void main(String[] args) {
    	// One try wraps the whole loop, so the first exception ends every remaining size after its
    	// stack trace is printed.
    	try {
			for (int s = 1; s <= 100; s++) {
				System.out.println("s=" + s);
				Cube cube = new Cube(s);
				cube.scramble();
				cube.startTimer();
				GenerateCenters.solve(cube);
				GenerateEdges.solve(cube);
				
				solve(cube);
				Display.draw(cube, "done" + cube.getSize());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	/**
	 * Solve the layers of a cube whose centers and edges are done.
	 * @param cube
	 * @return false if the middle edges could not all be placed
	 * @throws Exception
	 */
	public static boolean solve(Cube cube) throws Exception {
		// The two results are combined with &=, so one false makes the whole result false. As
		// shown, alignEdges returns true on every path, so only midEdges can clear ok.
		boolean ok = true;
		
		cube.setStatus("ThreeXSolve topEdges");
		topEdges(cube);
		
		cube.setStatus("ThreeXSolve topCorners");
		topCorners(cube);
		
		cube.setStatus("ThreeXSolve midEdges");
		ok &= midEdges(cube);
		
		// After the first layer and the middle layer are done, z2 turns the unsolved bottom layer
		// to the top. Every later step reads and turns layer 0.
		cube.spin("z2");
 
	    cube.setStatus("ThreeXSolve alignEdges");
	    ok &= alignEdges(cube);
	    
	    cube.setStatus("ThreeXSolve placeEdges");
	    placeEdges(cube);
	    
	    cube.setStatus("ThreeXSolve placeCorners");
	    placeCorners(cube);
	    
	    cube.setStatus("ThreeXSolve alignCorners");
	    alignCorners(cube);
	    
	    return ok;
	}
	
	
	/**
	 * Twists the last-layer corners until the cube reports itself solved. Each pass applies one of
	 * m1 or m2 at the front-right corner, turns u to bring another corner into that slot, applies
	 * the other sequence, and undoes the u turn. The two sequences differ only in the direction of
	 * their d turns.
	 */
	private static boolean alignCorners(Cube cube) throws Exception {
		int size = cube.getSize();
		// A size-1 cube has only one piece, so there are no corners to twist.
		if (size < 2) {
			return true;   // not needed
		}
		
		String m1 = "r- d+ r+ d- r- d+ r+";
		String m2 = "r- d- r+ d+ r- d- r+";
		MiniCube core = cube.getCore();
		MiniCube[][][] data = cube.getData();
		
		// The loop ends only on a fully solved cube. The y+ spin at the end of every pass moves a
		// different corner into the front positions each time.
		while (!cube.isSolved()) {
			String upColor = core.getfaceColor('u');
			
			String moves = "";
			char backLeft = ' ';
			char frontRight = ' ';
			char frontLeft = ' ';
			
			// backLeft, frontRight and frontLeft record which side face of those top corners shows the
			// up color; a corner whose top color faces up leaves its value at ' '.
			if (data[0][0][size-1].getfaceColor('b').equals(upColor)) backLeft = 'c';
			// 'c' and 'a' record which of the two side faces carries the up color. When both tests
			// for one corner are true, the second test wins.
			if (data[0][0][size-1].getfaceColor('l').equals(upColor)) backLeft = 'a';
			
			if (data[0][size-1][0].getfaceColor('f').equals(upColor)) frontRight = 'c';
			if (data[0][size-1][0].getfaceColor('r').equals(upColor)) frontRight = 'a';
			
			if (data[0][0][0].getfaceColor('l').equals(upColor)) frontLeft = 'c';
			if (data[0][0][0].getfaceColor('f').equals(upColor)) frontLeft = 'a';

			// The later tests overwrite earlier ones. For example, frontRight 'a' with frontLeft
			// 'c' and backLeft 'c' ends with the u2 form from the backLeft test, not the u- form.
			// Cases 'a','c' and 'a','a' produce the same string.
			if (frontRight=='a' && frontLeft=='c') {
				moves = m2 + " u- " + m1 + " u+";
			}
			if (frontRight=='c' && frontLeft=='a') {
				moves = m1 + " u- " + m2 + " u+";
			}
			if (frontRight=='a' && backLeft=='c') {
				moves = m2 + " u2 " + m1 + " u2";
			}
			if (frontRight=='c' && backLeft=='a') {
				moves = m1 + " u2 " + m2 + " u2";
			}
			if (frontRight=='a' && frontLeft=='a') {
				moves = m2 + " u- " + m1 + " u+";
			}
			if (frontRight=='c' && frontLeft=='c') {
				moves = m1 + " u- " + m2 + " u+";
			}
			// When no pair matches, for instance when frontRight is still ' ', no moves are made
			// and the pass only spins.
			if (moves.length() > 0) {
				cube.rot(moves);
			}
			cube.spin("y+");
		}

		return true;
	}

	/**
	 * Place the top corners.
	 * Requires centers and edges solved.
	 * @param cube
	 * @return
	 * @throws Exception
	 */
	private static boolean placeCorners(Cube cube) throws Exception {
		// Puts each last-layer corner in its slot without regard to twist. A corner counts as
		// placed when every one of its three sticker colors appears in the string joined from that
		// slot's three center colors.
		int size = cube.getSize();
		if (size < 2) {
			return true;   // not needed
		}

		MiniCube core = cube.getCore();
		MiniCube[][][] data = cube.getData();

		// These strings come from the center colors at the moment they are built. They are rebuilt
		// after each pass because a y turn changes which centers are front and right.
		String ubr = core.getfaceColor('u') + core.getfaceColor('b') + core.getfaceColor('r');
		String ubl = core.getfaceColor('u') + core.getfaceColor('b') + core.getfaceColor('l');
		String ufr = core.getfaceColor('u') + core.getfaceColor('f') + core.getfaceColor('r');
		String ufl = core.getfaceColor('u') + core.getfaceColor('f') + core.getfaceColor('l');
		
		int corners = 0;
		// check top back left
		MiniCube mc = data[0][0][size-1];
		if (ubl.contains(mc.getfaceColor('u')) && ubl.contains(mc.getfaceColor('b')) && ubl.contains(mc.getfaceColor('l'))) {
			corners++;
		}
		// check top back right
		mc = data[0][size-1][size-1];
		if (ubr.contains(mc.getfaceColor('u')) && ubr.contains(mc.getfaceColor('b')) && ubr.contains(mc.getfaceColor('r'))) {
			corners += 2;
		}
		// check top front right
		mc = data[0][size-1][0];
		if (ufr.contains(mc.getfaceColor('u')) && ufr.contains(mc.getfaceColor('f')) && ufr.contains(mc.getfaceColor('r'))) {
			corners += 4;
		}
		// check top front left
		mc = data[0][0][0];
		if (ufl.contains(mc.getfaceColor('u')) && ufl.contains(mc.getfaceColor('f')) && ufl.contains(mc.getfaceColor('l'))) {
			corners += 8;
		}
		
		// m1 is repeated until all four corners are placed. A single y turn first sets up the cube
		// around a lone placed corner, as in corners==1 (only UBL) giving "y- " + m1.
		String m1 = "f- l+ f+ r- f- l- f+ r+";
		
		// corners is a bitmap of the placed corners: UBL=1, UBR=2, UFR=4, UFL=8
		while (corners != 15) {
			String moves = "";
			// When no corner is placed, or only UFL (8) is, m1 runs without a spin, and the loop
			// tries again on the new bitmap.
			if (corners==0) {
				moves = m1;
			}
			if (corners==1) {
				moves = "y- " + m1;
			}
			if (corners==2) {
				moves = "y2 " + m1;
			}
			if (corners==4) {
				moves = "y+ " + m1;
			}
			if (corners==8) {
				moves = m1;
			}
			// for even size, handle swap edges
			if (size % 2 == 0 &&
				(corners==3 || corners==5 || corners==9 || corners==6 || corners==10 || corners==12)) {
				// A 2x2 has no inner edge layers to swap. Instead it is scrambled and solved again
				// from the start. The break then leaves this loop because the nested solve has
				// already finished the cube.
				if (size == 2 ) {
					// size 2 is a special case, just scramble and redo;
					cube.scramble();
					solve(cube);
					break;
				}
				swapEdges(cube);
				placeEdges(cube);
				placeCorners(cube);
			} else {
				cube.rot(moves);
			}

ubr = core.getfaceColor('u') + core.getfaceColor('b') + core.getfaceColor('r');
ubl = core.getfaceColor('u') + core.getfaceColor('b') + core.getfaceColor('l');
ufr = core.getfaceColor('u') + core.getfaceColor('f') + core.getfaceColor('r');
ufl = core.getfaceColor('u') + core.getfaceColor('f') + core.getfaceColor('l');

// Recomputes the same bitmap as before the loop, UBL=1, UBR=2, UFR=4, UFL=8, so the loop can see
// its progress.
corners = 0;
// check top back left
mc = data[0][0][size-1];
if (ubl.contains(mc.getfaceColor('u')) && ubl.contains(mc.getfaceColor('b')) && ubl.contains(mc.getfaceColor('l'))) {
	corners++;
}
// check top back right
mc = data[0][size-1][size-1];
if (ubr.contains(mc.getfaceColor('u')) && ubr.contains(mc.getfaceColor('b')) && ubr.contains(mc.getfaceColor('r'))) {
	corners += 2;
}
// check top front right
mc = data[0][size-1][0];
if (ufr.contains(mc.getfaceColor('u')) && ufr.contains(mc.getfaceColor('f')) && ufr.contains(mc.getfaceColor('r'))) {
	corners += 4;
}
// check top front left
mc = data[0][0][0];
if (ufl.contains(mc.getfaceColor('u')) && ufl.contains(mc.getfaceColor('f')) && ufl.contains(mc.getfaceColor('l'))) {
	corners += 8;
}
		}
		
		return true;
	}


	/**
	 * Swap edges for even cubes.
	 * Swap position d==2 thru size/2.
	 * @param cube
	 */
	private static void swapEdges(Cube cube) {
		// Swaps the inner edge layers of an even cube, running one sequence for each inner depth d
		// from 2 to size/2.
		int size = cube.getSize();
		String temp = "";
		for (int d=2; d<=size/2; d++) {
			// temp turns the inner up layers together. For size 6 it ends as "2u2 3u2" after trim
			// drops the trailing space.
			temp += d + "u2 ";
		}
		temp = temp.trim();
		for (int d=2; d<=size/2; d++) {
			// For size 4 the loop runs once, with d=2: "2r2 u2 2r2 u2 2u2 2r2 2u2".
			String moves = d + "r2 u2 " + d + "r2 u2 " + temp + " " + d + "r2 " + temp;
			cube.rot(moves);
		}
	}

	/**
	 * Place top edges.
	 * @param cube
	 * @return
	 */
	private static boolean placeEdges(Cube cube) {
		// Puts last-layer edges in their slots by matching each edge's side sticker against that
		// side's center. m1 is repeated until the bitmap reaches 15.
		int size = cube.getSize();
		// Cubes below size 3 have no edge pieces, so there is nothing to place.
		if (size < 3) {
			return true;   // not needed
		}
		MiniCube core = cube.getCore();
		MiniCube[][][] data = cube.getData();

		// edges is a bitmap of the edges already matching their side center: back=1, right=2,
		// front=4, left=8.
		int edges = 0;
		// check top BACK edge
		if (data[0][size/2][size-1].getfaceColor('b').equals(core.getfaceColor('b'))) {
			edges++;
		}
		// check top RIGHT edge
		if (data[0][size-1][size/2].getfaceColor('r').equals(core.getfaceColor('r'))) {
			edges += 2;
		}
		// check top FRONT edge
		if (data[0][size/2][0].getfaceColor('f').equals(core.getfaceColor('f'))) {
			edges += 4;
		}
		// check top LEFT edge
		if (data[0][0][size/2].getfaceColor('l').equals(core.getfaceColor('l'))) {
			edges += 8;
		}
		
		String m1 = "r- u2 r+ u+ r- u+ r+";
		
		while (edges != 15) {
			String moves = "";
			// With no edge matching, u+ only turns the top layer, and the loop reads the new
			// bitmap, trying again until some edge matches.
			if (edges==0) {
				moves = "u+";
			}
			if (edges==1) {
				moves = m1;
			}
			if (edges==2) {
				moves = "y- " + m1;
			}
			if (edges==4) {
				moves = "y2 " + m1;
			}
			if (edges==8) {
				moves = "y+ " + m1;
			}
			// A single y or u turn first sets up the cube around the matched edges, as in edges==3
			// (back and right) giving "u+ " + m1.
			if (edges==3) {
				moves = "u+ " + m1;
			}
			if (edges==6) {
				moves = m1;
			}
			if (edges==12) {
				moves = m1;
			}
			if (edges==9) {
				moves = "u- " + m1;
			}
			if (edges==10) {
				moves = m1;
			}
			if (edges==5) {
				moves = "u- " + m1;
			}
			
			cube.rot(moves);
			
			edges = 0;
			// check top BACK edge
			if (data[0][size/2][size-1].getfaceColor('b').equals(core.getfaceColor('b'))) {
				edges++;
			}
			// check top RIGHT edge
			if (data[0][size-1][size/2].getfaceColor('r').equals(core.getfaceColor('r'))) {
				edges += 2;
			}
			// check top FRONT edge
			if (data[0][size/2][0].getfaceColor('f').equals(core.getfaceColor('f'))) {
				edges += 4;
			}
			// check top LEFT edge
			if (data[0][0][size/2].getfaceColor('l').equals(core.getfaceColor('l'))) {
				edges += 8;
			}
		}
		
		return true;
	}

	/**
	 * Orient edges so up faces up.
	 * @param cube
	 * @return
	 * @throws Exception
	 */
	private static boolean alignEdges(Cube cube) throws Exception {
		// Orients the last-layer edges so their top stickers show the up color, applying m1 from a
		// spin chosen by which edges are wrong.
		int size = cube.getSize();
		if (size < 3) {
			return true;   // not needed
		}
		MiniCube core = cube.getCore();
		MiniCube[][][] data = cube.getData();
		
		// upColor is read once, before the loop. The loop uses only y spins and turns of the side
		// layers, which leave the up center where it is.
		String upColor = core.getfaceColor('u');
		
		// edges is a bitmap of top edges whose top sticker is not the up color (back=1, right=2,
		// front=4, left=8); fcnt is how many of them there are.
		int edges = 0;
		int fcnt    = 0;
		// check top BACK edge
		if (!data[0][size/2][size-1].getfaceColor('u').equals(upColor)) {
			edges++;
			fcnt++;
		}
		// check top RIGHT edge
		if (!data[0][size-1][size/2].getfaceColor('u').equals(upColor)) {
			edges += 2;
			fcnt++;
		}
		// check top FRONT edge
		if (!data[0][size/2][0].getfaceColor('u').equals(upColor)) {
			edges += 4;
			fcnt++;
		}
		// check top LEFT edge
		if (!data[0][0][size/2].getfaceColor('u').equals(upColor)) {
			edges += 8;
			fcnt++;
		}
		
		String m1 = "f+ u+ r+ u- r- f-";
		
		while (edges > 0) {
			String moves = "";
			// Adjacent pairs get a y turn so that m1 starts from the same arrangement. For example
			// 9 (back and left) gets "y2 " + m1, while 5 (back and front) and 15 (all four) use m1
			// unturned.
			if (edges==15) moves = m1;
			if (edges==5)  moves = m1;
			if (edges==6)  moves = m1;
			if (edges==3)  moves = "y+ " + m1;
			if (edges==10) moves = "y+ " + m1;
			if (edges==12) moves = "y- " + m1;
			if (edges==9)  moves = "y2 " + m1;
			
			// an odd number of flipped edges needs an edge flip first
			if (fcnt % 2 == 1) {
				spinEdge(cube);
			}
			
			if (moves.length() > 0) cube.rot(moves);
			
			edges = 0;
			fcnt    = 0;
			// check top BACK edge
			if (!data[0][size/2][size-1].getfaceColor('u').equals(upColor)) {
				edges++;
				fcnt++;
			}
			// check top RIGHT edge
			if (!data[0][size-1][size/2].getfaceColor('u').equals(upColor)) {
				edges += 2;
				fcnt++;
			}
			// check top FRONT edge
			if (!data[0][size/2][0].getfaceColor('u').equals(upColor)) {
				edges += 4;
				fcnt++;
			}
			// check top LEFT edge
			if (!data[0][0][size/2].getfaceColor('u').equals(upColor)) {
				edges += 8;
				fcnt++;
			}
		}

		return true;
	}

	/**
	 * Flip an edge by turning the inner layers 2 thru size/2.
	 * @param cube
	 * @throws Exception
	 */
	private static void spinEdge(Cube cube) throws Exception {
		// Runs the sequence once for each inner depth d from 2 to size/2, and does nothing for
		// size 3, where size/2 is 1. For size 4 it runs once, with d=2.
		int size = cube.getSize();
		for (int d=2; d<=size/2; d++) {
			String move =
				 d + "r2 b2 u2 " + d + "l+ u2 " + d + "r- u2 " + d + "r+ u2 " +
				 "f2 " + d + "r+ f2 " + d + "l- b2 " + d + "r2";
			cube.rot(move);
		}
	}

	/**
	 * Place the middle layer edges into proper place.
	 * 
	 * @param cube
	 * @return false if any middle edge is still out of place
	 * @throws Exception
	 */
	private static boolean midEdges(Cube cube) throws Exception {
		// Inserts each middle-layer edge into the front-right slot, once per y+ spin. The sequence
		// is chosen from where the edge that belongs between the front and right centers currently
		// sits.
		int size = cube.getSize();
		if (size < 3) {
			return true;   // not needed
		}

		int cnt = 0;
		
		// m1 and m2 both take an edge from the bottom layer into the front-right slot. Before
		// each, a d turn lines the edge up in the bottom layer, chosen by which side it sits under
		// and which way it faces.
		String m1 = "d+ f+ d- f- d- r- d+ r+";
		String m2 = "d- r- d+ r+ d+ f+ d- f-";
		
		// caseIds only collects the case ids that were applied; it does not affect the moves.
		ArrayList<Integer> caseIds = new ArrayList<Integer>();

		for (int i=0; i<4; i++) {
			MiniCube core = cube.getCore();
			MiniCube[][][] data = cube.getData();
	
			String rightColor = core.getfaceColor('r');
			String frontColor = core.getfaceColor('f');
			int caseId = -1;
			
			String moves = "";
			// These checks look at the four bottom-layer edges, which are still unsolved at this
			// stage. For example, case 3 is the piece under the right face with its right color
			// facing right, and it uses m1 directly.
			MiniCube mc = data[size-1][size/2][0];   // front
			if (mc.getfaceColor('f').equals(frontColor) && mc.getfaceColor('d').equals(rightColor)) {
				moves = m2;
				caseId = 1;
			}
			if (mc.getfaceColor('f').equals(rightColor) && mc.getfaceColor('d').equals(frontColor)) {
				moves = "d+ " + m1;
				caseId = 2;
			}
		
			mc = data[size-1][size-1][size/2];   // right
			if (mc.getfaceColor('r').equals(rightColor) && mc.getfaceColor('d').equals(frontColor)) {
				moves = m1;
				caseId = 3;
			}
			if (mc.getfaceColor('r').equals(frontColor) && mc.getfaceColor('d').equals(rightColor)) {
				moves = "d- " + m2;
				caseId = 4;
			}
			
			mc = data[size-1][size/2][size-1];   // back
			if (mc.getfaceColor('b').equals(rightColor) && mc.getfaceColor('d').equals(frontColor)) {
				moves = "d- " + m1;
				caseId = 5;
			}
			if (mc.getfaceColor('b').equals(frontColor) && mc.getfaceColor('d').equals(rightColor)) {
				moves = "d2 " + m2;
				caseId = 6;
			}
	
			mc = data[size-1][0][size-2];   // left
			if (mc.getfaceColor('l').equals(rightColor) && mc.getfaceColor('d').equals(frontColor)) {
				moves = "d2 " + m1;
				caseId = 7;
			}
			if (mc.getfaceColor('l').equals(frontColor) && mc.getfaceColor('d').equals(rightColor)) {
				moves = "d+ " + m2;
				caseId = 8;
			}
			
			// Case 9 is the edge in its own slot but flipped. m2 moves it out to the bottom layer,
			// d2 sets it up, and a second m2 puts it back flipped.
			mc = data[size/2][size-1][0];  // front right
			if (mc.getfaceColor('f').equals(rightColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = m2 + " d2 " + m2;
				caseId = 9;
			}
	
			// Cases 10 to 15 have the edge in another middle slot. A y turn, m2 and the reverse y
			// turn move it down into the bottom layer, and then a d turn and m1 or m2 insert it at
			// front right.
			mc = data[size/2][size-1][size-1];   // back right
			if (mc.getfaceColor('b').equals(rightColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "y+ " + m2 + " y- d2 " + m1;
				caseId = 10;
			}
			if (mc.getfaceColor('b').equals(frontColor) && mc.getfaceColor('r').equals(rightColor)) {
				moves = "y+ " + m2 + " y- d+ " + m2;
				caseId = 11;
			}
	
			mc = data[size/2][0][size-1];   // back left
			if (mc.getfaceColor('b').equals(rightColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "y2 " + m2 + " y2 " + m2;
				caseId = 12;
			}
			if (mc.getfaceColor('b').equals(frontColor) && mc.getfaceColor('l').equals(rightColor)) {
				moves = "y2 " + m2 + " y2 d+ " + m1;
				caseId = 13;
			}
	
			mc = data[size/2][0][0];  // front left
			if (mc.getfaceColor('f').equals(rightColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "y- " + m2 + " y+ " + m1;
				caseId = 14;
			}
			if (mc.getfaceColor('f').equals(frontColor) && mc.getfaceColor('l').equals(rightColor)) {
				moves = "y- " + m2 + " y+ d- " + m2;
				caseId = 15;
			}
			
			// When no case matches, either because the edge is already in place or in an
			// orientation the cases do not cover, nothing is turned for this side.
			if (moves.length() > 0) {
				// caseIds only collects the case ids applied; it does not affect the moves.
				caseIds.add(caseId);
				cube.rot(moves);
			}
			
			// check front right edge
			mc = data[size/2][size-1][0];
			if (!mc.getfaceColor('f').equals(frontColor) ||
				!mc.getfaceColor('r').equals(rightColor)) {
				// A misplaced edge is only printed here; the final count below decides the return
				// value.
				System.out.println("midEdges bad a=" + caseId + " moves=" + moves);
			}
			cube.spin("y+");
		}
		
		// Counts the sides whose front-right edge is still wrong after all insertions. After four
		// y+ spins the cube is back in its starting orientation.
		for (int i=0; i<4; i++) {
			MiniCube[][][] data = cube.getData();
			MiniCube core = cube.getCore();
	
			String rightColor = core.getfaceColor('r');
			String frontColor = core.getfaceColor('f');
			
			MiniCube mc = data[size/2][size-1][0];  // front right
			if (!mc.getfaceColor('f').equals(frontColor) ||
				!mc.getfaceColor('r').equals(rightColor)) {
				cnt++;
			}
			cube.spin("y+");
		}
		
		if (cnt > 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Place the top corners into proper place.
	 *
	 * @param cube
	 * @throws Exception
	 */
	private static void topCorners(Cube cube) throws Exception {
		// Places the up-front-left corner with every sticker matching, once per y+ spin. The
		// sequence is chosen by where that corner sits and how it is twisted.
		int size = cube.getSize();
		if (size < 2) return;
		
		ArrayList<Integer> caseIds = new ArrayList<Integer>();
		
		for (int i=0; i<4; i++) {
			MiniCube core = cube.getCore();
			MiniCube[][][] data = cube.getData();
	
			String upColor = core.getfaceColor('u');
			String frontColor = core.getfaceColor('f');
			String leftColor = core.getfaceColor('l');
			int caseId = -1;
			
			String moves = "";
			MiniCube mc = data[0][0][0];   // front left
			// Cases 1 to 11 find the corner in the top layer, either twisted in place or in
			// another top slot. Its moves bring the corner down to the bottom layer and insert it
			// at front left.
			if (mc.getfaceColor('u').equals(leftColor) && mc.getfaceColor('f').equals(upColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "l+ d- l- f- d- f+";
				caseId = 1;
			}
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('f').equals(leftColor) && mc.getfaceColor('l').equals(upColor)) {
				moves = "l+ d+ l- d- l+ d+ l-";
				caseId = 2;
			}
		
			mc = data[0][size-1][0];   // front right
			if (mc.getfaceColor('u').equals(leftColor) && mc.getfaceColor('f').equals(frontColor) && mc.getfaceColor('r').equals(upColor)) {
				moves = "r- d- r+ f- d- f+";
				caseId = 3;
			}
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('f').equals(upColor) && mc.getfaceColor('r').equals(leftColor)) {
				moves = "r- d+ r+ d- l+ d+ l-";
				caseId = 4;
			}
			if (mc.getfaceColor('u').equals(upColor) && mc.getfaceColor('f').equals(leftColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "r- d- r+ l+ d+ l-";
				caseId = 5;
			}
			
			mc = data[0][size-1][size-1];   // back right
			if (mc.getfaceColor('u').equals(leftColor) && mc.getfaceColor('b').equals(upColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "b- d2 b+ f- d- f+";
				caseId = 6;
			}
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('b').equals(leftColor) && mc.getfaceColor('r').equals(upColor)) {
				moves = "b- d+ b+ d2 l+ d+ l-";
				caseId = 7;
			}
			if (mc.getfaceColor('u').equals(upColor) && mc.getfaceColor('b').equals(frontColor) && mc.getfaceColor('r').equals(leftColor)) {
				moves = "b- d2 b+ l+ d+ l-";
				caseId = 8;
			}
			
			mc = data[0][0][size-1];  // back left
			if (mc.getfaceColor('u').equals(leftColor) && mc.getfaceColor('b').equals(frontColor) && mc.getfaceColor('l').equals(upColor)) {
				moves = "b+ d- b- d+ f- d- f+";   // 9
				caseId = 9;
			}
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('b').equals(upColor) && mc.getfaceColor('l').equals(leftColor)) {
				moves = "b+ d+ b- l+ d+ l-";   // 10
				caseId = 10;
			}
			if (mc.getfaceColor('u').equals(upColor) && mc.getfaceColor('b').equals(leftColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "b+ d+ b- f- d- f+";   // 11
				caseId = 11;
			}

			// Corners in the bottom layer (12-23)
			mc = data[size-1][0][0];   // lower front left
			// Cases 12 to 23 find the corner in the bottom layer. For example, case 13 has its
			// down sticker in the front color and its front sticker in the up color, and "f- d-
			// f+" inserts it.
			if (mc.getfaceColor('d').equals(leftColor) && mc.getfaceColor('f').equals(frontColor) && mc.getfaceColor('l').equals(upColor)) {
				moves = "l+ d+ l-";   // 12
				caseId = 12;
			}
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('f').equals(upColor) && mc.getfaceColor('l').equals(leftColor)) {
				moves = "f- d- f+";   // 13
				caseId = 13;
			}
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('f').equals(leftColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "f- d2 f+ d+ f- d- f+";   // 14
				caseId = 14;
			}
		
			mc = data[size-1][size-1][0];   // lower front right
			if (mc.getfaceColor('d').equals(leftColor) && mc.getfaceColor('f').equals(upColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "d- l+ d+ l-";   // 15
				caseId = 15;
			}
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('f').equals(leftColor) && mc.getfaceColor('r').equals(upColor)) {
				moves = "l+ d- l-";   // 16
				caseId = 16;
			}
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('f').equals(frontColor) && mc.getfaceColor('r').equals(leftColor)) {
				moves = "d- f- d2 f+ d+ f- d- f+";   // 17
				caseId = 17;
			}
			
			mc = data[size-1][size-1][size-1];   // lower back right
			if (mc.getfaceColor('d').equals(leftColor) && mc.getfaceColor('b').equals(frontColor) && mc.getfaceColor('r').equals(upColor)) {
				moves = "d2 l+ d+ l-";   // 18
				caseId = 18;
			}
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('b').equals(upColor) && mc.getfaceColor('r').equals(leftColor)) {
				moves = "l+ d2 l-";   // 19
				caseId = 19;
			}
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('b').equals(leftColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "d2 f- d2 f+ d+ f- d- f+";   // 20
				caseId = 20;
			}
			
			mc = data[size-1][0][size-1];  // lower back left
			if (mc.getfaceColor('d').equals(leftColor) && mc.getfaceColor('b').equals(upColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "d+ l+ d+ l-";   // 21
				caseId = 21;
			}
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('b').equals(leftColor) && mc.getfaceColor('l').equals(upColor)) {
				moves = "d+ f- d- f+";   // 22
				caseId = 22;
			}
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('b').equals(frontColor) && mc.getfaceColor('l').equals(leftColor)) {
				moves = "d+ f- d2 f+ d+ f- d- f+";   // 23
				caseId = 23;
			}

			// A corner already solved matches no case, so caseId stays -1 and no moves are made.
			if (caseId > 0 && moves.length() > 0) {
				caseIds.add(caseId);
				cube.rot(moves);
			}
			// check top front left
			mc = data[0][0][0];
			if (!mc.getfaceColor('u').equals(upColor) ||
				!mc.getfaceColor('f').equals(frontColor) ||
				!mc.getfaceColor('l').equals(leftColor)) {
				// Only printed; nothing is retried, and the loop still spins on to the next
				// corner.
				System.out.println("topCorners bad a=" + caseId + " moves=" + moves);
			}

			cube.spin("y+");
		}
	}

	/**
	 * Place top edges into proper place.
	 *
	 * @param cube
	 * @throws Exception
	 */
	private static void topEdges(Cube cube) throws Exception {
		// Places the up-front edge with both stickers matching, once per y+ spin, in the same way
		// as the corner step. Cases 1 to 15 find the edge in the top or middle layer, and 16 to 23
		// find it in the bottom layer.
		int size = cube.getSize();
		if (size < 3) return;
		
		ArrayList<Integer> caseIds = new ArrayList<Integer>();
		
		for (int i=0; i<4; i++) {
			MiniCube core = cube.getCore();
			MiniCube[][][] data = cube.getData();
	
			String upColor = core.getfaceColor('u');
			String frontColor = core.getfaceColor('f');
			int caseId = -1;
			
			String moves = "";
			MiniCube mc = data[0][size/2][0];   // front
			// Case 1 is the edge in its own slot but flipped, and "f+ u- r+ u+" flips it in place.
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('f').equals(upColor)) {
				moves = "f+ u- r+ u+";
				caseId = 1;
			}
		
			mc = data[0][size-1][size/2];   // right
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('r').equals(upColor)) {
				moves = "r- f-";  // 2
				caseId = 2;
			}
			if (mc.getfaceColor('u').equals(upColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "r- u- r+ u+";   // 3
				caseId = 3;
			}
			
			mc = data[0][size/2][size-1];   // back
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('b').equals(upColor)) {
				moves = "b- u- r- u+ r+";  // 4
				caseId = 4;
			}
			if (mc.getfaceColor('u').equals(upColor) && mc.getfaceColor('b').equals(frontColor)) {
				// Case 5 moves the edge from the back slot to the front by way of the bottom
				// layer: b2 takes it down, d2 carries it under the front, and f2 brings it up.
				moves = "b2 d2 f2";
				caseId = 5;
			}
	
			mc = data[0][0][size/2];   // left
			if (mc.getfaceColor('u').equals(frontColor) && mc.getfaceColor('l').equals(upColor)) {
				moves = "l+ f+";   // 6
				caseId = 6;
			}
			if (mc.getfaceColor('u').equals(upColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "l- u+ l+ u-";   // 7
				caseId = 7;
			}
			
			mc = data[size/2][0][0];  // front left
			if (mc.getfaceColor('f').equals(frontColor) && mc.getfaceColor('l').equals(upColor)) {
				moves = "f+";  // 8
				caseId = 8;
			}
			if (mc.getfaceColor('f').equals(upColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "u+ l- u-";   // 9
				caseId = 9;
			}
	
			mc = data[size/2][size-1][0];   // front right
			if (mc.getfaceColor('f').equals(frontColor) && mc.getfaceColor('r').equals(upColor)) {
				moves = "f-";  // 10
				caseId = 10;
			}
			if (mc.getfaceColor('f').equals(upColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "u- r+ u+";   // 11
				caseId = 11;
			}
	
			mc = data[size/2][size-1][size-1];  // back right
			if (mc.getfaceColor('r').equals(frontColor) && mc.getfaceColor('b').equals(upColor)) {
				moves = "u- r- u+";   // 12
				caseId = 12;
			}
			if (mc.getfaceColor('r').equals(upColor) && mc.getfaceColor('b').equals(frontColor)) {
				moves = "u2 b+ u2";   // 13
				caseId = 13;
			}

			mc = data[size/2][0][size-1];   // back left
			if (mc.getfaceColor('l').equals(frontColor) && mc.getfaceColor('b').equals(upColor)) {
				moves = "u+ l+ u-";   // 14
				caseId = 14;
			}
			if (mc.getfaceColor('l').equals(upColor) && mc.getfaceColor('b').equals(frontColor)) {
				moves = "u2 b- u2";   // 15
				caseId = 15;
			}
			
			// bottom edges
			mc = data[size-1][size/2][0];   // front
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('f').equals(upColor)) {
				moves = "d+ r+ f- r-";  // 16
				caseId = 16;
			}
			// Case 17 has the edge under its own slot with the up color facing down, so f2 alone
			// puts it in place.
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('f').equals(frontColor)) {
				moves = "f2";  // 17
				caseId = 17;
			}
			
			mc = data[size-1][size-1][size/2];   // right
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('r').equals(upColor)) {
				moves = "r+ f- r-";  // 18
				caseId = 18;
			}
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('r').equals(frontColor)) {
				moves = "d- f2";  // 19
				caseId = 19;
			}

			mc = data[size-1][size/2][size-1];   // back
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('b').equals(upColor)) {
				moves = "d- r+ f- r-";  // 20
				caseId = 20;
			}
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('b').equals(frontColor)) {
				moves = "d2 f2";  // 21
				caseId = 21;
			} 

			mc = data[size-1][0][size/2];   // left
			if (mc.getfaceColor('d').equals(frontColor) && mc.getfaceColor('l').equals(upColor)) {
				moves = "l- f+ l+";  // 22
				caseId = 22;
			}
			if (mc.getfaceColor('d').equals(upColor) && mc.getfaceColor('l').equals(frontColor)) {
				moves = "d+ f2";  // 23
				caseId = 23;
			}
			// Every case sets both caseId and moves, so this guard only skips the already-solved
			// case, where caseId stays -1.
			if (caseId > 0 && moves.length() > 0) {
				caseIds.add(caseId);
				cube.rot(moves);
			}
			// check top front edge
			mc = data[0][size/2][0];
			if (!mc.getfaceColor('u').equals(upColor) ||
				!mc.getfaceColor('f').equals(frontColor)) {
				System.out.println("topEdges bad a=" + caseId + " moves=" + moves);
			}
			cube.spin("y+");
		}

		// A check pass over all four top edges that only prints mismatches and the cases that were
		// applied. The method returns nothing, so solve never sees this count.
		int cnt = 0;
		for (int i=0; i<4; i++) {
			MiniCube[][][] data = cube.getData();
			MiniCube core = cube.getCore();

			String upColor  = core.getfaceColor('u');
			String frontColor  = core.getfaceColor('f');
			
			MiniCube mc = data[0][size/2][0];
			if (!mc.getfaceColor('u').equals(upColor) || !mc.getfaceColor('f').equals(frontColor)) {
				System.out.println("topEdges bad i=" + i);
				cnt++;
			}
			cube.spin("y+");
		}
		
		if (cnt > 0) {
			System.out.println("topEdges bad a's=" + caseIds);
		}
	}
}
