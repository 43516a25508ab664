/*
 * Benchmark driver that solves 1000 freshly scrambled cubes of size 4 with Solve, reusing one Cube
 * object. It prints the change in used heap, the cube's turn count and the elapsed wall time.
 * Memory is sampled before the cube is built and after the last solve.
 */
package com.valsavo.cube.controller;

import com.valsavo.cube.model.Cube;
import com.valsavo.cube.util.TimeFormat;

import java.text.NumberFormat;

public class Test1 {

    public static void main(String[] args) {
        try {
            long m1 = getMemory();
            long t1 = System.currentTimeMillis();
            Cube cube = new Cube(4);
            for (int i = 0; i < 1000; i++) {
                cube.scramble();
                Solve.solve(cube);
                System.out.println("i=" + i);
            }
            long t2 = System.currentTimeMillis();
            long m2 = getMemory();
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(true);
            System.out.println("memory = " + nf.format(m2 - m1) + " moves = " + cube.getTurnCnt() + " time = "
                    + TimeFormat.format(t2 - t1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get the current memory
     *
     * @return memory
     */
    private static long getMemory() {
        // System.gc only requests a collection, so it is repeated to make one likely before
        // sampling; total minus free memory then gives the bytes in use.
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        System.gc();
        long fm = Runtime.getRuntime().freeMemory();
        long tm = Runtime.getRuntime().totalMemory();
        return tm - fm;
    }
}
