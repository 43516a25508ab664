package com.valsavo.cube.model;

public class MiniCube {

	private static final String colors = "ulfrbd";//up left front right back down
	/**
	 * ort.charAt(i) is the original face letter now on side colors.charAt(i).
	 */
	private String ort=colors;

	// indexed by colors.indexOf(side)*2, plus 1 for a counter-clockwise turn
	private static final int[][]rots={
			{0,2,3,4,1,5},//u+
			{0,4,1,2,3,5},//u-
			{4,1,0,3,5,2},//l+
			{2,1,5,3,0,4},//l-
			{1,5,2,0,4,3},//f+
			{3,0,2,5,4,1},//f-
			{2,1,5,3,0,4},//r+
			{4,1,0,3,5,2},//r-
			{3,0,2,5,4,1},//b+
			{1,5,2,0,4,3},//b-
			{0,4,1,2,3,5},//d+
			{0,2,3,4,1,5}//d-
	};

	public void rot(String rot){
		char c = rot.charAt(0);
		char d = rot.charAt(1);

		if(d=='2'){
			rot(c+"+");
			rot(c+"+");
			return;
		}
		int index = colors.indexOf(c)*2;
		// Any direction other than '-' acts as '+'. An unknown side gives index -2 and throws.
		if(d=='-')index++;
		int[]moves=rots[index];
		// Side i takes the old letter at moves[i], so u+ moves the front letter to the left.
		ort=""+ort.charAt(moves[0])+ort.charAt(moves[1])+ort.charAt(moves[2])+ort.charAt(moves[3])+ort.charAt(moves[4])+ort.charAt(moves[5]);
	}

	public String getfaceColor(char c){
		int index = colors.indexOf(c);
		return ""+ort.charAt(index);
	}

	@Override
	public String toString(){
		return ort;
	}

}
