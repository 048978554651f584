/*
 * Checks that the labyrinth start dialog appears once alcohol reaches 85, then walks the opened
 * maze to its exit using the button presses a breadth-first search finds. way reads labyrinth.maze
 * as a square character grid, where '#' is wall and 'E' is the exit, and returns button ids in
 * walking order. The maze closes on the last step, so every step but the last is pressed before
 * checking that it is still open.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.DialogFragment;

import com.dalvovex.simulatorpoc.GameTest;
import com.dalvovex.simulatorpoc.R;
import com.dalvovex.simulatorpoc.main;

import org.junit.Test;

import java.util.ArrayDeque;
import java.util.Arrays;

public class LabyrinthTest extends GameTest {

    /** The buttons that walk the way from the player to the exit, found by a breadth-first search. */
    private static int[] way(char[][] maze, int row, int col) {
        int[][] moves = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
        int[] button = {R.id.labyrinth_up, R.id.labyrinth_down, R.id.labyrinth_left, R.id.labyrinth_right};
        int n = maze.length;
        int[] from = new int[n * n];
        Arrays.fill(from, -1);
        // A cell is stored as row times n plus column, and -1 marks an unvisited cell. The start
        // points to itself, so the walk back knows where to stop.
        from[row * n + col] = row * n + col;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(row * n + col);
        int exit = -1;
        while (!queue.isEmpty() && exit < 0) {
            int at = queue.poll();
            for (int[] d : moves) {
                // Neighbours are taken without bounds checks, so the grid must be closed by an
                // outer wall of '#'.
                int next = (at / n + d[0]) * n + at % n + d[1];
                if (maze[next / n][next % n] != '#' && from[next] < 0) {
                    from[next] = at;
                    queue.add(next);
                    if (maze[next / n][next % n] == 'E') exit = next;
                }
            }
        }
        ArrayDeque<Integer> steps = new ArrayDeque<>();
        // Walking back from the exit and pushing each step's button onto a stack leaves the first
        // step on top, so the stream yields the steps from start to exit.
        for (int at = exit; at != row * n + col; at = from[at]) {
            int back = from[at];
            for (int i = 0; i < 4; i++) {
                // The move whose offset leads from the previous cell to this one gives the button:
                // for example, an offset of +1 is right and -n is up.
                if (back + moves[i][0] * n + moves[i][1] == at) steps.push(button[i]);
            }
        }
        return steps.stream().mapToInt(Integer::intValue).toArray();
    }

    @Test
    public void drunkAt85TheLabyrinthOpensAndIsWalkedToItsExit() {
        play();
        main.alcopocana = "84";
        idle(1000);
        assertNull(dialog("dialog_start_labyrinth"));

        main.alcopocana = "85";
        idle(1000);
        DialogFragment start = dialog("dialog_start_labyrinth");
        start.getDialog().findViewById(R.id.labyrinth_button1).performClick();
        assertNull(dialog("dialog_start_labyrinth"));
        LabyrinthActivity labyrinth = (LabyrinthActivity) dialog("activity_main");
        assertNotNull(labyrinth);
        // A maze of c cells a side is stored as 2c+1 characters, leaving room for walls between
        // cells: 3 cells give 7.
        int cells = 3 + 2 * Dialog_labyrinth_start.currentDiff.ordinal(); // E1 3x3 .. E7 15x15
        assertEquals(2 * cells + 1, labyrinth.maze.length);

        // The top left cell has the outer wall above it: the player stays.
        labyrinth.getDialog().findViewById(R.id.labyrinth_up).performClick();
        assertEquals(1, labyrinth.playerRow);
        assertEquals(1, labyrinth.playerCol);

        int[] way = way(labyrinth.maze, 1, 1);
        for (int i = 0; i < way.length - 1; i++) {
            labyrinth.getDialog().findViewById(way[i]).performClick();
        }
        assertNotNull(dialog("activity_main"));
        labyrinth.getDialog().findViewById(way[way.length - 1]).performClick();
        assertNull(dialog("activity_main"));

        idle(2000); // still drunk, but it opens once a start of main
        assertNull(dialog("dialog_start_labyrinth"));
    }
}
