/*
 * Models an N×N×N puzzle cube as a [ud][lr][fb] grid of MiniCube pieces plus a core whose
 * orientation fixes each face's target colour. rot expands a move string, permutes the grid slice
 * for each token and reorients every piece in it, while spin turns all layers at once. Each turn
 * bumps a shared counter and, if a MainPanel is set, repaints it and sleeps paintDelay
 * milliseconds. isSolved checks every outer sticker against the core.
 */
package com.valsavo.cube.model;

import com.valsavo.cube.util.TimeFormat;
import com.valsavo.cube.window.MainPanel;

import java.util.ArrayList;

public class Cube {

	private int size=0;
	MiniCube[][][] data = null;
	/**
	 * Its face colours are what isSolved expects; it turns with the middle slice on odd sizes or
	 * with a spin on even sizes.
	 */
	MiniCube core = null;

	private MainPanel mainPanel;
	private int paintDelay;

	int turnCnt=0;
	/**
	 * Builds fresh pieces and a fresh core; size 3 gives 26 pieces with a null centre. turnCnt is
	 * kept.
	 */
	public void resize(int newSize) {
		size = newSize;
		core = new MiniCube();
		data =new MiniCube[size][size][size];
		for (int ud=0;ud<size;ud++){
			for (int lr=0;lr<size;lr++){
				for (int fb=0;fb<size;fb++){
					// only the outer layer holds mini cubes; the interior stays null
					if (!(ud>0&&ud<size-1&&lr>0&&lr<size-1&&fb>0&&fb<size-1)){
						data[ud][lr][fb] = new MiniCube();
					}
				}
			}
		}
	}

	public Cube(int size){
		resize(size);
	}

	/**
	 * Splits each double turn into two quarter turns, keeping the layer prefix: "2u2 f-" becomes
	 * "2u+ 2u+ f- ". An empty token, from doubled or leading spaces, throws.
	 */
	public String convert(String rot){
		String newString="";
		for(String s:rot.split(" ")){
			if(s.charAt(s.length()-1)=='2'){
				String base = s.substring(0,s.length()-1);
				newString+=base+"+ "+base+"+ ";
			}else{
				newString+=s+" ";
			}
		}
		return newString;
	}

	public void rot(String oldRot){
		rot(oldRot,true);
	}


