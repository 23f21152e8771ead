// Core library stand-in: its developer messages.
package com.solviren.score;

public class SolvirenDev {

    public static void testMsg(String message, boolean show) {
        if (show) System.out.println(message);
    }
}
