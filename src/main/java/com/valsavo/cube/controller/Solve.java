/*
 * Runs the center, edge-pairing and 3x3 stages in that order on one cube, then sets status "done",
 * or prints the stack trace on an exception.
 */
package com.valsavo.cube.controller;

import com.valsavo.cube.model.Cube;

public class Solve {

    public static void solve(Cube cube) {
        try {
            cube.startTimer();
            GenerateCenters.solve(cube);
            GenerateEdges.solve(cube);
            ThreeXSolve.solve(cube);
            cube.setStatus("done");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
