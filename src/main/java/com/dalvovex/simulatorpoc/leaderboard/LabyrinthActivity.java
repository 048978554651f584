/*
 * Fills a character grid with walls and carves a random maze into it by recursive depth-first
 * search from the start cell. It then marks the exit and renders the grid into one TextView. Each
 * button press moves one grid character, checks walls and the exit in the same array and redraws.
 * maze, playerRow and playerCol are the only state, and onCreateView fills them before any click
 * can arrive.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.R;

import java.util.Arrays;
import java.util.Random;

/**
 * Labyrinth opened by Dialog_labyrinth_start. Its size follows Dialog_labyrinth_start.currentDiff:
 * E1 has 3x3 cells, each step adds 2 cells a side, up to 15x15 at E7. It is carved as a perfect
 * maze (one way between any two cells). The player starts at the top left cell, walks with the
 * four buttons, and reaching the exit at the bottom right dismisses the dialog.
 */
public class LabyrinthActivity extends DialogFragment implements View.OnClickListener {
    /**
     * Rows of '#' (wall), ' ' (free) and 'E' (exit); cell (i, j) sits at maze[2i+1][2j+1] and the
     * characters between cells are the walls or openings.
     */
    char[][] maze;
    /**
     * Grid coordinates, starting at (1, 1); a move changes one of them by 1, so the player also
     * stands on the openings between cells.
     */
    int playerRow, playerCol;
    TextView mazeText;
    final Random random = new Random();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_labyrinth, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        // Like its starter, the labyrinth can't be cancelled: the exit is the only way out.
        setCancelable(false);

        mazeText = (TextView) v.findViewById(R.id.labyrinth_text);
        v.findViewById(R.id.labyrinth_up).setOnClickListener(this);
        v.findViewById(R.id.labyrinth_down).setOnClickListener(this);
        v.findViewById(R.id.labyrinth_left).setOnClickListener(this);
        v.findViewById(R.id.labyrinth_right).setOnClickListener(this);

        // Cells per side come from the difficulty's ordinal, and the grid adds a wall line around
        // each cell: ordinal 0 gives 3 cells in a 7-character grid, ordinal 6 gives 15 cells in
        // 31.
        int cells = 3 + 2 * Dialog_labyrinth_start.currentDiff.ordinal();
        int size = 2 * cells + 1;
        maze = new char[size][size];
        for (char[] row : maze) {
            Arrays.fill(row, '#');
        }
        carve(1, 1);
        // Set after carving, which turns every cell into ' '; depth-first search visits every
        // cell, so the exit is always reachable.
        maze[size - 2][size - 2] = 'E';
        playerRow = 1;
        playerCol = 1;
        draw();
        return v;
    }

    /**
     * Randomized depth-first carve: frees the cell, then visits its unvisited neighbours in random
     * order, opening the wall to each one as it goes.
     */
    private void carve(int row, int col) {
        maze[row][col] = ' ';
        int[][] dirs = {{-2, 0}, {2, 0}, {0, -2}, {0, 2}};
        // Fisher-Yates shuffle of the four two-step directions, so each call tries its neighbours
        // in random order.
        for (int i = dirs.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int[] d = dirs[i];
            dirs[i] = dirs[j];
            dirs[j] = d;
        }
        for (int[] d : dirs) {
            int r = row + d[0];
            int c = col + d[1];
            // '#' on a cell means not yet visited, so each cell is carved once and the passages
            // form a tree; the recursion can nest once per cell, 225 deep at 15x15.
            if (r > 0 && c > 0 && r < maze.length && c < maze.length && maze[r][c] == '#') {
                // Half the two-step offset lands on the wall character between the two cells.
                maze[row + d[0] / 2][col + d[1] / 2] = ' ';
                carve(r, c);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.labyrinth_up:
                move(-1, 0);
                break;
            case R.id.labyrinth_down:
                move(1, 0);
                break;
            case R.id.labyrinth_left:
                move(0, -1);
                break;
            case R.id.labyrinth_right:
                move(0, 1);
                break;
        }
    }

    /**
     * One step; a wall leaves the player where he is.
     */
    private void move(int dRow, int dCol) {
        // The outer ring is always '#', so a step from inside the maze never indexes off the grid.
        if (maze[playerRow + dRow][playerCol + dCol] == '#') {
            return;
        }
        playerRow += dRow;
        playerCol += dCol;
        if (maze[playerRow][playerCol] == 'E') {
            dismiss();
        } else {
            draw();
        }
    }

    private void draw() {
        StringBuilder text = new StringBuilder();
        for (int r = 0; r < maze.length; r++) {
            for (int c = 0; c < maze.length; c++) {
                text.append(r == playerRow && c == playerCol ? '@' : maze[r][c]);
            }
            if (r < maze.length - 1) {
                text.append('\n');
            }
        }
        mazeText.setText(text);
    }
}
