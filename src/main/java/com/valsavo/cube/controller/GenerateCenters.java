/*
 * Builds the inner center pieces of cubes of size 4 or more, two opposite faces at a time. The
 * code reads the Cube's data array as data[ud][lr][fb]: row 0 is the top, column 0 the left and
 * depth 0 the front. doFirst2 and each doTop call target whatever color the core shows on top.
 * They sweep matching pieces from the side faces and the bottom onto free top spots, using
 * slice-and-face move strings. Spins between calls bring the next pair of faces into place.
 */
package com.valsavo.cube.controller;

import com.valsavo.cube.model.Cube;
import com.valsavo.cube.model.Display;
import com.valsavo.cube.model.MiniCube;
import com.valsavo.cube.util.TimeFormat;

/**
 * Builds the center pieces of cubes of size 4 and up, one face color at a time,
 * by bringing matching center pieces to the top face.
 */
public class GenerateCenters
{
	/**
	 * Scrambles a 4x4 cube once, then times the solve and reports the result. The loop runs a
	 * single pass.
	 */
	public static void main(String []args)
	{
		try
		{
			Cube cube = new Cube(4);
			
			Display.setShowBacks(true);
			
			int okCnt = 0;
			long t1 = System.currentTimeMillis();
			
			for(int i = 0; i < 1; i++)
			{
				cube.scramble();
				cube.startTimer();
				if( solve(cube) )
				{
					okCnt++;
				}
				else
				{
					System.out.println( "okCnt=" + okCnt + " problem" );
				}
			}
			long t2 = System.currentTimeMillis();
			System.out.println( "okCnt=" + okCnt + " time=" + TimeFormat.format(t2 - t1) );
			
			Display.draw(cube, "done");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static boolean solve(Cube cube) throws Exception
	{
		// Smaller cubes have no inner centers to gather, so they count as solved.
		if( cube.getSize() < 4 )
		{
			return true;
		}
		
		cube.setStatus("GenerateCenters 1");
		doFirst2(cube);
		
		// doTop always works on the current top, so this spin brings an unbuilt pair of faces into
		// the top and bottom positions.
		cube.spin("z+");
		
		cube.setStatus("GenerateCenters 2");
		doTop(cube, 1);
		
		cube.spin("x+");
		
		cube.setStatus("GenerateCenters 3");
		doTop(cube, 2);
		
		return true;
	}
	
	private static void doFirst2(Cube cube) throws Exception
	{
		makeFirstCenter(cube);
		
		doTop(cube, 0);
	}
	
	private static void doTop(Cube cube, int num) throws Exception
	{
		MiniCube core = cube.getCore();
		
		// Four y+ spins check every side face and leave the cube facing as it started.
		for(int i = 0; i < 4; i++)
		{
			cube.setStatus("GenerateCenters "+(num*2+1)+" side=" + (i+1));
			findTopColorOnFront(cube, core.getfaceColor('u'));
			cube.spin("y+");
		}
		
		cube.setStatus("GenerateCenters bottom");
		findTopColorOnBottom(cube, core.getfaceColor('u'));
		// After x2 the old bottom is on top, so the core's 'u' color now names the opposite face.
		// The second sweep builds that face, which is why status numbers run num*2+1 then num*2+2.
		cube.spin("x2");

		for(int i = 0; i < 4; i++)
		{
			cube.setStatus("GenerateCenters "+(num*2+2)+" side=" + (i+1));
			findTopColorOnFront(cube, core.getfaceColor('u'));
			cube.spin("y+");
		}
	}
	
	private static void findTopColorOnBottom(Cube cube, String faceColor) throws Exception
	{
		MiniCube[][][] data = cube.getData();
		int size = cube.getSize();
		for(int fb = 1; fb < cube.getSize()-1; fb++)
		{
			for(int lr = 1; lr < cube.getSize()-1; lr++)
			{
				// The bottom piece at (fb, lr) is aimed at top spot (lr, size-fb-1). For example,
				// on a 4x4 the piece at fb=1, lr=1 goes to top fb=2.
				if( data[size-1][lr][fb].getfaceColor('d').equals(faceColor) )
				{
					// turn the top until the target spot is free
					while( data[0][lr][size-fb-1].getfaceColor('u').equals(faceColor) )
					{
						// Turning the top rotates a free spot under the column. This relies on one
						// of the four positions that u+ cycles through being free.
						cube.rot("u+");
					}
					
					String moves = getBottomMoves(cube, fb, lr);
					cube.rot(moves);
				}
			}
		}
	}

	private static void findTopColorOnFront(Cube cube, String topColor) throws Exception
	{
		MiniCube[][][] data = cube.getData();
		// find color on front that should be on top and move to top
		for(int ud = 1; ud < cube.getSize()-1; ud++)
		{
			for(int lr = 1; lr < cube.getSize()-1; lr++)
			{
				// A front piece at row ud lands on top at depth size-ud-1. The while loop below
				// turns the top until that spot lacks the color.
				if( data[ud][lr][0].getfaceColor('f').equals(topColor) )
				{
					// turn the top until the target spot is free
					while( data[0][lr][cube.getSize() - ud - 1].getfaceColor('u').equals(topColor) )
					{
						cube.rot("u+");
					}
					
					String moves = getFrontMoves(cube, ud, lr);
					cube.rot(moves);
				}
			}
		}
	}

	private static String getFrontMoves(Cube cube, int ud, int lr) throws Exception
	{
		String moves="";
		// Pieces on the anti-diagonal get a mirrored sequence. On a 4x4, ud=1, lr=2 gives "3l+ f-
		// 2l+ f+ 3l- f- 2l- f+", while ud=1, lr=1 gives "2l+ f+ 3l+ f- 2l- f+ 3l- f-". Each slice
		// is turned and then undone, so only the pieces moved by the face turns change place.
		if( ud + lr == cube.getSize() - 1 )
		{
			moves = (lr+1) + "l+ f- " +
					(cube.getSize()-lr) + "l+ f+ " +
					(lr+1) + "l- f- " +
				   (cube.getSize()-lr) + "l- f+";
		}
		else
		{
			moves = (lr+1) + "l+ f+ " +
					(cube.getSize()-ud) + "l+ f- " +
					(lr+1) + "l- f+ " +
				   (cube.getSize()-ud) + "l- f-";
		}
		return moves;
	}
	private static String getBottomMoves(Cube cube, int fb, int lr) throws Exception
	{
		String moves="";
		// Same anti-diagonal rule as getFrontMoves, with fb in place of ud.
		if( fb + lr == cube.getSize() - 1 )
		{
			// These use half-turns of the slices with d turns, since the piece starts on the
			// bottom rather than the front.
			moves = (lr+1) + "l2 d- " +
					(cube.getSize()-lr) + "l2 d+ " +
					(lr+1) + "l2 d- " +
				   (cube.getSize()-lr) + "l2 d+";
		}
		else
		{
			moves = (lr+1) + "l2 d+ " +
					(cube.getSize()-fb) + "l2 d- " +
					(lr+1) + "l2 d+ " +
				   (cube.getSize()-fb) + "l2 d-";
		}
		return moves;
	}

	private static int getTopColorCount(Cube cube, String topColor)
	{
		MiniCube[][][] data = cube.getData();
		int cnt = 0;
		for(int fb = 1; fb < cube.getSize()-1; fb++)
		{
			for(int lr = 1; lr < cube.getSize()-1; lr++)
			{
				if( data[0][lr][fb].getfaceColor('u').equals(topColor) )
				{
					cnt++;
				}
			}
		}
		return cnt;
	}

	private static void makeFirstCenter(Cube cube)
	{
		String topColor = cube.getCore().getfaceColor('u');
		int size = cube.getSize();
		MiniCube[][][] data = cube.getData();
		
		for(int i = 0; i < 4; i++)
		{
			// The top is full when all (size-2)*(size-2) inner stickers match, which is 4 on a
			// 4x4.
			if( getTopColorCount(cube, topColor) == (size-2)*(size-2) )
			{
				return;// done
			}
			for(int lr = 1; lr < size-1; lr++)
			{
				// On odd sizes the middle column is skipped; for example, size 5 skips lr=2.
				if( size % 2 == 1 && lr == size / 2 )
				{
					continue;
				}
				
				// The column slice is turned, the missing front spots in that column are filled,
				// and then the slice is turned back.
				cube.rot((lr+1)+"l+");
				for (int ud = 1; ud < size-1; ud++)
				{
					if( data[ud][lr][0].getfaceColor('f').equals(topColor) )
					{
						continue;// we already have one
					}
					// look for topColor on the right, back and left faces
					makeFirstCenterMoves(cube, lr, ud);
				}
				cube.rot((lr+1)+"l-");
			}
			cube.spin("y+");
		}
	}

	private static void makeFirstCenterMoves(Cube cube, int lr, int ud)
	{
		String topColor = cube.getCore().getfaceColor('u');
		int size = cube.getSize();
		MiniCube[][][] data = cube.getData();
		
		String moves = "";
		// There are four candidate spots per face, one for each rotation of the front spot. The
		// face pre-turn (none, r-, r2 or r+) brings the piece to row ud, and the layer turn
		// (ud+1)u then carries it to the front. Checks run in order and the first match wins.
		if( data[ud][size - 1][lr].getfaceColor('r').equals(topColor))
		{
			moves = (ud + 1) + "u+";
		}
		else if( data[lr][size - 1][size - ud - 1].getfaceColor('r').equals(topColor))
		{
			moves = "r- " + (ud + 1) + "u+";
		}
		else if( data[size - ud - 1][size - 1][size - lr - 1].getfaceColor('r').equals(topColor))
		{
			moves = "r2 " + (ud + 1) + "u+";
		}
		else if( data[size - lr - 1][size - 1][ud].getfaceColor('r').equals(topColor))
		{
			moves = "r+ " + (ud + 1) + "u+";
		}
		else if( data[ud][size - lr - 1][size - 1].getfaceColor('b').equals(topColor))
			{
				// Pieces on the back need a half-turn of the layer.
				moves = (ud + 1) + "u2";
			}
		else if( data[lr][ud][size - 1].getfaceColor('b').equals(topColor))
			{
				moves = "b- " + (ud + 1) + "u2";
			}
		else if( data[size - ud - 1][lr][size - 1].getfaceColor('b').equals(topColor))
			{
				moves = "b2 " + (ud + 1) + "u2";
			}
		else if( data[size - lr - 1][size - ud - 1][size - 1].getfaceColor('b').equals(topColor))
			{
				moves = "b+ " + (ud + 1) + "u2";
			}
		else if( data[ud][0][size - lr - 1].getfaceColor('l').equals(topColor))
			{
				moves = (ud + 1) + "u-";
			}
		else if( data[lr][0][ud].getfaceColor('l').equals(topColor))
			{
				moves = "l- " + (ud + 1) + "u-";
			}
		else if( data[size - ud - 1][0][lr].getfaceColor('l').equals(topColor))
			{
				moves = "l2 " + (ud + 1) + "u-";
			}
		else if( data[size - lr - 1][0][size - ud - 1].getfaceColor('l').equals(topColor))
			{
				moves = "l+ " + (ud + 1) + "u-";
			}
	
		// If no side face holds the color, no move is made.
		if( moves.length() > 0 )
		{
			cube.rot(moves);
		}
	}
}
