/*
 * Pairs the inner edge pieces of a cube of size 4 or more whose centers are already solved. solve
 * runs three stages in a fixed order. doTopAndbotEdges builds each of the eight top and bottom
 * edges in the front-left slot and then sends it away. realignCenters then restores the centers
 * that the first stage's slice turns disturbed. Last, doRemainingEdges pairs the four middle edges
 * from the front-right edge, falling back on swap2Edges. Pieces are indexed data[tb][lr][fb], with
 * row 0 top, column 0 left and depth 0 front, as isAt shows. The methods read cube.getData() once
 * and keep reading it after cube.rot, so they rely on rot updating that same array in place.
 */
package com.valsavo.cube.controller;

import com.valsavo.cube.model.Cube;
import com.valsavo.cube.model.Display;
import com.valsavo.cube.model.MiniCube;

import java.util.ArrayList;

public class GenerateEdges {

    /**
     * Test driver that runs GenerateCenters.solve before this class's solve, the same order Solve
     * uses, and draws the result with back faces shown.
     */
    public static void main(String[] args) {
        try {
            int goodCnt = 0;
            Cube cube = new Cube(4);
            Display.setShowBacks(true);
            // The loop bound makes this a single pass, so the progress line prints once, for i = 0
            // with goodCnt 0.
            for (int i = 0; i < 1; i++) {
                if (i % 1000 == 0) {
                    System.out.println("i=" + i + " goodCnt=" + goodCnt);
                }
                cube.scramble();
                cube.startTimer();
                GenerateCenters.solve(cube);
                boolean ok = solve(cube);
                // goodCnt counts passes whose twelve edges all checked as paired.
                goodCnt += ok ? 1 : 0;
            }
            System.out.println("goodCnt=" + goodCnt);
            Display.draw(cube, "GenerateEdges-Done");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pairs up the inner edge pieces of every edge.
     *
     * @return true if all twelve edges are paired afterwards
     */
    public static boolean solve(Cube cube) throws Exception {
        int size = cube.getSize();
        // A cube this small has at most one inner piece per edge, so every edge already counts as
        // paired.
        if (size < 4) {
            return true;
        }

        cube.setStatus("GenerateEdges doTopAndbotEdges");
        doTopAndbotEdges(cube);

        // Placed between the two pairing stages so that the centers moved by the first stage's
        // slice turns are restored before the middle edges are worked on.
        cube.setStatus("GenerateEdges realignCenters");
        realignCenters(cube);

        cube.setStatus("GenerateEdges doRemainingEdges");
        doRemainingEdges(cube);

        // Stops at the first unpaired edge; paired means the inner pieces of an edge agree with
        // each other, as the checkEdge helpers test.
        String edges[] = {"uf", "ub", "db", "df", "ul", "ur", "dr", "dl", "fl", "fr", "br", "bl"};
        for (String edge : edges) {
            if (! checkEdge(cube, edge)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pairs the four middle-layer edges, working on the front-left edge and spinning the cube around y.
     */
    private static void doRemainingEdges(Cube cube) throws Exception {
        // The first attempt draws from whatever edge currently sits in the front-right slot.
        if (! checkEdge(cube, "fl")) {
            moveRightFrontPieces(cube);
        }
        // Each retry changes what sits next to the front-left edge before moveRightFrontPieces runs
        // again.
        if (! checkEdge(cube, "fl")) {
            // A half turn of the right face swaps the front-right and back-right edges, so this
            // retry draws from what was at back-right.
            cube.rot("r2");
            moveRightFrontPieces(cube);
        }

        if (! checkEdge(cube, "fl")) {
            // b2 swaps the back-right and back-left edges, and r2 then brings the former back-left
            // edge round to front-right.
            cube.rot("b2 r2");
            moveRightFrontPieces(cube);
        }

        if (! checkEdge(cube, "fl")) {
            // Used once three draws still leave the front-left edge unpaired.
            swap2Edges(cube);
        }

        // Turns the whole cube so that another middle edge takes the front-left place; each later
        // edge gets fewer attempts, and the fourth gets only swap2Edges.
        cube.spin("y+");

        if (! checkEdge(cube, "fl")) {
            moveRightFrontPieces(cube);
        }
        if (! checkEdge(cube, "fl")) {
            cube.rot("r2");
            moveRightFrontPieces(cube);
        }
        if (! checkEdge(cube, "fl")) {
            swap2Edges(cube);
        }

        cube.spin("y+");

        if (! checkEdge(cube, "fl")) {
            moveRightFrontPieces(cube);
        }
        if (! checkEdge(cube, "fl")) {
            swap2Edges(cube);
        }

        cube.spin("y+");

        if (! checkEdge(cube, "fl")) {
            swap2Edges(cube);
        }
    }

    /**
     * Fixes flipped inner pieces of the front-left edge by moving it to the top and applying a slice swap.
     */
    private static void swap2Edges(Cube cube) throws Exception {
        // y- then z- bring the front-left edge to the top front position, which the checks below
        // read at row 0 and depth 0.
        cube.spin("y-");
        cube.spin("z-");

        int size = cube.getSize();
        MiniCube[][][] data = cube.getData();

        // The reference orientation is the front color of column 1, or the middle piece at column
        // size / 2 on odd sizes.
        String frontColor = data[0][1][0].getfaceColor('f');

        if (size % 2 == 1) {
            int lr = size / 2;
            frontColor = data[0][lr][0].getfaceColor('f');
        }

        // Walks the left half, lr from 1 to size / 2 - 1, and runs a slice sequence on layer
        // number lr + 1 for each piece whose front color differs from the reference. For size 5
        // the reference is column 2 and the loop visits only lr = 1. A mismatch there applies "2r2
        // b2 u2 2l+ u2 2r- u2 2r+ u2 f2 2r+ f2 2l- b2 2r2".
        for (int lr = 1; lr < size / 2; lr++) {
            if (! data[0][lr][0].getfaceColor('f').equals(frontColor)) {
                String r = (lr + 1) + "r";
                String l = (lr + 1) + "l";
                String moves = r + "2 b2 u2 " + l + "+ u2 " + r + "- u2 " + r + "+ u2 f2 " + r + "+ f2 " + l + "- b2 " + r + "2";
                cube.rot(moves);
            }
        }
        // Undoes the two spins in reverse order so that the cube returns to the orientation it had
        // on entry.
        cube.spin("z+");
        cube.spin("y+");
    }

    /**
     * Brings matching pieces from the front-right edge into the front-left edge.
     */
    private static void moveRightFrontPieces(Cube cube) throws Exception {
        int size = cube.getSize();
        // A fixed sequence of outer turns, used either alone or wrapped in a slice turn and its
        // inverse.
        String move1 = "r+ u+ r- f+ r- f- r+";

        MiniCube[][][] data = cube.getData();
        // The target colors come from the inner front-left piece in row 1, or from the middle row
        // on odd sizes.
        String leftColor = data[1][0][0].getfaceColor('l');
        String frontColor = data[1][0][0].getfaceColor('f');

        if (size % 2 == 1) {
            int tb = size / 2;
            leftColor = data[tb][0][0].getfaceColor('l');
            frontColor = data[tb][0][0].getfaceColor('f');
        }
        ArrayList<Integer> tbList = rightFrontHasLeftFrontPieces(cube, leftColor + frontColor);
        // Repeats until the front-left edge checks as paired or no piece with its colors remains
        // in front-right.
        while (! checkEdge(cube, "fl") && tbList.size() > 0) {
            while (tbList.size() > 0) {
                Integer tbId = tbList.remove(0);

                // Only a matching piece whose front face shows frontColor is moved; others are
                // simply dropped from the list. The slice number is size - tbId, so for size 4 and
                // tbId 1 the moves read "3u- r+ u+ r- f+ r- f- r+ 3u+". The list is rebuilt after
                // each move because the rows holding matching pieces change.
                if (data[tbId][size - 1][0].getfaceColor('f').equals(frontColor)) {
                    String moves = (size - tbId) + "u- " + move1 + " " + (size - tbId) + "u+";
                    cube.rot(moves);
                    tbList = rightFrontHasLeftFrontPieces(cube, leftColor + frontColor);
                }
            }
            tbList = rightFrontHasLeftFrontPieces(cube, leftColor + frontColor);

            // If matching pieces remain, none of them was front-colored on its front face, so
            // move1 alone is applied and the edge is rescanned before the outer loop tries again.
            if (tbList.size() > 0) {
                cube.rot(move1);
                tbList = rightFrontHasLeftFrontPieces(cube, leftColor + frontColor);
            }
        }
    }

    /**
     * @return the rows of the front-right edge whose pieces carry the given colors
     */
    private static ArrayList<Integer> rightFrontHasLeftFrontPieces(Cube cube, String colors) {
        ArrayList<Integer> tbIds = new ArrayList<Integer>();

        MiniCube[][][] data = cube.getData();
        int size = cube.getSize();
        // Scans only the inner rows 1 to size - 2 of the front-right edge, top to bottom. Each
        // face color must occur in the combined color string, so either orientation matches.
        for (int tb = 1; tb < size - 1; tb++) {
            MiniCube mc = data[tb][size - 1][0];
            if (colors.contains(mc.getfaceColor('f')) && colors.contains(mc.getfaceColor('r'))) {
                tbIds.add(tb);
            }
        }
        return tbIds;
    }

    /**
     * Restores the side centers that were disturbed by the slice moves of the top and bottom edge pairing.
     */
    private static void realignCenters(Cube cube) throws Exception {
        MiniCube[][][] data = cube.getData();
        int size = cube.getSize();
        // One pass per side face: fix the front center, then y- brings the next side to the front,
        // so four passes cover all four side faces.
        for (int j = 0; j < 4; j++) {
            // f is the color getCore reports for the front face, the target for every front center
            // piece.
            String f = cube.getCore().getfaceColor('f');
            while (! checkFrontCenter(cube)) {
                for (int tb = 1; tb < size - 1; tb++) {
                    // The middle row of an odd cube is skipped.
                    if (size % 2 == 1 && tb == size / 2) {
                        continue;
                    }
                    int a = - 1;
                    String moves = "";
                    // Only column 1 of the front center is tested. A missing piece is sought in
                    // the same row, then in mirror row size - tb - 1, on the left, back and right
                    // faces, next to the front or in column 1 on the back. The first hit in that
                    // order chooses the moves. For size 4 and tb 1, a hit on the left face in row
                    // 1 gives "f2 2u- f2 2u+", and one in mirror row 2 gives "3u- f2 3u+".
                    if (! data[tb][1][0].getfaceColor('f').equals(f)) {
                        if (data[tb][0][1].getfaceColor('l').equals(f)) {
                            a = 1;
                            moves = "f2 " + (tb + 1) + "u- f2 " + (tb + 1) + "u+";
                        }
                        else if (data[tb][1][size - 1].getfaceColor('b').equals(f)) {
                            a = 2;
                            moves = "f2 " + (tb + 1) + "u2 f2 " + (tb + 1) + "u2";
                        }
                        else if (data[tb][size - 1][1].getfaceColor('r').equals(f)) {
                            a = 3;
                            moves = "f2 " + (tb + 1) + "u+ f2 " + (tb + 1) + "u-";
                        }
                        else if (data[size - tb - 1][0][1].getfaceColor('l').equals(f)) {
                            a = 4;
                            moves = (size - tb) + "u- f2 " + (size - tb) + "u+";
                        }
                        else if (data[size - tb - 1][1][size - 1].getfaceColor('b').equals(f)) {
                            a = 5;
                            moves = (size - tb) + "u2 f2 " + (size - tb) + "u2";
                        }
                        else if (data[size - tb - 1][size - 1][1].getfaceColor('r').equals(f)) {
                            a = 6;
                            moves = (size - tb) + "u+ f2 " + (size - tb) + "u-";
                        }
                    }
                    // a records which case matched and is read only by this guard; when no case
                    // matched, nothing turns for this row.
                    if (a >= 0 && moves.length() > 0) {
                        cube.rot(moves);
                    }
                }
            }
            cube.spin("y-");
        }
    }

    /**
     * @return true if every inner piece of the front face has the core's front color
     */
    private static boolean checkFrontCenter(Cube cube) {
        MiniCube[][][] data = cube.getData();
        String faceColor = cube.getCore().getfaceColor('f');

        // Tests the inner block of rows and columns 1 to size - 2, stopping at the first mismatch.
        for (int tb = 1; tb < cube.getSize() - 1; tb++) {
            for (int lr = 1; lr < cube.getSize() - 1; lr++) {
                if (! data[tb][lr][0].getfaceColor('f').equals(faceColor)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Pairs the edges of the top and bottom layers, building each in the front-left edge and then moving it away.
     */
    private static void doTopAndbotEdges(Cube cube) throws Exception {
        // Eight rounds, one per top and bottom edge. Each round builds the front-left edge and
        // then sends it to the first unpaired edge in the order uf, ul, ur, ub, df, dl, dr, db.
        for (int i = 0; i < 8; i++) {
            String moves = "";
            int a = - 1;
            if (! doLeftFrontEdge(cube)) {
                return;
            }
            // Each sequence turns l or f, then u or d, then reverses the first turn. This moves
            // the built front-left edge out into the top layer for the first four targets, or the
            // bottom layer for the last four.
            if (! checkEdge(cube, "uf")) {
                a = 1;
                moves = "l- u+ l+";
            }
            else if (! checkEdge(cube, "ul")) {
                a = 2;
                moves = "f+ u- f-";
            }
            else if (! checkEdge(cube, "ur")) {
                a = 3;
                moves = "l- u2 l+";
            }
            else if (! checkEdge(cube, "ub")) {
                a = 4;
                moves = "f+ u2 f-";
            }
            else if (! checkEdge(cube, "df")) {
                a = 5;
                moves = "l+ d- l-";
            }
            else if (! checkEdge(cube, "dl")) {
                a = 6;
                moves = "f- d+ f+";
            }
            else if (! checkEdge(cube, "dr")) {
                a = 7;
                moves = "l+ d2 l-";
            }
            else if (! checkEdge(cube, "db")) {
                a = 8;
                moves = "f- d2 f+";
            }
            // If every top and bottom edge is already paired, no move runs and the round only
            // rebuilds front-left.
            if (a > 0 && moves.length() > 0) {
                cube.rot(moves);
            }
        }
    }

    /**
     * Collects the pieces matching the front-left edge colors into the front-left edge.
     *
     * @return always true
     */
    private static boolean doLeftFrontEdge(Cube cube) throws Exception {
        MiniCube[][][] data = cube.getData();
        int size = cube.getSize();
        // Same reference as in moveRightFrontPieces: the row 1 piece, or the middle piece on odd
        // sizes.
        String leftColor = data[1][0][0].getfaceColor('l');
        String frontColor = data[1][0][0].getfaceColor('f');

        if (size % 2 == 1) {
            int tb = size / 2;
            leftColor = data[tb][0][0].getfaceColor('l');
            frontColor = data[tb][0][0].getfaceColor('f');
        }
        String colors = leftColor + frontColor;

        // Fills each inner row tb of the front-left edge in turn, skipping an odd cube's middle
        // row, whose piece supplied the colors.
        for (int tb = 1; tb < size - 1; tb++) {
            if (size % 2 == 1 && tb == size / 2) {
                continue;
            }
            String moves = "";
            int a = - 1;
            // A row that already holds a matching piece with frontColor on its front face is left
            // as it is.
            if (isAt(cube, colors, tb, 0, 0)) {
                if (data[tb][0][0].getfaceColor('f').equals(frontColor)) {
                    continue;
                }
            }

            // All 23 checks below are evaluated, so when several matching pieces qualify, the last
            // one in this order supplies the moves. Each check pairs a place with the face that
            // must show frontColor there. With size 4 and tb 1, a flipped piece in mirror row 2
            // gives "3u- r2 2u2".
            if (isAt(cube, colors, size - tb - 1, 0, 0)) {
                if (data[size - tb - 1][0][0].getfaceColor('l').equals(frontColor)) {
                    a = 1;
                    moves = (size - tb) + "u- r2 " + (tb + 1) + "u2";
                }
            }
            // Checks 2 to 7 cover rows tb and size - tb - 1 of the front-right, back-right and
            // back-left edges. Checks 8 to 15 scan the top-layer edges, and 16 to 23 the
            // bottom-layer edges, each at index tb and its mirror.
            if (isAt(cube, colors, tb, size - 1, 0)) {
                if (data[tb][size - 1][0].getfaceColor('r').equals(frontColor)) {
                    a = 2;
                    moves = (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, size - tb - 1, size - 1, 0)) {
                if (data[size - tb - 1][size - 1][0].getfaceColor('f').equals(frontColor)) {
                    a = 3;
                    moves = "r2 " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, tb, size - 1, size - 1)) {
                if (data[tb][size - 1][size - 1].getfaceColor('b').equals(frontColor)) {
                    a = 4;
                    moves = (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, size - tb - 1, size - 1, size - 1)) {
                if (data[size - tb - 1][size - 1][size - 1].getfaceColor('r').equals(frontColor)) {
                    a = 5;
                    moves = "r2 " + (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, tb, 0, size - 1)) {
                if (data[tb][0][size - 1].getfaceColor('l').equals(frontColor)) {
                    a = 6;
                    moves = (tb + 1) + "u-";
                }
            }
            if (isAt(cube, colors, size - tb - 1, 0, size - 1)) {
                if (data[size - tb - 1][0][size - 1].getfaceColor('b').equals(frontColor)) {
                    a = 7;
                    moves = "b2 " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, 0, tb, 0)) {
                if (data[0][tb][0].getfaceColor('u').equals(frontColor)) {
                    a = 8;
                    moves = "b- u2 b+ " + (tb + 1) + "u-";
                }
            }
            if (isAt(cube, colors, 0, size - tb - 1, 0)) {
                if (data[0][size - tb - 1][0].getfaceColor('f').equals(frontColor)) {
                    a = 9;
                    moves = "r- u- r- " + (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, 0, size - 1, tb)) {
                if (data[0][size - 1][tb].getfaceColor('u').equals(frontColor)) {
                    a = 10;
                    moves = "u+ r- u- r+ " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, 0, size - 1, size - tb - 1)) {
                if (data[0][size - 1][size - tb - 1].getfaceColor('r').equals(frontColor)) {
                    a = 11;
                    moves = "u+ r- u- r- " + (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, 0, size - tb - 1, size - 1)) {
                if (data[0][size - tb - 1][size - 1].getfaceColor('u').equals(frontColor)) {
                    a = 12;
                    moves = "r- u+ r+ " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, 0, tb, size - 1)) {
                if (data[0][tb][size - 1].getfaceColor('b').equals(frontColor)) {
                    a = 13;
                    moves = "r- u+ r- " + (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, 0, 0, tb)) {
                if (data[0][0][tb].getfaceColor('l').equals(frontColor)) {
                    a = 14;
                    moves = "b- u+ b- " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, 0, 0, size - tb - 1)) {
                if (data[0][0][size - tb - 1].getfaceColor('u').equals(frontColor)) {
                    a = 15;
                    moves = "b- u+ b+ " + (tb + 1) + "u-";
                }
            }
            if (isAt(cube, colors, size - 1, tb, 0)) {
                if (data[size - 1][tb][0].getfaceColor('f').equals(frontColor)) {
                    a = 16;
                    moves = "r- d+ r+ " + (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, size - 1, size - tb - 1, 0)) {
                if (data[size - 1][size - tb - 1][0].getfaceColor('d').equals(frontColor)) {
                    a = 17;
                    moves = "r- d+ r- " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, size - 1, size - 1, tb)) {
                if (data[size - 1][size - 1][tb].getfaceColor('r').equals(frontColor)) {
                    a = 18;
                    moves = "d- r- d+ r+ " + (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, size - 1, size - 1, size - tb - 1)) {
                if (data[size - 1][size - 1][size - tb - 1].getfaceColor('d').equals(frontColor)) {
                    a = 19;
                    moves = "d+ r- d- r- " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, size - 1, size - tb - 1, size - 1)) {
                if (data[size - 1][size - tb - 1][size - 1].getfaceColor('b').equals(frontColor)) {
                    a = 20;
                    moves = "r- d- r+ " + (tb + 1) + "u+";
                }
            }
            if (isAt(cube, colors, size - 1, tb, size - 1)) {
                if (data[size - 1][tb][size - 1].getfaceColor('d').equals(frontColor)) {
                    a = 21;
                    moves = "r- d- r- " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, size - 1, 0, size - tb - 1)) {
                if (data[size - 1][0][size - tb - 1].getfaceColor('l').equals(frontColor)) {
                    a = 22;
                    moves = "b+ d- b+ " + (tb + 1) + "u2";
                }
            }
            if (isAt(cube, colors, size - 1, 0, tb)) {
                if (data[size - 1][0][tb].getfaceColor('d').equals(frontColor)) {
                    a = 23;
                    moves = "b- d- b- " + (tb + 1) + "u-";
                }
            }
            if (moves.length() > 0) {
                cube.rot(moves);
            }
            // Diagnostic only: printed when row tb still lacks the target colors, with a naming
            // the last matching case, or -1 if none matched.
            if (! isAt(cube, colors, tb, 0, 0)) {
                System.out.println("FL not set bad tb=" + tb + " a=" + a + " moves=" + moves);
            }
        }

        return true;
    }

    /**
     * @return true if the edge piece at the given position shows the two given colors, in either order
     */
    private static boolean isAt(Cube cube, String colors, int tb, int lr, int fb) {
        MiniCube miniCube = cube.getData()[tb][lr][fb];
        String thisColors = "";
        int size = cube.getSize();
        // Collects the colors of the outer faces in the fixed order u, d, l, r, f, b.
        if (tb == 0) {
            thisColors += miniCube.getfaceColor('u');
        }
        if (tb == size - 1) {
            thisColors += miniCube.getfaceColor('d');
        }
        if (lr == 0) {
            thisColors += miniCube.getfaceColor('l');
        }
        if (lr == size - 1) {
            thisColors += miniCube.getfaceColor('r');
        }
        if (fb == 0) {
            thisColors += miniCube.getfaceColor('f');
        }
        if (fb == size - 1) {
            thisColors += miniCube.getfaceColor('b');
        }

        if (thisColors.equals(colors)) {
            return true;
        }
        // The position must lie on an edge with two outer faces, or charAt(1) throws. The reversal
        // swaps the first two characters, so this match works only when each color is a single
        // character.
        thisColors = "" + thisColors.charAt(1) + thisColors.charAt(0);
        if (thisColors.equals(colors)) {
            return true;
        }

        return false;
    }

    /**
     * @return true if all inner pieces of the named edge are paired; unknown names count as paired
     */
    private static boolean checkEdge(Cube cube, String edge) {
        int size = cube.getSize();

        // The first letter of the name is the face read as u in the helpers, the second the face
        // read as f. uf, ub, db and df run along lr; ul, ur, dr and dl along fb; fl, fr, br and bl
        // along tb.
        if (edge.equals("uf")) {
            return checkEdgelr(cube, edge, 0, 0);
        }
        if (edge.equals("ub")) {
            return checkEdgelr(cube, edge, 0, size - 1);
        }
        if (edge.equals("db")) {
            return checkEdgelr(cube, edge, size - 1, size - 1);
        }
        if (edge.equals("df")) {
            return checkEdgelr(cube, edge, size - 1, 0);
        }

        if (edge.equals("ul")) {
            return checkEdgefb(cube, edge, 0, 0);
        }
        if (edge.equals("ur")) {
            return checkEdgefb(cube, edge, 0, size - 1);
        }
        if (edge.equals("dr")) {
            return checkEdgefb(cube, edge, size - 1, size - 1);
        }
        if (edge.equals("dl")) {
            return checkEdgefb(cube, edge, size - 1, 0);
        }

        if (edge.equals("fl")) {
            return checkEdgetb(cube, edge, 0, 0);
        }
        if (edge.equals("fr")) {
            return checkEdgetb(cube, edge, size - 1, 0);
        }
        if (edge.equals("br")) {
            return checkEdgetb(cube, edge, size - 1, size - 1);
        }
        if (edge.equals("bl")) {
            return checkEdgetb(cube, edge, 0, size - 1);
        }

        // An unrecognized name is not checked and counts as paired.
        return true;
    }

    /**
     * Compares every inner piece from lr = 2 to size - 2 with the piece at lr = 1 on both named
     * faces. The edge counts as paired when all agree, whatever the centers show; for size 4 only
     * lr = 2 is compared with lr = 1.
     */
    private static boolean checkEdgelr(Cube cube, String edge, int tb, int fb) {
        int size = cube.getSize();
        MiniCube[][][] data = cube.getData();
        String u = data[tb][1][fb].getfaceColor(edge.charAt(0));
        String f = data[tb][1][fb].getfaceColor(edge.charAt(1));
        for (int lr = 2; lr < size - 1; lr++) {
            if (! data[tb][lr][fb].getfaceColor(edge.charAt(0)).equals(u) || ! data[tb][lr][fb].getfaceColor(edge.charAt(1)).equals(
                    f)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same comparison as checkEdgelr, but along fb at a fixed row and column.
     */
    private static boolean checkEdgefb(Cube cube, String edge, int tb, int lr) {
        int size = cube.getSize();
        MiniCube[][][] data = cube.getData();
        String u = data[tb][lr][1].getfaceColor(edge.charAt(0));
        String f = data[tb][lr][1].getfaceColor(edge.charAt(1));
        for (int fb = 2; fb < size - 1; fb++) {
            if (! data[tb][lr][fb].getfaceColor(edge.charAt(0)).equals(u) || ! data[tb][lr][fb].getfaceColor(edge.charAt(1)).equals(
                    f)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same comparison as checkEdgelr, but along tb at a fixed column and depth.
     */
    private static boolean checkEdgetb(Cube cube, String edge, int lr, int fb) {
        int size = cube.getSize();
        MiniCube[][][] data = cube.getData();
        String u = data[1][lr][fb].getfaceColor(edge.charAt(0));
        String f = data[1][lr][fb].getfaceColor(edge.charAt(1));
        for (int tb = 2; tb < size - 1; tb++) {
            if (! data[tb][lr][fb].getfaceColor(edge.charAt(0)).equals(u) || ! data[tb][lr][fb].getfaceColor(edge.charAt(1)).equals(
                    f)) {
                return false;
            }
        }
        return true;
    }
}
