/*
 * Renders a Cube as an isometric picture where the u, f and r faces meet, each sticker a filled,
 * black-outlined rhombus. One hexagon around the origin gives three rhombus paths that every
 * sticker reuses, shifted by drawShape to its cell offset. The static showBacks flag shrinks the
 * cube and adds the d, l and b faces around it.
 */
package com.valsavo.cube.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

public class Display {
	private static boolean showBacks=false;
	/**
	 * Renders at 500×400 and writes fName.png into a fixed directory.
	 */
	public static void draw(Cube cube,String fName) throws Exception {
		int iw=500;
		int ih=400;
		BufferedImage image = draw(cube,iw,ih);

		FileOutputStream out = new FileOutputStream("C:/misc/cube/"+fName+".png");
		ImageIO.write(image, "png", out);
		out.flush();
		out.close();
	}
	public static void setShowBacks(boolean checked) {
		showBacks=checked;
	}
	public static BufferedImage draw(Cube cube, int iw, int ih) throws Exception{
		return draw(cube,iw,ih,null);
	}
	public static BufferedImage draw(Cube cube, int iw, int ih, BufferedImage image) throws Exception {

		// h is the sticker edge; with theta 30°, dy is h/2, so each up-face row adds h of height.
		double theta = Math.PI/6;//30 degrees
		double h = Math.sqrt(iw*iw+ih*ih)/3.4/cube.getSize();
		if(showBacks) h = Math.sqrt(iw*iw+ih*ih)/5.0/cube.getSize();
		double dx = Math.cos(theta)*h;
		double dy = Math.sin(theta)*h;

		// A passed image is reused and only its iw×ih area is cleared.
		if(image==null) image=new BufferedImage(iw, ih, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g = (Graphics2D)image.getGraphics();

	    g.setColor(Color.white);
	    g.fillRect(0, 0, iw, ih);

	    // A hexagon in screen coordinates: pts[0] the centre, 1 to 6 the corners.
	    Point2D[] pts= new Point2D[7];
	    pts[0] = new Point(0,0);
	    pts[1] = new Point.Double(dx,-dy);
	    pts[2] = new Point.Double(dx,dy);
	    pts[3] = new Point.Double(0,2*dy);
	    pts[4] = new Point.Double(-dx,dy);
	    pts[5] = new Point.Double(-dx,-dy);
	    pts[6] = new Point.Double(0,-2*dy);


	    GeneralPath rightPath = new GeneralPath();
	    rightPath.moveTo (pts[0].getX(), pts[0].getY());
	    rightPath.lineTo (pts[1].getX(), pts[1].getY());
	    rightPath.lineTo (pts[2].getX(), pts[2].getY());
	    rightPath.lineTo (pts[3].getX(), pts[3].getY());
	    rightPath.lineTo (pts[0].getX(), pts[0].getY());

	    GeneralPath upPath = new GeneralPath();
	    upPath.moveTo (pts[0].getX(), pts[0].getY());
	    upPath.lineTo (pts[5].getX(), pts[5].getY());
	    upPath.lineTo (pts[6].getX(), pts[6].getY());
	    upPath.lineTo (pts[1].getX(), pts[1].getY());
	    upPath.lineTo (pts[0].getX(), pts[0].getY());

	    GeneralPath frontPath = new GeneralPath();
	    frontPath.moveTo (pts[0].getX(), pts[0].getY());
	    frontPath.lineTo (pts[3].getX(), pts[3].getY());
	    frontPath.lineTo (pts[4].getX(), pts[4].getY());
	    frontPath.lineTo (pts[5].getX(), pts[5].getY());
	    frontPath.lineTo (pts[0].getX(), pts[0].getY());

	    double cx=iw/2;
	    // The up face rises h*size above the anchor, so placing it h*size+5 down leaves a 5-pixel
	    // top margin.
	    double cy=h*cube.getSize()+5;

		for (int lr=0;lr<cube.getSize();lr++){
			for (int fb=0;fb<cube.getSize();fb++){
				Color c = getColor(cube.data[0][lr][fb],'u');
				// Offsets use y upward; lr=size-1, fb=0 sits on the anchor.
				double x = (-dx*(cube.getSize()-lr-1)+dx*fb);
				double y = (dy*(cube.getSize()-lr-1)+dy*fb);
				drawShape(g, c, upPath, x, y,cx,cy);
			}
		}
		 for (int ud=0;ud<cube.getSize();ud++){
		 	for (int fb=0;fb<cube.getSize();fb++){
				Color c = getColor(cube.data[ud][cube.getSize()-1][fb],'r');
				double x = dx*fb;
				// Each step down in ud lowers a side sticker by 2dy, one edge length.
				double y = dy*fb-dy*ud*2;
				drawShape(g, c, rightPath, x, y,cx,cy);
			}
		 }
		 for (int ud=0;ud<cube.getSize();ud++){
		 	for (int lr=0;lr<cube.getSize();lr++){
				Color c = getColor(cube.data[ud][lr][0],'f');
				double x = -dx*(cube.getSize()-lr-1);
				double y = dy*(cube.getSize()-lr-1)-dy*ud*2;
				drawShape(g, c, frontPath, x, y,cx,cy);
			}
		 }

		 // The hidden faces reuse the visible faces' paths and offsets, anchored at the bottom
		 // centre, left edge and right edge.
		 if(showBacks){
			 for (int lr=0;lr<cube.getSize();lr++){
					for (int fb=0;fb<cube.getSize();fb++){
						Color c = getColor(cube.data[cube.getSize()-1][lr][fb],'d');
						double x = (-dx*(cube.getSize()-lr-1)+dx*fb);
						double y = (dy*(cube.getSize()-lr-1)+dy*fb);
						drawShape(g, c, upPath, x, y,iw/2,ih-5);
					}
			 }

			 for (int ud=0;ud<cube.getSize();ud++){
				 for (int fb=0;fb<cube.getSize();fb++){
					Color c = getColor(cube.data[ud][0][fb],'l');
					double x = dx*fb;
					double y = dy*fb-dy*ud*2;
					drawShape(g, c, rightPath, x, y,10,ih/2-h*cube.getSize());
				}
			 }

			 for (int ud=0;ud<cube.getSize();ud++){
				 for (int lr=0;lr<cube.getSize();lr++){
						Color c = getColor(cube.data[ud][lr][cube.getSize()-1],'b');
						double x = -dx*(cube.getSize()-lr-1);
						double y = dy*(cube.getSize()-lr-1)-dy*ud*2;
						drawShape(g, c, frontPath, x, y,iw-10,ih/2-h*cube.getSize());
					}
			 }
		 }
		 return image;
	}

	/**
	 * Translates the path to the anchor plus offset, flipping y, then fills it in the sticker
	 * colour and outlines it in black.
	 */
	private static void drawShape(Graphics2D g,Color c,GeneralPath path, double x,double y, double cx, double cy){
		AffineTransform temptrans = new AffineTransform();
	    temptrans.translate(cx+x,cy-y);
	    Shape tempShape = path.createTransformedShape(temptrans);
	    g.setColor(c);

	    g.fill(tempShape);
	    g.setColor(Color.black);
	    g.draw (tempShape);
	}



	/**
	 * Ordered like "ulfrbd", so a sticker showing 'f' is drawn in colors[2].
	 */
	static Color[]colors ={Color.lightGray,Color.red,new Color(64,92,255),new Color(255,128,0),Color.green,Color.yellow};
	private static Color getColor(MiniCube mc,char side){
		String sides="ulfrbd";
		String c = mc.getfaceColor(side);
		int colorIndex = sides.indexOf(c);
		return colors[colorIndex];
	}

	/**
	 * Writes movea.png for the start, then moveN.png after each space-separated token; the cube is
	 * left in its final state and each move adds to turnCnt.
	 */
	public static void drawMoves(Cube cube,String moves) throws Exception {
		draw(cube,"movea");
		String[] parts = moves.split(" ");
		for(int i=0;i<parts.length;i++){
			cube.rot(parts[i]);
			draw(cube,"move"+i);
		}
	}

}