	boolean displayEverymove = false;
	/**
	 * Tokens are an optional layer number, a side letter and + or -, or an x, y or z spin. With
	 * count false, layer turns are left out of turnCnt.
	 */
	public void rot(String oldRot, boolean count){
		String newRot = convert(oldRot);

		for(String s:newRot.split(" ")){
			if("xyz".contains(s.charAt(0)+"")){//spin
				spin(s);
				continue;
			}
			int row = 1;//rot u f r b l d
			if(s.length()>2){
				String sRow = s.substring(0,s.length()-2);
				row = Integer.parseInt(sRow);
				s=s.substring(s.length()-2);
			}
			char side=s.charAt(0);
			boolean clockwise = s.charAt(1)=='+';

			//converting  (to instructions for the 2 dimensional array)
			//my coordinate system starts at the top u 0,0 //go down, then right
			int ud=-1,lr=-1,fb=-1;
			if(side=='u')ud = row-1;
			// Layers of d, r and b are indexed from the far end and their turns mirrored; on size
			// 3, "d+" becomes ud=2 counter-clockwise.
			if(side=='d'){ud = size-row;clockwise=!clockwise;}
			if(side=='l')lr = row-1;
			if(side=='r'){lr = size-row;clockwise=!clockwise;}
			if(side=='f')fb = row-1;
			if(side=='b'){fb = size-row;clockwise=!clockwise;}

			MiniCube[][] old = new MiniCube[size][size];//2 dimensions

			ArrayList<MiniCube> minis=new ArrayList<MiniCube>();
			if(ud>=0){
				for(int tlr=0;tlr<size;tlr++){
					for(int tfb=0;tfb<size;tfb++){
						old[tlr][tfb] = data[ud][tlr][tfb];
					}
				}
				for(int tlr=0;tlr<size;tlr++){
					for(int tfb=0;tfb<size;tfb++){
						// On size 3 clockwise, slot (0,2) takes the piece from (0,0).
						if(clockwise){
							data[ud][tlr][tfb] = old[size-tfb-1][tlr];//new x,y = old -y,x
						}else{
							data[ud][tlr][tfb] = old[tfb][size-tlr-1];//new -y,x = old x,y
						}
						minis.add(data[ud][tlr][tfb]);
					}
				}
			}
			if(lr>=0){
				for(int tud=0;tud<size;tud++){
					for(int tfb=0;tfb<size;tfb++){
						old[tud][tfb] = data[tud][lr][tfb];
					}
				}
				for(int tud=0;tud<size;tud++){
					for(int tfb=0;tfb<size;tfb++){
						if(clockwise){
							data[tud][lr][tfb] = old[tfb][size-tud-1];
						}else{
							data[tud][lr][tfb] = old[size-tfb-1][tud];
						}
						minis.add(data[tud][lr][tfb]);
					}
				}
			}
			if(fb>=0){
				for(int tud=0;tud<size;tud++){
					for(int tlr=0;tlr<size;tlr++){
						old[tud][tlr] = data[tud][tlr][fb];
					}
				}
				for(int tud=0;tud<size;tud++){
					for(int tlr=0;tlr<size;tlr++){
						if(clockwise){
							data[tud][tlr][fb] = old[size-tlr-1][tud];
						}else{
							data[tud][tlr][fb] = old[tlr][size-tud-1];
						}
						minis.add(data[tud][tlr][fb]);
					}
				}
			}
			// Moving a piece does not turn its stickers, so each one in the slice gets the turn
			// applied too; interior slots are null.
			for(MiniCube mc:minis){
				if(mc!=null){
					mc.rot(s);
				}
			}
			// On odd sizes the middle layer, row 2 on size 3, carries the core.
			if(size%2==1 && row==size/2+1){
				core.rot(s);
			}

			// localy only count non spin moves.
			if(count) turnCnt++;
			if(mainPanel!=null&&displayEverymove){
				mainPanel.updateMessage();
				mainPanel.display.paint(mainPanel.display.getGraphics());
				try {
					Thread.sleep(paintDelay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		if(mainPanel!=null&&!displayEverymove){
			mainPanel.updateMessage();
			mainPanel.display.paint(mainPanel.display.getGraphics());
			try {
				Thread.sleep(paintDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public int getSize() {
		return size;
	}

	public void scramble() {
		String[] moves = {"u+","u-","f+","f-","l+","l-","b+","b-","d+","d-","r+","r-",};
		String scram = "";
		// 10 turns per unit of size on random layers 1 to size; the counter is then reset.
		for(int i=0;i<10*size;i++){
			int layer = (int)(Math.random()*size)+1;
			int index = (int)(Math.random()*moves.length);
			scram+=layer+moves[index]+" ";
		}
		scram=scram.trim();
		rot(scram);
		turnCnt=0;
	}

	public MiniCube getCore() {
		return core;
	}

	public MiniCube[][][] getData() {
		return data;
	}

	public int getTurnCnt() {
		return turnCnt;
	}

	public void spin(String spin){
		// convert the spin to the equivlent number of rotations
		String spinning="";
		// "x+" on size 3 becomes "1l+ 2l+ 3l+".
		for(int i=1;i<=size;i++){
			if(spin.charAt(0)=='x') spinning+=i+"l"+spin.charAt(1)+" ";
			if(spin.charAt(0)=='y') spinning+=i+"u"+spin.charAt(1)+" ";
			if(spin.charAt(0)=='z') spinning+=i+"f"+spin.charAt(1)+" ";
		}
		// Inner layer turns never repaint one by one.
		boolean temp = displayEverymove;
		displayEverymove = false;
		spinning=spinning.trim();
		rot(spinning,false);
		displayEverymove=temp;
		turnCnt++;
		// Even cubes have no middle layer, so the core is turned here instead.
		if (size%2==0){
			if(spin.charAt(0)=='x') core.rot("l"+spin.charAt(1));
			if(spin.charAt(0)=='y') core.rot("u"+spin.charAt(1));
			if(spin.charAt(0)=='z') core.rot("f"+spin.charAt(1));
		}
	}

	public void setPanel(MainPanel panel, int delay) {
		mainPanel = panel;
		paintDelay = delay;
	}

	/**
	 * Compares each outer sticker with the core's colour for its face.
	 */
	public boolean isSolved() {
		for(int lr=0;lr<size;lr++){
			for(int fb=0;fb<size;fb++){
				if(!data[0][lr][fb].getfaceColor('u').equals(core.getfaceColor('u'))){
					return false;
				}
				if(!data[size-1][lr][fb].getfaceColor('d').equals(core.getfaceColor('d'))){
					return false;
				}
			}
		}
		for(int td=0;td<size;td++){
			for(int fb=0;fb<size;fb++){
				if(!data[td][0][fb].getfaceColor('l').equals(core.getfaceColor('l'))){
					return false;
				}
				if(!data[td][size-1][fb].getfaceColor('r').equals(core.getfaceColor('r'))){
					return false;
				}
			}
		}
		for(int td=0;td<size;td++){
			for(int lr=0;lr<size;lr++){
				if(!data[td][lr][0].getfaceColor('f').equals(core.getfaceColor('f'))){
					return false;
				}
				if(!data[td][lr][size-1].getfaceColor('b').equals(core.getfaceColor('b'))){
					return false;
				}
			}
		}
		return true;
	}

	public void resetCnt() {
		turnCnt=0;
	}

	/**
	 * Stays 0 until startTimer runs.
	 */
	private long t1;
	public void setStatus(String s) {
		long t2 = System.currentTimeMillis();
		System.out.println(s+" moves="+turnCnt+" time="+TimeFormat.format(t2-t1));
		if(mainPanel!=null){
			mainPanel.updateMessage();
		}
	}

	public void startTimer() {
		t1 = System.currentTimeMillis();
	}

	public void setDisplayEverymove(boolean checked) {
		this.displayEverymove = checked;
	}

}
