/*
 * Plays LinkLinerdd under Robolectric. play stores the level before the game opens, because
 * onCreate reads it from preferences. touch sends a real ACTION_DOWN at a cell's centre, so tap is
 * reached through BoardView. links builds a board by hand, blocked everywhere with kind 9, to test
 * canLink on one pair. The tests cover clearing a level, the link rule, refused pairs,
 * reshuffling, the level store and the Back key.
 */
package com.elvelix.buyushijiea;

import static com.elvelix.buyushijiea.LinkLinerdd.COLS;
import static com.elvelix.buyushijiea.LinkLinerdd.ROWS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GameTest extends Screens {
	/** The game as the level screen starts it. */
	static LinkLinerdd play(int level) {
		SelectTest.unlocked(level);
		open(SelectActivity.class);
		return open(LinkLinerdd.class);
	}

	static void touch(LinkLinerdd game, int r, int c) {
		LinkLinerdd.BoardView view = (LinkLinerdd.BoardView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		float size = view.cell();
		// Taps the centre of the cell, with the column giving x and the row giving y. With a cell
		// of 60, row 1 column 2 is (150, 90), which onTouchEvent divides back to 1 and 2.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (c + 0.5f) * size, (r + 0.5f) * size, 0));
	}

	/** Fills the board with kind 9 but for the holes, and asks whether kind 1 at the two cells links. */
	static boolean links(LinkLinerdd game, int r1, int c1, int r2, int c2, int... holes) {
		for (int r = 1; r <= ROWS; r++) {
			Arrays.fill(game.board[r], 1, COLS + 1, 9);
		}
		// holes come as row, column pairs. The two tiles are written last, so a hole on one of
		// their cells is overwritten.
		for (int i = 0; i < holes.length; i += 2) {
			game.board[holes[i]][holes[i + 1]] = 0;
		}
		game.board[r1][c1] = 1;
		game.board[r2][c2] = 1;
		return game.canLink(r1, c1, r2, c2);
	}

	static int stored() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.babaqunale.lianlian", Context.MODE_WORLD_READABLE)
				.getInt("levelCustom", 1);
	}

	/** Leaves one linkable pair on the board and taps it. */
	static void clearLastPair(LinkLinerdd game) {
		links(game, 1, 1, 1, 2);
		for (int r = 2; r <= ROWS; r++) {
			Arrays.fill(game.board[r], 0);
		}
		// left is set by hand to just the two tiles of the pair. Removing the pair brings it to 0
		// and calls cleared, whatever row 1 still holds.
		game.left = 2;
		touch(game, 1, 1);
		touch(game, 1, 2);
	}

	@Test
	public void clearingTheBoardUnlocksTheNextLevel() {
		LinkLinerdd game = play(2);
		// Each round taps the first linkable pair found, so 24 rounds empty an 8 by 6 board. A
		// reshuffle after a removal only changes which pair is found next.
		for (int pairs = 0; pairs < ROWS * COLS / 2; pairs++) {
			found:
			for (int i = 0; i < (ROWS + 2) * (COLS + 2); i++) {
				for (int j = 0; j < (ROWS + 2) * (COLS + 2); j++) {
					if (game.canLink(i / (COLS + 2), i % (COLS + 2), j / (COLS + 2), j % (COLS + 2))) {
						touch(game, i / (COLS + 2), i % (COLS + 2));
						touch(game, j / (COLS + 2), j % (COLS + 2));
						break found;
					}
				}
			}
		}
		assertEquals(0, game.left);
		// Clearing level 2 stores 3, so on the level screen the cell at index 2, the third level,
		// then shows as unlocked.
		assertEquals(3, stored());
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		tap(done.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertEquals(SelectActivity.class.getName(), started(game));
		assertTrue(game.isFinishing());
		assertEquals(R.drawable.lv_clear, SelectTest.cell(open(SelectActivity.class), 2));
	}

	@Test
	public void linkRule() {
		LinkLinerdd game = play(1);
		assertTrue("straight", links(game, 4, 2, 4, 4, 4, 3));
		assertTrue("one turn", links(game, 4, 2, 5, 3, 4, 3));
		// (4,2) goes down to (5,2), right to (5,3) and down to (6,3). A fourth segment, as in the
		// next case, is refused.
		assertTrue("two turns", links(game, 4, 2, 6, 3, 5, 2, 5, 3));
		assertFalse("three turns", links(game, 4, 2, 6, 4, 4, 3, 5, 3, 5, 4));
		// Both of these paths need the empty ring: on an otherwise full board, the line runs along
		// row 0 or column 0.
		assertTrue("around the top", links(game, 1, 1, 1, 6));
		assertTrue("around the side", links(game, 1, 1, ROWS, 1));
		assertFalse("blocked", links(game, 4, 2, 4, 4));
		links(game, 4, 2, 4, 3);
		game.board[4][3] = 2;
		assertFalse("other kind", game.canLink(4, 2, 4, 3));
	}

	@Test
	public void pairThatCannotLinkIsRefused() {
		LinkLinerdd game = play(1);
		links(game, 4, 2, 4, 4);
		touch(game, 4, 2);
		touch(game, 4, 4);
		assertEquals(1, game.board[4][2]);
		assertEquals(1, game.board[4][4]);
		// The refused tile (4,4) becomes the selection.
		assertEquals(4, game.selRow);
		assertEquals(4, game.selCol);
	}

	@Test
	public void reshufflesWhenNoPairLinks() {
		LinkLinerdd game = play(1);
		for (int[] row : game.board) {
			Arrays.fill(row, 0);
		}
		// A checkerboard in the corner: neither kind can link.
		game.board[1][1] = game.board[2][2] = 1;
		game.board[1][2] = game.board[2][1] = 2;
		game.board[5][5] = game.board[5][6] = 3;
		game.left = 6;
		touch(game, 5, 5);
		touch(game, 5, 6);
		// Once the 3s are gone, no pair links, so tap shuffled. The four corner tiles are only
		// rearranged, which keeps their sum at 1 + 1 + 2 + 2.
		assertEquals(4, game.left);
		assertTrue(game.canLinkAny());
		assertEquals(6, game.board[1][1] + game.board[1][2] + game.board[2][1] + game.board[2][2]);
	}

	@Test
	public void levelStoreStopsAt18AndNeverGoesDown() {
		clearLastPair(play(18));
		assertEquals(18, stored());
		LinkLinerdd game = play(2);
		// The store rises to 5 after the game has already read level 2. The clear then computes
		// next as 3, which is below 5, so nothing is written.
		SelectTest.unlocked(5);
		clearLastPair(game);
		assertEquals(5, stored());
	}

	@Test
	public void backOffersToLeaveForTheLevelScreen() {
		LinkLinerdd game = play(1);
		ShadowToast.reset();
		back(game);
		// Back shows a pop ad and the exit dialog. The dialog's btn_cancel sends message 1, which
		// returns to the level screen.
		assertEquals("[广告占位] 插屏广告", ShadowToast.getTextOfLatestToast());
		assertEquals("退出游戏", text(dialog(), R.id.btn_cancel));
		tap(dialog().findViewById(R.id.btn_cancel));
		assertEquals(SelectActivity.class.getName(), started(game));
		assertTrue(game.isFinishing());
	}
}
